/*
 * Fills the icon and address fields of a contact detail holder from the row view. The constructor
 * throws, naming the field, if either id is missing or points to an unexpected view type.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXContactMultiViewHolder_ViewBinding implements Unbinder {
  public FIXContactMultiViewHolder_ViewBinding(FIXContactMultiViewHolder target, View source) {
    target.icon = Utils.findRequiredViewAsType(source,R.id.icon, "field 'icon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source,R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
