/*
 * Shows the calendar edge settings: it binds the CalendarPresenter to the layout, builds two tabs
 * that choose between Google and phone calendars, and handles calendar permission. onCreateView
 * inflates the binding, then calls initController, then loadSettings, and that order matters
 * because loadSettings uses both the binding and the presenter. The presenter's permissionResult
 * LiveData asks for a permission request through CalendarPermissionObserver, and results come back
 * through PermissionCallbackRegistry under request code 101. onDestroyView undoes both
 * registrations that loadSettings made.
 */
package com.calnodex.edgeaction.calendarsetting;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.GCalendarTabBinding;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.PermissionRequester;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;
import com.google.android.material.tabs.TabLayout;

public class GCalendarSettingFragment extends EdgeSettingFragment implements PermissionResultListener, TabLayout.OnTabSelectedListener {

    private GCalendarTabBinding binding;

    private CalendarPresenter gCalendarController;

    /**
     * This fragment adds itself to this registry under getRequestCode() in loadSettings and
     * removes itself in onDestroyView.
     */
    private PermissionCallbackRegistry permissionManager = PermissionCallbackRegistry.getInstance();

    // Same instance is added and removed, so the presenter does not keep this fragment alive
    private CalendarPermissionObserver permissionObserver = new CalendarPermissionObserver(this);

    @Override
    protected void onInitialize() {
        // not use
    }

    @Override
    protected void onRelease() {
        // not use
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_planner_edge);
    }

    @Override
    public void saveSettings() {
        // not use
    }

    public String getPermissionRationale() {
        return "";
    }

    private void requestCalendarPermission() {
        // Asks for both calendar permissions under code 101, so the outcome reaches
        // onPermissionsGranted or onPermissionsDenied through the callback registered in
        // loadSettings.
        PermissionRequester.requestPermissions(getActivity(), getRequestCode(), getPermissions(), getPermissionRationale());
    }

    private int getRequestCode() {
        return 101;
    }

    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    }

    public void initController() {
        // Must run before loadSettings, which calls methods on gCalendarController right away.
        gCalendarController = CalendarPresenter.getInstance();
        binding.setViewModel(gCalendarController);
    }

    public void loadSettings() {
        setupTabs();

        // Registers for results before the observer below can trigger any permission request.
        permissionManager.addCallback(getRequestCode(), this);

        // The reload flag follows whether READ_CALENDAR and WRITE_CALENDAR are both already
        // granted, and reloadIfNeeded at the end of this method then acts on it.
        if (getPermissions() != null && AppPermission.hasAllPermissions(getPermissions())) {
            gCalendarController.setNeedsReload(true);
        } else gCalendarController.setNeedsReload(false);

        // observeForever takes no lifecycle owner, so this observer stays attached until
        // onDestroyView removes it.
        gCalendarController
                .permissionResult
                .observeForever(permissionObserver);

        gCalendarController.reloadIfNeeded();
    }

    /**
     * Static entry point that lets CalendarPermissionObserver reach the private handler below.
     */
    public static void handlePermissionRequest(GCalendarSettingFragment fragment, Integer it) {
        fragment.onPermissionResult(it);
    }

    private void onPermissionResult(Integer it) {
        // Only an emitted value equal to 101 opens the permission request, and other values are
        // ignored. A null value throws when it is unboxed for this comparison.
        if (it == getRequestCode()) {
            requestCalendarPermission();
        }
    }

    private void setupTabs() {

        // The listener is set before the tabs are added, so addTab with setSelected true fires
        // onTabSelected for the stored type and saves that type again.
        binding.tabLayout.setOnTabSelectedListener(this);

        int type = AppSettingsManager.getInstance().getCalendarType();

        TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setText("Google Calendar");
        // Position 0 maps to calendar type 10 and position 1 to type 11, matching onTabSelected. A
        // stored type other than these two leaves both tabs unselected.
        binding.tabLayout.addTab(tab, type == 10);

        TabLayout.Tab tab2 = binding.tabLayout.newTab();
        tab2.setText("Phone Calendar");
        binding.tabLayout.addTab(tab2, type == 11);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initController and loadSettings, because both use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_gcalendar_setting, container, false);
        initController();
        loadSettings();
        return binding.getRoot();
    }

    /**
     * A grant sets the reload flag to true and reloads at once.
     */
    @Override
    public void onPermissionsGranted(int requestCode, String[] permissions) {
        gCalendarController.setNeedsReload(true);
        gCalendarController.reloadIfNeeded();
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] permissions) {
        // A denial only clears the reload flag, and nothing is reloaded.
        gCalendarController.setNeedsReload(false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 (Google Calendar) passes false and position 1 passes true. The presenter then
        // reloads if its flag allows, and the choice is saved as type 10 or 11 so that setupTabs
        // selects the same tab next time.
        gCalendarController.setShowingCalendars(tab.getPosition() != 0);
        gCalendarController.reloadIfNeeded();
        if (tab.getPosition() == 0) {
            AppSettingsManager.getInstance().setCalendarType(10);
        } else {
            AppSettingsManager.getInstance().setCalendarType(11);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroyView() {
        // Drops the forever observer and the registry callback added in loadSettings. Without this
        // step, both would keep a reference to this fragment after its view is gone.
        gCalendarController.permissionResult.removeObserver(permissionObserver);
        permissionManager.removeCallback(getRequestCode(), this);
        super.onDestroyView();
    }
}
