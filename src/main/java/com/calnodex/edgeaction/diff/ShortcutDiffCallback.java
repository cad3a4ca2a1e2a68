/*
 * DiffUtil callback for TimeZoneInfo lists that uses the zone name for both identity and content,
 * so matched rows are never reported as changed.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.timezone.TimeZoneInfo;

import java.util.List;

public class ShortcutDiffCallback extends BaseDiffCallback {
    public ShortcutDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        // A null item on either side never matches, and the old item's zone name must be non-null
        // because equals is called on it.
        if(((TimeZoneInfo)this.oldItems.get(oldPosition)) != null && ((TimeZoneInfo)this.newItems.get(newPosition)) != null && ((TimeZoneInfo)this.oldItems.get(oldPosition)).getZoneName().equals(((TimeZoneInfo)this.newItems.get(newPosition)).getZoneName()))
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((TimeZoneInfo)this.oldItems.get(oldPosition)) != null && ((TimeZoneInfo)this.newItems.get(newPosition)) != null && ((TimeZoneInfo)this.oldItems.get(oldPosition)).getZoneName().equals(((TimeZoneInfo)this.newItems.get(newPosition)).getZoneName()))
        {
            return true;
        }
        return false;
    }
}
