/*
 * Wires EdgeMusicSub's views: it looks up the permission layout and request button in the inflated
 * root, stores them on the target's fields, and sends button clicks to requestPermission through a
 * DebouncingOnClickListener.
 */
package com.calnodex.edgeaction.view.edge_music.sub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeMusicSub_ViewBinding implements Unbinder {
    private View requestPermissionView;

    public EdgeMusicSub_ViewBinding(final EdgeMusicSub target, View source) {
        target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
        View view;
        // The description string names the field and method in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.btnRequestPermission, "field 'mBtnRequestPermission' and method 'requestPermission'");
        target.mBtnRequestPermission = view;
        requestPermissionView = view;
        // target is final so the anonymous listener can call back into the page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestPermission();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
