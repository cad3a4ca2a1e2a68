/*
 * Fills MDShortcutViewHolder's package-visible view fields when its constructor calls
 * ButterKnife.bind. Each view is looked up by id in the item view. A missing id, or a view of the
 * wrong type for the typed lookups, throws with the quoted field name in the message. unbind does
 * nothing, so the fields stay set.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class MDShortcutViewHolder_ViewBinding implements Unbinder {
  public MDShortcutViewHolder_ViewBinding(MDShortcutViewHolder target, View source) {
    target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
    target.mIcShortcut = Utils.findRequiredViewAsType(source, R.id.icShortcut, "field 'mIcShortcut'", ImageView.class);
    target.mLabelShortcut = Utils.findRequiredViewAsType(source, R.id.labelShortcut, "field 'mLabelShortcut'", TextView.class);
    target.mBtnRemove = Utils.findRequiredView(source, R.id.btnRemove, "field 'mBtnRemove'");
  }

  @Override
  public void unbind() {
  }
}
