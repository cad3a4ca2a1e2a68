package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.storage.FileBookmark;

import java.util.List;

/**
 * Treats two FileBookmark rows as the same item and the same content when their ids match.
 */
public class IdDiffCallback extends BaseDiffCallback {

    public IdDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        FileBookmark oldItem = (FileBookmark) oldItems.get(oldItemPosition);
        FileBookmark newItem = (FileBookmark) newItems.get(newItemPosition);
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        FileBookmark oldItem = (FileBookmark) oldItems.get(oldItemPosition);
        FileBookmark newItem = (FileBookmark) newItems.get(newItemPosition);
        // Content equality reuses the id check, so a bookmark whose other fields change is not
        // reported as changed.
        return oldItem.getId() == newItem.getId();
    }
}
