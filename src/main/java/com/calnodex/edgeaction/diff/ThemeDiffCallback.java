/*
 * DiffUtil callback for QuickTool lists. Rows pair by equal hashCode and are rebound only when
 * getPosition differs.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.quicktool.QuickTool;

import java.util.List;

public class ThemeDiffCallback extends BaseDiffCallback {
    public ThemeDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((QuickTool)this.oldItems.get(oldPosition)).hashCode() == ((QuickTool)this.newItems.get(newPosition)).hashCode())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        // Only the position is compared, so a tool moved from slot 2 to 3 is rebound, while
        // changes to other fields are ignored here.
        if(((QuickTool)this.oldItems.get(oldPosition)).getPosition() != ((QuickTool)this.newItems.get(newPosition)).getPosition())
        {
            return false;
        }
        return true;
    }
}
