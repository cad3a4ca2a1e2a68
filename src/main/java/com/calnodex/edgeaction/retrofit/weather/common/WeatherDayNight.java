/*
 * Gson maps the capitalised JSON keys Icon and IconPhrase onto icon and text, and the getters
 * return both unchanged.
 */
package com.calnodex.edgeaction.retrofit.weather.common;

import com.google.gson.annotations.SerializedName;

/**
 * Icon code and phrase of the day or the night half of a daily forecast.
 */
public class WeatherDayNight {
    @SerializedName("Icon")
    int icon;
    @SerializedName("IconPhrase")
    String text;

    public WeatherDayNight(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
