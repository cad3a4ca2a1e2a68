/*
 * Holds the old and new lists for a DiffUtil comparison and reports their sizes. Subclasses decide
 * item identity and content equality by position.
 */
package com.calnodex.edgeaction.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class BaseDiffCallback extends DiffUtil.Callback {
    protected final List<Object> newItems;
    protected final List<Object> oldItems;

    /**
     * Argument order matters: items0 becomes oldItems and items1 becomes newItems.
     */
    protected BaseDiffCallback(List<Object> items0, List<Object> items1)
    {
        this.oldItems = items0;
        this.newItems = items1;
    }

    @Override
    public int getOldListSize()
    {
        return this.oldItems.size();
    }

    @Override
    public int getNewListSize()
    {
        return this.newItems.size();
    }
}
