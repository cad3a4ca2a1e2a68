/*
 * Connects the browser settings layout to the fragment. The constructor looks up both
 * RecyclerViews and both buttons by id and assigns the lists to the fragment's fields. It routes
 * the buttons to onAddPage and onAdvanceSetting. unbind() reverses this, and it may be called only
 * once.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class BrowserSettingFragment_ViewBinding implements Unbinder {
    private BrowserSettingFragment target;
    private View viewAddPage;
    private View viewAdvanceSetting;

    public BrowserSettingFragment_ViewBinding(final BrowserSettingFragment browserSettingFragment, View view) {
        this.target = browserSettingFragment;
        // Each id must exist in the inflated layout with the given type. The quoted description
        // names the field or method in the error.
        browserSettingFragment.rvBrowser = Utils.findRequiredViewAsType(view, R.id.rvBrowser, "field 'rvBrowser'", RecyclerView.class);
        browserSettingFragment.rvBrowserList = Utils.findRequiredViewAsType(view, R.id.rvBrowserList, "field 'rvBrowserList'", RecyclerView.class);
        View addPage = Utils.findRequiredView(view, R.id.btnAddPage, "method 'onAddPage'");
        this.viewAddPage = addPage;
        // Debounced, so quick repeat taps do not open several add-bookmark sheets in a row.
        addPage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                browserSettingFragment.onAddPage();
            }
        });
        View advanceSetting = Utils.findRequiredView(view, R.id.btnAdvanceSetting, "method 'onAdvanceSetting'");
        this.viewAdvanceSetting = advanceSetting;
        advanceSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                browserSettingFragment.onAdvanceSetting();
            }
        });
    }

    /**
     * The target is nulled before clearing, so a repeat call sees null and throws
     * IllegalStateException instead of touching views that were already released.
     */
    public void unbind() {
        BrowserSettingFragment browserSettingFragment = this.target;
        if (browserSettingFragment != null) {
            this.target = null;
            browserSettingFragment.rvBrowser = null;
            browserSettingFragment.rvBrowserList = null;
            this.viewAddPage.setOnClickListener(null);
            this.viewAddPage = null;
            this.viewAdvanceSetting.setOnClickListener(null);
            this.viewAdvanceSetting = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
