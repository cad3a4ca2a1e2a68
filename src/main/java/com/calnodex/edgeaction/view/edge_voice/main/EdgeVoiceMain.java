/*
 * Drives a voice-recorder page whose start, pause, resume and stop buttons call the static
 * RecordingManager. A Handler loop refreshes the elapsed time every 100 ms. When all three
 * permissions are held, setupViews binds the recorder service through the presenter, and
 * onServiceConnected then reveals the controls; otherwise a permission layout is shown, chosen by
 * the full-screen setting. onPermissionsGranted also binds the service. onDestroy removes the
 * registry callback, the timer and the full-screen observer.
 */
package com.calnodex.edgeaction.view.edge_voice.main;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.service.voice_recorder.RecordingManager;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.util.PermissionRequester;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.voicesave.VoiceSavePopup;

import java.util.ArrayList;
import java.util.List;

public class EdgeVoiceMain extends PermissionPage implements PermissionResultListener, VoiceView {

    @BindView(R.id.voiceLayout)
    ProgressFrameLayout mVoiceLayout;

    @BindView(R.id.tvRecordingTime)
    TextView mTvRecordingTime;

    @BindView(R.id.btnRecordStart)
    ImageView mBtnStart;

    @BindView(R.id.btnRecordStop)
    TextView mBtnStop;

    private View rootView;
    private Handler handler;
    /**
     * The runnable reposts itself after each run, so once started it keeps ticking until onDestroy
     * removes it.
     */
    private Runnable tickRunnable;
    private VoicePresenter presenter;
    private EdgeSettingsSource settingsStore;
    /**
     * Kept so that onDestroy and any later setupViews call can remove the forever-registered
     * observer.
     */
    private Observer<Boolean> fullScreenObserver;

    public EdgeVoiceMain(Context context) {
        super(context);

        App.getInstance().init();
        handler = new Handler();
        settingsStore = App.getInstance().getSettingsSource();
        tickRunnable = new Runnable() {

            @Override
            public void run() {
                updateRecordingTime();
                handler.postDelayed(tickRunnable, 100);
            }
        };
    }

    /**
     * Stop is enabled and visible only while the recorder is prepared. Start is enabled when
     * hasPermissions() is true or nothing is recording. When hasPermissions() is true, the icon
     * set by setButtonEnabled is then replaced: the pause icon while recording, the record-on icon
     * otherwise. Example: recording with hasPermissions() false leaves Start disabled, showing
     * icon_record_off.
     */
    private void updateButtons() {
        final boolean recording = RecordingManager.isRecording();
        setButtonEnabled(mBtnStop, RecordingManager.isPrepared());
        setButtonEnabled(mBtnStart, hasPermissions() || !recording);
        if (hasPermissions()) {
            if (recording) {
                mBtnStart.setImageResource(R.drawable.icon_voice_pause);
            } else {
                mBtnStart.setImageResource(R.drawable.icon_record_on);
            }
        }
    }

