package com.calnodex.edgeaction.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.calnodex.edgeaction.R;

/**
 * Finds the toolbar views in the source view, assigns them to the scene's fields, and connects the
 * done button.
 */
public class EdgeSettingScene_ViewBinding implements Unbinder {
    private EdgeSettingScene target;

    private View doneView;

    public EdgeSettingScene_ViewBinding(EdgeSettingScene target, View source) {
        this.target = target;
        
        target.mToolbar = c_2.b(source,
                R.id.toolbar,
                "field 'mToolbar'",
                Toolbar.class);
        
        target.mToolbarTitle = c_2.b(source,
                R.id.toolbar_title,
                "field 'mToolbarTitle'",
                TextView.class);

        // One lookup both fills mToolbarDone and receives the click handler, as the description
        // string says.
        doneView = c_2.a(source,
                R.id.toolbar_done,
                "field 'mToolbarDone' and method 'onSettingDone'");
        
        target.mToolbarDone = doneView;
        doneView.setOnClickListener(new b_2() {
            @Override
            public void a(View p) {
                // Clicking done saves the settings through onSettingDone and closes the scene.
                target.onSettingDone();
            }
        });
    }
}
