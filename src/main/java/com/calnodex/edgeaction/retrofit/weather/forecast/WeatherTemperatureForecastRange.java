/*
 * Pairs the Minimum and Maximum objects of a forecast's Temperature block, each read by Gson into
 * a WeatherTemperatureForecast.
 */
package com.calnodex.edgeaction.retrofit.weather.forecast;

import com.google.gson.annotations.SerializedName;

public class WeatherTemperatureForecastRange {
    /**
     * Either bound stays null if its key is missing from the JSON, so callers of the getters
     * should check before use.
     */
    @SerializedName("Minimum")
    WeatherTemperatureForecast miniumTemperature;
    @SerializedName("Maximum")
    WeatherTemperatureForecast maximumTemperature;

    public WeatherTemperatureForecastRange(WeatherTemperatureForecast miniumTemperature, WeatherTemperatureForecast maximumTemperature) {
        this.miniumTemperature = miniumTemperature;
        this.maximumTemperature = maximumTemperature;
    }

    public WeatherTemperatureForecast getMaximumTemperature() {
        return maximumTemperature;
    }

    public WeatherTemperatureForecast getMiniumTemperature() {
        return miniumTemperature;
    }
}
