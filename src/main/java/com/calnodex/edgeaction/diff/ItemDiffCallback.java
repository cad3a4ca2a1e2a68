/*
 * Matches file action rows by id, compared with ==, and treats their content as unchanged when
 * both give the same hashCode.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.storage.FileAction;

import java.util.List;

public class ItemDiffCallback extends BaseDiffCallback {

    public ItemDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        FileAction oldItem = (FileAction) oldItems.get(oldItemPosition);
        FileAction newItem = (FileAction) newItems.get(newItemPosition);
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        FileAction oldItem = (FileAction) oldItems.get(oldItemPosition);
        FileAction newItem = (FileAction) newItems.get(newItemPosition);
        // Content follows whatever fields FileAction's hashCode covers; equal hashes count as
        // unchanged content.
        return oldItem.hashCode() == newItem.hashCode();
    }
}
