/*
 * Binds the shortcut fragment's provider grid and slot grid by id from the inflated root view.
 * Each lookup is required, and the binding keeps no reference, so unbind has nothing to clear.
 */
package com.calnodex.edgeaction.ui.edge_setting_shortcut;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class ShortcutSettingFragment_ViewBinding implements Unbinder {
  public ShortcutSettingFragment_ViewBinding(ShortcutSettingFragment target, View source) {
    target.mRvShortcut = Utils.findRequiredViewAsType(source, R.id.rvShortcut, "field 'mRvShortcut'", RecyclerView.class);
    target.mRvShortcutDetail = Utils.findRequiredViewAsType(source, R.id.rvShortcutDetail, "field 'mRvShortcutDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
