/*
 * Shows one WeatherDay as an event card with a colored strip, a title, a time range, a date range,
 * and optional location and description rows. bindItem fills every view from the item. When the
 * location or description text is null or empty, it hides that row along with its icon. Row clicks
 * reach the listener only when hasValidPosition passes.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.weather.WeatherDay;

import java.text.SimpleDateFormat;

public class FIXEventViewHolder extends SimpleViewHolder {

    /**
     * A new formatter is created per call and uses the default locale and time zone.
     */
    private String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(time);
    }

    @BindView(R.id.eventCardLayout)
    CardView mEventCardView;

    @BindView(R.id.icLocation)
    View mIcLocation;

    @BindView(R.id.icDesc)
    View mIcDesc;

    @BindView(R.id.tvLocation)
    TextView mTvLocation;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.tvDesc)
    TextView mTvDesc;

    @BindView(R.id.tvDuration)
    TextView mTvDuration;

    @BindView(R.id.tvDurationDate)
    TextView mTvDurationDate;

    @BindView(R.id.eventColor)
    View mEventColorView;

    public FIXEventViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && hasValidPosition()) {
                    listener.onItemClick(getAdapterPosition(), FIXEventViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof WeatherDay) {
            WeatherDay weatherDay = (WeatherDay) item;
            // Zero counts as no value, and the background is then left as it was, so a recycled
            // card keeps the color of the item it showed before. Any other value goes straight to
            // setBackgroundColor as a color int.
            if (weatherDay.getIconRes() != 0) {
                mEventColorView.setBackgroundColor(weatherDay.getIconRes());
            }
            String loc = weatherDay.getSummary();
            // The summary text fills the location row. Icon and text are shown or hidden together,
            // and both branches set visibility because a recycled card may still carry the other
            // state.
            if (loc == null || loc.isEmpty()) {
                mIcLocation.setVisibility(View.GONE);
                mTvLocation.setVisibility(View.GONE);
            } else {
                mIcLocation.setVisibility(View.VISIBLE);
                mTvLocation.setVisibility(View.VISIBLE);
                mTvLocation.setText(weatherDay.getSummary());
            }

            if (weatherDay.isAllDay()) {
                mTvDuration.setText("All Day");
            } else {
                // Times use the default time zone and a 24-hour clock. For example, a start at
                // 09:00 and an end at 10:30 local time give "09:00 - 10:30".
                mTvDuration.setText(String.format("%s - %s",
                        formatDate(weatherDay.getStartMillis(), "HH:mm"),
                        formatDate(weatherDay.getEndMillis(), "HH:mm")));
            }
            mTvTitle.setText(weatherDay.getName());

            String desc = weatherDay.getDescription();
            if (desc == null || desc.isEmpty()) {
                mTvDesc.setVisibility(View.GONE);
                mIcDesc.setVisibility(View.GONE);
            } else {
                mIcDesc.setVisibility(View.VISIBLE);
                mTvDesc.setVisibility(View.VISIBLE);
                mTvDesc.setText(weatherDay.getDescription());
            }

            // An event within one day shows only the end text; otherwise the start and end texts
            // are joined as "start - end".
            if (weatherDay.isSameDay()) {
                mTvDurationDate.setText(weatherDay.getEndText());
            } else {
                mTvDurationDate.setText(
                        String.format("%s - %s", weatherDay.getStartText(), weatherDay.getEndText())
                );
            }
        }
    }

    @Override
    public void bindExtra(Object item) {
        itemView.setTag(item);
    }
}
