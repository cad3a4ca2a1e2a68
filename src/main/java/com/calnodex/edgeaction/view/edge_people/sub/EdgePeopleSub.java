/*
 * Shows the people edge sub-view, inflating its contact layout once and keeping a permission
 * prompt visible until the sub-view's permissions are granted. refreshPermissionState registers
 * this view with PermissionObserver under the sub info key and hides the prompt if
 * PermissionChecker reports the permissions granted. unregisterListener removes it under the same
 * key. Clicking the request button passes the key, permissions and request code to
 * PermissionRequester, and a later result callback hides the prompt.
 */
package com.calnodex.edgeaction.view.edge_people.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.common.permission.PermissionChecker;
import com.calnodex.edgeaction.common.permission.PermissionListener;
import com.calnodex.edgeaction.observer.PermissionObserver;
import com.calnodex.edgeaction.util.PermissionRequester;
import com.calnodex.edgeaction.view.base.BaseSubView;

public class EdgePeopleSub extends BaseSubView implements PermissionListener{

    @BindView(R.id.permissionLayout) View mPermissionLayout;
    @BindView(R.id.btnRequestPermission) View mBtnRequestPermission;

    private View rootView;

    public EdgePeopleSub(Context context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.sub_title_people_edge);
    }

    @Override
    public View createView(ViewGroup parent) {
        // The inflated layout is cached, so later calls return the same root view but still rebind
        // fields and refresh the permission state.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext())
                    .inflate(R.layout.sub_contact, parent, false);
        }

        // Binding must come before refreshPermissionState, which reads mPermissionLayout and would
        // hit a null field otherwise.
        ButterKnife.bind(this, rootView);
        setupViews();
        refreshPermissionState();
        return rootView;
    }

    @Override
    public void unregisterListener() {
        PermissionObserver.getInstance().unregister(getSubInfo().getKey(), this);
    }

    public void refreshPermissionState() {
        // This runs on every createView call, so each call registers again under the same key.
        PermissionObserver.getInstance().register(getSubInfo().getKey(), this);
        boolean isGranted = PermissionChecker.isGranted(getSubInfo().getPermissions());
        // Only hides the prompt; when permissions are not granted its visibility is left as it is.
        if (isGranted) {
            mPermissionLayout.setVisibility(View.GONE);
        }
    }

    // Nothing to set up for this view.
    public void setupViews() {
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        PermissionRequester.requestPermissions(context, getSubInfo().getKey(),
                getSubInfo().getPermissions(), getSubInfo().getRequestCode());
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions) {
        // Hides the prompt for any result, without checking the request code or the returned
        // permissions.
        mPermissionLayout.setVisibility(View.GONE);
    }

    /**
     * Denial leaves the prompt showing, so the button stays available to ask again.
     */
    @Override
    public void onPermissionDenied(int requestCode, String[] permissions) {

    }
}
