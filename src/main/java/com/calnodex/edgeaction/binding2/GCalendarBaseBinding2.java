/*
 * Abstract binding base holding a CalendarPresenter in viewModel, which subclasses must accept
 * through setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public abstract class GCalendarBaseBinding2 extends ViewDataBinding {
    protected CalendarPresenter viewModel;

    public abstract void setViewModel(CalendarPresenter calendarPresenter);

    /**
     * localFieldCount goes to ViewDataBinding unchanged as the number of observable slots.
     */
    protected GCalendarBaseBinding2(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
