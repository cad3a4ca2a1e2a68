/*
 * DiffUtil callback for ColorEntry lists. It matches rows by id and treats id, unlocked, enabled
 * and title as content. It also supplies a Bundle payload naming the flags that changed, so a
 * holder can update partly instead of rebinding fully.
 */
package com.calnodex.edgeaction.diff;

import android.os.Bundle;

import com.calnodex.edgeaction.database.entity.ColorEntry;

import java.util.List;

public class SettingDiffCallback extends BaseDiffCallback {
    public SettingDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((ColorEntry)this.oldItems.get(oldPosition)).id == ((ColorEntry)this.newItems.get(newPosition)).id)
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        if(((ColorEntry)this.oldItems.get(oldPosition)).id != ((ColorEntry)this.newItems.get(newPosition)).id || ((ColorEntry)this.oldItems.get(oldPosition)).unlocked != ((ColorEntry)this.newItems.get(newPosition)).unlocked || ((ColorEntry)this.oldItems.get(oldPosition)).enabled != ((ColorEntry)this.newItems.get(newPosition)).enabled)
        {
            return false;
        }
        // With all flags equal, the rows still differ unless the old title is non-null and equal
        // to the new one; a null old title always counts as changed.
        String oldName = ((ColorEntry)this.oldItems.get(oldPosition)).getTitle();
        if(oldName != null && oldName.equals(((ColorEntry)this.newItems.get(newPosition)).getTitle()))
        {
            return true;
        }
        return false;
    }

    @Override
    public Object getChangePayload(int oldPosition, int newPosition)
    {
        ColorEntry oldEntry = (ColorEntry)this.oldItems.get(oldPosition);
        ColorEntry newEntry = (ColorEntry)this.newItems.get(newPosition);
        // The payload carries only the flags that changed.
        Bundle payload = new Bundle();
        // For example, enabled going from false to true with unlocked unchanged yields a Bundle
        // holding only diff_enabled=true, while a title-only change yields an empty Bundle.
        if(oldEntry.enabled != newEntry.enabled)
        {
            payload.putBoolean("diff_enabled", newEntry.enabled);
        }
        if(oldEntry.unlocked != newEntry.unlocked)
        {
            payload.putBoolean("diff_unlock", newEntry.unlocked);
        }
        return payload;
    }
}
