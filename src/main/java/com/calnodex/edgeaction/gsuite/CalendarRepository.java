/*
 * Singleton holding a Calendar service set from outside; both reads check for it, run the blocking
 * request, and log and return null on IOException.
 */
package com.calnodex.edgeaction.gsuite;

import com.calnodex.edgeaction.util.Logger;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;

import java.io.IOException;
import java.util.List;

/**
 * Reads the signed-in account's calendars and events through the Calendar service. Calls block,
 * so they run off the main thread; a failed call gives null.
 */
public class CalendarRepository {
    private static CalendarRepository instance;

    private Calendar calendar;

    public static CalendarRepository getInstance() {
        if (instance == null) {
            instance = new CalendarRepository();
        }
        return instance;
    }

    public boolean hasCalendar() {
        // True once setCalendar has been given a non-null service.
        return calendar != null;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Null both when no service is set and when the request fails, so callers cannot tell the two
     * apart.
     */
    public List<CalendarListEntry> getCalendarList() {
        if (calendar == null) {
            return null;
        }
        try {
            return calendar.calendarList().list().execute().getItems();
        } catch (IOException e) {
            Logger.logWarning("Calendar list failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * The events of the calendar that end after the given time, by start time.
     */
    public List<Event> getEvents(String calendarId, DateTime timeMin) {
        // A null id returns null without sending any request, the same result as a missing service
        // or a failure.
        if (calendar == null || calendarId == null) {
            return null;
        }
        try {
            return calendar.events().list(calendarId)
                    .setTimeMin(timeMin)
                    .setSingleEvents(true)
                    .setOrderBy("startTime")
                    .execute().getItems();
        } catch (IOException e) {
            Logger.logWarning("Calendar events failed: " + e.getMessage());
            return null;
        }
    }
}
