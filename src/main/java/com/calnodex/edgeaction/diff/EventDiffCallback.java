/*
 * Decides whether a position in an old list and one in a new list of mixed event and weather rows
 * hold the same row with unchanged content. Events match on a non-null id. Weather days match on
 * name, and two null names also match. Pairs of different or other types never match in either
 * check.
 */
package com.calnodex.edgeaction.diff;

import android.text.TextUtils;

import com.google.api.services.calendar.model.Event;
import com.calnodex.edgeaction.weather.WeatherDay;

import java.util.List;

public class EventDiffCallback extends BaseDiffCallback {

    public EventDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        if (oldItem instanceof Event && newItem instanceof Event) {
            String oldString = ((Event) oldItem).getId();
            String newString = ((Event) newItem).getId();
            // A null old id never matches, so two events without ids count as different rows.
            if(oldString != null && oldString.equals(newString)){
                return true;
            }
            return false;
        }
        else if(oldItem instanceof WeatherDay && newItem instanceof WeatherDay){
            WeatherDay oldItem1 = (WeatherDay) oldItem;
            WeatherDay newItem1 = (WeatherDay) newItem;
            String oldName = oldItem1.getName();
            String newName = newItem1.getName();
            // && binds tighter than ||, so this reads as (both names non-null and equal) or (both
            // null); null against "Mon" fails, while null against null passes.
            if(oldName!= null &&oldName.equals(newName) || oldName== null && newName == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Events compare all their fields; a WeatherDay compares its name and what its row shows:
        // place, all-day flag, start and end.
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        if (oldItem instanceof Event && newItem instanceof Event) {
            String oldString = ((Event) oldItem).getId();
            String newString = ((Event) newItem).getId();
            if(oldString != null && oldString.equals(newString) && oldItem.equals(newItem)){
                return true;
            }
            return false;
        }
        else if(oldItem instanceof WeatherDay && newItem instanceof WeatherDay){
            WeatherDay oldItem1 = (WeatherDay) oldItem;

            WeatherDay newItem1 = (WeatherDay) newItem;

            String oldName = oldItem1.getName();
            String newName = newItem1.getName();
            // The name test is bracketed so that the summary, all-day and time checks apply to
            // both of its branches; without the brackets, two days with the same non-null name
            // would pass whatever their summary or times. TextUtils.equals counts two null
            // summaries as equal.
            if((oldName!= null &&oldName.equals(newName) || oldName== null && newName == null)
                    && TextUtils.equals(oldItem1.getSummary(), newItem1.getSummary()) && oldItem1.isAllDay() == newItem1.isAllDay()
                    && oldItem1.getStartMillis() == newItem1.getStartMillis() && oldItem1.getEndMillis() == newItem1.getEndMillis()) {
                return true;
            }
            return false;
        }
        return false;
    }
}
