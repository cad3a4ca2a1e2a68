/*
 * Declares the app-wide settings that persist between runs. These are counters for launches and ad
 * pacing, one-way flags for first launch and rating, the display cutout flag, the last
 * orientation, and the chosen calendar and task list. Getters return stored values or defaults,
 * and the increase and count methods each add one to a stored counter.
 */
package com.calnodex.edgeaction.settings;

/**
 * App-wide state kept between runs: first launch, rating, ads, calendar and task choices, and the
 * last screen orientation.
 */
public interface AppSettings {
    /**
     * How often the launcher has been opened, counting the current start.
     */
    int getOpenCount();

    void increaseOpenCount();

    /**
     * Ads run unless a purchase removed them.
     */
    boolean isAdEnabled();

    boolean isFirstLaunch();

    void clearFirstLaunch();

    boolean isRated();

    void markRated();

    void setDisplayCutout(boolean hasCutout);

    /**
     * True on every third counted back press.
     */
    boolean shouldShowAd();

    /**
     * Adds one to the counter that shouldShowAd tests, so the caller decides which presses count.
     */
    void countAdShown();

    int getCurrentOrientation();

    void setCurrentOrientation(int orientation);

    /**
     * 10 for Google Calendar, 11 for the phone's calendars.
     */
    int getCalendarType();

    void setCalendarType(int type);

    /**
     * A Google calendar id, or the index of a phone calendar as a string.
     */
    String getCalendarId();

    void setCalendarId(String id);

    String getTaskList();

    void setTaskList(String id);
}
