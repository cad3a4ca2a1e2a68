/*
 * Shows a music page that covers its content with a permission prompt until the permissions named
 * by getPermissionPage() are held. onCreateView inflates the layout once, binds the views, then
 * runs checkPermission, which registers this page with PermissionCallbackRegistry under the
 * permission page's request code and hides the prompt if every permission is already granted. The
 * prompt's button starts a request whose result comes back through onPermissionsGranted, and
 * onDestroy removes the registration made in checkPermission.
 */
package com.calnodex.edgeaction.view.edge_music.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.PermissionRequester;

public class EdgeMusicSub extends AdPage implements PermissionResultListener {

    /**
     * Cached so that repeated onCreateView calls return the same inflated view.
     */
    private View rootView;

    @BindView(R.id.permissionLayout)
    View mPermissionLayout;

    @BindView(R.id.btnRequestPermission)
    View mBtnRequestPermission;

    public EdgeMusicSub(Context context) {
        super(context);
    }

    public void onViewReady() {
    }

    @Override
    public String title() {
        return AppUtils.getString(R.string.sub_title_music_edge);
    }

    @Override
    public View onCreateView(ViewGroup parent) {

        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.sub_music, parent, false);
        }

        // Binding runs on every call, even when rootView is reused, so the fields always point at
        // the cached view's children.
        ButterKnife.bind(this, rootView);

        onViewReady();
        // checkPermission must follow bind because it touches mPermissionLayout; it registers
        // again on each onCreateView call.
        checkPermission();

        return rootView;
    }

    /**
     * Handle request permission
     */
    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        // The request code is the same key checkPermission registered under, so the result reaches
        // this page's listener methods.
        PermissionRequester.requestPermissions(context,
                getPermissionPage().requestCode(),
                getPermissionPage().requiredPermissions(),
                getPermissionPage().permissionRationale());
    }

    /**
     * Check permission
     */
    public void checkPermission() {

        PermissionCallbackRegistry.getInstance().addCallback(getPermissionPage().requestCode(),
                this);

        // When any permission is missing, the prompt's visibility is left as the layout gives it.
        if (AppPermission.hasAllPermissions(getPermissionPage().requiredPermissions())) {
            mPermissionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Must use the same request code as addCallback in checkPermission, or the registration
        // made there is not the one removed.
        PermissionCallbackRegistry.getInstance().removeCallback(getPermissionPage().requestCode(),
                this);

    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, String[] perms) {
        // A grant hides the permission layout just as having every permission does.
        mPermissionLayout.setVisibility(View.GONE);
    }
}
