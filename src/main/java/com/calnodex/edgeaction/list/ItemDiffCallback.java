/*
 * DiffUtil callback comparing two Differentiable lists, with a null list treated as empty.
 * areItemsTheSame uses isSameItem and areContentsTheSame uses isContentSame. DiffUtil checks
 * contents only for pairs it already matched as the same item.
 */
package com.calnodex.edgeaction.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ItemDiffCallback<T extends Differentiable> extends DiffUtil.Callback {

  private List<T> oldItems;
  private List<T> newItems;

  ItemDiffCallback(List<T> oldItems, List<T> newItems) {
    this.oldItems = oldItems;
    this.newItems = newItems;
  }

  // size of the new list
  @Override
  public int getNewListSize() {
    return newItems == null ? 0 : newItems.size();
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Positions stay within the sizes reported above, so a null list, sized 0, is never indexed.
    return oldItems.get(oldItemPosition).isSameItem(newItems.get(newItemPosition));
  }

  // size of the old list
  @Override
  public int getOldListSize() {
    return oldItems == null ? 0 : oldItems.size();
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    return oldItems.get(oldItemPosition).isContentSame(newItems.get(newItemPosition));
  }
}
