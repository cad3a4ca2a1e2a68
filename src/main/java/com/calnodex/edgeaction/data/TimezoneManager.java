/*
 * Stores up to 100 time zones in PrefsStore slots keyed timezone_post_key0 to timezone_post_key99.
 * Callers list, add and remove zones, and each of those operations scans the slots in index order.
 * A slot counts as free when the store returns null for it, and removal writes
 * TimeZoneInfo.empty() back into the slot. Adding or removing notifies no one; listeners are only
 * reached through the separate notifyListeners call.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.timezone.TimeZoneInfo;
import com.calnodex.edgeaction.common.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class TimezoneManager {
  /**
   * Created eagerly when the class loads, which also reads App's PrefsStore at that moment.
   */
  private static final TimezoneManager instance = new TimezoneManager();
  private List<TimezoneListener> listeners = new ArrayList<>();
  private PrefsStore prefs = App.getInstance().getPrefsStore();

  public interface TimezoneListener {
    void onTimezonesChanged();
  }

  /**
   * A private Constructor prevents any other class from instantiating.
   */
  private TimezoneManager() { }

  private String timezoneKey(int i) {
    return "timezone_post_key" + i;
  }

  public static TimezoneManager getInstance() {
    return instance;
  }

  public List<Object> getTimezones() {
    List<Object> list = new ArrayList<>();
    for (int i = 0; i < 100; i++) {
      TimeZoneInfo tz = prefs.getTimeZoneInfo(timezoneKey(i), TimeZoneInfo.empty());
      if (tz != null) {
        list.add(tz);
      }
    }
    return list;
  }

  public void addListener(TimezoneListener listener) {
    listeners.add(listener);
  }

  public void addTimezone(TimeZoneInfo timezone) {
    for (int i = 0; i < 100; i++) {
      TimeZoneInfo tz = prefs.getTimeZoneInfo(timezoneKey(i), TimeZoneInfo.empty());
      // The first null slot takes the zone. If all 100 slots are filled, nothing is written and no
      // error is raised.
      if (tz == null) {
        prefs.setTimeZoneInfo(timezoneKey(i), timezone);
        break;
      }
    }
  }

  public void notifyListeners() {
    for (TimezoneListener listener : listeners) {
      if (null != listener) {
        listener.onTimezonesChanged();
      }
    }
  }

  public void removeListener(TimezoneListener listener) {
    listeners.remove(listener);
  }

  public void removeTimezone(TimeZoneInfo timezone) {
    for (int i = 0; i < 100; i++) {
      TimeZoneInfo tz = prefs.getTimeZoneInfo(timezoneKey(i), TimeZoneInfo.empty());
      if (tz != null) {
        // Matches on both country name and zone name. The loop does not stop at the first hit, so
        // every duplicate entry is cleared.
        if (tz.getCountryName().equals(timezone.getCountryName()) &&
            tz.getZoneName().equals(timezone.getZoneName())) {
          prefs.setTimeZoneInfo(timezoneKey(i), TimeZoneInfo.empty());
        }
      }
    }
  }
}
