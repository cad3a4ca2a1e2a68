/*
 * Binds EdgeFileMain's views from its inflated root: the three panels, both RecyclerViews, the
 * progress root layout and the back and new-folder buttons are looked up by id and assigned to the
 * page's fields. Clicks on the back, new-folder and request-permission buttons are routed through
 * DebouncingOnClickListener to goBack, onCreateNewFolder and requestPermission. The three
 * clickable views are also kept in this binding's own fields.
 */
package com.calnodex.edgeaction.view.edge_my_file.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeFileMain_ViewBinding implements Unbinder {
    private View goBackView;
    private View newFolderView;
    private View requestPermissionView;

    public EdgeFileMain_ViewBinding(final EdgeFileMain target, View source) {
        target.mViewPermission = Utils.findRequiredView(source, R.id.mainPermissionLayout, "field 'mViewPermission'");
        target.mViewStorate = Utils.findRequiredView(source, R.id.layoutStorage, "field 'mViewStorate'");
        target.mViewMain = Utils.findRequiredView(source, R.id.layoutFileMain, "field 'mViewMain'");
        // findRequiredViewAsType also checks the view's class, and the description string names
        // the field in the error raised on a missing id or wrong type.
        target.mRvFile = Utils.findRequiredViewAsType(source, R.id.rvFile, "field 'mRvFile'", RecyclerView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", ProgressFrameLayout.class);
        View view;
        // One view serves as both the mBtnGoBack field and the goBack click source.
        view = Utils.findRequiredView(source, R.id.btnGoBack, "field 'mBtnGoBack' and method 'goBack'");
        target.mBtnGoBack = view;
        goBackView = view;
        // target is final so each anonymous listener can call back into the page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNewFolder, "field 'mBtnNewFolder' and method 'onCreateNewFolder'");
        target.mBtnNewFolder = view;
        newFolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateNewFolder();
            }
        });
        target.mRvFileBookmark = Utils.findRequiredViewAsType(source, R.id.rvFileBookmark, "field 'mRvFileBookmark'", RecyclerView.class);
        // The request-permission button is not stored on the page; only its click handler is
        // wired.
        requestPermissionView = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
        requestPermissionView.setOnClickListener(new DebouncingOnClickListener() {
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
