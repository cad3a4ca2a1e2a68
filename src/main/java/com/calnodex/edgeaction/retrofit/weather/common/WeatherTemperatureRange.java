/*
 * Holds a temperature range's minimum and maximum as WeatherUnit pairs and formats each for
 * display in the unit the user's preference picks.
 */
package com.calnodex.edgeaction.retrofit.weather.common;

import com.google.gson.annotations.SerializedName;

public class WeatherTemperatureRange {
    @SerializedName("Minimum")
    WeatherUnit miniumTemperature;
    @SerializedName("Maximum")
    WeatherUnit maximumTemperature;

    public WeatherTemperatureRange(WeatherUnit miniumTemperature, WeatherUnit maximumTemperature) {
        this.miniumTemperature = miniumTemperature;
        this.maximumTemperature = maximumTemperature;
    }

    /**
     * Joins value, degree sign and unit: a float 25 with unit C gives "25.0°C".
     */
    public String getHighTemp() {
        return maximumTemperature.getValue() + "°" + maximumTemperature.getUnit();
    }

    public String getLowTemp() {
        return miniumTemperature.getValue() + "°" + miniumTemperature.getUnit();
    }

    public WeatherUnit getMaximumTemperature() {
        return maximumTemperature;
    }

    public WeatherUnit getMiniumTemperature() {
        return miniumTemperature;
    }
}
