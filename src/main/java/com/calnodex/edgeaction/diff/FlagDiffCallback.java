/*
 * Matches count rows by their unread value and treats content as unchanged when both objects give
 * the same hashCode.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.dimensions.Counts;

import java.util.List;

public class FlagDiffCallback extends BaseDiffCallback {

    public FlagDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Counts oldItem = (Counts) oldItems.get(oldItemPosition);
        Counts newItem = (Counts) newItems.get(newItemPosition);
        // Rows match on unread alone, so two rows that both show an unread count of 5 are taken as
        // one row.
        if (oldItem.getUnread() == (newItem.getUnread())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Counts oldItem = (Counts) oldItems.get(oldItemPosition);
        Counts newItem = (Counts) newItems.get(newItemPosition);
        return oldItem.hashCode() == newItem.hashCode();
    }
}
