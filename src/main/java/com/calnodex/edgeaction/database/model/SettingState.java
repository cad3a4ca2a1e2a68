package com.calnodex.edgeaction.database.model;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;

import java.io.Serializable;

/**
 * Snooze setting of an alarm: the interval in minutes and how many times it repeats (a negative
 * count repeats without limit). Stored as JSON in the snooze column of table_alarm.
 */
public class SettingState implements Serializable {
    public boolean enabled;
    public int interval;
    public int repeatCount;

    public SettingState(boolean enabled, int interval, int repeatCount) {
        this.enabled = enabled;
        this.interval = interval;
        this.repeatCount = repeatCount;
    }

    public String getTitle() {
        if (repeatCount < 0) {
            return App.getAppContext().getString(R.string.snooze_title_forever, interval);
        }
        return App.getAppContext().getString(R.string.snooze_title, interval, repeatCount);
    }
}
