/*
 * Declares a binding for a layout with one button. It exposes that button and keeps a calendar
 * presenter in a protected field. Setting the presenter is left abstract for a concrete subclass.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public abstract class GCalendarButtonBinding extends ViewDataBinding {
    protected CalendarPresenter event;

    @NonNull
    public final AppCompatButton button;

    protected GCalendarButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setEvent(@Nullable CalendarPresenter event);
}
