/*
 * Wires an EdgeFileSub to its inflated layout. The constructor looks up each required widget by
 * id, assigns it to the matching field of the target, and gives the permission button a click
 * listener that calls requestPermission. unbind detaches that listener again.
 */
package com.calnodex.edgeaction.view.edge_my_file.sub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeFileSub_ViewBinding implements Unbinder {
    private View btnRequestPermission;

    public EdgeFileSub_ViewBinding(final EdgeFileSub target, View source) {
        // findRequiredView fails with the quoted description when the id is not in source, so a
        // layout that lacks any of these views stops binding here.
        target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
        target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'mInfoLayout'", ProgressFrameLayout.class);
        target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'mTvFileName'", TextView.class);
        target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'mTvFileSize'", TextView.class);
        target.mTvFileModified = Utils.findRequiredViewAsType(source, R.id.tvFileModified, "field 'mTvFileModified'", TextView.class);
        target.mTvFilePath = Utils.findRequiredViewAsType(source, R.id.tvFilePath, "field 'mTvFilePath'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
        this.btnRequestPermission = view;
        // The debouncing listener ignores a click that follows too closely on the last handled
        // one, so a burst of taps leads to a single permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestPermission();
            }
        });
    }

    @Override
    public void unbind() {
        // The null check turns a second unbind into a no-op.
        if (this.btnRequestPermission != null) {
            this.btnRequestPermission.setOnClickListener(null);
            this.btnRequestPermission = null;
        }
    }
}
