/*
 * Matches tag rows by name and treats their content as unchanged when both objects return the same
 * hashCode.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.tags.TagItem;

import java.util.List;

public class TextDiffCallback extends BaseDiffCallback {

    public TextDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        TagItem oldItem = (TagItem) oldItems.get(oldItemPosition);
        TagItem newItem = (TagItem) newItems.get(newItemPosition);
        String oldText = oldItem.getName();
        String newText = newItem.getName();
        // Both names must be non-null; two tags with null names never match, while names such as
        // "urgent" and "urgent" do.
        if(oldText != null && newText != null && oldText.equals(newText)){
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        TagItem oldItem = (TagItem) oldItems.get(oldItemPosition);
        TagItem newItem = (TagItem) newItems.get(newItemPosition);
        return oldItem.hashCode() == newItem.hashCode();
    }
}
