/*
 * Abstract data-binding base for a list row bound to an ActionSwitchViewHolder through item; it
 * exposes two image views and a text view that concrete subclasses locate and pass in.
 * SwitchItemBinding2 passes the views with ids btnDelete and btnEdit as leftIcon and rightIcon.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {

    protected com.calnodex.edgeaction.adapter.holder.ActionSwitchViewHolder item;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView titleView;

    protected ItemBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
    }

    public abstract void setItem(com.calnodex.edgeaction.adapter.holder.ActionSwitchViewHolder item);
}
