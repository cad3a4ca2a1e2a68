/*
 * Binds the main screen's layout views to its fields and wires its two buttons to its click
 * methods when constructed. Every lookup is required, so a missing id or wrong view type fails
 * here. Clicks go through ButterKnife's debouncing listener, which ignores rapid repeat taps. The
 * setting button's view is kept both in the screen's field and in this object, while the home
 * button is kept only here. unbind() leaves the fields and listeners in place.
 */
package com.calnodex.edgeaction.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.rd.PageIndicatorView;

public class MainScreen_ViewBinding implements Unbinder {
    private MainScreen target;
    private View settingButton;
    private View homeButton;

    public MainScreen_ViewBinding(MainScreen target, View source) {
        this.target = target;

        target.mEdgeLayout = Utils.findRequiredView(source, R.id.edgeLayout, "field 'mEdgeLayout'");
        target.mMainLayout = Utils.findRequiredView(source, R.id.mainLayout, "field 'mMainLayout'");
        target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mMainViewPager'", ViewPager.class);

        target.mImgMainBackground = Utils.findRequiredViewAsType(source, R.id.mainBg, "field 'mImgMainBackground'", ImageView.class);
        target.mEdgePageView = Utils.findRequiredView(source, R.id.edgePageView, "field 'mEdgePageView'");

        // A single lookup fills both the screen's field and this object's reference, and its click
        // opens the current edge's settings.
        settingButton = target.mBtnEdgeSetting = Utils.findRequiredView(source, R.id.btnSetting,
                "field 'mBtnEdgeSetting' and method 'openEdgeSetting'");
        settingButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openEdgeSetting();
            }
        });

        target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mPageIndicatorView'", PageIndicatorView.class);

        // The home button has no field in the screen. It only gets a click listener that calls
        // openSetting.
        homeButton = Utils.findRequiredView(source, R.id.btnHome, "method 'openSetting'");
        homeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openSetting();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
