/*
 * Receives the edited snooze setting from the snooze sheet.
 */
package com.calnodex.edgeaction.alarm.setting.snooze;

import com.calnodex.edgeaction.database.model.SettingState;

public interface SnoozeListener {
    void onSnoozeSelected(SettingState state);
}
