/*
 * Declares a binding that keeps a calendar presenter in a protected field for subclasses, with
 * setEvent left abstract for the concrete binding.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public abstract class GCalendarBinding extends ViewDataBinding {
    protected CalendarPresenter event;

    protected GCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEvent(@Nullable CalendarPresenter event);
}
