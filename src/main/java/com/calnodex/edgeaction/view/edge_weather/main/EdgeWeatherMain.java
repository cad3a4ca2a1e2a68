/*
 * Shows weather in one of four swappable layouts: current conditions, daily forecast, no network,
 * or no location chosen. createView inflates the layout, binds its views, attaches the shared
 * weather presenter and then starts a load. loadWeather checks connectivity and the saved location
 * before asking the presenter for data. The presenter later calls showCurrentCondition,
 * showForecast or showError with the results. Button handlers and refresh only switch layouts or
 * trigger new loads through the same paths.
 */
package com.calnodex.edgeaction.view.edge_weather.main;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.a.WeatherForecastAdapter;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.l.ViewLifecycleListener;
import com.calnodex.edgeaction.m.EventBus;
import com.calnodex.edgeaction.m.PresenterProvider;
import com.calnodex.edgeaction.retrofit.weather.common.WeatherIcon;
import com.calnodex.edgeaction.retrofit.weather.condition.WeatherCurrentCondition;
import com.calnodex.edgeaction.retrofit.weather.forecast.WeatherDailyForecast;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.util.ViewUtils;
import com.calnodex.edgeaction.v.a.BaseView;

import java.util.ArrayList;
import java.util.List;

public class EdgeWeatherMain extends BaseView implements WeatherView, ViewLifecycleListener {
    View mLocationLayout;
    View mCurrentConditionLayout;
    View mForecastLayout;
    View mNetworkLayout;
    ImageView mIconWeather;
    TextView mTvCityName;
    TextView mTvTime;
    TextView mTvWeatherText;
    TextView mTvTemperature;
    Button btnWind;
    Button btnUv;
    Button btnVisibility;
    Button btnHumidity;
    Button btnHighTemp;
    Button btnLowTemp;

    RecyclerView mRvWeatherForecast;
    private WeatherForecastAdapter forecastAdapter;
    private View rootView;
    /**
     * Read when the view is constructed. Supplies both the location passed to the presenter and
     * the city name shown on screen.
     */
    private PrefsStore locationStore = App.getComponent().getLocationStore();
    private WeatherPresenter presenter;

