/*
 * Models one entry of a daily forecast as Gson maps it from JSON, pairing the EpochDate value with
 * a temperature range and separate day and night details; each field is matched by the key in its
 * @SerializedName, and the getters return the fields unchanged.
 */
package com.calnodex.edgeaction.retrofit.weather.forecast;

import com.calnodex.edgeaction.retrofit.weather.common.WeatherDayNight;
import com.google.gson.annotations.SerializedName;

public class WeatherDailyForecast {
    /**
     * Gson leaves this at 0 when the EpochDate key is absent from the entry.
     */
    @SerializedName("EpochDate")
    long date;
    @SerializedName("Temperature")
    WeatherTemperatureForecastRange temperatureRange;
    @SerializedName("Day")
    WeatherDayNight day;
    @SerializedName("Night")
    WeatherDayNight night;

    public WeatherDailyForecast(long date, WeatherTemperatureForecastRange temperatureRange, WeatherDayNight day, WeatherDayNight night) {
        this.date = date;
        this.temperatureRange = temperatureRange;
        this.day = day;
        this.night = night;
    }

    public long getDate() {
        return date;
    }

    public WeatherDayNight getDay() {
        return day;
    }

    public WeatherDayNight getNight() {
        return night;
    }

    public WeatherTemperatureForecastRange getTemperatureRange() {
        return temperatureRange;
    }
}
