/*
 * Each call builds a fresh Retrofit instance and service proxy, with the base URL and key read
 * from settings at that moment, so a changed setting takes effect on the next call without a
 * restart. Gson parses the responses, and callbacks are posted to the main looper through
 * mainHandler. The Spotify client is the one piece that persists: buildSpotifyApi replaces it with
 * a client that adds the Authorization header, and later Spotify calls use whichever client is
 * current.
 */
package com.calnodex.edgeaction.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.retrofit.spotify.SpotifyApi;
import com.calnodex.edgeaction.retrofit.spotify.user.SpotifyUserProfile;
import com.calnodex.edgeaction.retrofit.timezone.TimeZoneResponse;
import com.calnodex.edgeaction.retrofit.timezone.TimezoneApi;
import com.calnodex.edgeaction.retrofit.weather.WeatherApi;
import com.calnodex.edgeaction.retrofit.weather.condition.WeatherCurrentCondition;
import com.calnodex.edgeaction.retrofit.weather.forecast.WeatherForecast;
import com.calnodex.edgeaction.retrofit.weather.location.WeatherLocation;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the weather, time-zone and Spotify services. Base URLs and API keys are
 * settings (PrefsStore, defaults in values/weather.xml), read on every call.
 */
public class DataManagerImpl implements DataManager {
    /**
     * Created on the first getInstance call and then reused.
     */
    private static DataManagerImpl instance;
    /**
     * Bound to the main looper, so every callback runs on the UI thread whatever thread issued the
     * call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Until buildSpotifyApi runs, Spotify requests go out on this plain client with no
     * Authorization header.
     */
    private OkHttpClient spotifyClient = new OkHttpClient();

    private DataManagerImpl() {
    }

    public static DataManagerImpl getInstance() {
        if (instance == null) {
            instance = new DataManagerImpl();
        }
        return instance;
    }

    /**
     * Both arguments are string resource ids: key names the stored setting and defaultValue
     * supplies the default passed to PrefsStore.
     */
    private String setting(int key, int defaultValue) {
        return App.getInstance().getPrefsStore().getString(AppUtils.getString(key), AppUtils.getString(defaultValue));
    }

    /**
     * Retrofit's baseUrl throws IllegalArgumentException for a URL that does not end in a slash,
     * so a stored base URL must keep its trailing slash. mainHandler::post serves as the callback
     * Executor, and that is what moves callbacks to the main thread.
     */
    private <T> T create(Class<T> api, String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }

    private WeatherApi weatherApi() {
        // Each weather call gets a new OkHttpClient, so no connection pool or cache is shared
        // between calls.
        return create(WeatherApi.class, setting(R.string.pref_weather_api_url, R.string.weather_api_url), new OkHttpClient());
    }

    private String weatherKey() {
        return setting(R.string.pref_weather_api_key, R.string.weather_api_key);
    }

    @Override
    public void weather_searchLocation(String query, Callback<WeatherLocation> callback) {
        // The key comes first here, while the condition, forecast and top-cities calls pass it
        // after the location key or count; the order follows each WeatherApi method's parameters.
        weatherApi().weather_searchLocation(weatherKey(), query, true).enqueue(callback);
    }

    @Override
    public void weather_getCurrentCondition(String locationKey, boolean details, Callback<List<WeatherCurrentCondition>> callback) {
        weatherApi().weather_getCurrentCondition(locationKey, weatherKey(), details).enqueue(callback);
    }

    @Override
    public void weather_getForecast(String locationKey, boolean details, boolean metric, Callback<WeatherForecast> callback) {
        weatherApi().weather_get5DayForecasts(locationKey, weatherKey(), details, metric).enqueue(callback);
    }

    @Override
    public void weather_getTopCities(int count, boolean details, Callback<List<WeatherLocation>> callback) {
        weatherApi().weather_getTopCities(count, weatherKey(), details).enqueue(callback);
    }

    @Override
    public void weather_getLocationAutocomplete(String query, Callback<List<WeatherLocation>> callback) {
        weatherApi().weather_getLocationAutocomplete(weatherKey(), query).enqueue(callback);
    }

    @Override
    public void timezone_getListTimeZone(Callback<TimeZoneResponse> callback) {
        // The literal json asks the service for the format that the Gson converter parses.
        create(TimezoneApi.class, setting(R.string.pref_timezone_api_url, R.string.timezone_api_url), new OkHttpClient())
                .timezone_getListTimeZone(setting(R.string.pref_timezone_api_key, R.string.timezone_api_key), "json")
                .enqueue(callback);
    }

    @Override
    public void buildSpotifyApi(String tokenType, String token) {
        // The client is replaced rather than changed, so a request already enqueued keeps the
        // header it was built with. The interceptor captures both arguments and sets the header on
        // every request, replacing any existing one: tokenType Bearer gives Bearer, a space, then
        // the token.
        spotifyClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", tokenType + " " + token).build()))
                .build();
    }

    @Override
    public void spotify_getCurrentUserProfile(Callback<SpotifyUserProfile> callback) {
        // Uses whatever spotifyClient is current when the call is made.
        create(SpotifyApi.class, setting(R.string.pref_spotify_api_url, R.string.spotify_api_url), spotifyClient)
                .spotify_getCurrentUserProfile().enqueue(callback);
    }
}
