/*
 * Binds the main weather layout to the shared WeatherViewModel. It registers for permission
 * results under requestCode() and with WeatherNotifier, then refreshes on creation. A grant sets
 * the permission flag true and refreshes, a denial sets it false, and the menu action refreshes
 * again. onDestroy removes both registrations, using the same request code so the registry finds
 * the entry.
 */
package com.calnodex.edgeaction.feature.weather.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.FilterBinding;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.data.WeatherNotifier;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.weather2.WeatherViewModel;
import com.calnodex.edgeaction.listener.MenuListener;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.util.AppUtils;

public class MainWeatherPage extends PermissionPage implements MenuListener, PermissionResultListener {
  private FilterBinding binding;
  private WeatherViewModel weatherManager;

  public MainWeatherPage(Context context) {
    super(context);
  }

  @Override
  public View onCreateView(ViewGroup container) {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.main_weather, container, false);
    initModel();
    registerListeners();
    return binding.getRoot();
  }

  @Override
  public void onPermissionsGranted(int requestCode, String[] permissions) {
    weatherManager.setPermissionGranted(true);
    weatherManager.refresh(getContext());
  }

  @Override
  public void onPermissionsDenied(int requestCode, String[] permissions) {
    weatherManager.setPermissionGranted(false);
  }

  @Override
  public void onMenu() {
    // Reuses the same refresh path as creation and a permission grant, with no permission check of
    // its own.
    weatherManager.refresh(getContext());
  }

  @Override
  public void onDestroy() {
    PermissionCallbackRegistry.getInstance().removeCallback(requestCode(), this);
    WeatherNotifier.getInstance().removeListener(this);
  }

  @Override
  public String permissionRationale() {
    return AppUtils.getString(R.string.permission_description);
  }

  // Request code used for the location permission request
  @Override
  public int requestCode() {
    return 112;
  }

  @Override
  public String[] requiredPermissions() {
    // Fine and coarse location are requested together, using the platform's manifest permission
    // names.
    return new String[]{"android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"};
  }

  public void initModel() {
    weatherManager = WeatherViewModel.getInstance();
    binding.setFilter(weatherManager);
  }

  public void registerListeners() {
    PermissionCallbackRegistry.getInstance().addCallback(requestCode(), this);
    WeatherNotifier.getInstance().addListener(this);

    // Runs once on creation, before any permission result has arrived.
    weatherManager.refresh(getContext());
  }
}
