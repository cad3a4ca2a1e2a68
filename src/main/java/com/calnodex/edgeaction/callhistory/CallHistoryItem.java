package com.calnodex.edgeaction.callhistory;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.provider.ContactQuery;
import com.calnodex.edgeaction.util.AppUtils;

public class CallHistoryItem {
    private long date;
    private String name;
    private String number;
    private long duration;
    private int type;

    private ContactQuery resolver;

    /**
     * Resolves the name from the number on each call when a resolver is set; otherwise returns the stored name.
     */
    public String getDisplayName() {
        return (resolver != null) ? resolver.lookupDisplayName(number) : name;
    }

    public String getName() {
        return name;
    }

    /**
     * Only type 1 shows the incoming icon; every other type, including missed, shows outgoing.
     */
    public int getIconRes() {
        return (type == 1)? R.drawable.icon_calllog_incoming : R.drawable.icon_calllog_outgoing;
    }

    public long getDate() {
        return date;
    }

    public String getDurationText() {
        return AppUtils.getRelativeTime(duration);
    }
}
