/*
 * Declares the weather endpoints as Retrofit calls whose relative paths resolve against the
 * client's base URL. Location lookups by text or by geoposition return WeatherLocation objects,
 * and the condition and forecast calls take a location id in the path. Each method only builds a
 * Call; nothing is sent until the caller executes or enqueues it.
 */
package com.calnodex.edgeaction.retrofit.weather;

import com.calnodex.edgeaction.retrofit.weather.condition.WeatherCurrentCondition;
import com.calnodex.edgeaction.retrofit.weather.forecast.WeatherForecast;
import com.calnodex.edgeaction.retrofit.weather.location.WeatherLocation;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WeatherApi {
    @GET("locations/v1/cities/autocomplete")
    Call<List<WeatherLocation>> weather_getLocationAutocomplete(@Query("apikey") String apikey,
                                                             @Query("q") String q);

    /**
     * Get top cities
     */
    @GET("currentconditions/v1/topcities/{number}")
    Call<List<WeatherLocation>> weather_getTopCities(@Path("number") int number,
                                                @Query("apikey") String apikey,
                                                @Query("details") boolean details);

    @GET("currentconditions/v1/{location_id}")
    Call<List<WeatherCurrentCondition>> weather_getCurrentCondition(@Path("location_id") String locationId,
                                                                 @Query("apikey") String apikey,
                                                                 @Query("details") boolean details);

    /**
     * Unlike the other id-based call this one answers a single WeatherForecast object, not a list,
     * and sends a metric flag as an extra query parameter.
     */
    @GET("forecasts/v1/daily/5day/{location_id}")
    Call<WeatherForecast> weather_get5DayForecasts(@Path("location_id") String locationId,
                                                      @Query("apikey") String apikey,
                                                      @Query("details") boolean details,
                                                      @Query("metric") boolean metric);


    @GET("locations/v1/cities/geoposition/search")
    Call<WeatherLocation> weather_searchLocation(@Query("apikey") String apikey,
                                                        @Query("q") String q,
                                                        @Query("topLevel") boolean topLevel);

}
