package com.calnodex.edgeaction.diff;

import com.google.api.services.calendar.model.CalendarListEntry;
import com.calnodex.edgeaction.weather.DayEntry;

import java.util.List;

/**
 * Handles a mixed list of CalendarListEntry and DayEntry; a pair of different types is always
 * reported as different.
 */
public class CalendarDiffCallback extends BaseDiffCallback {

    public CalendarDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        if (oldItem instanceof CalendarListEntry && newItem instanceof CalendarListEntry) {
            String oldString = ((CalendarListEntry) oldItem).getId();
            String newString = ((CalendarListEntry) newItem).getId();
            // Only oldString is checked for null; equals returns false for a null newString, so a
            // null id never matches.
            if(oldString != null && oldString.equals(newString)){
                return true;
            }
            return false;
        }else if(oldItem instanceof DayEntry && newItem instanceof DayEntry){
            DayEntry oldItem1 = (DayEntry) oldItem;
            DayEntry newItem1 = (DayEntry) newItem;
            // DayEntry rows are matched by index, so a day keeps its identity while it stays at
            // the same index.
            if(oldItem1.getIndex()  ==  (newItem1.getIndex())){
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Content checks repeat the identity checks, so any pair reported as the same item is also
        // reported as having unchanged content.
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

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
            if(oldItem1.getIndex()  ==  (newItem1.getIndex())){
                return true;
            }
            return false;
        }
        return false;
    }
}
