/*
 * Wires the weather view's fields to views found by id in the inflated layout. It also attaches
 * click listeners to four buttons, each listener holding this binding and the target. unbind()
 * reverses all of it: it clears the target's view fields and removes the listeners.
 */
package com.calnodex.edgeaction.view.edge_weather.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeWeatherMain_ViewBinding implements Unbinder {
  private EdgeWeatherMain target;

  private View networkRetryView;
  private View forecastView;
  private View locationView;
  private View backView;

  /**
   * Each lookup's description string names the field or handler method it is for, and that text is
   * used in the error when an id is missing from the layout.
   */
  public EdgeWeatherMain_ViewBinding(final EdgeWeatherMain target, View source) {
    this.target = target;

    target.mIconWeather = Utils.findRequiredViewAsType(source, R.id.iconWeather, "field 'mIconWeather'", ImageView.class);
    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'mTvCityName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvWeatherText = Utils.findRequiredViewAsType(source, R.id.tvWeatherText, "field 'mTvWeatherText'", TextView.class);
    target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'mTvTemperature'", TextView.class);
    target.btnWind = Utils.findRequiredViewAsType(source, R.id.btnWind, "field 'btnWind'", Button.class);
    target.btnUv = Utils.findRequiredViewAsType(source, R.id.btnUv, "field 'btnUv'", Button.class);
    target.btnVisibility = Utils.findRequiredViewAsType(source, R.id.btnVisibility, "field 'btnVisibility'", Button.class);
    target.btnHumidity = Utils.findRequiredViewAsType(source, R.id.btnHumidity, "field 'btnHumidity'", Button.class);
    target.btnHighTemp = Utils.findRequiredViewAsType(source, R.id.btnHighTemp, "field 'btnHighTemp'", Button.class);
    target.btnLowTemp = Utils.findRequiredViewAsType(source, R.id.btnLowTemp, "field 'btnLowTemp'", Button.class);
    target.mRvWeatherForecast = Utils.findRequiredViewAsType(source, R.id.rvWeatherForecast, "field 'mRvWeatherForecast'", RecyclerView.class);
    target.mCurrentConditionLayout = Utils.findRequiredView(source, R.id.weatherCurrentConditionLayout, "field 'mCurrentConditionLayout'");
    target.mNetworkLayout = Utils.findRequiredView(source, R.id.weatherNetworkLayout, "field 'mNetworkLayout'");
    target.mForecastLayout = Utils.findRequiredView(source, R.id.weatherForecastLayout, "field 'mForecastLayout'");
    target.mLocationLayout = Utils.findRequiredView(source, R.id.weatherLocationLayout, "field 'mLocationLayout'");
    // The clicked views are kept in fields so unbind() can detach their listeners later. The
    // target's own fields hold only the displayed views and layouts.
    networkRetryView = Utils.findRequiredView(source, R.id.btnNetworkRetry, "method 'onNetworkRetry'");
    networkRetryView.setOnClickListener(new NetworkRetryClickListener(this, target));
    forecastView = Utils.findRequiredView(source, R.id.btnForecast, "method 'onForecast'");
    forecastView.setOnClickListener(new ForecastClickListener(this, target));
    locationView = Utils.findRequiredView(source, R.id.btnLocation, "method 'onLocation'");
    locationView.setOnClickListener(new LocationClickListener(this, target));
    backView = Utils.findRequiredView(source, R.id.btnBack, "method 'onGoBack'");
    backView.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  public void unbind() {
    EdgeWeatherMain target = this.target;
    // The target is cleared before anything else is released, so any later call fails here instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconWeather = null;
    target.mTvCityName = null;
    target.mTvTime = null;
    target.mTvWeatherText = null;
    target.mTvTemperature = null;
    target.btnWind = null;
    target.btnUv = null;
    target.btnVisibility = null;
    target.btnHumidity = null;
    target.btnHighTemp = null;
    target.btnLowTemp = null;
    target.mRvWeatherForecast = null;
    target.mCurrentConditionLayout = null;
    target.mNetworkLayout = null;
    target.mForecastLayout = null;
    target.mLocationLayout = null;

    // Removing each listener drops the reference it holds to the binding and target. Nulling the
    // field afterwards makes every block run at most once.
    if (networkRetryView != null) {
      networkRetryView.setOnClickListener(null);
      networkRetryView = null;
    }
    if (forecastView != null) {
      forecastView.setOnClickListener(null);
      forecastView = null;
    }
    if (locationView != null) {
      locationView.setOnClickListener(null);
      locationView = null;
    }
    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
