/*
 * Assigns BackupScene's toolbar from the given root view on construction and clears it on unbind.
 * Unbind works only once, because the first call drops the target reference and a second call
 * throws.
 */
package com.calnodex.edgeaction.ui.backup;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class BackupScene_ViewBinding implements Unbinder {
  private BackupScene target;

  public BackupScene_ViewBinding(BackupScene target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BackupScene target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
