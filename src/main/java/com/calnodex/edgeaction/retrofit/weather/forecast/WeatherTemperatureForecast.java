/*
 * Gson maps Value and Unit onto the fields, and toString is the only way to read them out.
 */
package com.calnodex.edgeaction.retrofit.weather.forecast;

import com.google.gson.annotations.SerializedName;

/**
 * A forecast temperature in the unit system the forecast was asked for, shown as "20.0°C".
 */
public class WeatherTemperatureForecast {
    @SerializedName("Value")
    float value;
    @SerializedName("Unit")
    String unit;

    public WeatherTemperatureForecast(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public String toString() {
        // A float always prints with at least one decimal, so a value of 20 with unit C becomes
        // 20.0°C.
        return value + "°" + unit;
    }
}
