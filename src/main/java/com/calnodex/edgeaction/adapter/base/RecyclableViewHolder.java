/*
 * Holder base whose subclasses must implement releaseResources as well as BaseViewHolder's binding
 * methods.
 */
package com.calnodex.edgeaction.adapter.base;

import android.view.View;

public abstract class RecyclableViewHolder extends BaseViewHolder {
    public abstract void releaseResources();

    public RecyclableViewHolder(View view)
    {
        super(view);
    }
}
