/*
 * Holds the LocalizedName of a location's Country object, which WeatherLocation.toString prints
 * after the place name.
 */
package com.calnodex.edgeaction.retrofit.weather.location;

import com.google.gson.annotations.SerializedName;

public class WeatherCountry {
    @SerializedName("LocalizedName")
    String countryName;

    public WeatherCountry(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryName() {
        return countryName;
    }
}
