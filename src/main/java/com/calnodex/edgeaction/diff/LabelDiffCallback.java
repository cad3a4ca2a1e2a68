/*
 * Matches thumbnail rows by title and takes their content as unchanged when both objects give the
 * same hashCode.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.thumbnails.ThumbnailItem;

import java.util.List;

public class LabelDiffCallback extends BaseDiffCallback{

    public LabelDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ThumbnailItem oldItem = (ThumbnailItem) oldItems.get(oldItemPosition);
        ThumbnailItem newItem = (ThumbnailItem) newItems.get(newItemPosition);
        String oldText = oldItem.getTitle();
        String newText = newItem.getTitle();
        // Both titles must be non-null, so two untitled thumbnails never count as the same row,
        // while equal titles such as "A" and "A" always do.
        if(oldText != null && newText != null && oldText.equals(newText)){
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ThumbnailItem oldItem = (ThumbnailItem) oldItems.get(oldItemPosition);
        ThumbnailItem newItem = (ThumbnailItem) newItems.get(newItemPosition);
        return oldItem.hashCode() == newItem.hashCode();
    }
}
