/*
 * Raises the ring volume by one step on tap with the volume panel shown, and opens sound settings
 * on long press. A failure on API 23 or later without notification policy access sends the user to
 * the screen that grants it; other failures are swallowed. It uses request code 10 and lists no
 * runtime permissions.
 */
package com.calnodex.edgeaction.quicktool;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

import com.calnodex.edgeaction.App;

public class RingVolumeUpTool extends QuickTool {

    public RingVolumeUpTool(String name, Drawable icon, int position) {
        super(name, icon, position);
    }

    /**
     * Fixed state, because the tool has no on or off condition to report.
     */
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
        return 10;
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

    @Override
    public void performToggle() {
        Context context = App.getAppContext();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            // With only FLAG_SHOW_UI, the panel shows but no sound plays.
            audio.adjustStreamVolume(AudioManager.STREAM_RING,
                                     AudioManager.ADJUST_RAISE,
                                     AudioManager.FLAG_SHOW_UI);
        } catch (Exception e) {
            // Changing the ring volume can fail while Do Not Disturb access is missing
            if (Build.VERSION.SDK_INT >= 23) {
                // Guarded by the API 23 check because this method does not exist earlier. If
                // access is already granted, the failure ends here silently.
                if (!notificationManager.isNotificationPolicyAccessGranted()) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the launch uses the application
                    // context.
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void openSettings() {
        App.getAppContext().startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected boolean isSupported() {
        return true;
    }
}
