/*
 * Finds the icon, text, temperature and date views of a forecast row by id and assigns them to the
 * holder's four fields. It runs when the holder calls ButterKnife.bind, and each lookup must
 * succeed for the holder to be built.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXWeatherForecastViewHolder_ViewBinding implements Unbinder {
    public FIXWeatherForecastViewHolder_ViewBinding(FIXWeatherForecastViewHolder target, View source) {
        // Each findRequiredViewAsType call throws if its view is missing or of another type,
        // naming the field it was meant for.
        target.mIconWeather = Utils.findRequiredViewAsType(source, R.id.iconWeather, "field 'mIconWeather'", ImageView.class);
        target.mWeatherText = Utils.findRequiredViewAsType(source, R.id.tvWeatherText, "field 'mWeatherText'", TextView.class);
        target.mWeatherTemp = Utils.findRequiredViewAsType(source, R.id.tvWeatherTemp, "field 'mWeatherTemp'", TextView.class);
        target.mWeatherDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mWeatherDate'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
