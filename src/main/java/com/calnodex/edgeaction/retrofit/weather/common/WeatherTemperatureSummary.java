/*
 * Groups the temperature ranges over the past 6, 12 and 24 hours that Gson reads from the
 * Past6HourRange, Past12HourRange and Past24HourRange keys; each getter returns its range as
 * stored, which stays null when the reply omits that key, so callers check before formatting.
 */
package com.calnodex.edgeaction.retrofit.weather.common;

import com.google.gson.annotations.SerializedName;

public class WeatherTemperatureSummary {
    @SerializedName("Past6HourRange")
    WeatherTemperatureRange past6HourRange;
    @SerializedName("Past12HourRange")
    WeatherTemperatureRange past12HourRange;
    @SerializedName("Past24HourRange")
    WeatherTemperatureRange past24HourRange;

    public WeatherTemperatureSummary(WeatherTemperatureRange past6HourRange, WeatherTemperatureRange past12HourRange, WeatherTemperatureRange past24HourRange) {
        this.past6HourRange = past6HourRange;
        this.past12HourRange = past12HourRange;
        this.past24HourRange = past24HourRange;
    }

    public WeatherTemperatureRange getPast12HourRange() {
        return past12HourRange;
    }

    public WeatherTemperatureRange getPast24HourRange() {
        return past24HourRange;
    }

    public WeatherTemperatureRange getPast6HourRange() {
        return past6HourRange;
    }
}
