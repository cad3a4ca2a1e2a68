/*
 * Binds BackgroundScene's mToolbar field to the toolbar view found under the given root, and
 * clears it again on unbind.
 */
package com.calnodex.edgeaction.ui.background;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class BackgroundScene_ViewBinding implements Unbinder {
  private BackgroundScene target;

  public BackgroundScene_ViewBinding(BackgroundScene target, View source) {
    this.target = target;

    // Throws if no view with that id exists or it is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BackgroundScene target = this.target;
    // A repeated unbind finds target null and returns without touching anything.
    if (target == null) return;
    this.target = null;

    target.mToolbar = null;
  }
}
