/*
 * DiffUtil callback for TextPair lists in which identity and content use the same test, so a
 * matched row is never reported as changed.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.pairs.TextPair;

import java.util.List;

public class BannerDiffCallback extends BaseDiffCallback {
    public BannerDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    /**
     * Reached only for pairs that areItemsTheSame already matched, and those pass this identical
     * test, so this returns true for them.
     */
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        // Two empty pairs match; otherwise both first values must be set and equal.
        if((((TextPair)this.oldItems.get(oldPosition)).isEmpty() && ((TextPair)this.newItems.get(newPosition)).isEmpty()) || (((TextPair)this.oldItems.get(oldPosition)) != null && ((TextPair)this.newItems.get(newPosition)) != null && ((TextPair)this.oldItems.get(oldPosition)).getFirst() != null && ((TextPair)this.newItems.get(newPosition)).getFirst() != null && ((TextPair)this.oldItems.get(oldPosition)).getFirst().equals(((TextPair)this.newItems.get(newPosition)).getFirst())))
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        // Same test as areContentsTheSame. First values "a" and "a" match, while "a" and "b" fail,
        // and DiffUtil then treats the pair as a removal plus an insertion.
        if((((TextPair)this.oldItems.get(oldPosition)).isEmpty() && ((TextPair)this.newItems.get(newPosition)).isEmpty()) || (((TextPair)this.oldItems.get(oldPosition)) != null && ((TextPair)this.newItems.get(newPosition)) != null && ((TextPair)this.oldItems.get(oldPosition)).getFirst() != null && ((TextPair)this.newItems.get(newPosition)).getFirst() != null && ((TextPair)this.oldItems.get(oldPosition)).getFirst().equals(((TextPair)this.newItems.get(newPosition)).getFirst())))
        {
            return true;
        }
        return false;
    }
}
