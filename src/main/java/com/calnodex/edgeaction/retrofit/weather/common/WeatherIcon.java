/*
 * Maps numeric weather codes, as carried in the current-condition reply, to drawable resource ids.
 * A lazily built shared instance fills the table in its constructor, and getWeatherIcon looks
 * codes up there, falling back to a generic icon for any code with no entry.
 */
package com.calnodex.edgeaction.retrofit.weather.common;

import com.calnodex.edgeaction.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WeatherIcon {
    /**
     * Code-to-drawable table; several codes share one drawable, and the insertion order kept by
     * LinkedHashMap does not affect lookups.
     */
    private HashMap<Integer, Integer> weatherIcon;
    private static WeatherIcon sInstance;

    private WeatherIcon() {
        weatherIcon = new LinkedHashMap<>();
        init();
    }

    /**
     * Creates the instance on the first call and returns that stored instance on later calls.
     */
    public static WeatherIcon getInstance() {
        if (sInstance == null) {
            sInstance = new WeatherIcon();
        }
        return sInstance;
    }

    /**
     * Codes 1 to 32 use drawables without the night_ prefix and 33 to 44 only night_ drawables;
     * codes 9, 10, 27 and 28 get no entry and so take the fallback in getWeatherIcon.
     */
    private void init() {
        weatherIcon.put(1, R.drawable.icon_weather_sun);
        weatherIcon.put(2, R.drawable.icon_weather_mostly_sunny);
        weatherIcon.put(3, R.drawable.icon_weather_mostly_sunny);
        weatherIcon.put(4, R.drawable.icon_weather_mostly_cloudy);
        weatherIcon.put(5, R.drawable.icon_weather_mostly_cloudy);
        weatherIcon.put(6, R.drawable.icon_weather_mostly_cloudy);
        weatherIcon.put(7, R.drawable.icon_weather_cloud);
        weatherIcon.put(8, R.drawable.icon_weather_overcast);
        weatherIcon.put(11, R.drawable.icon_weather_fog);
        weatherIcon.put(12, R.drawable.icon_weather_shower);
        weatherIcon.put(13, R.drawable.icon_weather_cloudy_shower);
        weatherIcon.put(14, R.drawable.icon_weather_cloudy_shower);
        weatherIcon.put(15, R.drawable.icon_weather_storm);
        weatherIcon.put(16, R.drawable.icon_weather_cloudy_storm);
        weatherIcon.put(17, R.drawable.icon_weather_cloudy_storm);
        weatherIcon.put(18, R.drawable.icon_weather_rain);
        weatherIcon.put(19, R.drawable.icon_weather_flurries);
        weatherIcon.put(20, R.drawable.icon_weather_cloudy_flurries);
        weatherIcon.put(21, R.drawable.icon_weather_cloudy_flurries);
        weatherIcon.put(22, R.drawable.icon_weather_snow);
        weatherIcon.put(23, R.drawable.icon_weather_cloudy_snow);
        weatherIcon.put(24, R.drawable.icon_weather_ice);
        weatherIcon.put(25, R.drawable.icon_weather_snow);
        weatherIcon.put(26, R.drawable.icon_weather_freezing_rain);
        weatherIcon.put(29, R.drawable.icon_weather_rain_snow);
        weatherIcon.put(30, R.drawable.icon_weather_hot);
        weatherIcon.put(31, R.drawable.icon_weather_cold);
        weatherIcon.put(32, R.drawable.icon_weather_windy);

        weatherIcon.put(33, R.drawable.icon_weather_night_clear);
        weatherIcon.put(34, R.drawable.icon_weather_night_cloudy);
        weatherIcon.put(35, R.drawable.icon_weather_night_cloudy);
        weatherIcon.put(36, R.drawable.icon_weather_night_cloudy);
        weatherIcon.put(37, R.drawable.icon_weather_night_cloudy);
        weatherIcon.put(38, R.drawable.icon_weather_night_cloudy);
        weatherIcon.put(39, R.drawable.icon_weather_night_rain);
        weatherIcon.put(40, R.drawable.icon_weather_night_rain);
        weatherIcon.put(41, R.drawable.icon_weather_night_rain);
        weatherIcon.put(42, R.drawable.icon_weather_night_rain);
        weatherIcon.put(43, R.drawable.icon_weather_night_rain);
        weatherIcon.put(44, R.drawable.icon_weather_night_rain);
    }

    /**
     * The containsKey check keeps get from returning null, which would fail when unboxed to int;
     * for example 3 returns icon_weather_mostly_sunny like 2 does, while 9 or 0 returns
     * icon_weather.
     */
    public int getWeatherIcon(int weatherCode) {
        if (weatherIcon.containsKey(weatherCode)) {
            return weatherIcon.get(weatherCode);
        }
        return R.drawable.icon_weather;
    }
}
