/*
 * Shows a calendar row from either a Google CalendarListEntry or a local DayEntry, filling the
 * title, description, color and calendarId observables for the layout bound through setModel. The
 * static selectedCalendarId is shared by every holder of this class and is refreshed from
 * AppSettings on each bind and after each click, so the layout can compare it with the row's own
 * calendarId to mark the chosen row.
 */
package com.calnodex.edgeaction.adapter.holder;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.weather.DayEntry;
import com.calnodex.edgeaction.binding2.TaskItemBinding;
import com.calnodex.edgeaction.settings.AppSettings;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.google.api.services.calendar.model.CalendarListEntry;

public class CalendarViewHolder extends ItemAdapter.BaseViewHolder {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<String> color = new ObservableField<>();
    /**
     * Static, so one value serves all rows; setting it from any holder updates every row that
     * observes it.
     */
    public static ObservableField<String> selectedCalendarId = new ObservableField<>();

    private CalendarListEntry calendarEntry;
    TaskItemBinding binding;

    public ObservableField<String> calendarId = new ObservableField<>();
    private AppSettings account;

    public CalendarViewHolder(ItemAdapter adapter, View itemView, ViewDataBinding binding) {
        super(adapter, itemView, binding);
        new ObservableField<>();
        account = AppSettingsManager.getInstance();
        this.binding = (TaskItemBinding) binding;
        this.binding.setModel(this);
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), CalendarViewHolder.this, getItemId());
                    // Read after the listener returns, so a calendar id the listener saves to
                    // settings during the click is already picked up.
                    selectedCalendarId.set(account.getCalendarId());
                }
            }
        });
    }

    @Override
    public void bind(Object t, int position) {
        if (t instanceof CalendarListEntry) {
            calendarEntry = (CalendarListEntry) t;
            title.set(calendarEntry.getSummary());
            description.set(calendarEntry.getDescription());
            color.set(calendarEntry.getBackgroundColor());
            calendarId.set(calendarEntry.getId());
        } else if (t instanceof DayEntry) {
            DayEntry event = (DayEntry) t;
            title.set(event.getLabel());
            // A DayEntry has no calendar color, so a fully transparent ARGB value is used, and
            // description keeps whatever it held before.
            color.set("#00000000");
            // The index is turned into text, so index 3 becomes the id "3".
            calendarId.set(event.getIndex() + "");
        }
        selectedCalendarId.set(account.getCalendarId());
    }
}
