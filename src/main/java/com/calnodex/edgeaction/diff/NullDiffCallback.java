/*
 * Matches nothing: with both checks false, DiffUtil's result removes every old row and inserts
 * every new row, rebinding the whole list.
 */
package com.calnodex.edgeaction.diff;

import java.util.List;

public class NullDiffCallback extends BaseDiffCallback {
    public NullDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        return false;
    }
}
