/*
 * Copies the imgIcon and tvDesc views of the row into the holder's icon and title fields. The
 * holder's ButterKnife.bind call reaches this constructor.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXShortcutDetailViewHolder_ViewBinding implements Unbinder {
    public FIXShortcutDetailViewHolder_ViewBinding(FIXShortcutDetailViewHolder target, View source) {
        // Throws if imgIcon is absent or not an ImageView, naming mImageIcon in the message.
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvAppName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
