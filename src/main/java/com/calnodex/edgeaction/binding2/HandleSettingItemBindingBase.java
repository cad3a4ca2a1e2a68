/*
 * Abstract data-binding base for the view_handle_setting row, whose one variable, handleSetting,
 * is a SeekBarViewModel; both binding classes here set it from a scene or model slider.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HandleSettingItemBindingBase extends ViewDataBinding {

    protected com.calnodex.edgeaction.subscription.seekbar.SeekBarViewModel handleSetting;

    protected HandleSettingItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHandleSetting(com.calnodex.edgeaction.subscription.seekbar.SeekBarViewModel handleSetting);
}
