/*
 * Binds the people settings fragment's views from its layout onto the fragment's fields. These are
 * the contact grid, the edge-slot grid, the progress layout that switches between loading,
 * content, empty and error states, and the search box. Each lookup is required, so an absent or
 * mistyped view fails while binding.
 */
package com.calnodex.edgeaction.ui.edge_setting_people;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class PeopleSettingFragment_ViewBinding implements Unbinder {
  private PeopleSettingFragment scene;

  public PeopleSettingFragment_ViewBinding(PeopleSettingFragment scene, View view) {
    this.scene = scene;
    scene.mRvContact = Utils.findRequiredViewAsType(view, R.id.rvContact, "field 'mRvContact'", RecyclerView.class);
    scene.mRvPeopleEdge = Utils.findRequiredViewAsType(view, R.id.rvPeopleEdge, "field 'mRvPeopleEdge'", RecyclerView.class);
    scene.mContactLayout = Utils.findRequiredViewAsType(view, R.id.contactLayout, "field 'mContactLayout'", ProgressFrameLayout.class);
    scene.mSearchView = Utils.findRequiredViewAsType(view, R.id.peopleSearchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
  }
}
