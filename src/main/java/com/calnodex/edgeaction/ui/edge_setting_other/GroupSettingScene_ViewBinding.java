package com.calnodex.edgeaction.ui.edge_setting_other;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.a.b;

import com.calnodex.edgeaction.R;

/**
 * Copies the views found in the given root into the fields of the scene, one lookup per field; the
 * string names the field in the message for a missing or mismatched view.
 */
public class GroupSettingScene_ViewBinding implements Unbinder {
  private GroupSettingScene scene;

  public GroupSettingScene_ViewBinding(GroupSettingScene scene, View view) {
    this.scene = scene;
    scene.mToolbar = b.a(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view id is tvGroupName but it is bound as an EditText.
    scene.mEdtGroupName = b.a(view, R.id.tvGroupName, "field 'mEdtGroupName'", EditText.class);
    scene.mRvApp = b.a(view, R.id.rvApp, "field 'mRvApp'", RecyclerView.class);
    scene.mRvFolder = b.a(view, R.id.rvFolder, "field 'mRvFolder'", RecyclerView.class);
  }
}
