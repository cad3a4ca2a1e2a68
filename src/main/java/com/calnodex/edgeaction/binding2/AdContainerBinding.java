/*
 * Declares the binding contract for a layout that exposes a FrameLayout ad container as a final
 * field and takes a CalendarPresenter through the abstract setCalendar.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public abstract class AdContainerBinding extends ViewDataBinding {
    public final FrameLayout adContainer;

    protected AdContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout adContainer) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
    }

    public abstract void setCalendar(CalendarPresenter Calendar);
}
