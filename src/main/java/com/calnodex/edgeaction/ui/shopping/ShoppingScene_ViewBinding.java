/*
 * Fills the shopping scene's toolbar, view pager and tab layout fields from the given root view
 * when constructed. Each lookup must find a view of the stated type, and unbind() leaves the
 * fields set.
 */
package com.calnodex.edgeaction.ui.shopping;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class ShoppingScene_ViewBinding implements Unbinder {
    private ShoppingScene target;

    public ShoppingScene_ViewBinding(ShoppingScene target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
