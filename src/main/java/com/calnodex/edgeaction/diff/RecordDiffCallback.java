/*
 * Matches contact rows on id and name together, and uses that same test for both identity and
 * content.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.database.entity.ContactItem;

import android.text.TextUtils;

import java.util.List;

public class RecordDiffCallback extends BaseDiffCallback {

    public RecordDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ContactItem oldItem = (ContactItem) oldItems.get(oldItemPosition);
        ContactItem newItem = (ContactItem) newItems.get(newItemPosition);
        // The name must be non-empty: a contact whose name is null or "" never matches, not even
        // against itself, while id 7 with the name "Ann" on both sides does.
        return oldItem.id == newItem.id && (!TextUtils.isEmpty(oldItem.name) && oldItem.name.equals(newItem.name));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ContactItem oldItem = (ContactItem) oldItems.get(oldItemPosition);
        ContactItem newItem = (ContactItem) newItems.get(newItemPosition);
        return oldItem.id == newItem.id && (!TextUtils.isEmpty(oldItem.name) && oldItem.name.equals(newItem.name));
    }
}
