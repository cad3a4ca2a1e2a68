/*
 * Matches label rows by their text and takes content as unchanged when the two items give equal
 * hashCode values.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.labels.LabelItem;

import java.util.List;

public class NameDiffCallback extends BaseDiffCallback{

    public NameDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        LabelItem oldItem = (LabelItem) oldItems.get(oldItemPosition);
        LabelItem newItem = (LabelItem) newItems.get(newItemPosition);
        String oldText = oldItem.getText();
        String newText = newItem.getText();
        // A null text on either side means no match, and String.equals is case-sensitive, so
        // "Work" and "work" are different rows.
        if(oldText != null && newText != null && oldText.equals(newText)){
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        LabelItem oldItem = (LabelItem) oldItems.get(oldItemPosition);
        LabelItem newItem = (LabelItem) newItems.get(newItemPosition);
        return oldItem.hashCode() == newItem.hashCode();
    }
}
