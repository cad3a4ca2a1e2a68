/*
 * Turns either a Google Calendar Event or a WeatherDay into four display strings (title, time
 * range, location and start date), which the MarqueeBaseBinding layout reads from this holder.
 * Each source has its own pair of formatters: the Event path reads start and end DateTime values,
 * and the WeatherDay path reads millisecond start and end times. Both paths print times as 24-hour
 * HH:mm in the device zone and format all-day dates in UTC so the calendar day does not shift.
 */
package com.calnodex.edgeaction.adapter.holder;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.weather.WeatherDay;
import com.calnodex.edgeaction.binding2.MarqueeBaseBinding;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class EventViewHolder extends ItemAdapter.BaseViewHolder {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> location = new ObservableField<>();
    public ObservableField<String> date = new ObservableField<>();
    MarqueeBaseBinding binding;

    public EventViewHolder(ItemAdapter adapter, View itemView, ViewDataBinding binding) {
        super(adapter, itemView, binding);
        this.binding = (MarqueeBaseBinding) binding;
        this.binding.setViewModel(this);
    }

    /**
     * Only timed events get a range; an all-day event, whose start carries a date but no dateTime,
     * yields null, so time is set to null.
     */
    private String formatEventTime(Event event) {
        if (event.getStart().getDateTime() != null) {
            return formatEventTimeRange(event);
        }

        return null;
    }

    private String formatEventDate(Event event, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        DateTime dateTime = event.getStart().getDateTime();
        if (dateTime == null) {
            dateTime = event.getStart().getDate();
            // Date-only values are midnight UTC, so they are formatted in UTC to keep the day.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        if (dateTime == null) {
            return null;
        }

        Date date = new Date(dateTime.getValue());
        return sdf.format(date);
    }

    /**
     * Example: a day that is not all-day, running from 14:00 to 15:30 local time, gives "14:00 -
     * 15:30"; all-day days give the fixed text "All Day" instead.
     */
    private String formatTimeRange(WeatherDay day) {
        if (day.isAllDay()) {
            return "All Day";
        } else {
            long startTime = day.getStartMillis();
            long endTime = day.getEndMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String start = sdf.format(new Date(startTime));
            String end = sdf.format(new Date(endTime));
            return String.format("%s - %s", start, end);
        }
    }

    private String formatDate(WeatherDay day, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // All-day starts are midnight UTC, as for Google events, so they are formatted in UTC too.
        if (day.isAllDay()) sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        long time = day.getStartMillis();
        return sdf.format(new Date(time));
    }

    /**
     * Called only when the start has a dateTime; the end's dateTime is read the same way, and both
     * are printed in the device's default time zone.
     */
    private String formatEventTimeRange(Event event) {
        DateTime start = event.getStart().getDateTime();
        DateTime end = event.getEnd().getDateTime();

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String s = sdf.format(new Date(start.getValue()));
        String e = sdf.format(new Date(end.getValue()));

        return String.format("%s - %s", s, e);
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Unlike the other holders, this passes the row view's id, not getItemId(), as
                    // the third argument.
                    listener.onItemClick(getAdapterPosition(), EventViewHolder.this, itemView.getId());
                }
            }
        });
    }

    @Override
    public void bind(Object t, int position) {
        if (t instanceof Event) {
            Event event = (Event) t;
            title.set(event.getSummary());
            time.set(formatEventTime(event));
            location.set(event.getLocation());

            // Three-letter month followed by the two-digit day in the default locale; the same
            // pattern is used for WeatherDay rows.
            String format = "MMM dd";

            date.set(formatEventDate(event, format));
        } else if (t instanceof WeatherDay) {
            WeatherDay weatherDay = (WeatherDay) t;
            title.set(weatherDay.getName());
            // The weather summary is shown in the location slot.
            location.set(weatherDay.getSummary());
            time.set(formatTimeRange(weatherDay));

            String format = "MMM dd";

            date.set(formatDate(weatherDay, format));
        }
    }
}
