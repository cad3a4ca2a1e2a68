package com.calnodex.edgeaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calnodex.edgeaction.data.TimezoneManager;
import com.calnodex.edgeaction.timezone.TimeZoneInfo;
import com.calnodex.edgeaction.util.AppUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /** TimezoneManager is a process singleton: point it at this test's settings. */
    @Before
    public void setUp() throws Exception {
        Field prefs = TimezoneManager.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(TimezoneManager.getInstance(), App.getInstance().getPrefsStore());
    }

    private static TimeZoneInfo zone(String country, String zone, long gmtOffset) {
        return new Gson().fromJson("{\"countryName\":\"" + country + "\",\"zoneName\":\"" + zone
                + "\",\"gmtOffset\":" + gmtOffset + "}", TimeZoneInfo.class);
    }

    private static String names(Object zones) {
        StringBuilder sb = new StringBuilder();
        for (Object o : (Iterable<?>) zones) {
            sb.append(((TimeZoneInfo) o).getZoneName()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void aRemovedClockFreesItsSlotForTheNextZone() {
        TimezoneManager manager = TimezoneManager.getInstance();
        manager.addTimezone(zone("Japan", "Asia/Tokyo", 32400));
        manager.addTimezone(zone("France", "Europe/Paris", 3600));
        manager.removeTimezone(zone("Japan", "Asia/Tokyo", 32400));
        manager.addTimezone(zone("Peru", "America/Lima", -18000));
        assertEquals("America/Lima Europe/Paris", names(manager.getTimezones()));
    }

    @Test
    public void offsetTextSaysHowFarAZoneIsAheadOrBehind() {
        long here = AppUtils.getGmtOffset();
        assertEquals("5 hours 30 minutes ahead", zone("India", "Asia/Kolkata", here + 19800).getRelativeOffsetText());
        assertEquals("1 hour behind", zone("X", "Y/Z", here - 3600).getRelativeOffsetText());
        assertEquals("45 minutes ahead", zone("X", "Y/Z", here + 2700).getRelativeOffsetText());
        assertNull(zone("X", "Y/Z", here).getRelativeOffsetText());
    }
}
