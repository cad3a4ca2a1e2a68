/*
 * Shows one TimeZoneInfo as a world clock row with country name, GMT offset text and a live
 * TextClock set to that zone, on a background colour that cycles by position. Only the remove
 * button reports taps to the OnItemClickListener; the rest of the row is not made clickable here.
 * bindItem sets the colour, the texts, the clock's zone and the typefaces each time a row is
 * bound, so a recycled holder picks up the new row's values. bindExtra does nothing.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.timezone.TimeZoneInfo;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.util.AppUtils;

public class FIXWorldClockViewHolder extends SimpleViewHolder {

    @BindView(R.id.tvCountry)
    TextView mTvCountry;

    @BindView(R.id.tvClock)
    TextClock mTvClock;

    @BindView(R.id.tvGmtOffset)
    TextView mTvOffset;

    /**
     * Typed as a plain View because only its click handler is used.
     */
    @BindView(R.id.btnRemove)
    View btnRemove;

    /**
     * Nineteen colour resource ids. bindItem resolves the chosen one through AppUtils.getColor2
     * before painting the row.
     */
    private int[] backgroundColors = new int[]{
            R.color.worldclock_background_0,
            R.color.worldclock_background_1,
            R.color.worldclock_background_2,
            R.color.worldclock_background_3,
            R.color.worldclock_background_4,
            R.color.worldclock_background_5,
            R.color.worldclock_background_6,
            R.color.worldclock_background_7,
            R.color.worldclock_background_8,
            R.color.worldclock_background_9,
            R.color.worldclock_background_10,
            R.color.worldclock_background_11,
            R.color.worldclock_background_12,
            R.color.worldclock_background_13,
            R.color.worldclock_background_14,
            R.color.worldclock_background_15,
            R.color.worldclock_background_16,
            R.color.worldclock_background_17,
            R.color.worldclock_background_18,
    };

    public FIXWorldClockViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(final OnItemClickListener listener) {
        // The handler goes on the remove button, not on itemView, so taps elsewhere on the row are
        // not forwarded.
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a null listener is checked. getAdapterPosition() is passed as it is and can
                // be RecyclerView.NO_POSITION (-1) for an unbound holder.
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), FIXWorldClockViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof TimeZoneInfo) {
            TimeZoneInfo timeZoneInfo = (TimeZoneInfo) item;

            // Colours cycle through 19 entries by getAdapterPosition(); for example getAdapterPosition() 20 gives index 1,
            // worldclock_background_1.
            int colorRes = backgroundColors[getAdapterPosition() % backgroundColors.length];
            // The colour fills the whole row background, unlike the circle used by the icon-based
            // holders.
            itemView.setBackgroundColor(AppUtils.getColor2(colorRes));

            mTvCountry.setText(timeZoneInfo.getCountryName());
            mTvOffset.setText(timeZoneInfo.getRelativeOffsetText());
            // The zone name is given to TextClock as a time zone id, so the clock shows the
            // current time in that zone and keeps ticking on its own.
            mTvClock.setTimeZone(timeZoneInfo.getZoneName());

            // Both typefaces are loaded from the same asset file on every bind.
            Typeface tf = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/Poppins-Regular.otf");
            Typeface countryTypeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/Poppins-Regular.otf");

            // The country text gets its own Typeface object; the offset and clock texts share the
            // other one.
            mTvCountry.setTypeface(countryTypeface);
            mTvOffset.setTypeface(tf);
            mTvClock.setTypeface(tf);
        }
    }

    @Override
    public void bindExtra(Object extraData) {

    }
}
