/*
 * Abstract binding base that exposes a separator view and two MarqueeTextView views for title and
 * subtitle, and holds an EventViewHolder that subclasses accept through setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.external.custom_views.MarqueeTextView;
import com.calnodex.edgeaction.adapter.holder.EventViewHolder;

public abstract class MarqueeBaseBinding extends ViewDataBinding {
    protected EventViewHolder viewModel;
    public final View separatorView;
    public final MarqueeTextView subtitleView;
    public final MarqueeTextView titleView;

    public abstract void setViewModel(EventViewHolder eventViewHolder);

    /**
     * The three views come from the subclass constructor and stay fixed for the binding's life;
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    protected MarqueeBaseBinding(Object bindingComponent, View view, int localFieldCount, View separatorView, MarqueeTextView titleView, MarqueeTextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.separatorView = separatorView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
