/*
 * Assigns the country, clock, offset and remove-button views of a world clock row to the holder's
 * fields. The holder's ButterKnife.bind call reaches this, and any missing view stops construction
 * with an exception.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXWorldClockViewHolder_ViewBinding implements Unbinder {
    public FIXWorldClockViewHolder_ViewBinding(FIXWorldClockViewHolder target, View source) {
        target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'mTvCountry'", TextView.class);
        // The clock view must be a TextClock, since the holder calls setTimeZone on it.
        target.mTvClock = Utils.findRequiredViewAsType(source, R.id.tvClock, "field 'mTvClock'", TextClock.class);
        target.mTvOffset = Utils.findRequiredViewAsType(source, R.id.tvGmtOffset, "field 'mTvOffset'", TextView.class);
        // findRequiredView does no type cast because the field is a plain View; it still throws if
        // btnRemove is absent.
        target.btnRemove = Utils.findRequiredView(source, R.id.btnRemove, "field 'btnRemove'");
    }

    @Override
    public void unbind() {
    }
}
