/*
 * Abstract binding base declaring an EntryViewHolder variable named item and its abstract setter
 * setItem; the constructor passes its three arguments straight to ViewDataBinding.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter.holder.EntryViewHolder;

public abstract class StatusBinding extends ViewDataBinding {
    protected EntryViewHolder item;


    protected StatusBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setItem(EntryViewHolder entryViewHolder);
}
