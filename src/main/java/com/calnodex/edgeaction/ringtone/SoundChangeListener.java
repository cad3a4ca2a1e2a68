/*
 * Receives the edited alarm sound when the ringtone sheet closes.
 */
package com.calnodex.edgeaction.ringtone;

import com.calnodex.edgeaction.database.model.AlarmSound;

public interface SoundChangeListener {
    void onSoundChanged(AlarmSound alarmSound);
}