    /**
     * Enables or disables the given button and updates its look to match.
     */
    private void setButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view == mBtnStop) {
            // INVISIBLE hides the stop button but keeps its layout space.
            mBtnStop.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
            mBtnStop.setTextColor(AppUtils.getColor2(enabled ? R.color.voice_button_enable
                    : R.color.voice_button_disable));
        } else if (view == mBtnStart) {
            mBtnStart.setImageResource(enabled ? R.drawable.icon_record_on : R.drawable.icon_record_off);
        }
    }

    /**
     * True shows the empty state with the permission icon and both texts. False shows the content,
     * passing layoutMainVoice as the exclusion list.
     */
    private void showPermissionState(boolean showMainView) {
        final List<Integer> exclude = new ArrayList<>();
        if (!showMainView) {
            exclude.add(R.id.layoutMainVoice);
            mVoiceLayout.showContent(exclude);
        } else {
            mVoiceLayout.showEmpty(
                    R.drawable.icon_permission,
                    AppUtils.getString(R.string.permission_request_message),
                    AppUtils.getString(R.string.permission_description)
            );
        }
    }

    /**
     * Returns only the platform-version check from AppUtils; granted permissions are checked
     * separately through AppPermission.
     */
    private boolean hasPermissions() {
        return AppUtils.isNougatOrAbove();
    }

    /**
     * Clears the layout state, shows the content with mainPermissionLayout in the exclusion list,
     * and refreshes the buttons. It runs once the recorder service is bound.
     */
    private void resetPermissionView() {
        mVoiceLayout.reset();
        final List<Integer> exclude = new ArrayList<>();
        exclude.add(R.id.mainPermissionLayout);
        mVoiceLayout.showContent(exclude);
        updateButtons();
    }

    private void updateRecordingTime() {
        // The elapsed value is narrowed to int before it is formatted.
        mTvRecordingTime.setText(AppUtils.formatHoursMinutesSeconds((int) RecordingManager.getElapsedTime()));
    }

    @Override
    public View onCreateView(ViewGroup container) {
        // The first inflated view is reused, but the binding, presenter and setupViews work run
        // again on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_voice, container, false);
        }

        ButterKnife.bind(this, rootView);
        initPresenter();
        setupViews();

        return rootView;
    }

    /**
     * A denial leaves the current view unchanged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, String[] perms) {
        // As with the permissions at hand in setupViews: the controls show once the recorder binds.
        presenter.bindService();
    }

    /**
     * Nothing reacts when the recorder service disconnects.
     */
    @Override
    public void onServiceDisconnected() {
    }

    @Override
    public void onServiceConnected() {
        resetPermissionView();
    }

    @Override
    public void onDestroy() {
        // remove the callback
        PermissionCallbackRegistry.getInstance().removeCallback(requestCode(), this);
        // remove any callback from the handler
        handler.removeCallbacks(tickRunnable);
        // observeForever is not tied to a lifecycle, so the observer has to be removed by hand.
        if (fullScreenObserver != null) {
            settingsStore.getFullScreenLive().removeObserver(fullScreenObserver);
            fullScreenObserver = null;
        }
    }

    @Override
    public String permissionRationale() {
        return null;
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        // Uses request code 111, the same code under which setupViews registers this page,
        // together with a null rationale.
        PermissionRequester.requestPermissions(context, requestCode(), requiredPermissions(),
                permissionRationale());
    }

    @Override
    public int requestCode() {
        return 111;
    }

    @Override
    public String[] requiredPermissions() {
        // The array is always non-null with three entries, so the null checks in setupViews and
        // the observer never skip the permission test.
        return new String[]{android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @OnClick(R.id.btnRecordStart)
    public void start() {
        // A three-way toggle on recorder state: recording pauses, not yet prepared prepares and
        // starts, and prepared but idle resumes. Example: the first three taps start, pause and
        // resume.
        if (RecordingManager.isRecording()) {
            Logger.logInfo("Pause");
            RecordingManager.pause();
        } else if (!RecordingManager.isPrepared()) {
            Logger.logInfo("Start");
            RecordingManager.prepare();
            RecordingManager.start();
        } else {
            Logger.logInfo("Resume");
            RecordingManager.resume();
        }
        updateButtons();
    }

    @OnClick(R.id.btnRecordStop)
    public void stop() {
        RecordingManager.stop();
        updateButtons();
        // After stopping, a save popup 300 dp wide and wrap-content high is shown centred over the
        // root view.
        new VoiceSavePopup(context, AppUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT).show(rootView, Gravity.CENTER);
    }

    public void initPresenter() {
        presenter = ViewFactory.getInstance().createVoiceView();
        presenter.attachView(this);
    }

    /**
     * Each call registers this page under requestCode() and posts another tick, so the timer
     * starts even while permissions are missing.
     */
    public void setupViews() {
        // add new callback
        PermissionCallbackRegistry.getInstance().addCallback(requestCode(), this);

        mTvRecordingTime.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.otf"));
        handler.postDelayed(tickRunnable, 100);

        // With every permission held, an unbound service is bound and the controls appear in
        // onServiceConnected; if the service is already bound, the view is reset right away.
        if (requiredPermissions() != null && AppPermission.hasAllPermissions(requiredPermissions())) {
            if (!presenter.isServiceBound()) {
                presenter.bindService();
            } else {
                resetPermissionView();
            }
        } else {
            // Without permissions, the current full-screen value decides which permission layout
            // is shown.
            showPermissionState(settingsStore.isFullScreen());
        }

        // This observer replaces any one added by an earlier setupViews call and is removed in
        // onDestroy.
        if (fullScreenObserver != null) {
            settingsStore.getFullScreenLive().removeObserver(fullScreenObserver);
        }
        fullScreenObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean fullScreen) {
                // Full-screen setting changes affect the view only while permissions are missing.
                if (requiredPermissions() == null || !AppPermission.hasAllPermissions(requiredPermissions())) {
                    showPermissionState(fullScreen);
                }
            }
        };
        settingsStore.getFullScreenLive().observeForever(fullScreenObserver);
    }
}
