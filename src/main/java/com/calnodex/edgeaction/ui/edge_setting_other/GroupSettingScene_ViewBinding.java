/*
 * Binds the group settings screen's views from an inflated layout onto the scene's fields: a
 * toolbar, a group-name text field, and two lists, one for apps and one for folders. Each lookup
 * is required, so a missing or mistyped view fails while binding instead of later.
 */
package com.calnodex.edgeaction.ui.edge_setting_other;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class GroupSettingScene_ViewBinding implements Unbinder {
  private GroupSettingScene scene;

  public GroupSettingScene_ViewBinding(GroupSettingScene scene, View view) {
    this.scene = scene;
    scene.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    scene.mEdtGroupName = Utils.findRequiredViewAsType(view, R.id.tvGroupName, "field 'mEdtGroupName'", EditText.class);
    scene.mRvApp = Utils.findRequiredViewAsType(view, R.id.rvApp, "field 'mRvApp'", RecyclerView.class);
    scene.mRvFolder = Utils.findRequiredViewAsType(view, R.id.rvFolder, "field 'mRvFolder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
