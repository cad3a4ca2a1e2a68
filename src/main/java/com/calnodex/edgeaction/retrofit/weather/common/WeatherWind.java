/*
 * Wraps the wind speed, a WeatherUnit pair, that Gson reads from the reply's "Speed" key.
 */
package com.calnodex.edgeaction.retrofit.weather.common;

import com.google.gson.annotations.SerializedName;

public class WeatherWind {
    @SerializedName("Speed")
    WeatherUnit speed;

    public WeatherWind(WeatherUnit speed) {
        this.speed = speed;
    }

    public WeatherUnit getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return speed.toString();
    }
}
