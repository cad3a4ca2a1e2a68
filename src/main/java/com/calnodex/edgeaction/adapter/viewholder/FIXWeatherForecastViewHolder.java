/*
 * Shows one WeatherDailyForecast as a weather icon, the daytime text, a temperature range and a
 * formatted date. Rows are display only: bindTo attaches no handler and bindExtra ignores its
 * argument. The views are bound in the constructor before bindItem fills them.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.retrofit.weather.common.WeatherIcon;
import com.calnodex.edgeaction.retrofit.weather.forecast.WeatherDailyForecast;
import com.calnodex.edgeaction.util.AppUtils;

public class FIXWeatherForecastViewHolder extends SimpleViewHolder {

    @BindView(R.id.iconWeather)
    ImageView mIconWeather;

    @BindView(R.id.tvWeatherText)
    TextView mWeatherText;

    @BindView(R.id.tvWeatherTemp)
    TextView mWeatherTemp;

    @BindView(R.id.tvDate)
    TextView mWeatherDate;

    public FIXWeatherForecastViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * No click handler is set, so the listener passed in is never called and taps on forecast rows
     * do nothing here.
     */
    @Override
    public void bindTo(final OnItemClickListener listener) {
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof WeatherDailyForecast) {
            WeatherDailyForecast weatherDailyForecast = (WeatherDailyForecast) item;
            // The day's icon code is mapped to a drawable resource through the WeatherIcon
            // singleton.
            mIconWeather.setImageResource(WeatherIcon.getInstance().getWeatherIcon(weatherDailyForecast.getDay().getIcon()));
            mWeatherText.setText(weatherDailyForecast.getDay().getText());
            // Minimum first, then maximum, in their string form. For example, 18 and 26 give "18 -
            // 26".
            mWeatherTemp.setText(String.format("%s - %s", weatherDailyForecast.getTemperatureRange().getMiniumTemperature(), weatherDailyForecast.getTemperatureRange().getMaximumTemperature()));
            // getDate() is taken as seconds and multiplied by 1000 to get milliseconds. For
            // example, 86400 becomes 86400000, which is passed to AppUtils.formatDate with the
            // "MMM dd, yyyy" pattern.
            mWeatherDate.setText(AppUtils.formatDate(weatherDailyForecast.getDate() * 1000L, "MMM dd, yyyy"));
        }
    }

    @Override
    public void bindExtra(Object extraData) {

    }
}
