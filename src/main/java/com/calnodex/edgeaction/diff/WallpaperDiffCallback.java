/*
 * DiffUtil callback for ShortcutData lists that uses one test for identity and content: equal
 * non-null intent URIs, or both items empty.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.shortcuts.ShortcutData;

import java.util.List;

public class WallpaperDiffCallback extends BaseDiffCallback {
    public WallpaperDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        String oldUri = ((ShortcutData)this.oldItems.get(oldPosition)).getIntentUri();
        String newUri = ((ShortcutData)this.newItems.get(newPosition)).getIntentUri();
        // Either branch is enough: two empty items match even with differing URIs, while two null
        // URIs match only if both items are empty.
        return oldUri != null && newUri != null && oldUri.equals(newUri) || ((ShortcutData)this.oldItems.get(oldPosition)).isEmpty() && ((ShortcutData)this.newItems.get(newPosition)).isEmpty();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        String oldUri = ((ShortcutData)this.oldItems.get(oldPosition)).getIntentUri();
        String newUri = ((ShortcutData)this.newItems.get(newPosition)).getIntentUri();
        // Same test as areContentsTheSame, so a matched pair is never rebound.
        return oldUri != null && newUri != null && oldUri.equals(newUri) || ((ShortcutData)this.oldItems.get(oldPosition)).isEmpty() && ((ShortcutData)this.newItems.get(newPosition)).isEmpty();
    }
}
