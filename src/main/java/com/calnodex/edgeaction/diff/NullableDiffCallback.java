/*
 * Matches link icon rows by title, treating two null titles as the same row, and takes content as
 * unchanged when both hashCodes are equal.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.links.LinkIcon;

import java.util.List;

public class NullableDiffCallback extends BaseDiffCallback {

    public NullableDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        LinkIcon oldItem = (LinkIcon) oldItems.get(oldItemPosition);
        LinkIcon newItem = (LinkIcon) newItems.get(newItemPosition);
        String oldString = oldItem.getTitle();
        String newString = newItem.getTitle();
        // Null on both sides counts as a match, so two untitled links pair up; null against "Home"
        // still does not match.
        if((oldString != null && newString != null && oldString.equals(newString)) || oldString == null && newString == null){
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        LinkIcon oldItem = (LinkIcon) oldItems.get(oldItemPosition);
        LinkIcon newItem = (LinkIcon) newItems.get(newItemPosition);
        return oldItem.hashCode() == newItem.hashCode();
    }
}
