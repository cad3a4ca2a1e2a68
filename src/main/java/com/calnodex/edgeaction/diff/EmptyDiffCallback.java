/*
 * DiffUtil callback that never matches items, so DiffUtil reports each old row removed and each
 * new row inserted.
 */
package com.calnodex.edgeaction.diff;

import java.util.List;

public class EmptyDiffCallback extends BaseDiffCallback {
    public EmptyDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areContentsTheSame(int pos0, int pos1)
    {
        return false;
    }

    @Override
    public boolean areItemsTheSame(int pos0, int pos1)
    {
        return false;
    }
}
