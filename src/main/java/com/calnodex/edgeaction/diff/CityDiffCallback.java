/*
 * DiffUtil callback for WeatherDay lists. A row is identified by its timestamp and counts as
 * unchanged while its name stays the same.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.weather.WeatherDay;

import java.util.List;

public class CityDiffCallback extends BaseDiffCallback {
    public CityDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((WeatherDay)this.oldItems.get(oldPosition)).getTimestamp() == ((WeatherDay)this.newItems.get(newPosition)).getTimestamp())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        String oldName = ((WeatherDay)this.oldItems.get(oldPosition)).getName();
        String newName = ((WeatherDay)this.newItems.get(newPosition)).getName();
        // Null-safe name check: two null names count as equal, while one null and one set name
        // count as changed.
        if(oldName != null && oldName.equals(newName) || oldName == null && newName == null)
        {
            return true;
        }
        return false;
    }
}
