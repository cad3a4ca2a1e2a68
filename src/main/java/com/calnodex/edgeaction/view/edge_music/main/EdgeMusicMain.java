/*
 * Music control page that shows the current track with play, repeat and shuffle controls, and
 * links to the full music screens. Playback needs READ_EXTERNAL_STORAGE; with it, startPlayback
 * has the presenter bind the music service and load every song, and the presenter calls back into
 * refreshAll, updatePlayButton and updateSongInfo. Without it, the layout shows a permission
 * prompt whose form follows the full-screen setting, re-read each time it changes until the
 * permission is held. Button taps call MusicPlayer directly or send commands that start
 * activities, and onDestroy undoes the callback, observer and presenter registrations.
 */
package com.calnodex.edgeaction.view.edge_music.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edge.music.MusicPlayer;
import com.edge.music.scenes.MusicMainScene;
import com.edge.music.scenes.NowPlayingScene;
import com.edge.music.utils.MusicUtils;
import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ImageLoader;
import com.calnodex.edgeaction.util.PermissionRequester;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue;

import java.util.ArrayList;
import java.util.List;

public class EdgeMusicMain extends PermissionPage
        implements MusicMainView
        ,          PermissionResultListener
        ,          ProgressFrameLayout.OnVisibleChangeListener {

    /**
     * Bound views are assigned by EdgeMusicMain_ViewBinding during onCreateView and are null
     * before it; they are not private so that class can set them.
     */
    @BindView(R.id.rootLayout)
    ProgressFrameLayout mRootLayout;
    @BindView(R.id.btn_play)
    ImageView playButton;
    @BindView(R.id.song_name)
    TextView songNameTxt;
    @BindView(R.id.song_artist)
    TextView songArtistTxt;
    @BindView(R.id.song_thumb)
    ImageView songThumb;
    @BindView(R.id.song_thumb_error)
    ImageView songThumbError;
    @BindView(R.id.repeat_icon)
    ImageView repeatIcon;
    @BindView(R.id.shuffle_icon)
    ImageView shuffleIcon;
    @BindView(R.id.controlLayout)
    View controlLayout;
    @BindView(R.id.repeat_desc)
    TextView repeatTxt;
    /**
     * Cached so that repeated onCreateView calls return one view and bind, create the presenter
     * and register listeners only once.
     */
    private View rootView;
    private MusicMainPresenter presenter;
    private EdgeSettingsSource settings = App.getInstance().getSettings();
    /**
     * Kept so that onDestroy can remove the exact observer passed to observeForever.
     */
    private Observer<Boolean> fullScreenObserver;

    public EdgeMusicMain(Context context) {
        super(context);
    }

    /**
     * Shows the content with the permission layout left out and loads the error thumbnail into
     * songThumbError.
     */
    private void showPermissionError() {
        List<Integer> hiddenIds = new ArrayList<>();
        hiddenIds.add(R.id.mainPermissionLayout);
        mRootLayout.showContent(hiddenIds);
        ImageLoader.loadResource(getContext(), R.drawable.image_music_thumb_error, songThumbError);
    }

    /**
     * Receives the full-screen setting, read directly or from its LiveData;
     * false shows the content with controls hidden, true shows the permission request message.
     */
    private void showPermissionState(boolean fullScreen) {
        List<Integer> hiddenIds = new ArrayList<>();
        if (!fullScreen) {
            hiddenIds.add(R.id.controlLayout);
            mRootLayout.showContent(hiddenIds);
        } else {
            mRootLayout.showEmpty(R.drawable.icon_permission,
                    AppUtils.getString(R.string.permission_request_message),
                    AppUtils.getString(R.string.permission_description));
        }
    }

    /**
     * Loading is shown, the service bind and song load are only started, then showPermissionError
     * replaces the loading view with content at once; playback itself starts later, when both the
     * service connection and the song ids are ready.
     */
    private void startPlayback() {
        mRootLayout.showLoading();
        presenter.start();
        presenter.loadPlaylist();
        showPermissionError();
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_music, parent, false);
            ButterKnife.bind(this, rootView);
            bindPresenter();
            setupViews();
        }
        return rootView;
    }

    /**
     * Restarts the presenter when the layout reports 0 while no music service exists and the
     * permission is held; start rebinds only if the presenter has no connection token.
     */
    @Override
    public void onVisibleChange(int playbackState) {
        if (playbackState == 0
                && MusicPlayer.getService() == null
                && requiredPermissions() != null
                && AppPermission.hasAllPermissions(requiredPermissions())) {
            presenter.start();
        }
    }

    /**
     * Reached through PermissionCallbackRegistry under code 104; the request code and permission
     * list are not checked.
     */
    @Override
    public void onPermissionsGranted(int requestCode, String[] permissions) {
        startPlayback();
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] permissions) {
        showPermissionState(settings.isFullScreen());
    }

    /**
     * Called by the presenter 200 ms after playback starts; it makes controlLayout visible again
     * after showPermissionState may have hidden it.
     */
    @Override
    public void refreshAll() {
        updateSongInfo();
        updatePlayButton();
        updateRepeatIcon();
        updateShuffleIcon();
        controlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors setupViews and bindPresenter: it releases the registry callback, the full-screen
     * observer, and the presenter's service binding and receiver.
     */
    @Override
    public void onDestroy() {
        PermissionCallbackRegistry.getInstance().removeCallback(requestCode(), this);
        if (fullScreenObserver != null) {
            settings.getFullScreenLive().removeObserver(fullScreenObserver);
            fullScreenObserver = null;
        }
        presenter.stop();
    }

    /**
     * Same target as onMusicAppClick; the activity start runs inside an ActionCallback handed to
     * appComponents.
     */
    @OnClick(R.id.btnLibrary)
    void onLibraryClicked() {
        appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent i = new Intent(getContext(), MusicMainScene.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithSlideAnimation(getContext(), i);
            }
        });
    }

    /**
     * The mode is cycled first so updateRepeatIcon reads the new value.
     */
    @OnClick(R.id.btnRepeat)
    void onLoopChanged() {
        MusicPlayer.cycleRepeat();
        updateRepeatIcon();
    }

    @OnClick(R.id.btn_music_app)
    void onMusicAppClick() {
        appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(getContext(), MusicMainScene.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithSlideAnimation(getContext(), intent);
            }
        });
    }

    @OnClick(R.id.btn_next)
    void onNextClick() {
        MusicPlayer.next();
    }

    @OnClick(R.id.btnNowPlaying)
    void onNowPlayingClicked() {
        appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent i = new Intent(getContext(), NowPlayingScene.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithSlideAnimation(getContext(), i);
            }
        });
    }

    /**
     * The play icon is not changed here; it is updated when the presenter receives the play-state
     * or meta broadcast.
     */
    @OnClick(R.id.btn_play)
    void onPlayClick() {
        MusicPlayer.playOrPause();
    }

    @OnClick(R.id.btn_prev)
    void onPreviousClick() {
        MusicPlayer.previous(getContext(), false);
    }

    @OnClick(R.id.btnShuffle)
    void onShuffleChanged() {
        MusicPlayer.cycleShuffle();
        updateShuffleIcon();
    }

    @Override
    public String permissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    /**
     * This value keys the registration, the removal and the permission request, so all three must
     * agree.
     */
    @Override
    public int requestCode() {
        return 104;
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        PermissionRequester.requestPermissions(context, requestCode(), requiredPermissions(), permissionRationale());
    }

    /**
     * The single permission checked by setupViews and onVisibleChange and requested by
     * requestPermission.
     */
    @Override
    public String[] requiredPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Each call gets a presenter from ViewFactory and attaches this page as its view, which is why
     * onCreateView calls it only once.
     */
    public void bindPresenter() {
        presenter = ViewFactory.getInstance().createMusicView();
        presenter.attachView(this);
    }

    /**
     * Opens the same screen as onNowPlayingClicked; addFlags and setFlags are equivalent on this
     * fresh intent, which has no other flags.
     */
    @OnClick(R.id.song_thumb)
    void timberClick() {
        appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent i = new Intent(getContext(), NowPlayingScene.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithSlideAnimation(getContext(), i);
            }
        });
    }

    /**
     * The callback is registered before any permission request can be made. observeForever at the
     * end immediately delivers the setting's current value if it has one, so without the
     * permission showPermissionState may run twice with the same value.
     */
    public void setupViews() {
        PermissionCallbackRegistry.getInstance().addCallback(requestCode(), this);
        mRootLayout.showLoading();
        if (requiredPermissions() != null && AppPermission.hasAllPermissions(requiredPermissions())) {
            startPlayback();
        } else {
            showPermissionState(settings.isFullScreen());
        }
        mRootLayout.setOnVisibleChangeListener(this);
        fullScreenObserver = new Observer<Boolean>(){
                    @Override
                    public final void onChanged(Boolean fullScreen) {
                        // Once permissions are granted, changes to the full-screen setting no longer
                        // change the layout.
                        if (requiredPermissions() != null
                                && AppPermission.hasAllPermissions(requiredPermissions())) {
                            return;
                        }
                        showPermissionState(fullScreen);
                    }

                };
        settings.getFullScreenLive().observeForever(fullScreenObserver);
    }

    /**
     * Maps repeat mode 0 to off, 1 to once and 2 to repeat-all; any other value sets no icon
     * before build.
     */
    public void updateRepeatIcon() {
        MaterialDrawableBuilder icon = MaterialDrawableBuilder.with(App.getInstance());
        icon.setSizeDp(24);
        icon.setColor(Color.WHITE);
        if (MusicPlayer.getRepeatMode() == 0) {
            icon.setIcon(IconValue.REPEAT_OFF);
        } else if (MusicPlayer.getRepeatMode() == 1) {
            icon.setIcon(IconValue.REPEAT_ONCE);
        } else if (MusicPlayer.getRepeatMode() == 2) {
            icon.setIcon(IconValue.REPEAT);
        }
        repeatIcon.setImageDrawable(icon.build());
    }

    @Override
    public void updatePlayButton() {
        if (MusicPlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.icon_music_pause);
        } else {
            playButton.setImageResource(R.drawable.icon_music_play);
        }
    }

    /**
     * When the album has no art URI, the previous thumbnail stays in place.
     */
    @Override
    public void updateSongInfo() {
        songNameTxt.setText(MusicPlayer.getTrackName());
        songArtistTxt.setText(MusicPlayer.getArtistName());
        Uri albumArt = MusicUtils.getAlbumArtUri(MusicPlayer.getCurrentAlbumId());
        if (albumArt != null) {
            ImageLoader.loadUri(getContext(), albumArt, songThumb);
        }
    }

    /**
     * Shuffle mode 0 shows the disabled icon, 1 the variant icon and 2 the plain shuffle icon;
     * other values set none.
     */
    public void updateShuffleIcon() {
        MaterialDrawableBuilder icon = MaterialDrawableBuilder.with(App.getInstance());
        icon.setSizeDp(24);
        icon.setColor(Color.WHITE);
        if (MusicPlayer.getShuffleMode() == 0) {
            icon.setIcon(IconValue.SHUFFLE_DISABLED);
        } else if (MusicPlayer.getShuffleMode() == 1) {
            icon.setIcon(IconValue.SHUFFLE_VARIANT);
        } else if (MusicPlayer.getShuffleMode() == 2) {
            icon.setIcon(IconValue.SHUFFLE);
        }
        shuffleIcon.setImageDrawable(icon.build());
    }
}
