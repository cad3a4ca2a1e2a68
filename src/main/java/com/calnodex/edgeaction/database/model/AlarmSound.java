package com.calnodex.edgeaction.database.model;

import android.media.RingtoneManager;
import android.net.Uri;

import java.io.Serializable;

/**
 * Ringtone of an alarm: its title, content uri, volume (0 to 100) and whether it plays. Stored as
 * JSON in the sound column of table_alarm.
 */
public class AlarmSound implements Serializable {
    public String title;
    public String uri;
    public int volume;
    public boolean enabled;

    public AlarmSound(String title, String uri, int volume, boolean enabled) {
        this.title = title;
        this.uri = uri;
        this.volume = volume;
        this.enabled = enabled;
    }

    /**
     * The stored uri, or the default alarm sound when none was chosen.
     */
    public Uri getUri() {
        return uri == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) : Uri.parse(uri);
    }

    /**
     * The volume as the 0 to 1 scale Ringtone.setVolume takes.
     */
    public float getVolume() {
        return volume / 100f;
    }
}
