/*
 * Base binding that exposes the views of a detail layout as public final fields: six buttons, an
 * icon ImageView, a MarqueeTextView and three TextViews. The WeatherViewModel variable is held in
 * mItem. A subclass passes in the views it has already mapped and implements setItem.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.external.custom_views.MarqueeTextView;
import com.calnodex.edgeaction.weather2.WeatherViewModel;

public abstract class EdgeDetailBinding extends ViewDataBinding {

    // views
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;
    public final ImageView iconView;
    public final MarqueeTextView marqueeText;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView captionView;
    // variables
    protected WeatherViewModel mItem;


    /**
     * Each view argument is stored in the field of the same name, so a subclass must pass the
     * views in parameter order. localFieldCount goes to ViewDataBinding, which sizes its table of
     * observed objects from it.
     */
    protected EdgeDetailBinding(Object bindingComponent, View root, int localFieldCount
        , Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton, ImageView iconView, MarqueeTextView marqueeText, TextView labelView, TextView valueView, TextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.iconView = iconView;
        this.marqueeText = marqueeText;
        this.labelView = labelView;
        this.valueView = valueView;
        this.captionView = captionView;
    }

    /**
     * Implementations are expected to store the model in mItem and schedule a rebind.
     */
    public abstract void setItem(WeatherViewModel item);

}
