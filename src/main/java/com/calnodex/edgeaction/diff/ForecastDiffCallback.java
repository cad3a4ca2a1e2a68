package com.calnodex.edgeaction.diff;

import com.calnodex.edgeaction.retrofit.weather.forecast.WeatherDailyForecast;

import java.util.List;

public class ForecastDiffCallback extends BaseDiffCallback {
    public ForecastDiffCallback(List<Object> items0, List<Object> items1)
    {
        super(items0, items1);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition)
    {
        // Both methods compare only the date with ==, so matched rows are never rebound.
        if(((WeatherDailyForecast)this.oldItems.get(oldPosition)).getDate() == ((WeatherDailyForecast)this.newItems.get(newPosition)).getDate())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition)
    {
        if(((WeatherDailyForecast)this.oldItems.get(oldPosition)).getDate() == ((WeatherDailyForecast)this.newItems.get(newPosition)).getDate())
        {
            return true;
        }
        return false;
    }
}
