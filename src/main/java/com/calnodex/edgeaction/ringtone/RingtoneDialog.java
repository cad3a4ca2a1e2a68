/*
 * Bottom sheet for choosing an alarm sound and its volume. It edits one AlarmSound in place
 * through its view model. On create it restores the sound and listener if needed, binds a new view
 * model, and starts a background task that lists the device's alarm ringtones. It also observes
 * the selection and volume LiveData. Selecting an entry stops any playing ringtone and plays the
 * new one; volume changes apply only while something plays. Playback stops on pause, and on
 * dismiss the listener receives the edited setting.
 */
package com.calnodex.edgeaction.ringtone;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.ToggleListBaseBinding;
import com.calnodex.edgeaction.database.model.AlarmSound;
import com.calnodex.edgeaction.data2.UriLabel;
import com.calnodex.edgeaction.base.BaseBottomSheet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RingtoneDialog extends BaseBottomSheet {
    private ToggleListBaseBinding binding;
    /**
     * Only one ringtone is kept; playSelected stops it before replacing it.
     */
    private Ringtone ringtone;
    /**
     * The setting being edited; the view model writes selections and volume into this same object.
     */
    private AlarmSound sound;
    private SoundChangeListener soundChangeListener;
    private RingtoneViewModel vm;

    /**
     * Holds the dialog weakly, so a pending load does not keep a closed dialog in memory.
     */
    private static class LoadRingtonesTask extends AsyncTask<Void, List, List> {
        RingtoneManager m;
        WeakReference<RingtoneDialog> viewRef;

        LoadRingtonesTask(RingtoneManager manager, RingtoneDialog fragment) {
            this.m = manager;
            this.viewRef = new WeakReference<>(fragment);
        }

        @Override
        protected List doInBackground(Void... voids) {
            List ret = new ArrayList<>();
            // 4: alarm sounds
            this.m.setType(4);
            Cursor cursor = this.m.getCursor();
            // An empty cursor skips the loop and returns an empty list.
            if (cursor.getCount() != 0 || cursor.moveToFirst()) {
                while (!cursor.isAfterLast() && cursor.moveToNext()) {
                    // Each row's cursor position is the index used to fetch that ringtone's title
                    // and URI.
                    int position = cursor.getPosition();
                    // The build stops early if the dialog has been collected or detached.
                    RingtoneDialog dialog = this.viewRef.get();
                    Context context = dialog == null ? null : dialog.getContext();
                    if (context == null) {
                        cursor.close();
                        return ret;
                    }
                    // The title needs a live Context, which is why the dialog is checked again on
                    // every row.
                    String title = this.m.getRingtone(position).getTitle(context);
                    Uri ringtoneUri = this.m.getRingtoneUri(position);
                    ret.add(new UriLabel(ringtoneUri, title));
                }
                cursor.close();
                return ret;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(List uriLabelList) {
            // Runs on the main thread; the dialog may already be gone here.
            RingtoneDialog dialog = this.viewRef.get();
            // When the dialog is gone the list is dropped, and nothing is set on the view model.
            if (dialog != null) {
                dialog.vm.setRingtones(uriLabelList);
            }
        }
    }

    /**
     * Must run after initViewModel, since it uses vm; both observers are bound to the dialog's
     * lifecycle.
     */
    private void observeViewModel() {
        new LoadRingtonesTask(new RingtoneManager(requireContext()), this).execute(new Void[0]);
        this.vm.selectedRingtone.observe(this, new RingtoneObserver(this));
        this.vm.volumeLevel.observe(this, new VolumeObserver(this));
    }

    /**
     * Needs sound to be set first, because the view model edits that same object.
     */
    private void initViewModel() {
        this.vm = new RingtoneViewModel();
        this.vm.setSoundSetting(this.sound);
        this.binding.setViewModel(this.vm);
    }

    /**
     * Only a ringtone that is playing is stopped; a null or idle one is left as it is.
     */
    private void stopRingtone() {
        if (this.ringtone != null && this.ringtone.isPlaying()) {
            this.ringtone.stop();
        }
    }

    /**
     * The setting is also kept in arguments, so a sheet rebuilt by the system keeps it.
     */
    public static RingtoneDialog newInstance(AlarmSound rt, SoundChangeListener listener) {
        RingtoneDialog dialog = new RingtoneDialog();
        dialog.sound = rt;
        dialog.soundChangeListener = listener;
        Bundle args = new Bundle();
        args.putSerializable("sound", rt);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Stopping first keeps two ringtones from sounding at once when another entry is picked.
     */
    private void playSelected(UriLabel label) {
        stopRingtone();
        startRingtone(label);
    }

    public static void onRingtoneSelected(RingtoneDialog ringtoneDialog, UriLabel uriLabel) {
        ringtoneDialog.playSelected(uriLabel);
    }

    public static void onVolumeChanged(RingtoneDialog ringtoneDialog, Float level) {
        ringtoneDialog.applyVolume(level);
    }

    /**
     * Changes made while nothing plays are not applied here; on API 28 and up, the next
     * startRingtone reads the setting's volume instead.
     */
    private void applyVolume(Float level) {
        if (this.ringtone != null && this.ringtone.isPlaying()) {
            this.ringtone.setVolume(level.floatValue());
        }
    }

    private void startRingtone(UriLabel label) {
        this.ringtone = RingtoneManager.getRingtone(requireContext(), label.uri);
        // The looping and volume setters need API 28; below that, playback uses the ringtone's own
        // behaviour.
        if (Build.VERSION.SDK_INT >= 28) {
            this.ringtone.setLooping(true);
            this.ringtone.setVolume(this.vm.soundSetting.getVolume());
        }
        if (!this.ringtone.isPlaying()) {
            this.ringtone.play();
        }
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup vg, Bundle savedInstance) {
        // The binding must exist before initViewModel sets its view model.
        this.binding = (ToggleListBaseBinding) DataBindingUtil.inflate(i, R.layout.fragment_sound, vg, false);
        if (this.sound == null) {
            // rebuilt by the system: the listener is the form that opened the sheet
            this.sound = (AlarmSound) getArguments().getSerializable("sound");
            this.soundChangeListener = (SoundChangeListener) getParentFragment();
        }
        initViewModel();
        observeViewModel();
        return this.binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports on every dismiss, whether or not anything was changed.
        if (this.soundChangeListener != null) {
            this.soundChangeListener.onSoundChanged(this.vm.getSoundSetting());
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        // Playback stops whenever the sheet is paused, not only when it is dismissed.
        stopRingtone();
        super.onPause();
    }
}
