/*
 * Declares an abstract binding that keeps a CalendarPresenter in the protected calendar field and
 * leaves implementing setCalendar to a concrete subclass.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public abstract class CalendarBinding extends ViewDataBinding {
    protected CalendarPresenter calendar;

    protected CalendarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setCalendar(CalendarPresenter Calendar);
}
