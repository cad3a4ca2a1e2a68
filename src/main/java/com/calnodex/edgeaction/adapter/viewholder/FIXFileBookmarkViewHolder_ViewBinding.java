/*
 * Fills the bookmark holder's icon and title fields from the row view by id. ButterKnife.bind in
 * the holder's constructor runs it.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXFileBookmarkViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FIXFileBookmarkViewHolder_ViewBinding(FIXFileBookmarkViewHolder target, View source) {
    // A missing id or a view of another class makes the lookup throw, with the field name in its
    // message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
