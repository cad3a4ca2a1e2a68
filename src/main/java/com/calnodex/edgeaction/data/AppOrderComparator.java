/*
 * Orders AppInfo objects by label for sorting. Any other argument type fails the cast with
 * ClassCastException.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.database.entity.AppInfo;

import java.util.Comparator;

public final class AppOrderComparator implements Comparator {
    public static final com.calnodex.edgeaction.data.AppOrderComparator INSTANCE = new com.calnodex.edgeaction.data.AppOrderComparator();

    private AppOrderComparator() {

    }

    @Override
    public final int compare(final Object e1, final Object e2) {
        final AppInfo element1 = (AppInfo)e1;
        final AppInfo element2 = (AppInfo)e2;
        if(element1.label != null && element2.label != null){
            // String.compareTo is case-sensitive, so Zoom sorts before apple. A null label on
            // either side makes the pair compare as equal.
            return element1.label.compareTo(element2.label);
        }
        return 0;
    }
}
