/*
 * Looks up the icon and title views in the row by id and assigns them straight into the holder's
 * package-visible fields. ButterKnife.bind in the holder's constructor reaches this constructor.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXScreenRecorderViewHolder_ViewBinding implements Unbinder {
    public FIXScreenRecorderViewHolder_ViewBinding(FIXScreenRecorderViewHolder target, View source) {
        // findRequiredViewAsType throws if the view is missing or has another type. The quoted
        // field name is used in that error message.
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
