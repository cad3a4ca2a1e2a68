/*
 * Abstract data-binding base for a screen bound to a MainScene, exposing its tab container,
 * TabLayout and ViewPager as public final fields set once in the constructor; concrete subclasses
 * locate those views and implement setScene, the setter for the protected mainScene field.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnodex.edgeaction.ui.setting.MainScene;
import com.google.android.material.tabs.TabLayout;

public abstract class MainSceneBindingBase extends ViewDataBinding {

    protected MainScene mainScene;
    public final LinearLayout tabContainer;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected MainSceneBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout tabContainer, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setScene(MainScene mainScene);
}
