/*
 * Looks up the RecyclerView and ProgressFrameLayout by id in the source view and stores them in
 * EdgeBrowserMain's fields. findRequiredViewAsType fails when a view is absent or has another
 * type. unbind clears nothing, so the fields keep their references.
 */
package com.calnodex.edgeaction.view.edge_browser.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeBrowserMain_ViewBinding implements Unbinder {
    public EdgeBrowserMain_ViewBinding(EdgeBrowserMain target, View source) {
        target.mRvBrowser = Utils.findRequiredViewAsType(source, R.id.rvBrowser, "field 'mRvBrowser'", RecyclerView.class);
        target.browserLayout = Utils.findRequiredViewAsType(source, R.id.browserLayout, "field 'browserLayout'", ProgressFrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
