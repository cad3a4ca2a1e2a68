/*
 * Holder base with no release step; it only passes its view upward.
 */
package com.calnodex.edgeaction.adapter.base;

import android.view.View;

public abstract class SimpleViewHolder extends BaseViewHolder{
    public SimpleViewHolder(View view)
    {
        super(view);
    }
}
