/*
 * Finds EdgeSettingScene's toolbar, title and Done views by id inside a source view and stores
 * them in the scene's fields. It also sends Done clicks to onSettingDone. The required lookups
 * throw when a view is missing or has the wrong type, instead of leaving a field null.
 */
package com.calnodex.edgeaction.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeSettingScene_ViewBinding implements Unbinder {
    private EdgeSettingScene target;

    private View doneView;

    public EdgeSettingScene_ViewBinding(EdgeSettingScene target, View source) {
        this.target = target;
        
        target.mToolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar,
                "field 'mToolbar'",
                Toolbar.class);
        
        target.mToolbarTitle = Utils.findRequiredViewAsType(source,
                R.id.toolbar_title,
                "field 'mToolbarTitle'",
                TextView.class);

        doneView = Utils.findRequiredView(source,
                R.id.toolbar_done,
                "field 'mToolbarDone' and method 'onSettingDone'");
        
        target.mToolbarDone = doneView;
        // A debouncing listener ignores a repeat click that arrives before the first click has
        // been handled, so fast repeated taps on Done trigger one save.
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onSettingDone();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
