/*
 * Models one location result, holding its Key, LocalizedName and nested Country as Gson maps them.
 */
package com.calnodex.edgeaction.retrofit.weather.location;

import com.google.gson.annotations.SerializedName;

public class WeatherLocation {
    @SerializedName("Key")
    String key;
    @SerializedName("LocalizedName")
    String name;
    @SerializedName("Country")
    WeatherCountry country;

    public WeatherLocation(String key, String name, WeatherCountry country) {
        this.key = key;
        this.name = name;
        this.country = country;
    }

    public WeatherCountry getCountry() {
        return country;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Joins name and country with a comma, so "Paris" and "France" give "Paris, France"; a null
     * country throws NullPointerException here.
     */
    @Override
    public String toString() {
        return name + ", " + country.getCountryName();
    }
}
