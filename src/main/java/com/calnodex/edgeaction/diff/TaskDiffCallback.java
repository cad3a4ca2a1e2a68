/*
 * DiffUtil callback for Google Tasks Task lists. Rows pair by equal hashCode, and a paired row is
 * unchanged only while its id and status both match.
 */
package com.calnodex.edgeaction.diff;

import com.google.api.services.tasks.model.Task;

import java.util.List;

public class TaskDiffCallback extends BaseDiffCallback {
    public TaskDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((Task)this.oldItems.get(oldPosition)).hashCode() == ((Task)this.newItems.get(newPosition)).hashCode())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        String oldStatus = ((Task)this.oldItems.get(oldPosition)).getStatus();
        String newStatus = ((Task)this.newItems.get(newPosition)).getStatus();
        // Null-safe status check: two null statuses are equal, while "completed" against null
        // counts as a change.
        boolean statusSame = oldStatus == null && newStatus == null || oldStatus != null && oldStatus.equals(newStatus);
        // The old task's id must be non-null, because equals is called on it.
        if(!((Task)this.oldItems.get(oldPosition)).getId().equals(((Task)this.newItems.get(newPosition)).getId()) || !statusSame)
        {
            return false;
        }
        return true;
    }
}
