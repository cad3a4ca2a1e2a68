package com.calnodex.edgeaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnodex.edgeaction.retrofit.DataManagerImpl;
import com.calnodex.edgeaction.retrofit.timezone.TimeZoneResponse;
import com.calnodex.edgeaction.retrofit.weather.location.WeatherLocation;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalApiServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private LocalApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalApiServer(0, LocalApiServer.DATA_FILE);
        server.start();
        App.getInstance().getPrefsStore().setString("pref_weather_api_url", server.baseUrl());
        App.getInstance().getPrefsStore().setString("pref_timezone_api_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    @Test
    public void scratch() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        DataManagerImpl.getInstance().weather_getLocationAutocomplete("par", new Callback<List<WeatherLocation>>() {
            public void onResponse(Call<List<WeatherLocation>> call, Response<List<WeatherLocation>> response) { result.set(response.body()); }
            public void onFailure(Call<List<WeatherLocation>> call, Throwable t) { result.set(t); }
        });
        System.out.println("AUTO " + await(result));
        AtomicReference<Object> tz = new AtomicReference<>();
        DataManagerImpl.getInstance().timezone_getListTimeZone(new Callback<TimeZoneResponse>() {
            public void onResponse(Call<TimeZoneResponse> call, Response<TimeZoneResponse> response) { tz.set(response.body()); }
            public void onFailure(Call<TimeZoneResponse> call, Throwable t) { tz.set(t); }
        });
        Object r = await(tz);
        System.out.println("TZ " + r + " " + (r instanceof TimeZoneResponse ? ((TimeZoneResponse) r).getZones().size() + " " + ((TimeZoneResponse) r).getZones().get(0).getCountryName() + " " + ((TimeZoneResponse) r).getZones().get(0).getZoneName(): ""));
        Task task = LocationServices.getFusedLocationProviderClient(App.getInstance()).getLastLocation();
        AtomicReference<Object> loc = new AtomicReference<>();
        task.addOnSuccessListener(o -> loc.set("ok " + o));
        task.addOnFailureListener(e -> loc.set(e));
        System.out.println("LOC " + await(loc));
    }
}
