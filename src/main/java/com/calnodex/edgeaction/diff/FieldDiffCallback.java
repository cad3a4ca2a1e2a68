/*
 * Matches icon pack rows by package name for both identity and content, so a pack counts as
 * unchanged as long as its package name stays the same.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.util.IconPack;

import java.util.List;

public class FieldDiffCallback extends BaseDiffCallback {

    public FieldDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        IconPack oldItem = (IconPack) oldItems.get(oldItemPosition);
        IconPack newItem = (IconPack) newItems.get(newItemPosition);
        String oldString = oldItem.packageName;
        String newString = newItem.packageName;

        // Both names must be non-null, so two packs with null names are never the same row: null
        // against null gives false.
        if(oldString != null && newString != null && oldString.equals(newString)){
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        IconPack oldItem = (IconPack) oldItems.get(oldItemPosition);
        IconPack newItem = (IconPack) newItems.get(newItemPosition);
        String oldString = oldItem.packageName;
        String newString = newItem.packageName;

        // Content uses the same package-name test, so a change to any other field of a pack with
        // that name is not reported.
        if(oldString != null && newString != null && oldString.equals(newString)){
            return true;
        }
        return false;
    }
}
