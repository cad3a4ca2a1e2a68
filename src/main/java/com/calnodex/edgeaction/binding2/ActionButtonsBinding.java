/*
 * Binds a purchase item model to a layout with a title, a subtitle and two buttons, using a long
 * of dirty bits so that only changed parts are redrawn. Property changes reported through
 * onFieldChange for observable slot 0 go to onModelChanged, which turns property ids into bits,
 * and invalidateAll sets a separate full-rebind bit. executeBindings then takes and clears the
 * bits under the lock, reads the model held in the superclass item field, and pushes text,
 * visibility and click listeners to the views. The two nested listener classes are created once,
 * cached in fields and pointed at the current model on each click rebind.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.subscription.PurchaseItemModel;

public class ActionButtonsBinding extends SettingsBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Both are null, so mapBindings gets no included layouts and no id-to-slot table.
     */
    private static final SparseIntArray viewIdMap = null;

    private final LinearLayout rootLayout;
    private final AppCompatTextView titleView;
    private final AppCompatTextView subtitleView;
    private final AppCompatButton positiveButton;
    private final AppCompatButton negativeButton;
    /**
     * Cached negative-button listener, created the first time executeBindings needs it and reused
     * on later passes.
     */
    private SecondaryClickListener secondaryListener;
    private PrimaryClickListener primaryListener;
    /**
     * Pending-change bits: 1 whole model, 2 visibility, 4 title, 8 price, 16 full rebind, guarded
     * by this object's monitor.
     */
    private long dirtyFlags;

    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // Collects five views into an array indexed 0 to 4: root, title, subtitle, positive button
        // and negative button, which the private constructor unpacks in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which onFieldChange routes to onModelChanged.
        super(bindingComponent, root, 1);
        // -1 marks every bit dirty while the fields are assigned; invalidateAll at the end
        // replaces it with 16.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.positiveButton = (AppCompatButton) bindings[3];
        this.positiveButton.setTag(null);
        this.negativeButton = (AppCompatButton) bindings[4];
        this.negativeButton.setTag(null);

        setRootTag(root);
        // Schedules the first pass; bit 16 is inside every mask executeBindings tests, so every
        // view gets filled.
        invalidateAll();
    }

    /**
     * Property 21 sets bit 2 (visibility), 55 sets bit 4 (title) and 33 sets bit 8 (price); bit 1
     * is the whole object.
     */
    private boolean onModelChanged(PurchaseItemModel model, int mask) {
        // fieldId 0 means the whole object changed and sets bit 1, which every view mask includes.
        if (mask == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        if (mask == 21) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        if (mask == 55) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        if (mask == 33) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        // Other property ids are reported as not handled, so they set no bit.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call reports false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((PurchaseItemModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {

        // Copying and clearing under the lock means changes reported during this pass set fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        
        // With a null model the texts stay null, both listeners stay null and the root is hidden.
        PurchaseItemModel model1 = this.item;
        
        /* StringBinding */
        String productTitle = null;
        
        /* ClickBinding */
        SecondaryClickListener negativeListener = null;
        PrimaryClickListener positiveListener = null;
        String priceString = null;
        
        /* VisibilityBinding */
        boolean visibleIf = false;

        if ((dirtyFlags & 31L) != 0) {
            // The title mask is 21 = 1|4|16, the price mask 25 = 1|8|16 and the visibility mask
            // 19 = 1|2|16.
            if ((dirtyFlags & 21L) != 0) {
                // Example: property 55 sets bit 4; 4 & 21 is nonzero so the title is read, while 4
                // & 25, 4 & 19 and 4 & 17 are all zero, leaving price, visibility and listeners
                // untouched.
                if (model1 != null) {
                    productTitle = model1.getTitle();
                }
            }
            
            /**
             * ClickBinding
             */
            if ((dirtyFlags & 17L) != 0 && model1 != null) {
                SecondaryClickListener negative = this.secondaryListener;
                if (this.secondaryListener == null) {
                    negative = new SecondaryClickListener();
                    this.secondaryListener = negative;
                }
                // withModel stores the model and returns the same cached instance, so each button
                // keeps one listener object across passes.
                negativeListener = negative.withModel(model1);
                
                PrimaryClickListener positive = this.primaryListener;
                if (this.primaryListener == null) {
                    positive = new PrimaryClickListener();
                    this.primaryListener = positive;
                }
                positiveListener = positive.withModel(model1);
            }
            if ((dirtyFlags & 25L) != 0) {
                if (model1 != null) {
                    priceString = model1.getSubtitle();
                }
            }
            
            /**
             * VisibilityBinding
             */
            if ((dirtyFlags & 19L) != 0) {
                int visibility = 0;
                if (model1 != null) {
                    // Any nonzero index shows the root; zero or a null model hides it.
                    visibility = model1.getIndex();
                }
                if (visibility != 0) {
                    visibleIf = true;
                }
            }
        }

        /**
         * VisibilityBinding
         */
        if ((dirtyFlags & 19L) != 0) {
            ViewBindings.setVisible(this.rootLayout, visibleIf);
        }
        /**
         * StringBinding
         */
        if ((dirtyFlags & 21L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, productTitle);
        }
        if ((dirtyFlags & 25L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, priceString);
        }
        /**
         * ClickBinding
         */
        if ((dirtyFlags & 17L) != 0) {
            // When the model is null both listeners are null here, which removes the buttons'
            // click handlers.
            this.positiveButton.setOnClickListener(positiveListener);
            this.negativeButton.setOnClickListener(negativeListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 16 left by invalidateAll, counts as pending.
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
            // Plain assignment replaces any bits already set with 16, which every view mask still
            // covers.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Forwards the negative button's click to onCancelClick of the model last given to withModel.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        private PurchaseItemModel model;

        public SecondaryClickListener withModel(PurchaseItemModel model) {
            this.model = model;
            // Returns null for a null model so the caller ends up setting no listener.
            return (model == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // executeBindings installs this listener only after passing a non-null model to
            // withModel.
            this.model.onCancelClick(view);
        }
    }

    public static class PrimaryClickListener implements View.OnClickListener {
        private PurchaseItemModel model;

        public PrimaryClickListener withModel(PurchaseItemModel model) {
            this.model = model;
            return (model == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Same guarantee as the negative listener: installed only after withModel received a
            // non-null model.
            this.model.onConfirmClick(view);
        }
    }
}
