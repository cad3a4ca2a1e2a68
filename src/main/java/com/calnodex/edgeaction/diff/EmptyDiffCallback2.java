/*
 * Reports every pair of old and new rows as different items with different content, so no row is
 * ever matched across the two lists.
 */
package com.calnodex.edgeaction.diff;

import java.util.List;

public class EmptyDiffCallback2 extends BaseDiffCallback {

    public EmptyDiffCallback2(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }
}
