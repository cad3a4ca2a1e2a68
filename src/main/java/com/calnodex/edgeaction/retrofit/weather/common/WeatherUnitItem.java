/*
 * Gson maps the capitalised JSON keys Value and Unit onto the fields; the value is read as a
 * float, and the getters return both unchanged.
 */
package com.calnodex.edgeaction.retrofit.weather.common;

import com.google.gson.annotations.SerializedName;

/**
 * One value in one unit system, for example 20.6 "C".
 */
public class WeatherUnitItem {
    @SerializedName("Value")
    float value;
    @SerializedName("Unit")
    String unit;

    public WeatherUnitItem(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }
}