    public EdgeWeatherMain(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent) {
        // The layout is inflated only on the first call and reused after that. The bind, presenter
        // and setup steps below still run on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_weather,
                    parent, false);
        }
        // Binding must come before setupViews, because setupViews styles these fields and
        // loadWeather may touch the layouts.
        ButterKnife.bind(this, rootView);
        initPresenter();
        setupViews();
        return rootView;
    }

    @Override
    public void showCurrentCondition(WeatherCurrentCondition res) {
        // Every value comes from the response as it is, with no checks. The low and high
        // temperatures are read from the past-24-hour range of the temperature summary.
        String temp = res.getWeatherText();
        String degree = res.getTemperatureText();
        float humidity = res.getHumidity();
        String uv = res.getUvIndexText();
        String wind = res.getWinSpeed();
        String visibility = res.getVisibilityText();
        String low = res.getTemperatureSummary().getPast24HourRange().getLowTemp();
        String high = res.getTemperatureSummary().getPast24HourRange().getHighTemp();

        mTvWeatherText.setText(temp);
        mTvTemperature.setText(degree);
        // The float is joined straight to the string, so a humidity of 65 is shown as "65.0%".
        btnHumidity.setText(humidity + "%");
        btnUv.setText(uv);
        btnWind.setText(wind);
        btnVisibility.setText(visibility);
        btnLowTemp.setText(low);
        btnHighTemp.setText(high);

        mIconWeather.setImageResource(WeatherIcon.getInstance().getWeatherIcon(res.getWeatherIcon()));
        mTvCityName.setText(locationStore.getWeatherLocationName());
        mTvTime.setText(AppUtils.formatDate("MMM dd, YYYY"));
    }

    @Override
    public void showError(Throwable error) {
        Logger.logError("Error: " + error.getMessage());
    }

    @Override
    public void showForecast(List<WeatherDailyForecast> forecasts) {
        // When the list is null or empty, the adapter is not updated and keeps its previous rows.
        if (forecasts == null || forecasts.isEmpty()) {
            Logger.logInfo("WTFFFF");
            return;
        }
        forecastAdapter.setData(forecasts);
    }

    @Override
    public void refresh() {
        loadWeather();
    }

    @Override
    public void unregister() {
        EventBus.getInstance().unregister(this);
    }

    public void onForecast() {
        // The saved location is passed with a false flag, while loadWeather passes true. The
        // forecast layout is shown at once, before any results arrive.
        presenter.loadForecast(locationStore.getWeatherLocation(), false);
        showState(State.WEATHER_FORECAST);
    }

    public void onGoBack() {
        showState(State.WEATHER_CURRENT_CONDITION);
    }

    public void onLocation() {
        // The callback holds this view, so the result of the location request is sent back here.
        LocationLauncher.requestLocation(0, new LocationRequestCallback(this));
    }

    public void onNetworkRetry() {
        loadWeather();
    }

    /**
     * All four layouts are hidden first, so at most one is visible afterwards. A state value not
     * in the switch leaves every layout hidden.
     */
    private void showState(int state) {
        ViewUtils.hide(mCurrentConditionLayout);
        ViewUtils.hide(mForecastLayout);
        ViewUtils.hide(mNetworkLayout);
        ViewUtils.hide(mLocationLayout);
        switch (state) {
            case State.WEATHER_CURRENT_CONDITION:
                mCurrentConditionLayout.setVisibility(View.VISIBLE);
                break;
            case State.WEATHER_FORECAST:
                mForecastLayout.setVisibility(View.VISIBLE);
                break;
            case State.WEATHER_NETWORK_ERROR:
                mNetworkLayout.setVisibility(View.VISIBLE);
                break;
            case State.WEATHER_LOCATION_PLACEHOLDER:
                mLocationLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Connectivity is checked before the saved location, so with no network and no location the
     * network error layout wins. When both checks pass, the current-condition layout is shown
     * straight after the request is made, without waiting for data.
     */
    private void loadWeather() {
        if (!AppUtils.isNetworkConnected()) {
            showState(State.WEATHER_NETWORK_ERROR);
            return;
        }
        if (locationStore.getWeatherLocation() == null) {
            showState(State.WEATHER_LOCATION_PLACEHOLDER);
            return;
        }
        presenter.loadWeather(locationStore.getWeatherLocation(), true);
        showState(State.WEATHER_CURRENT_CONDITION);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Must run before setupViews, whose loadWeather call uses the presenter.
     */
    public void initPresenter() {
        presenter = PresenterProvider.getInstance().getWeatherPresenter();
        presenter.attachView(this);
    }

    public void setupViews() {
        // Registers on the event bus; unregister() removes it.
        EventBus.getInstance().register(this);
        Typeface poppinsBold = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.otf");
        mTvCityName.setTypeface(poppinsBold);
        mTvTime.setTypeface(poppinsBold);
        mTvTemperature.setTypeface(poppinsBold);
        mTvWeatherText.setTypeface(poppinsBold);
        btnHumidity.setTypeface(poppinsBold);
        btnUv.setTypeface(poppinsBold);
        btnWind.setTypeface(poppinsBold);
        btnVisibility.setTypeface(poppinsBold);
        btnHighTemp.setTypeface(poppinsBold);
        btnLowTemp.setTypeface(poppinsBold);

        // Starts with an empty list, which showForecast later fills.
        forecastAdapter = new WeatherForecastAdapter(new ArrayList<>(), 34);
        mRvWeatherForecast.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager
                .VERTICAL, false));
        mRvWeatherForecast.setAdapter(forecastAdapter);
        // The first load runs only after the adapter and fonts are ready.
        loadWeather();
    }

    // Which of the four layouts is visible
    private static class State {
        static final int WEATHER_CURRENT_CONDITION = 1;
        static final int WEATHER_NETWORK_ERROR = 2;
        static final int WEATHER_FORECAST = 3;
        static final int WEATHER_LOCATION_PLACEHOLDER = 4;
    }
}
