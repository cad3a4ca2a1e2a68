/*
 * A singleton that tells registered MenuListener objects the weather has changed, logging each
 * broadcast before it starts.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.listener.MenuListener;
import com.calnodex.edgeaction.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class WeatherNotifier {
  private static final WeatherNotifier instance = new WeatherNotifier();
  private List<MenuListener> listeners = new ArrayList<>();

  /**
   * A private Constructor prevents any other class from instantiating.
   */
  private WeatherNotifier() {
  }

  public static WeatherNotifier getInstance() {
    return instance;
  }

  public void notifyWeatherChanged() {
    Logger.logInfo("Notify weather changed");

    // Listeners are called synchronously on the calling thread, in registration order; null
    // entries are skipped.
    for (MenuListener listener : listeners) {
      if (null != listener) {
        listener.onMenu();
      }
    }
  }

  public void addListener(MenuListener listener) {
    // contains() compares with equals, so a listener that is already registered is not added twice
    // and fires only once per notification.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(MenuListener listener) {
    listeners.remove(listener);
  }

}
