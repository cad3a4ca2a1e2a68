/*
 * Binds a list into a RecyclerView. The given adapter is attached only when it isn't already set,
 * so a repeated binding only updates the items.
 */
package com.calnodex.edgeaction.binding;

import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.base.BaseListAdapter;

import java.util.List;

public class RecyclerViewBindings {
  public static void setItems(
      RecyclerView recyclerView, BaseListAdapter adapter, List items) {
    if (recyclerView.getAdapter() != adapter) {
      recyclerView.setAdapter(adapter);
    }
    adapter.setItems(items);
  }
}
