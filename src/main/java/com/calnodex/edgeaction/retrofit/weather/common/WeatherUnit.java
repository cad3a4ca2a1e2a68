/*
 * Pairs metric and imperial readings and picks one on each call from the saved weather-unit
 * preference.
 */
package com.calnodex.edgeaction.retrofit.weather.common;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;
import com.google.gson.annotations.SerializedName;

public class WeatherUnit {
    @SerializedName("Metric")
    WeatherUnitItem metric;
    @SerializedName("Imperial")
    WeatherUnitItem imperial;

    public WeatherUnit(WeatherUnitItem metric, WeatherUnitItem imperial) {
        this.metric = metric;
        this.imperial = imperial;
    }

    public WeatherUnitItem getImperial() {
        return imperial;
    }

    public WeatherUnitItem getMetric() {
        return metric;
    }

    /**
     * Only an exact match with the weather_unit_metric string selects metric; any other stored
     * value, not just the imperial one, falls to the imperial reading. getValue applies the same
     * test separately.
     */
    public String getUnit() {
        return App.getInstance().getPreferences().getWeatherUnit().equals(AppUtils.getString(R.string.weather_unit_metric)) ? metric.getUnit() : imperial.getUnit();
    }

    public float getValue() {
        return App.getInstance().getPreferences().getWeatherUnit().equals(AppUtils.getString(R.string.weather_unit_metric)) ? metric.getValue() : imperial.getValue();
    }
}
