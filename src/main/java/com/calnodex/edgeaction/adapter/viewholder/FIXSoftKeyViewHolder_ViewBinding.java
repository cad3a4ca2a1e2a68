/*
 * Assigns the imgIcon and tvDesc views of the row to the holder's icon and title fields. The
 * holder's ButterKnife.bind call runs this constructor.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXSoftKeyViewHolder_ViewBinding implements Unbinder {
    public FIXSoftKeyViewHolder_ViewBinding(FIXSoftKeyViewHolder target, View source) {
        // Throws when imgIcon is missing or not an ImageView, naming mImgIcon.
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
