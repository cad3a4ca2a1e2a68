/*
 * DiffUtil callback for WeatherDailyForecast lists. A day is identified by getDate and rebound
 * when its minimum or maximum temperature text changes.
 */
package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.retrofit.weather.forecast.WeatherDailyForecast;
import com.calnodex.edgeaction.retrofit.weather.forecast.WeatherTemperatureForecastRange;

import java.util.List;

public class ForecastDiffCallback extends BaseDiffCallback {
    public ForecastDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        // A day's row is rebound when its temperatures read differently, e.g. in the other unit.
        WeatherTemperatureForecastRange oldRange = ((WeatherDailyForecast)this.oldItems.get(oldPosition)).getTemperatureRange();
        WeatherTemperatureForecastRange newRange = ((WeatherDailyForecast)this.newItems.get(newPosition)).getTemperatureRange();
        // Both values are joined with a space and compared as strings; for example 12 and 20 give
        // "12 20", so a change in either bound changes the string.
        if((oldRange.getMiniumTemperature() + " " + oldRange.getMaximumTemperature()).equals(newRange.getMiniumTemperature() + " " + newRange.getMaximumTemperature()))
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        // Identity ignores the temperatures, so a day whose values change keeps its place and gets
        // a change event.
        if(((WeatherDailyForecast)this.oldItems.get(oldPosition)).getDate() == ((WeatherDailyForecast)this.newItems.get(newPosition)).getDate())
        {
            return true;
        }
        return false;
    }
}
