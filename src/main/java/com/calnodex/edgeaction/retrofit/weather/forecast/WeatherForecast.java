/*
 * Wraps the DailyForecasts array of a forecast response; getForcasts hands back the same list
 * object, so changes made through it show here.
 */
package com.calnodex.edgeaction.retrofit.weather.forecast;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherForecast {
    @SerializedName("DailyForecasts")
    List<WeatherDailyForecast> forcasts;

    public WeatherForecast(List<WeatherDailyForecast> forcasts) {
        this.forcasts = forcasts;
    }

    public List<WeatherDailyForecast> getForcasts() {
        return forcasts;
    }
}
