/*
 * Binds the secondary weather layout to the shared WeatherViewModel and wires its button to a
 * permission request. The request code, permission list and rationale all come from the
 * PermissionPage given to setPermissionPage. Results for that code are received here and update
 * the view model's permission flag. setPermissionPage must be called before onCreateView, because
 * registerListeners already reads it.
 */
package com.calnodex.edgeaction.feature.weather.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.ItemButtonBinding;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.weather2.WeatherViewModel;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.PermissionRequester;

public class SubWeatherPage extends AdPage implements PermissionResultListener {
  private ItemButtonBinding binding;
  private WeatherViewModel weatherManager;

  public SubWeatherPage(Context context) {
    super(context);
  }

  @Override
  public View onCreateView(ViewGroup container) {
    binding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sub_weather, container,
            false);
    initModel();
    registerListeners();
    return binding.getRoot();
  }

  @Override
  public void onPermissionsGranted(int requestCode, String[] permissions) {
    // Unlike MainWeatherPage, a grant here only sets the flag and does not refresh.
    weatherManager.setPermissionGranted(true);
  }

  public void onClick(View view) {
    // Each click requests the permissions again; the result comes back through the registry
    // callback added in registerListeners.
    PermissionRequester.requestPermissions(context, getPermissionPage().requestCode(),
        getPermissionPage().requiredPermissions(),
        getPermissionPage().permissionRationale());
  }

  @Override
  public void onPermissionsDenied(int requestCode, String[] permissions) {
    weatherManager.setPermissionGranted(false);
  }

  @Override
  public void onDestroy() {
    // Uses the PermissionPage's code again, matching the key the callback was added under in
    // registerListeners.
    PermissionCallbackRegistry.getInstance()
        .removeCallback(getPermissionPage().requestCode(), this);
  }

  @Override
  public String title() {
    return AppUtils.getString(R.string.sub_title_weather_edge);
  }

  public void initModel() {
    weatherManager = WeatherViewModel.getInstance();
    binding.setItem(weatherManager);
  }

  public void registerListeners() {
    PermissionCallbackRegistry.getInstance()
        .addCallback(getPermissionPage().requestCode(), this);
    binding.button.setOnClickListener(this::onClick);
  }
}
