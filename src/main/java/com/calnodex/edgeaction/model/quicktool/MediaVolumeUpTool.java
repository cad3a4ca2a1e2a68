/*
 * Keeps MediaVolumeDownTool's behaviour but overrides two things: the request code and the toggle,
 * which raises the volume of the stream the system picks by one step.
 */
package com.calnodex.edgeaction.model.quicktool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.quicktool.MediaVolumeDownTool;

/**
 * Raises the volume of whichever stream the system picks, as MediaVolumeDownTool lowers it.
 */
public class MediaVolumeUpTool extends MediaVolumeDownTool {

    public MediaVolumeUpTool(String name, Drawable icon, int position) {
        super(name, icon, position);
    }

    @Override
    public int getRequestCode() {
        return 8;
    }

    /**
     * ADJUST_RAISE moves the volume up one step, FLAG_SHOW_UI shows the system volume bar and
     * FLAG_PLAY_SOUND plays the feedback tone.
     */
    @Override
    public void performToggle() {
        ((AudioManager) App.getAppContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE))
                .adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }
}
