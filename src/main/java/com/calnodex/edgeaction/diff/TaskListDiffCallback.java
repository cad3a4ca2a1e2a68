/*
 * DiffUtil callback for Google Tasks TaskList lists. Rows pair by equal hashCode, and a paired
 * list is unchanged while its id stays the same.
 */
package com.calnodex.edgeaction.diff;

import com.google.api.services.tasks.model.TaskList;

import java.util.List;

public class TaskListDiffCallback extends BaseDiffCallback {
    public TaskListDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((TaskList)this.oldItems.get(oldPosition)).hashCode() == ((TaskList)this.newItems.get(newPosition)).hashCode())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        // The old list's id must be non-null, since equals is called on it directly.
        if(!((TaskList)this.oldItems.get(oldPosition)).getId().equals(((TaskList)this.newItems.get(newPosition)).getId()))
        {
            return false;
        }
        return true;
    }
}
