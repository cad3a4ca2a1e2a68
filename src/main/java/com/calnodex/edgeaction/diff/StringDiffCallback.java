/*
 * Matches file rows by path for both identity and content, so a file is taken as unchanged as long
 * as its path stays the same.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.storage.FileItem;

import java.util.List;

public class StringDiffCallback extends BaseDiffCallback{

    public StringDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        FileItem oldItem = (FileItem) oldItems.get(oldItemPosition);
        FileItem newItem = (FileItem) newItems.get(newItemPosition);
        String oldText = oldItem.getPath();
        String newText = newItem.getPath();
        // Both paths must be non-null; a null path on either side gives no match, so such rows are
        // never paired across the two lists.
        if(oldText != null && newText != null && oldText.equals(newText)){
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        FileItem oldItem = (FileItem) oldItems.get(oldItemPosition);
        FileItem newItem = (FileItem) newItems.get(newItemPosition);
        String oldText = oldItem.getPath();
        String newText = newItem.getPath();
        // Content is the same path test, so a file whose other fields change under an unchanged
        // path is not reported as changed.
        if(oldText != null && newText != null && oldText.equals(newText)){
            return true;
        }
        return false;
    }
}
