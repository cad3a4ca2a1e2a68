/*
 * Connects EdgePlannerSub's two view fields to the inflated layout and sends clicks on the request
 * button to requestPermission; unbind undoes both. Utils.findRequiredView throws if an id is
 * absent, so a layout without these ids fails at bind time.
 */
package com.calnodex.edgeaction.view.edge_planner.sub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgePlannerSub_ViewBinding implements Unbinder {
    private EdgePlannerSub target;

    private View viewBtnRequestPermission;

    public EdgePlannerSub_ViewBinding(final EdgePlannerSub target, View source) {
        this.target = target;

        View view;
        target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
        // One lookup serves both the field and the click target. It is also kept in
        // viewBtnRequestPermission so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.btnRequestPermission, "field 'mBtnRequestPermission' and method 'requestPermission'");
        target.mBtnRequestPermission = view;
        viewBtnRequestPermission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestPermission();
            }
        });
    }

    @Override
    public void unbind() {
        EdgePlannerSub target = this.target;
        // The first unbind clears target, so any later call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPermissionLayout = null;
        target.mBtnRequestPermission = null;

        // Removing the listener drops the view's reference to the captured target.
        viewBtnRequestPermission.setOnClickListener(null);
        viewBtnRequestPermission = null;
    }
}
