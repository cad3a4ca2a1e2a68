/*
 * Binds an AlarmViewModel to a layout of four views: a FrameLayout root, a RecyclerView of alarms,
 * an image used as the add button and an empty-state LinearLayout. setAccountInfo (or setVariable
 * with id 60) stores the model, subscribes slot 0 to it and marks bit 1, and onFieldChange marks
 * more bits when the model reports a change. executeBindings reads and clears the bits under the
 * instance lock and pushes only the affected values into the views. Bit 1 means the model or all
 * of its fields changed, bit 2 means its field 2 changed, and bit 4 means a full invalidation.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.feature.alarm.AlarmViewModel;

import java.util.List;

public class AppGroupBindingImpl extends AccountBindingBase {
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private final static SparseIntArray sViewsWithIds = null;
    
    private final FrameLayout frame;
    private final RecyclerView recyclerView;
    private final AppCompatImageView imageView;
    private final LinearLayout container;
    private AppClickHandler clickHandler;
    /**
     * Pending-change bits, read and cleared by executeBindings; it starts at -1 and the
     * constructor's invalidateAll call sets it to 4.
     */
    private long mDirtyFlags = -1L;
    
    public AppGroupBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a four-slot array that the private constructor reads by index 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    
    private AppGroupBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 1 reserves one observable slot, which setAccountInfo uses to watch the view model.
        super(bindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        
        this.frame = (FrameLayout)objArr[0];
        this.frame.setTag(null);
        this.recyclerView = (RecyclerView)objArr[1];
        this.recyclerView.setTag(null);
        this.imageView = (AppCompatImageView)objArr[2];
        this.imageView.setTag(null);
        this.container = (LinearLayout)objArr[3];
        this.container.setTag(null);
        
        setRootTag(view);
        // Forces a first full bind, so the views reflect the model, or its null state, before any
        // variable is set.
        this.invalidateAll();
        
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, and 4 alone selects every block in executeBindings
            // because both masks 0x7 and 0x5 contain it.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
        
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
        
    }
    
    
    /**
     * Reached through onFieldChange for slot 0. Field id 0 (any change) sets bit 1, which redraws
     * the list and the click listener; field id 2 sets bit 2, which redraws only the list; other
     * ids mark nothing and return false.
     */
    private boolean onItemChange(AlarmViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            
            return true;
        } else
            return false;
        
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setAccountInfo((AlarmViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        
        switch (localFieldId) {
            case 0:
                return onItemChange((AlarmViewModel) object, fieldId);
        }
        return false;
        
    }
    
    @Override
    public void setAccountInfo(AlarmViewModel accountInfo) {
        // Moves slot 0's subscription to the new model, so changes on the old model stop marking
        // this binding dirty.
        updateRegistration(0, accountInfo);
        
        
        this.accountInfo = accountInfo;
        synchronized (this) {
            // Bit 1 alone is enough to rerun both the list step and the click step.
            mDirtyFlags |= 0x1L;
        }
        
        // Notifies observers of this binding that variable 60, the one setVariable accepts,
        // changed.
        notifyPropertyChanged(60);
        
        
        super.requestRebind();
        
        
    }
    
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        AlarmViewModel accountInfo = this.accountInfo;
        AppClickHandler clickListener = null;
        ItemAdapter alarmState = null;
        boolean hasItems = false;
        List alarms;
        boolean noItems;
        
        // Any of the three bits rereads the model; a null model gives a null list and a null
        // adapter, so size is 0.
        if ((dirtyFlags & 0x7L) != 0) {
            if (accountInfo != null) {
                alarms = accountInfo.getAlarms();
                alarmState = accountInfo.alarmState;
            } else {
                alarms = null;
                alarmState = null;
            }
            int size = alarms != null ? alarms.size() : 0;
            // the list is shown when it has items, the empty view otherwise
            hasItems = size > 0;
            noItems = size == 0;
            // The listener is built only for bits 1 or 4, so a field-2 change leaves the earlier
            // listener in place.
            if ((dirtyFlags & 0x5L) != 0 && accountInfo != null) {
                // One handler instance is reused across rebinds and just pointed at the current
                // model.
                if (this.clickHandler == null) {
                    this.clickHandler = new AppClickHandler();
                }
                clickListener = this.clickHandler.bind(accountInfo);
            }
        } else {
            alarms = null;
            noItems = false;
        }
        
        // Example: a model with 3 alarms gives hasItems true and noItems false, so the
        // RecyclerView shows and the empty container hides; a null model flips both.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setVisible(this.recyclerView, hasItems);
            RecyclerViewBindings.setItems(
                this.recyclerView, 
                alarmState, 
                alarms);
            ViewBindings.setVisible(this.container, noItems);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model clickListener stays null, which removes any earlier listener from
            // the image.
            this.imageView.setOnClickListener(clickListener);
        }
    }
    /**
     * Forwards image clicks to the bound model's onAddClick; bind returns null for a null model,
     * so no handler is installed that would dereference it.
     */
    public static class AppClickHandler implements View.OnClickListener {
    private AlarmViewModel item;

    public AppClickHandler bind(AlarmViewModel item) {
        this.item = item;
        return item == null ? null : this;
    }

    @Override
    public void onClick(View view) {
        this.item.onAddClick(view);
    }
}
}
