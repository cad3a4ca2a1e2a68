/*
 * Call log entry that turns a stored call type, duration and date into an icon, a duration or
 * missed-call text, a relative date and a display name.
 */
package com.calnodex.edgeaction.calllog;

import android.provider.CallLog;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;

public class CallLogItem {
    private String name;
    private String label;
    private String number;
    private int type;
    private int duration;
    private long date;

    public int getIconRes() {
        // Any type other than incoming or outgoing is shown as missed
        int iconRes = R.drawable.icon_callog_misscall;
        switch (type) {
            case CallLog.Calls.OUTGOING_TYPE:
                iconRes = R.drawable.icon_calllog_outgoing;
                break;
            case CallLog.Calls.INCOMING_TYPE:
                iconRes = R.drawable.icon_calllog_incoming;
                break;
        }

        return iconRes;
    }

    public long getDate() {
        return this.date;
    }

    public String getDurationText() {
        // Missed calls show a fixed string instead of their duration. Every other type, including
        // ones that get the missed icon in getIconRes, formats its duration in seconds through
        // formatSecondsClock.
        return (type == CallLog.Calls.MISSED_TYPE)? AppUtils.getString(R.string.calllog_missed_call) : AppUtils.formatSecondsClock(duration);
    }

    public String getDisplayName() {
        // A non-null label wins over the name, even when the label is an empty string.
        return (label != null)? label : name;
    }

    public String getDateText() {
        return AppUtils.getRelativeTime(date);
    }


    @Override
    public String toString() {
        return name + "," + label + "," + number;
    }
}
