/*
 * Declares a binding that exposes a location text view. It also declares an abstract setter taking
 * a weather view holder, so the concrete binding decides what to do with it.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter.holder.WeatherViewHolder;

public abstract class LocationTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView locationText;

    protected LocationTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView locationText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationText = locationText;
    }

    public abstract void setLocationItem(@Nullable WeatherViewHolder locationItem);
}
