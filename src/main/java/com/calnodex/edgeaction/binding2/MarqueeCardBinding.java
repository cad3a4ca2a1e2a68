/*
 * Binds an entry view holder to a card with a marquee title and a color swatch view. The holder's
 * two observable fields, title and colorValue, are registered inside executeBindings as observable
 * slots 0 and 1, so a change to either comes back through onFieldChange and sets bit 1 or bit 2.
 * setItem sets bit 4 and invalidateAll sets bit 8; executeBindings then re-reads only the parts
 * whose masks match and writes the text and background color.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.external.custom_views.MarqueeTextView;
import com.calnodex.edgeaction.adapter.holder.EntryViewHolder;

public class MarqueeCardBinding extends StatusBinding {

    private final CardView cardView;
    private final MarqueeTextView titleText;
    private final View colorView;

    private long dirtyFlags;

    public MarqueeCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private MarqueeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the title field and 1 for the color field.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1L;

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag((Object) null);

        this.titleText = (MarqueeTextView) bindings[1];
        this.titleText.setTag((Object) null);

        this.colorView = (View) bindings[2];
        this.colorView.setTag((Object) null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the title dirty; other ids are reported as not handled.
     */
    private boolean onTitleChanged(ObservableField<String> title, int mask) {
        if (mask == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onColorChanged(ObservableField<Integer> color, int mask) {
        if (mask == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(EntryViewHolder item) {
        // The holder itself is not registered; its two fields are registered in executeBindings
        // instead.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (59 == variableId) {
            setItem((EntryViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onColorChanged((ObservableField<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        EntryViewHolder entry = this.item;

        /* StatusBinding */
        String statusText = null;

        /* ColorBinding */
        int color = 0;
        Integer colorInt = null;

        // 15 = 1|2|4|8, so any change enters this block.
        if ((dirtyFlags & 15L) != 0) {
            /**
             * StatusBinding
             */
            if ((dirtyFlags & 13L) != 0) {
                ObservableField<String> status = null;
                if (entry != null) {
                    status = entry.title;
                }
                // Registering on every title pass moves the listener to the current holder's
                // field; a null holder or field unregisters slot 0.
                updateRegistration(0, status);

                if (status != null) {
                    statusText = status.get();
                }
            }

            /**
             * ColorBinding
             */
            if ((dirtyFlags & 14L) != 0) {
                ObservableField<Integer> colorObj = null;
                if (entry != null) {
                    colorObj = entry.colorValue;
                }
                // Same re-registration for slot 1, so a replaced holder's old color field stops
                // reporting.
                updateRegistration(1, colorObj);

                if (colorObj != null) {
                    colorInt = colorObj.get();
                } else {
                    colorInt = null;
                }
                // safeUnbox turns a null color into 0, which is then passed to setBackgroundColor.
                color = ViewDataBinding.safeUnbox(colorInt);
            }
        }

        /**
         * StatusBinding
         */
        if ((dirtyFlags & 13L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, statusText);
        }

        /**
         * ColorBinding
         */
        if ((dirtyFlags & 14L) != 0) {
            ViewBindings.setBackgroundColor(this.colorView, color);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is set by nothing else and means full rebind; both view masks include it.
            this.dirtyFlags = 8L;
        }

        requestRebind();
    }
}
