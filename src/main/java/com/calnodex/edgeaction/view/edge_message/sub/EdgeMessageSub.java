/*
 * Handles only the permission prompt of the message edge's companion panel. It hides
 * mPermissionLayout when the main view's permissions are already held, or when a grant arrives.
 * createView inflates the layout once, binds it and calls registerListeners. registerListeners
 * registers with CallLogManager under getMainView()'s request code, and unregisterListeners
 * removes that same registration. The request button asks for getMainView()'s permissions with its
 * rationale.
 */
package com.calnodex.edgeaction.view.edge_message.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.core.permission.CallLogListener;
import com.calnodex.edgeaction.core.permission.PermissionChecker;
import com.calnodex.edgeaction.manager.CallLogManager;
import com.calnodex.edgeaction.util.AndroidUtils;
import com.calnodex.edgeaction.util.PermissionHelper;
import com.calnodex.edgeaction.view.base.BaseEdgeSubView;

public class EdgeMessageSub extends BaseEdgeSubView implements CallLogListener {
    // BUTTERKNIFE
    @BindView(R.id.permissionLayout)
    View mPermissionLayout;
    @BindView(R.id.btnRequestPermission)
    View mBtnRequestPermission;
    private View rootView;

    public EdgeMessageSub(Context context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return AndroidUtils.getString(R.string.sub_title_message_edge);
    }

    @Override
    public View createView(ViewGroup parent) {
        // Only the first call inflates. Later calls reuse rootView and rebind it.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.sub_message, parent, false);
        }

        ButterKnife.bind(this, rootView);
        initViews();
        // Runs after ButterKnife.bind because it reads mPermissionLayout.
        registerListeners();

        return rootView;
    }

    public void initViews() {

    }

    @Override
    public void onPermissionGranted(int requestCode, String[] permission) {
        // Hides the prompt for any granted result, without checking requestCode.
        mPermissionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionDenied(int requestCode, String[] permission) {

    }

    public void registerListeners() {
        CallLogManager.getInstance().register(getMainView().getRequestCode(), this);

        // If the permissions are already held, the prompt is hidden at once. Otherwise it keeps
        // the visibility set in the layout.
        if (PermissionChecker.hasPermissions(getMainView().getPermissions())) {
            mPermissionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void unregisterListeners() {
        CallLogManager.getInstance().unregister(getMainView().getRequestCode(), this);
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        // The request uses the code that registerListeners registered under, and the permissions
        // and rationale come from the same main view.
        PermissionHelper.requestPermissions(context, getMainView().getRequestCode(), getMainView().getPermissions(), getMainView().getPermissionRationale());
    }
}
