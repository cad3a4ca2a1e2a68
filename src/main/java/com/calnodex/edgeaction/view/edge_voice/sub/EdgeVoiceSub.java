/*
 * Page for the voice edge that shows a permission prompt until the page's required permissions are
 * held. Building the view registers this page with the permission callback registry under the
 * page's request code. It hides the prompt if everything is already granted, and a grant reported
 * later hides it as well. The request button asks for the same permissions, and onDestroy removes
 * the registration.
 */
package com.calnodex.edgeaction.view.edge_voice.sub;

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

public class EdgeVoiceSub extends AdPage implements PermissionResultListener {
    @BindView(R.id.permissionLayout)
    View mPermissionLayout;
    @BindView(R.id.btnRequestPermission)
    View mBtnRequestPermission;
    private View rootView;

    public EdgeVoiceSub(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup container) {
        // The inflated root is kept and reused, so later calls skip inflation but still rebind the
        // views and run the permission check again.
        if(rootView == null){
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.sub_voice, container, false);
        }
        ButterKnife.bind(this, rootView);
        setupViews();
        checkPermission();
        return rootView;
    }

    @Override
    public String title() {
        return AppUtils.getString(R.string.sub_title_voice_edge);
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission(){
        // Uses the page's request code, so the result reaches this object through the registry
        // entry made in checkPermission.
        PermissionRequester.requestPermissions(context, getPermissionPage().requestCode(), getPermissionPage().requiredPermissions(), getPermissionPage().permissionRationale());
    }

    public void setupViews(){

    }

    @Override
    public void onPermissionsGranted(int requestCode, String[] permissions) {
        // Any grant delivered to this listener hides the prompt; the request code and the
        // permission list are not checked.
        mPermissionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] permissions) {

    }

    public void checkPermission(){
        // Registration happens before the check on every onCreateView call, so a result that
        // arrives later still finds this listener.
        PermissionCallbackRegistry.getInstance().addCallback(getPermissionPage().requestCode(), this);
        if(AppPermission.hasAllPermissions(getPermissionPage().requiredPermissions())){
            mPermissionLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        // Uses the same request code as checkPermission so that the matching registry entry is
        // removed.
        PermissionCallbackRegistry.getInstance().removeCallback(getPermissionPage().requestCode(), this);
    }
}
