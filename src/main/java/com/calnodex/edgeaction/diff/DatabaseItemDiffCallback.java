/*
 * DiffUtil callback for Alarm lists. Rows are matched by id, and a matched row is rebound only
 * when its time or enabled flag differs.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.database.entity.Alarm;

import java.util.List;
import java.util.Objects;

public class DatabaseItemDiffCallback extends BaseDiffCallback {
    public DatabaseItemDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((Alarm)this.oldItems.get(oldPosition)).id != ((Alarm)this.newItems.get(newPosition)).id)
        {
            return false;
        }
        return true;
    }

    /**
     * Objects.equals makes the time check null-safe: two null times are equal, and one null
     * against a set time is a change.
     */
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        // Content counts as changed when the time or enabled differ; other fields are ignored.
        if(!Objects.equals(((Alarm)this.oldItems.get(oldPosition)).time, ((Alarm)this.newItems.get(newPosition)).time) || ((Alarm)this.oldItems.get(oldPosition)).enabled != ((Alarm)this.newItems.get(newPosition)).enabled)
        {
            return false;
        }
        return true;
    }
}
