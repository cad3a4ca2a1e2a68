/*
 * Recyclable holder base that only passes its view to the superclass.
 */
package com.calnodex.edgeaction.adapter.base;

import android.view.View;

public abstract class ListenableViewHolder extends RecyclableViewHolder{
    protected ListenableViewHolder(View view)
    {
        super(view);
    }
}
