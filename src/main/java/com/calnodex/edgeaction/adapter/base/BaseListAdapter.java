/*
 * Base for RecyclerView adapters: subclasses keep the item list behind setItems and getItems. This
 * class only holds a click listener and a drop callback for subclasses to read.
 */
package com.calnodex.edgeaction.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.OnItemDropListener;

import java.util.List;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Set through setFooter and read back by getFooter; it stays null until set.
     */
    protected OnItemDropListener footer;
    protected OnItemClickListener listener;

    public abstract void setItems(List items);

    public void setFooter(OnItemDropListener onItemDropListener)
    {
        this.footer = onItemDropListener;
    }

    public void setListener(OnItemClickListener onItemClickListener)
    {
        this.listener = onItemClickListener;
    }

    public abstract List<Object> getItems();

    public OnItemDropListener getFooter()
    {
        return this.footer;
    }
}
