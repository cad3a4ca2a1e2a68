/*
 * DiffUtil callback for CallLogItem lists that compares only getDate, for both identity and
 * content.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.calllog.CallLogItem;

import java.util.List;

public class CounterDiffCallback extends BaseDiffCallback {
    public CounterDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        // Identity uses this same date test, so rows matched by date are never rebound as changed.
        if(((CallLogItem)this.oldItems.get(oldPosition)).getDate() == ((CallLogItem)this.newItems.get(newPosition)).getDate())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((CallLogItem)this.oldItems.get(oldPosition)).getDate() == ((CallLogItem)this.newItems.get(newPosition)).getDate())
        {
            return true;
        }
        return false;
    }
}
