/*
 * Holds weather screen state as a shared bindable singleton and drives chained asynchronous
 * lookups: device location, then location search, then current condition, with forecasts and top
 * cities loaded on demand. Search and city selection store the location key and name in
 * PrefsStore, and progress is reported through the integer state, each setter notifying data
 * binding. refresh picks the entry point: missing permission or network sets a state at once, a
 * saved key goes straight to the current condition, otherwise the device's last location is looked
 * up.
 */
package com.calnodex.edgeaction.weather2;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.holder.WeatherViewHolder;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.retrofit.DataManager;
import com.calnodex.edgeaction.retrofit.DataManagerImpl;
import com.calnodex.edgeaction.retrofit.weather.condition.WeatherCurrentCondition;
import com.calnodex.edgeaction.retrofit.weather.forecast.WeatherDailyForecast;
import com.calnodex.edgeaction.retrofit.weather.forecast.WeatherForecast;
import com.calnodex.edgeaction.retrofit.weather.location.WeatherLocation;
import com.calnodex.edgeaction.ui.edge_setting_weather.WeatherLocationScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherViewModel extends BaseObservable implements OnItemClickListener {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static WeatherViewModel instance;

    public ObservableField<WeatherCurrentCondition> currentCondition = new ObservableField<>();
    public ItemAdapter locationAdapter;
    public List forecasts = new ArrayList<>();
    public ItemListAdapter forecastAdapter = new ItemListAdapter(new ArrayList<>(), 34);
    public MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
    public List cities;
    /**
     * Values set here: 0 no network, 1 no permission, 2 location unavailable, 3 current condition
     * loaded or retry, 4 forecast loaded.
     */
    public int state;
    private DataManager dataManager = DataManagerImpl.getInstance();
    private PrefsStore settings = App.getInstance().getPrefsStore();
    /**
     * Snapshot taken at construction; refresh reads this field, not a fresh permission check, so
     * it changes only through setPermissionGranted.
     */
    public boolean permissionGranted;

    private WeatherViewModel() {
        locationAdapter = new ItemAdapter(49);
        locationAdapter.setListener(this);
        cities = new ArrayList<>();
        // Both fine and coarse location must be granted.
        setPermissionGranted(AppPermission.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION") && AppPermission.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION"));
    }

    private void searchLocation(double longitude, double latitude) {
        // Query is latitude first although the parameters arrive longitude first: longitude 20.5,
        // latitude 10.25 gives "10.25,20.5".
        String query = String.format("%s,%s", String.valueOf(latitude), String.valueOf(longitude));
        dataManager.weather_searchLocation(query, new Callback<WeatherLocation>() {
            @Override
            public void onFailure(Call<WeatherLocation> call, Throwable t) {
                // Failure is only logged; state stays as it was.
                Logger.logError("Get Location failed. " + t.getMessage());
            }

            @Override
            public void onResponse(Call<WeatherLocation> call, Response<WeatherLocation> response) {
                if (response.isSuccessful()) {
                    // Save location key and city name in settings
                    settings.setWeatherLocation(response.body().getKey());
                    settings.setWeatherLocationName(response.body().getName());
                    loadCurrentCondition(response.body().getKey(), true);
                }
            }
        });
    }

    private void loadCurrentCondition(String locationKey, boolean details) {
        // Failures are ignored, leaving the previous condition and state.
        dataManager.weather_getCurrentCondition(locationKey, details, new Callback<List<WeatherCurrentCondition>>() {
            @Override
            public void onFailure(Call<List<WeatherCurrentCondition>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<WeatherCurrentCondition>> call, Response<List<WeatherCurrentCondition>> response) {
                if (response.isSuccessful()) {
                    List<WeatherCurrentCondition> list = response.body();
                    // Only the first element is used; an empty list changes nothing.
                    if (list.isEmpty()) {
                        return;
                    }
                    WeatherCurrentCondition condition = list.get(0);
                    currentCondition.set(condition);
                    setState(3);
                }
            }
        });
    }

    private void requestLocation(Context context) {
        if (AppPermission.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION") && AppPermission.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION")) {
            // The last known location can be null when none is cached, which sets state 2.
            Task task = LocationServices.getFusedLocationProviderClient(context).getLastLocation();
            task.addOnSuccessListener((OnSuccessListener<Location>) location -> {
                if (location != null) {
                    Logger.logInfo("Location: " + location.getLongitude() + "," + location.getLatitude());
                    searchLocation(location.getLongitude(), location.getLatitude());
                } else {
                    setState(2);
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception it) {
                    Logger.logError("Can't get location: " + it.getMessage());
                    setState(2);
                }
            });
        } else {
            setState(2);
        }
    }

    private void loadForecast(String locationKey, boolean details) {
        App app = App.getInstance();
        PrefsStore settings = app.getPrefsStore();
        String unit = settings.getWeatherUnit();
        // Metric only when the stored unit equals the metric resource string; any other value is
        // sent as non-metric.
        boolean metric = unit.equals(AppUtils.getString(R.string.weather_unit_metric));
        dataManager.weather_getForecast(locationKey, details, metric, new Callback<WeatherForecast>() {
            @Override
            public void onFailure(Call<WeatherForecast> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<WeatherForecast> call, Response<WeatherForecast> response) {
                if (response.isSuccessful()) {
                    WeatherForecast data = response.body();
                    // A null body leaves forecasts and state unchanged.
                    if (data == null) {
                        return;
                    }
                    List<WeatherDailyForecast> forecasts = data.getForcasts();
                    setForecasts(forecasts);
                    setState(4);
                }
            }
        });
    }


    public static WeatherViewModel getInstance() {
        if (instance == null) {
            instance = new WeatherViewModel();
        }
        return instance;
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        // Only WeatherViewHolder clicks count; position must be a valid index into cities, which
        // must hold WeatherLocation items.
        if (holder instanceof WeatherViewHolder) {
            WeatherLocation location = (WeatherLocation) cities.get(position);
            settings.setWeatherLocation(location.getKey());
            settings.setWeatherLocationName(location.getName());
            loadCurrentCondition(location.getKey(), true);
            selectedIndex.setValue(0);
        }
    }

    /**
     * Checks run in order: permission, then network, then saved location key.
     */
    public void refresh(Context context) {
        if (!isPermissionGranted()) {
            setState(1);
            return;
        }
        if (!AppUtils.isNetworkConnected()) {
            setState(0);
            return;
        }
        String location = settings.getWeatherLocation();
        // No saved key means no location has been chosen yet, so the device location is used.
        if (location == null) {
            requestLocation(context);
        } else {
            loadCurrentCondition(location, true);
        }
    }

    public void onRetryClick(View view) {
        // Only sets state 3; no request is issued.
        setState(3);
    }

    /**
     * Replaces the list reference and notifies binding.
     */
    public void setForecasts(List forecasts) {
        this.forecasts = forecasts;
        notifyPropertyChanged(24);
    }

    public void setPermissionGranted(boolean permissionGranted) {
        this.permissionGranted = permissionGranted;
        notifyPropertyChanged(25);
    }

    public int getState() {
        return state;
    }

    public void loadTopCities(int count) {
        // The count is passed through; the result replaces cities, and failures are ignored.
        dataManager.weather_getTopCities(count, false, new Callback<List<WeatherLocation>>() {
            @Override
            public void onFailure(Call<List<WeatherLocation>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<WeatherLocation>> call, Response<List<WeatherLocation>> response) {
                if (response.isSuccessful()) {
                    List<WeatherLocation> cityList = response.body();
                    setCities(cityList);
                }
            }
        });
    }


    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {

    }

    public void onLocationReceived(Location location) {
        // A null location is ignored without setting state 2, unlike requestLocation.
        if (location != null) {
            searchLocation(location.getLongitude(), location.getLatitude());
        }
    }

    public void onForecastClick(View view) {
        // Uses the saved key with a non-detailed request.
        loadForecast(settings.getWeatherLocation(), false);
    }

    public void setCities(List cities) {
        this.cities = cities;
        notifyPropertyChanged(56);
    }

    public List getForecasts() {
        return forecasts;
    }

    public void setState(int state) {
        this.state = state;
        notifyPropertyChanged(19);
    }

    public void onLocationClick(View view) {
        refresh(view.getContext());
    }

    public List getCities() {
        return cities;
    }

    public void openLocationScene(View view) {
        // The activity is started only when the command sender invokes onAction.
        App.getInstance().getCommandSender().sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                // Start the screen for choosing a location
                Intent intent = new Intent(view.getContext(), WeatherLocationScene.class);
                // Lets the start work even when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithSlideAnimation(view.getContext(), intent);
            }
        });
    }

    public void refreshLocation(View view) {
        // Without both permissions nothing happens and state is unchanged; the result reaches
        // onLocationReceived through WeatherLocationCallback, and failures are ignored.
        if (AppPermission.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION") && AppPermission.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION")) {
            Task task = LocationServices.getFusedLocationProviderClient(view.getContext()).getLastLocation();
            task.addOnSuccessListener(new WeatherLocationCallback(this));
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception it) {

                }
            });
        }
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }
}
