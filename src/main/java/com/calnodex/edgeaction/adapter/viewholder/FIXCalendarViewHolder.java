/*
 * Shows one calendar row, with the calendar's display name, its account name and a checkbox, and
 * keeps that checkbox in step with the calendar id stored in preferences under PREF_CALENDAR_ID.
 * bindItem and refreshSelection both check the box only when the stored id equals the row's entry
 * id. Ticking the box writes the id and name back and notifies EdgeSettingPlanner, with which each
 * holder registers itself on construction.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.AdapterItemListener;
import com.calnodex.edgeaction.adapter.base.RecyclerBaseViewHolder;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.model.calendar.CalendarEntry;
import com.calnodex.edgeaction.ui.edge_setting_planner.EdgeSettingPlanner;
import com.calnodex.edgeaction.ui.edge_setting_planner.EdgeSettingPlannerListener;

public class FIXCalendarViewHolder extends RecyclerBaseViewHolder implements EdgeSettingPlannerListener {

    @BindView(R.id.tvCalendarDisplayName)
    TextView mTvCalendarDisplayName;
    @BindView(R.id.tvAccountName)
    TextView mTvAccountName;
    @BindView(R.id.cboCalendar)
    CheckBox mCboCalendar;

    /**
     * Set by bindItem; refreshSelection and the checkbox listener both read it, so they expect a
     * CalendarEntry to have been bound first.
     */
    private CalendarEntry calendarItem;
    private PrefsStore prefs = App.getInstance().getPreferences();

    public FIXCalendarViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        EdgeSettingPlanner.getInstance().register(this);
    }

    @Override
    public void onRecycled(Object item) {

    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof CalendarEntry) {
            calendarItem = (CalendarEntry) item;
            mTvCalendarDisplayName.setText(calendarItem.getDisplayName());
            mTvAccountName.setText(calendarItem.getAccountName());
            // With nothing stored, the id falls back to 1, so the entry whose id is 1 shows as
            // checked; a stored 7 checks only the row whose id is 7.
            int calendarId = prefs.getInt("PREF_CALENDAR_ID", 1);
            mCboCalendar.setChecked(calendarId == calendarItem.getId());
        }
    }

    @Override
    public void bindListeners(final AdapterItemListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are forwarded only when a listener exists and isSelectable() allows it.
                if (listener != null && isSelectable()) {
                    listener.onItemClick(getAdapterPosition(), FIXCalendarViewHolder.this, getItemId());
                }
            }
        });

        mCboCalendar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a tick saves; clearing the box writes nothing, so the stored calendar stays
                // until another row is ticked.
                if (isChecked) {
                    prefs.setInt("PREF_CALENDAR_ID", calendarItem.getId());
                    prefs.setString("PREF_CALENDAR_NAME", calendarItem.getDisplayName());
                    EdgeSettingPlanner.getInstance().notifyCalendarChanged();
                }
            }
        });
    }

    @Override
    public void refreshSelection() {
        int calendarId = prefs.getInt("PREF_CALENDAR_ID", 1);
        mCboCalendar.setChecked(calendarId == calendarItem.getId());
    }
}
