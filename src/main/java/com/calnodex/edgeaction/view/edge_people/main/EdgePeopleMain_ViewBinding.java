/*
 * Connects the view with id btnRequestPermission to EdgePeopleMain.requestPermission through a
 * debounced click listener. findRequiredView throws if the view is missing, and unbind leaves the
 * listener attached.
 */
package com.calnodex.edgeaction.view.edge_people.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.calnodex.edgeaction.R;

public class EdgePeopleMain_ViewBinding implements Unbinder {
    private View permissionButton;


    public EdgePeopleMain_ViewBinding(final EdgePeopleMain target, View source) {
        permissionButton = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
        permissionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures target, so the page stays reachable from the button.
                target.requestPermission();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
