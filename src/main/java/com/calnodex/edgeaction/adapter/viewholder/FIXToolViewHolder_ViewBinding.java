/*
 * Stores the row's imgIcon and tvDesc views in the holder's icon and title fields. It runs through
 * the holder's ButterKnife.bind call.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXToolViewHolder_ViewBinding implements Unbinder {
    public FIXToolViewHolder_ViewBinding(FIXToolViewHolder target, View source) {
        // Throws if imgIcon is missing or not an ImageView, with mImageIcon in the message.
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
        target.mTvToolTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvToolTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
