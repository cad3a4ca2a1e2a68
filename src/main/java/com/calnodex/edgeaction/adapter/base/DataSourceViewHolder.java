/*
 * Recyclable holder that keeps a drag-start callback, received at construction, in a field for
 * subclasses to use.
 */
package com.calnodex.edgeaction.adapter.base;

import android.view.View;

import com.calnodex.edgeaction.e.dragdrop.DragStartListener;

public abstract class DataSourceViewHolder extends RecyclableViewHolder{
    protected DragStartListener dataSource;

    protected DataSourceViewHolder(View view, DragStartListener dragStartListener)
    {
        super(view);
        this.dataSource = dragStartListener;
    }
}
