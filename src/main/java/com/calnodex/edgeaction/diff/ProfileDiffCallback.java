/*
 * DiffUtil callback for EdgeAction lists. Rows pair by equal hashCode and are rebound only when
 * the title text changes.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.actions.EdgeAction;

import java.util.List;

public class ProfileDiffCallback extends BaseDiffCallback {
    public ProfileDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((EdgeAction)this.oldItems.get(oldPosition)).hashCode() == ((EdgeAction)this.newItems.get(newPosition)).hashCode())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        String oldTitle = ((EdgeAction)this.oldItems.get(oldPosition)).getTitle();
        String newTitle = ((EdgeAction)this.newItems.get(newPosition)).getTitle();
        // Titles match when both are null or both are set and equal; "A" against null, or "A"
        // against "B", marks the row changed.
        if((oldTitle != null && newTitle != null && oldTitle.equals(newTitle)) || oldTitle == null && newTitle == null)
        {
            return true;
        }
        return false;
    }
}
