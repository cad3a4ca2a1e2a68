/*
 * Abstract binding base that only declares a PurchaseItemModel variable named item and forwards
 * its constructor arguments to ViewDataBinding; no setter is declared here.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.subscription.PurchaseItemModel;

public abstract class SettingsBinding extends ViewDataBinding {
    protected PurchaseItemModel item;
    
    
    protected SettingsBinding(Object bindingComponent, View view, int 
                              localFieldCount) {
        super(bindingComponent, view, localFieldCount);
        
        
    }
}
