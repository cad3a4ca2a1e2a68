/*
 * Binds a card item, a header and a callback to a CardView that holds an icon, a title, a subtitle
 * and an action button. Only the card is observable, and each of its tracked properties has its
 * own dirty bit, so a change to one property refreshes only the view that shows it. The header and
 * callback drive no view; handleClick reads them at click time and passes the header to the
 * callback's onPositiveClick. Setters record bits under the lock and request a rebind, and
 * executeBindings consumes them in one step.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.dialog.CardActions;
import com.calnodex.edgeaction.dialog.CardItem;
import com.calnodex.edgeaction.dialog.CardState;
import com.calnodex.edgeaction.generated.callback.ClickDispatcher;
import com.google.android.material.button.MaterialButton;

/**
 * Implementing ClickCallback lets this binding receive button clicks through handleClick.
 */
public class ItemStateBindingImpl extends ItemStateBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;

    // views
    @NonNull
    private final CardView root;
    @NonNull
    private final AppCompatImageView icon;
    @NonNull
    private final AppCompatTextView title;
    @NonNull
    private final AppCompatTextView subtitle;
    @NonNull
    private final MaterialButton actionButton;
    /**
     * Created once in the constructor and attached only on a full invalidation, because it never
     * changes.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    /**
     * Bit map: 0x1 means the card was replaced or changed as a whole, 0x2 means the callback was
     * set, and 0x4 means the header was set. Bits 0x8, 0x10, 0x20 and 0x40 are card property ids
     * 26, 55, 33 and 39, and 0x80 is full invalidation. Starting at -1 keeps hasPendingBindings
     * true until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    public ItemStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five mapped views: the root at index 0, then the icon, title, subtitle and button at
        // indexes 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sparseIntArray));
    }
    private ItemStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used only for the card.
        super(bindingComponent, root, 1
        );
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (AppCompatTextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (AppCompatTextView) bindings[3];
        this.subtitle.setTag(null);
        this.actionButton = (MaterialButton) bindings[4];
        this.actionButton.setTag(null);
        setRootTag(root);
        // The dispatcher is built with this binding as its callback and source id 1; handleClick
        // does not read that id.
        this.clickCallback = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Three variables are accepted: 18 for the header, 28 for the callback and 17 for the
        // card. Any other id returns false.
        if (18 == variableId) {
            setHeader((CardState) variable);
            return true;
        }
        if (28 == variableId) {
            setCallback((CardActions) variable);
            return true;
        }
        if (17 == variableId) {
            setCard((CardItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCardChanged((CardItem) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 (all properties) sets 0x1, which every view mask below includes, so it refreshes
     * all four card views. Ids 26, 55, 33 and 39 each refresh one view, and unknown ids return
     * false.
     */
    private boolean onCardChanged(CardItem classimageoldCardtitleoldCardoldCardclassvisibleoldCardsubtitleoldCardclassvisibleoldCardactionLabelold, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
            case 26: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                return true;
            }
            case 55: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                    }
                return true;
            }
            case 33: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                    }
                return true;
            }
            case 39: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CardActions callback = this.callback;
        CardState header = this.header;

        // A null callback makes the click do nothing; the header is passed as it is, possibly
        // null.
        if (callback != null) {
            callback.onPositiveClick(header);
        }
    }
    @Override
    public void setHeader(@Nullable CardState Header) {
        // The header is not registered for change tracking and drives no view, so bit 0x4 only
        // causes a pass that updates nothing.
        this.header = Header;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable CardActions Callback) {
        // Like the header, the callback drives no view. A new callback takes effect at the next
        // click, because handleClick reads the field at that point.
        this.callback = Callback;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setCard(@Nullable CardItem Card) {
        // Only the card is registered in slot 0, so its property changes reach onCardChanged.
        updateRegistration(0, Card);
        this.card = Card;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cardActionLabel = null;
        int cardImage = 0;
        java.lang.String cardSubtitle = null;
        java.lang.String cardTitle = null;
        CardItem card = this.card;

        // Mask 0xf9 covers the card bits and full invalidation but not 0x2 or 0x4, so setting only
        // the header or the callback skips every card read.
        if ((dirtyFlags & 0xf9L) != 0) {
            // Example: a change to property 33 sets 0x20. Mask 0xa1 includes it, so only
            // getMessage is read and only the subtitle is updated; the title, icon and label are
            // left as they were.
            if ((dirtyFlags & 0xa1L) != 0 && card != null) {
                cardSubtitle = card.getMessage();
            }
            if ((dirtyFlags & 0x91L) != 0 && card != null) {
                cardTitle = card.getTitle();
            }
            if ((dirtyFlags & 0x89L) != 0 && card != null) {
                // getResultCode is used directly as the image resource id; a null card leaves it
                // at 0.
                cardImage = card.getResultCode();
            }
            if ((dirtyFlags & 0xc1L) != 0 && card != null) {
                cardActionLabel = card.getPositiveText();
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.icon.setImageResource(cardImage);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.title, cardTitle);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, cardSubtitle);
        }
        // Bit 0x80 is only set by invalidateAll, so the listener is attached on the first pass and
        // after each full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, cardActionLabel);
        }
    }
}
