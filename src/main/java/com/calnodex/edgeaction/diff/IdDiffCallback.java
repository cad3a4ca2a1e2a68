package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.storage.FileBookmark;

import java.util.List;

/**
 * Treats two FileBookmark rows as the same item when their ids match, and the same content only when
 * they are the same object, since FileBookmark has no equals.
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
        // FileBookmark has no equals, so this is identity: a bookmark read again is reported as
        // changed and rebound.
        return oldItem.equals(newItem);
    }
}
