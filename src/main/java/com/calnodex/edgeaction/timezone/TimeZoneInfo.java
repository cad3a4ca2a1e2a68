/*
 * Holds one time zone's name, country and GMT offset as filled in by Gson, and describes how far
 * that zone is ahead of or behind the device. The difference is treated as seconds and turned into
 * localized hour and minute text.
 */
package com.calnodex.edgeaction.timezone;

import android.text.TextUtils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;
import com.google.gson.annotations.SerializedName;

public class TimeZoneInfo {
    @SerializedName("zoneName")
    String zoneName;

    @SerializedName("countryName")
    String countryName;

    @SerializedName("gmtOffset")
    long gmtOffset;

    /**
     * Returns null, so callers must handle the absent case themselves.
     */
    public static TimeZoneInfo empty() {
        return null;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Positive when the zone is ahead of the device and negative when behind.
     */
    public long getOffsetDifference() {
        return gmtOffset - AppUtils.getGmtOffset();
    }

    /**
     * Returns null when both offsets match. For example, a difference of 19800 gives 5 hours and
     * 30 minutes, printed as the hour text, the minute text, then "ahead"; -3600 gives 1 hour and
     * prints only the hour text then "behind". Seconds below a whole minute are dropped.
     */
    public String getRelativeOffsetText() {
        long offsetDiff = getOffsetDifference();
        final String aheadTxt = "ahead";
        final String beHindText = "behind";

        String directionTxt = offsetDiff == 0 ? "" : offsetDiff > 0 ? aheadTxt : beHindText;

        if (TextUtils.isEmpty(directionTxt))
            return null;

        int hh = (int)(Math.abs(offsetDiff) / 3600);
        int mm = (int)(Math.abs(offsetDiff) % 3600) / 60;

        String relativeOffsetTxt;

        // A difference under 60 seconds gives hh 0 and mm 0, so it takes the hh == 0 branch and
        // yields a zero-minute text.
        if (hh != 0 && mm != 0) {
            String hoursText = AppUtils.getQuantityText(R.plurals.hour_quantity, hh, hh);
            String minutesText = AppUtils.getQuantityText(R.plurals.min_quantity, mm, mm);

            relativeOffsetTxt = hoursText + " " + minutesText;

        } else if (hh == 0) {
            relativeOffsetTxt = AppUtils.getQuantityText(R.plurals.min_quantity, mm, mm);

        } else {
            relativeOffsetTxt = AppUtils.getQuantityText(R.plurals.hour_quantity, hh, hh);
        }

        return relativeOffsetTxt + " " + directionTxt;
    }
}
