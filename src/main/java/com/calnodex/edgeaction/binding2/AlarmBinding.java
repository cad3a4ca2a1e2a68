/*
 * Base binding for a layout with one AppCompatButton, exposed as a public field. It holds the
 * AlarmBindingModel variable in mItem, and a subclass implements setItem to store the item and
 * trigger the rebind.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.ui.edge_setting_alarm.alarm_activity.AlarmBindingModel;

public abstract class AlarmBinding extends ViewDataBinding {

    // views
    public final AppCompatButton button;
    // variables
    protected AlarmBindingModel mItem;


    protected AlarmBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setItem(AlarmBindingModel item);

}
