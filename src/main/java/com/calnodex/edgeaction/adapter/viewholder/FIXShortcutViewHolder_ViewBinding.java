/*
 * Fills the holder's icon and label fields from the row's imgIcon and tvDesc views. It runs when
 * the holder calls ButterKnife.bind.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXShortcutViewHolder_ViewBinding implements Unbinder {
    public FIXShortcutViewHolder_ViewBinding(FIXShortcutViewHolder target, View source) {
        // Throws if the view is missing or of the wrong type, with mImageIcon named in the error.
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvAppName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
