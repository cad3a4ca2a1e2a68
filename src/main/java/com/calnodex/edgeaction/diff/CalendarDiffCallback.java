/*
 * Decides, for a position in an old list and one in a new list of mixed rows, whether both hold
 * the same calendar or day row and whether that row's shown content is unchanged. Calendar rows
 * match by id and day rows by index. A calendar paired with a day, or a pair of any other types,
 * never matches in either check.
 */
package com.calnodex.edgeaction.diff;

import android.text.TextUtils;

import com.google.api.services.calendar.model.CalendarListEntry;
import com.calnodex.edgeaction.weather.DayEntry;

import java.util.List;

public class CalendarDiffCallback extends BaseDiffCallback {

    public CalendarDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        // A null old id never matches, so two calendars that both lack an id count as different
        // rows; ids "a" and "a" match, while null and null do not.
        if (oldItem instanceof CalendarListEntry && newItem instanceof CalendarListEntry) {
            String oldString = ((CalendarListEntry) oldItem).getId();
            String newString = ((CalendarListEntry) newItem).getId();
            if(oldString != null && oldString.equals(newString)){
                return true;
            }
            return false;
        }else if(oldItem instanceof DayEntry && newItem instanceof DayEntry){
            DayEntry oldItem1 = (DayEntry) oldItem;
            DayEntry newItem1 = (DayEntry) newItem;
            // Day rows match on index alone, so a relabelled day at the same index stays the same
            // row and only the content check sees the new label.
            if(oldItem1.getIndex()  ==  (newItem1.getIndex())){
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Content checks add to the identity checks what the row shows: a calendar's fields, a
        // day's label.
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        if (oldItem instanceof CalendarListEntry && newItem instanceof CalendarListEntry) {
            String oldString = ((CalendarListEntry) oldItem).getId();
            String newString = ((CalendarListEntry) newItem).getId();
            if(oldString != null && oldString.equals(newString) && oldItem.equals(newItem)){
                return true;
            }
            return false;
        }else if(oldItem instanceof DayEntry && newItem instanceof DayEntry){
            DayEntry oldItem1 = (DayEntry) oldItem;
            DayEntry newItem1 = (DayEntry) newItem;
            if(oldItem1.getIndex()  ==  (newItem1.getIndex()) && TextUtils.equals(oldItem1.getLabel(), newItem1.getLabel())){
                return true;
            }
            return false;
        }
        return false;
    }
}
