/*
 * Declares the app's network calls as methods that return nothing and report their results through
 * a retrofit2 Callback. Method names carry their service as a prefix. The Spotify profile call
 * depends on buildSpotifyApi having been given a token first.
 */
package com.calnodex.edgeaction.retrofit;

import com.calnodex.edgeaction.retrofit.spotify.user.SpotifyUserProfile;
import com.calnodex.edgeaction.retrofit.timezone.TimeZoneResponse;
import com.calnodex.edgeaction.retrofit.weather.condition.WeatherCurrentCondition;
import com.calnodex.edgeaction.retrofit.weather.forecast.WeatherForecast;
import com.calnodex.edgeaction.retrofit.weather.location.WeatherLocation;

import java.util.List;

import retrofit2.Callback;

/**
 * The REST calls of the app: weather, time zones and the Spotify Web API. Each call is sent in the
 * background and its callback runs on the main thread.
 */
public interface DataManager {
    void weather_searchLocation(String query, Callback<WeatherLocation> callback);

    void weather_getCurrentCondition(String locationKey, boolean details, Callback<List<WeatherCurrentCondition>> callback);

    /**
     * metric picks the unit system that the forecast temperatures come back in.
     */
    void weather_getForecast(String locationKey, boolean details, boolean metric, Callback<WeatherForecast> callback);

    void weather_getTopCities(int count, boolean details, Callback<List<WeatherLocation>> callback);

    void weather_getLocationAutocomplete(String query, Callback<List<WeatherLocation>> callback);

    void timezone_getListTimeZone(Callback<TimeZoneResponse> callback);

    /**
     * Spotify calls carry the "Authorization: tokenType token" header given here.
     */
    void buildSpotifyApi(String tokenType, String token);

    void spotify_getCurrentUserProfile(Callback<SpotifyUserProfile> callback);
}
