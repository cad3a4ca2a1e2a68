/*
 * Finds the progress layout and the RecyclerView by id in the inflated layout and assigns them to
 * the page's fields. findRequiredViewAsType throws if either view is absent or has another type.
 */
package com.calnodex.edgeaction.view.edge_shortcut.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeShortcutMain_ViewBinding implements Unbinder {

    public EdgeShortcutMain_ViewBinding(EdgeShortcutMain target, View source) {
        target.mShortcutLayout = Utils.findRequiredViewAsType(source, R.id.shortcutLayout, "field 'mShortcutLayout'", ProgressFrameLayout.class);
        target.mRvShortcut = Utils.findRequiredViewAsType(source, R.id.rvShortcut, "field 'mRvShortcut'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
