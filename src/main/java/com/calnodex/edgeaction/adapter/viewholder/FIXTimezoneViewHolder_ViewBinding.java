/*
 * Takes the row's tvCountry and tvZone views and stores them in the holder's two text fields. The
 * holder's ButterKnife.bind call runs this.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXTimezoneViewHolder_ViewBinding implements Unbinder {
    public FIXTimezoneViewHolder_ViewBinding(FIXTimezoneViewHolder target, View source) {
        // Throws if either view is absent or not a TextView, naming the field.
        target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'mTvCountry'", TextView.class);
        target.mTvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'mTvZone'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
