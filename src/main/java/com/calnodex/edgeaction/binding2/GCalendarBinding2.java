/*
 * Base binding for a layout with one AppCompatButton, exposed as a public field. It holds a
 * CalendarPresenter in mItem, and a subclass implements setItem to store it and trigger rebinding.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public abstract class GCalendarBinding2 extends ViewDataBinding {

    // views
    public final AppCompatButton button;
    // variables
    protected CalendarPresenter mItem;


    protected GCalendarBinding2(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setItem(CalendarPresenter item);

}
