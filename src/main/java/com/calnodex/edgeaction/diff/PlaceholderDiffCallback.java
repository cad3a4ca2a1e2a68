/*
 * Both checks return false, so no old position pairs with a new one, and an update becomes removal
 * of all old rows plus insertion of all new rows.
 */
package com.calnodex.edgeaction.diff;

import java.util.List;

public class PlaceholderDiffCallback extends BaseDiffCallback {
    public PlaceholderDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areContentsTheSame(int pos0, int pos1)
    {
        return false;
    }

    @Override
    public boolean areItemsTheSame(int pos0, int pos1)
    {
        return false;
    }
}
