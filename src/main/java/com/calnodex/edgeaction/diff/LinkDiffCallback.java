/*
 * DiffUtil callback for AlbumItem lists. Rows pair by equal hashCode, and a paired row is
 * unchanged only while both ids are set and equal.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.tags.AlbumItem;

import java.util.List;

public class LinkDiffCallback extends BaseDiffCallback {
    public LinkDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((AlbumItem)this.oldItems.get(oldPosition)).hashCode() == ((AlbumItem)this.newItems.get(newPosition)).hashCode())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        String oldId = ((AlbumItem)this.oldItems.get(oldPosition)).getId();
        String newId = ((AlbumItem)this.newItems.get(newPosition)).getId();
        // A null id on either side counts as changed, so even two null ids trigger a rebind.
        if(oldId == null || newId == null || !oldId.equals(newId))
        {
            return false;
        }
        return true;
    }
}
