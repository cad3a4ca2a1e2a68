/*
 * Lowers the volume by one step on tap and opens sound settings on long press. It needs no
 * permissions, uses request code 11 and always reports TOGGLE_STATE_OFF as its state.
 */
package com.calnodex.edgeaction.quicktool;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.provider.Settings;

import com.calnodex.edgeaction.App;

public class MediaVolumeDownTool extends QuickTool {

    public MediaVolumeDownTool(String name, Drawable icon, int position) {
        super(name, icon, position);
    }

    @Override
    public int getIconState() {
        return TOGGLE_STATE_OFF;
    }

    @Override
    public Drawable getIconForState(int state) {
        return null;
    }

    @Override
    public String getPermissionRationale() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 11;
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public boolean hasToggleState() {
        return false;
    }

    @Override
    public boolean hasSettingsScreen() {
        return false;
    }

    /**
     * adjustVolume changes whichever stream the system treats as most relevant at that moment, not
     * necessarily the media stream. The flags show the volume panel and play the feedback sound.
     */
    @Override
    public void performToggle() {
        Context context = App.getAppContext();

        Context applicationContext = context.getApplicationContext();

        ((AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE))
                .adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK.
     */
    @Override
    public void openSettings() {
        App.getAppContext().startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected boolean isSupported() {
        return true;
    }
}
