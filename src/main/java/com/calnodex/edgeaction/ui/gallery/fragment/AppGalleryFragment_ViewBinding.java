/*
 * Finds the fragment's image RecyclerView and ProgressFrameLayout in the given root view and
 * assigns them to its fields. findRequiredViewAsType throws if either id is missing or has a
 * different view type. unbind nulls both fields and works only once, because it clears the target
 * first and a second call throws.
 */
package com.calnodex.edgeaction.ui.gallery.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class AppGalleryFragment_ViewBinding implements Unbinder {
  private AppGalleryFragment target;

  public AppGalleryFragment_ViewBinding(AppGalleryFragment target, View source) {
    this.target = target;

    target.mRvFirebaseImage = Utils.findRequiredViewAsType(source, R.id.rvFirebaseImage, "field 'mRvFirebaseImage'", RecyclerView.class);
    target.mProgressFrameLayout = Utils.findRequiredViewAsType(source, R.id.progressFrameLayout, "field 'mProgressFrameLayout'", ProgressFrameLayout.class);
  }

  @Override
  public void unbind() {
    AppGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFirebaseImage = null;
    target.mProgressFrameLayout = null;
  }
}
