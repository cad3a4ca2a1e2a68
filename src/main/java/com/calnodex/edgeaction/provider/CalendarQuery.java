/*
 * Reads calendars and events from the Android calendar provider through the context's
 * ContentResolver and turns each row into a DayEntry or WeatherDay. getCalendars keeps only
 * calendars owned by their own account. getEvents reads one calendar or all of them, drops
 * untitled, deleted and older events, and returns the rest in start order. Both methods open a
 * cursor, walk it from the first row to past the last, and close it before returning.
 */
package com.calnodex.edgeaction.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;

import com.calnodex.edgeaction.weather.DayEntry;
import com.calnodex.edgeaction.weather.WeatherDay;
import com.calnodex.edgeaction.util.CursorUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarQuery {
    private static final Uri calendarsUri = Calendars.CONTENT_URI;
    private static final Uri eventsUri = Events.CONTENT_URI;
    private Context context;
    private ContentResolver resolver;

    public CalendarQuery(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * True when the UTC start time is at most 12 hours before now, where 12*60*60*1000 is
     * 43,200,000 ms; at 20:00 an event that started at 09:00 passes and one that started at 07:00
     * does not. There is no upper bound, so future events always pass.
     */
    private boolean isWithinWindow(long utcTime) {
        long toDayTime12Hr = 12*60*60*1000;
        return utcTime >= Calendar.getInstance().getTimeInMillis() - toDayTime12Hr;
    }

    public List<Object> getCalendars() {
        List<Object> calendars = new ArrayList<>();

        Cursor cursor = resolver.query(calendarsUri, null, null, null, null);

        // A null cursor or one with no rows yields an empty list rather than null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                int id = CursorUtils.getInt(cursor,Calendars._ID);
                String account_name = CursorUtils.getString(cursor,Calendars.ACCOUNT_NAME);
                String calendar_displayName = CursorUtils.getString(cursor,Calendars.CALENDAR_DISPLAY_NAME);
                String ownerAccount = CursorUtils.getString(cursor,Calendars.OWNER_ACCOUNT);

                // Keeps a calendar only when its owner account equals its account name; a null
                // owner account drops the row.
                if (ownerAccount != null && ownerAccount.equals(account_name)) {
                    DayEntry e = new DayEntry(id, calendar_displayName, account_name);
                    calendars.add(e);
                }
                cursor.moveToNext();
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return calendars;
    }

    /**
     * Get titled events of the given calendar that start no earlier than 12 hours ago.
     * If id = -1, events of all calendars are used.
     */
    public List<Object> getEvents(int calendarId) {
        List<Object> events = new ArrayList<>();

        // With -1 no selection is passed, so events from every calendar are returned; otherwise
        // the id is concatenated into the clause, e.g. calendar 3 gives calendar_id = 3.
        String where = calendarId != -1 ? Events.CALENDAR_ID + " = " + calendarId: null;
        // Rows are appended in cursor order, so ascending DTSTART keeps the returned list in
        // start-time order.
        String sort = Events.DTSTART + " ASC";
        Cursor cursor = resolver.query(eventsUri, null, where, null, sort);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                String title = CursorUtils.getString(cursor,Events.TITLE);
                long start = CursorUtils.getLong(cursor,Events.DTSTART);
                // The title is checked first, so the window test runs only for titled rows, and
                // the remaining columns are read only for rows that pass both.
                boolean isWithinWindow = title != null && isWithinWindow(start);

                if (isWithinWindow) {
                    long id = CursorUtils.getLong(cursor,Events._ID);
                    String desc = CursorUtils.getString(cursor,Events.DESCRIPTION);
                    String location = CursorUtils.getString(cursor,Events.EVENT_LOCATION);
                    long end = CursorUtils.getLong(cursor,Events.DTEND);
                    boolean allday = CursorUtils.getBoolean(cursor,Events.ALL_DAY);
                    int color = CursorUtils.getInt(cursor,Events.EVENT_COLOR);

                    boolean deleted = false;

                    /*
                     * Skip events whose Events.DELETED flag is "1"
                     * */
                    try {
                        // Any exception while reading the flag is printed and leaves deleted
                        // false, so the event is kept.
                        deleted = TextUtils.equals(cursor.getString(cursor.getColumnIndex(Events.DELETED)), "1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!deleted) {
                        WeatherDay event = new WeatherDay(id, title, desc, location, start, end, allday, color);
                        events.add(event);
                    }
                }
                cursor.moveToNext();
            }
        }

        // Closed whether or not any rows were read.
        if (cursor != null){
            cursor.close();
        }

        return events;
    }
}
