package com.calnodex.edgeaction.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.OnItemClickListener;

import java.util.List;

/**
 * Base holder split into item binding, extra binding, listener binding and optional payload
 * binding.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view)
    {
        super(view);
    }

    /**
     * Treats -1 from getAdapterPosition() as no position, which is the value RecyclerView uses for a detached or
     * removed holder.
     */
    protected boolean hasValidPosition()
    {
        return getAdapterPosition() != -1;
    }

    public abstract void bindExtra(Object obj);

    public abstract void bindItem(Object obj);

    public abstract void bindTo(OnItemClickListener onItemClickListener);

    /**
     * Default ignores payloads, so subclasses that do nothing here get no partial update.
     */
    public void bindPayloads(Object obj, List list) {}
}
