/*
 * Lists one TimeZoneInfo as two lines of text, its country name and its zone name, and passes taps
 * on the row to an OnItemClickListener. The constructor binds the views, bindTo sets the click
 * handler and bindItem writes the text. bindExtra does nothing.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.timezone.TimeZoneInfo;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;

public class FIXTimezoneViewHolder extends SimpleViewHolder {

    @BindView(R.id.tvCountry)
    TextView mTvCountry;

    @BindView(R.id.tvZone)
    TextView mTvZone;

    public FIXTimezoneViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a null listener is filtered. The position is passed straight from
                // getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) when the holder is
                // not bound.
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), FIXTimezoneViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        // An item of any other type leaves the previous country and zone text shown.
        if (item instanceof TimeZoneInfo) {
            TimeZoneInfo timezoneInfo = (TimeZoneInfo) item;
            mTvCountry.setText(timezoneInfo.getCountryName());
            mTvZone.setText(timezoneInfo.getZoneName());
        }
    }

    @Override
    public void bindExtra(Object extraData) {

    }
}
