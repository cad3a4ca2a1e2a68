/*
 * Shows a calendar-permission prompt in the planner sub-panel while permission is missing, and
 * hides it once permission is held. createView inflates the layout once, binds views through
 * ButterKnife, then calls initPermissionState. That method registers this panel with
 * PermissionManager under the request code from the inherited getPermissionInfo(), sets the
 * prompt's visibility from a direct check, and attaches a LiveData observer that repeats the
 * check. The button, the grant and deny callbacks, and the observer all toggle the same layout.
 */
package com.calnodex.edgeaction.view.edge_planner.sub;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.permission.CalendarListCallback;
import com.calnodex.edgeaction.base.permission.CalendarPermissionChecker;
import com.calnodex.edgeaction.manager.PermissionManager;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.PermissionUtils;
import com.calnodex.edgeaction.ui.setting.EdgeSettings;
import com.calnodex.edgeaction.view.base.ExtraPanel;

public class EdgePlannerSub extends ExtraPanel implements CalendarListCallback{
    @BindView(R.id.permissionLayout)
    View mPermissionLayout;
    @BindView(R.id.btnRequestPermission)
    View mBtnRequestPermission;
    private View rootView;
    private EdgeSettings viewModel;
    private Observer<Boolean> permissionObserver;

    public EdgePlannerSub(Context context) {
        super(context);
        viewModel = App.getInstance().getEdgeSettings();
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission(){
        // Uses the same request code that initPermissionState registers this panel under with
        // PermissionManager, so the result can be matched to this panel.
        PermissionUtils.requestPermissions(context, getPermissionInfo().getRequestCode(), getPermissionInfo().getPermissions(), getPermissionInfo().getRationale());
    }

    private void hidePermissionLayout() {
        mPermissionLayout.setVisibility(View.GONE);
    }

    private void showPermissionLayout() {
        mPermissionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        // The inflated view is cached, but binding, initViews and permission setup still run again
        // on every createView call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.sub_calendar, viewGroup, false);
        }
        ButterKnife.bind(this, rootView);
        initViews();
        initPermissionState();
        return rootView;

    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_planner_edge);
    }

    /**
     * Has no body; createView calls it after binding.
     */
    public void initViews() {
    }

    public void initPermissionState() {
        // Runs on every createView call, so registration repeats with the same request code and
        // the same panel.
        PermissionManager.getInstance().register(getPermissionInfo().getRequestCode(), this);
        if (CalendarPermissionChecker.hasPermission(getPermissionInfo().getPermissions())) {
            hidePermissionLayout();
        } else {
            showPermissionLayout();
        }
        // Re-check the permission each time the settings report a change
        if (permissionObserver == null) {
            permissionObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // The Boolean carried by the LiveData is ignored; visibility comes from a
                    // fresh permission check instead.
                    if (CalendarPermissionChecker.hasPermission(getPermissionInfo().getPermissions())) {
                        hidePermissionLayout();
                    } else {
                        showPermissionLayout();
                    }
                }
            };
            viewModel.getPermissionLiveData().observeForever(permissionObserver);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, String[] perms) {
        // requestCode and perms are not examined; any grant delivered here hides the prompt.
        hidePermissionLayout();
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
        showPermissionLayout();
    }
}
