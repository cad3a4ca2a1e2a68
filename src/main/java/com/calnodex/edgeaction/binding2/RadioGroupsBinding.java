/*
 * Abstract binding base for a snooze settings layout bound to a SnoozeViewModel. It exposes the
 * interval and repeat RadioGroups as public fields, set once by the subclass constructor from the
 * mapped views, so callers can reach them directly.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupsBinding extends ViewDataBinding {

    protected com.calnodex.edgeaction.alarm.setting.snooze.SnoozeViewModel mSettingItem;
    public final RadioGroup intervalGroup;
    public final RadioGroup repeatGroup;

    protected RadioGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RadioGroup intervalGroup, RadioGroup repeatGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.intervalGroup = intervalGroup;
        this.repeatGroup = repeatGroup;
    }

    public abstract void setSettingItem(com.calnodex.edgeaction.alarm.setting.snooze.SnoozeViewModel settingItem);
}
