/*
 * Binds one subscription row to a SubscriptionViewModel. It fills the icon, title and subtitle, a
 * countdown container, a price view that shows countdown text, and a button whose text, visibility
 * and click handler depend on expiry. The model is registered in slot 0, and onChangeItem turns
 * its property ids into dirtyFlags bits: field 0 sets 1, 61 sets 2, 43 sets 4 and 32, 54 sets 8,
 * 12 sets 16, and 40 sets 64. invalidateAll sets 128. executeBindings takes and clears the bits,
 * adds branch bits 256 to 8192 from the expiry checks, then writes only the covered views.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.subscription.SubscriptionViewModel;

public class ItemBinding extends ActionItemBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private final AppCompatButton button;
    private ItemClickListener clickListener;
    private final LinearLayout container;
    private long dirtyFlags;
    private final AppCompatImageView iconView;
    private final AppCompatTextView priceView;
    private final AppCompatTextView subtitleView;
    private final AppCompatTextView titleView;

    /**
     * Reused click handler whose item is swapped on each bind; clicks go to that item's
     * onPurchaseClick.
     */
    public static class ItemClickListener implements View.OnClickListener {
        private SubscriptionViewModel item;

        /**
         * Returns null for a null item, so no handler is attached.
         */
        public ItemClickListener setItem(SubscriptionViewModel subscriptionViewModel) {
            this.item = subscriptionViewModel;
            if (subscriptionViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.item.onPurchaseClick(view);
        }
    }

    /**
     * mapBindings fills 6 slots in layout order: container, icon, title, subtitle, price and
     * button. The 1 sent up is the single registration slot for the model.
     */
    private ItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        // -1 marks everything dirty until invalidateAll narrows it to 128.
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (AppCompatImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[3];
        this.subtitleView.setTag(null);
        this.priceView = (AppCompatTextView) bindings[4];
        this.priceView.setTag(null);
        this.button = (AppCompatButton) bindings[5];
        this.button.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public ItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        long flags;
        String title;
        int iconRes;
        int positiveExpiry;
        String subtitle;
        String countdownText;
        int hasExpiry;
        boolean expired;
        boolean showCountdown;
        boolean active;
        View.OnClickListener onClickListener;
        String buttonText;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscriptionViewModel subscriptionViewModel = this.model;
        // 255 covers bits 1 to 128. The masks used below are 129 for texts and icon, 131 for the
        // countdown container, 133 for price visibility, 137 for price text, 145 for button
        // visibility, 161 for the click handler and 225 for button text. Each one includes 1
        // (model) and 128 (invalidate).
        if ((flags & 255) != 0) {
            if ((flags & 129) != 0) {
                if (subscriptionViewModel != null) {
                    title = subscriptionViewModel.title;
                } else {
                    title = null;
                }
                if (subscriptionViewModel != null) {
                    subtitle = subscriptionViewModel.subtitle;
                    // The model's index is used directly as the image resource id.
                    iconRes = subscriptionViewModel.index;
                } else {
                    subtitle = null;
                    iconRes = 0;
                }
            } else {
                title = null;
                iconRes = 0;
                subtitle = null;
            }
            // expiryTime is read on every dirty pass but is only used under mask 133.
            long expiryTime = subscriptionViewModel != null ? subscriptionViewModel.expiryTime : 0;
            if ((flags & 133) != 0) {
                // Example: an expiryTime of 5000 gives positiveExpiry 1 and branch bit 512, while
                // an expiryTime of 0 or below gives 256.
                if (expiryTime > 0) {
                    positiveExpiry = 1;
                } else {
                    positiveExpiry = 0;
                }
                if ((flags & 133) != 0) {
                    if (positiveExpiry != 0) {
                        flags |= 512;
                    } else {
                        flags |= 256;
                    }
                }
            } else {
                positiveExpiry = 0;
            }
            if ((flags & 225) != 0) {
                if (subscriptionViewModel != null) {
                    expired = subscriptionViewModel.isExpired();
                } else {
                    expired = false;
                }
                // Extra bits select the click listener and the button text below.
                if ((flags & 161) != 0) {
                    if (expired) {
                        flags |= 2048;
                    } else {
                        flags |= 1024;
                    }
                }
                if ((flags & 225) != 0) {
                    if (expired) {
                        flags |= 8192;
                    } else {
                        flags |= 4096;
                    }
                }
            } else {
                expired = false;
            }
            if ((flags & 131) != 0) {
                if (subscriptionViewModel != null) {
                    showCountdown = subscriptionViewModel.isShowCountdown();
                } else {
                    showCountdown = false;
                }
            } else {
                showCountdown = false;
            }
            if ((flags & 145) != 0) {
                if (subscriptionViewModel != null) {
                    active = subscriptionViewModel.isActive();
                } else {
                    active = false;
                }
            } else {
                active = false;
            }
            countdownText = (flags & 137) != 0 ? subscriptionViewModel != null ? subscriptionViewModel.getCountdownText() : null : null;
            hasExpiry = positiveExpiry;
        } else {
            subtitle = null;
            countdownText = null;
            active = false;
            expired = false;
            title = null;
            showCountdown = false;
            hasExpiry = 0;
            iconRes = 0;
        }
        // A listener exists only when bit 1024 says the item is not expired and the model is
        // non-null; the same instance is reused.
        if ((flags & 1024) == 0 || subscriptionViewModel == null) {
            onClickListener = null;
        } else {
            ItemClickListener itemClickListener = this.clickListener;
            if (itemClickListener == null) {
                itemClickListener = new ItemClickListener();
                this.clickListener = itemClickListener;
            }
            onClickListener = itemClickListener.setItem(subscriptionViewModel);
        }
        if ((flags & 4096) != 0) {
            if (subscriptionViewModel != null) {
                buttonText = subscriptionViewModel.getRemainingText();
            } else {
                buttonText = null;
            }
        } else {
            buttonText = null;
        }
        // notExpired re-reads isExpired only when expiry is positive. With bit 256 it is false, so
        // the price view hides when there is no expiry.
        boolean notExpired = (flags & 512) != 0 ? !(subscriptionViewModel != null ? subscriptionViewModel.isExpired() : false) : false;
        // Example: with mask 133 dirty, an expiryTime of 5000 and isExpired false give
        // priceVisible true. If isExpired is true or expiryTime is 0, it is false.
        boolean priceVisible = ((flags & 133) == 0 || hasExpiry == 0) ? false : notExpired;
        // An expired item gets no click handler, and neither does a pass where mask 161 is clean.
        if ((flags & 161) == 0 || expired) {
            onClickListener = null;
        }
        // Expired items show the common_purchased string. Otherwise the text comes from
        // getRemainingText through bit 4096.
        if ((flags & 225) != 0) {
            if (expired) {
                buttonText = this.button.getResources().getString(R.string.common_purchased);
            }
        } else {
            buttonText = null;
        }
        if ((flags & 131) != 0) {
            ViewBindings.setVisible(this.container, showCountdown);
        }
        if ((flags & 129) != 0) {
            this.iconView.setImageResource(iconRes);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((flags & 133) != 0) {
            ViewBindings.setVisible(this.priceView, priceVisible);
        }
        // The price view shows getCountdownText whenever mask 137 is dirty.
        if ((flags & 137) != 0) {
            TextViewBindingAdapter.setText(this.priceView, countdownText);
        }
        if ((flags & 145) != 0) {
            ViewBindings.setVisible(this.button, active);
        }
        if ((flags & 161) != 0) {
            this.button.setOnClickListener(onClickListener);
        }
        if ((flags & 225) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
        }
    }

    static {
        // No includes and no id map, so every view is found by its tag.
        INCLUDES = null;
        VIEW_IDS = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 42 sets the model; other ids are refused.
        if (42 == variableId) {
            setModel((SubscriptionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((SubscriptionViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own flags count.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is part of every top-level mask, so it alone forces a full bind.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Field 43 sets both 4 and 32, which refreshes price visibility as well as the button's
     * handler and text. Unknown ids return false.
     */
    private boolean onChangeItem(SubscriptionViewModel subscriptionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                this.dirtyFlags |= 36;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 40) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override
    public void setModel(SubscriptionViewModel subscriptionViewModel) {
        updateRegistration(0, subscriptionViewModel);
        this.model = subscriptionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
}
