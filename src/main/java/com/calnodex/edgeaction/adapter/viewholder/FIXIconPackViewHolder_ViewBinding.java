/*
 * Looks up the name text and icon image by id in the source view and stores them on the target
 * FIXIconPackViewHolder.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXIconPackViewHolder_ViewBinding implements Unbinder {
  public FIXIconPackViewHolder_ViewBinding(FIXIconPackViewHolder target, View source) {
    // Throws, naming the quoted field, when the id is absent or the view is not the requested
    // type.
    target.ipName = Utils.findRequiredViewAsType(source, R.id.ipName, "field 'ipName'", TextView.class);
    target.ipIcon = Utils.findRequiredViewAsType(source, R.id.ipIcon, "field 'ipIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
