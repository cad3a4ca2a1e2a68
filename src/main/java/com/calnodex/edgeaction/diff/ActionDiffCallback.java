/*
 * DiffUtil callback for ReminderItem lists. Rows match on equal hashCode values and keep their
 * content while getTime returns the same value.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.model.reminder.ReminderItem;

import java.util.List;

public class ActionDiffCallback extends BaseDiffCallback {
    public ActionDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((ReminderItem)this.oldItems.get(oldPosition)).hashCode() == ((ReminderItem)this.newItems.get(newPosition)).hashCode())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        // Any difference in time marks the row changed, so DiffUtil issues a change for it; other
        // fields are not compared.
        if(((ReminderItem)this.oldItems.get(oldPosition)).getTime() != ((ReminderItem)this.newItems.get(newPosition)).getTime())
        {
            return false;
        }
        return true;
    }
}
