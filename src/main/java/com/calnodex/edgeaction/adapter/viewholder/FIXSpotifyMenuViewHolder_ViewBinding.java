/*
 * Finds the menu holder's icon and title views by id and assigns them to its fields. unbind clears
 * both fields again.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXSpotifyMenuViewHolder_ViewBinding implements Unbinder {
  private FIXSpotifyMenuViewHolder target;

  public FIXSpotifyMenuViewHolder_ViewBinding(FIXSpotifyMenuViewHolder target, View source) {
    this.target = target;

    // Unlike the other rows, this one uses its own ids, menuIcon and menuTitle.
    // findRequiredViewAsType throws if either is missing or has the wrong type.
    target.mMenuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'mMenuIcon'", ImageView.class);
    target.mMenuTitle = Utils.findRequiredViewAsType(source, R.id.menuTitle, "field 'mMenuTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXSpotifyMenuViewHolder target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuIcon = null;
    target.mMenuTitle = null;
  }
}
