/*
 * Base binding with no exposed views that holds an AlarmSettingViewModel in mItem. A subclass
 * implements setItem to store the model and drive rebinding.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.alarm.setting.AlarmSettingViewModel;

public abstract class WidgetBinding extends ViewDataBinding {

    // variables
    protected AlarmSettingViewModel mItem;


    protected WidgetBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(AlarmSettingViewModel item);

}
