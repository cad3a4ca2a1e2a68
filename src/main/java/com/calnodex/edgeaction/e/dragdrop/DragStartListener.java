/*
 * Callback through which a view holder asks for a drag to begin.
 */
package com.calnodex.edgeaction.e.dragdrop;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
