/*
 * DiffUtil callback for lists holding AppInfo or AppItemEntity. The old item's type picks the
 * rule, and the new item at the paired position is cast to that same type. AppInfo rows need equal
 * ids and labels, AppItemEntity rows need equal package names, and any other type never matches.
 * Identity and content share these rules, so matched rows are not reported as changed.
 */
package com.calnodex.edgeaction.diff;

import android.text.TextUtils;

import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.entity.AppItemEntity;

import java.util.List;

public class EntryDiffCallback extends BaseDiffCallback {
    public EntryDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        Object oldItem = this.oldItems.get(oldPosition);
        Object newItem = this.newItems.get(newPosition);
        // Precondition: when the old item is an AppInfo, the new one must be too, because it is
        // cast without a check.
        if(oldItem instanceof AppInfo)
        {
            // Two empty labels count as equal.
            if(((AppInfo)oldItem).id != ((AppInfo)newItem).id || (TextUtils.isEmpty(((AppInfo)oldItem).label) && TextUtils.isEmpty(((AppInfo)newItem).label) ? false : !TextUtils.equals(((AppInfo)oldItem).label, ((AppInfo)newItem).label)))
            {
                return false;
            }
            return true;
        }
        if(oldItem instanceof AppItemEntity)
        {
            // Two empty or null package names count as equal; for example null and "" match, while
            // "a" against "b" does not.
            String oldPackage = ((AppItemEntity)oldItem).packageName;
            String newPackage = ((AppItemEntity)newItem).packageName;
            if(TextUtils.isEmpty(oldPackage) && TextUtils.isEmpty(newPackage) || ((AppItemEntity)oldItem).packageName.equals(((AppItemEntity)newItem).packageName))
            {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        Object oldItem = this.oldItems.get(oldPosition);
        Object newItem = this.newItems.get(newPosition);
        boolean same = true;
        if(oldItem instanceof AppInfo)
        {
            // Labels are compared only when at least one is non-empty; with equal ids, labels null
            // and "" keep the row matched.
            if(((AppInfo)oldItem).id != ((AppInfo)newItem).id || (TextUtils.isEmpty(((AppInfo)oldItem).label) && TextUtils.isEmpty(((AppInfo)newItem).label) ? false : !TextUtils.equals(((AppInfo)oldItem).label, ((AppInfo)newItem).label)))
            {
                same = false;
            }
            return same;
        }
        if(oldItem instanceof AppItemEntity)
        {
            if(TextUtils.isEmpty(((AppItemEntity)oldItem).packageName) && TextUtils.isEmpty(((AppItemEntity)newItem).packageName) || (((AppItemEntity)oldItem).packageName.equals(((AppItemEntity)newItem).packageName)))
            {
                return true;
            }
            return false;
        }
        return false;
    }
}
