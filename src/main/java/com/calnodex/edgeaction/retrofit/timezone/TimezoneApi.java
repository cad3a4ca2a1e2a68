/*
 * Retrofit call for the time-zone list; key and format go out as query parameters, and the reply
 * parses into TimeZoneResponse.
 */
package com.calnodex.edgeaction.retrofit.timezone;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TimezoneApi {
    @GET("list-time-zone")
    Call<TimeZoneResponse> timezone_getListTimeZone(@Query("key") String key,
                                                 @Query("format") String format);
}
