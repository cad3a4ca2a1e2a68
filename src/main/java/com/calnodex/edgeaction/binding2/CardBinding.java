/*
 * Binds a CardItem to a card with a title, a subtitle and two buttons. Their texts come from the
 * item's getTitle, getMessage, getPositiveText and getNegativeText. Only the CardItem is observed,
 * in slot 0; CardState and CardActions are stored by their setters and read by handleClick when a
 * click is handled. Each button holds a ClickDispatcher built with an id that matches a case in
 * handleClick: 1 for the primary button, which calls onPositiveClick, and 2 for the secondary
 * button, which calls onNegativeClick. Dirty bits are 0x1 for the item being replaced, 0x2 for
 * callbacks, 0x4 for data, 0x8 to 0x40 for single item fields and 0x80 for invalidate all.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.generated.callback.ClickDispatcher;
import com.calnodex.edgeaction.dialog.CardActions;
import com.calnodex.edgeaction.dialog.CardItem;
import com.calnodex.edgeaction.dialog.CardState;
import com.google.android.material.button.MaterialButton;

public class CardBinding extends ReminderBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final CardView card;
    @NonNull
    private final AppCompatTextView title;
    @NonNull
    private final AppCompatTextView subtitle;
    @NonNull
    private final MaterialButton primaryButton;
    @NonNull
    private final MaterialButton secondaryButton;
    @NonNull
    private final View.OnClickListener secondaryClickListener;
    /**
     * Created once in the constructor, and attached to the buttons only in a pass that carries the
     * invalidate bit 0x80.
     */
    @NonNull
    private final View.OnClickListener primaryClickListener;
    private long dirtyFlags = -1L;

    public CardBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includes, viewsWithIds));
    }

    private CardBinding(@Nullable DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 1);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.title = (AppCompatTextView) bindings[1];
        this.title.setTag(null);
        this.subtitle = (AppCompatTextView) bindings[2];
        this.subtitle.setTag(null);
        this.primaryButton = (MaterialButton) bindings[3];
        this.primaryButton.setTag(null);
        this.secondaryButton = (MaterialButton) bindings[4];
        this.secondaryButton.setTag(null);
        setRootTag(view);
        // Built after the views are assigned and before invalidateAll, so the first pass has both
        // listeners ready to attach.
        this.secondaryClickListener = new ClickDispatcher(this, 2);
        this.primaryClickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    private boolean onChangeCardItem(@Nullable CardItem cardItem, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        // Field ids map to bits as 55 to 0x8 (title), 33 to 0x10 (message), 36 to 0x20 (positive
        // text) and 39 to 0x40 (negative text). Each text view's mask is its own bit plus 0x1 and
        // 0x80.
        if (fieldId == 55) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        if (fieldId == 33) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        if (fieldId == 36) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        if (fieldId == 39) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int id, View view) {

        boolean hasCallbacks = false;
        // If no callbacks are set, a click does nothing; reminderData may be null and is passed on
        // as it is.
        switch (id) {
            case 1: {
                hasCallbacks = reminderCallbacks != null;
                if (hasCallbacks) {
                    CardState reminderData = this.reminderData;
                    CardActions reminderCallbacks = this.reminderCallbacks;
                    reminderCallbacks.onPositiveClick(reminderData);
                }
                break;
            }
            case 2: {
                hasCallbacks = reminderCallbacks != null;
                if (hasCallbacks) {
                    CardState reminderData = this.reminderData;
                    CardActions reminderCallbacks = this.reminderCallbacks;
                    reminderCallbacks.onNegativeClick(reminderData);
                }
                break;
            }
        }
    }


    @Override
    public void setReminderData(@Nullable CardState data) {
        this.reminderData = data;
        synchronized (this) {
            // handleClick reads reminderData when a click is handled, so a new value applies from
            // the next click on; bit 0x4 is in none of the executeBindings masks.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setReminderCallbacks(@Nullable CardActions callbacks) {
        this.reminderCallbacks = callbacks;
        synchronized (this) {
            // As with the data, the current callbacks are looked up when a click is handled, so no
            // listener has to be rebound.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setReminderViewModel(@Nullable CardItem viewModel) {
        // Slot 0 is the slot onFieldChange routes to onChangeCardItem, so the item's later
        // notifications mark only the bits of the texts that changed.
        updateRegistration(0, viewModel);
        this.reminderViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (18 == variableId) {
            setReminderData((CardState) variable);
            return true;
        }
        if (28 == variableId) {
            setReminderCallbacks((CardActions) variable);
            return true;
        }
        if (17 == variableId) {
            setReminderViewModel((CardItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCardItem((CardItem) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String viewModelGetPrimaryText = null;
        String viewModelGetSecondaryText = null;
        CardItem viewModel = this.reminderViewModel;
        String viewModelGetSubtitle = null;
        String viewModelGetTitle = null;

        // 0xf9 is the union of the four text masks, so any item change or a full invalidate enters
        // this block.
        if ((0xf9L & dirtyFlags) != 0) {

            if ((0x91L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMessage()
                    viewModelGetSubtitle = viewModel.getMessage();
                }
            }
            if ((0x89L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelGetTitle = viewModel.getTitle();
                }
            }
            if ((0xa1L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPositiveText()
                    viewModelGetPrimaryText = viewModel.getPositiveText();
                }
            }
            if ((0xc1L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNegativeText()
                    viewModelGetSecondaryText = viewModel.getNegativeText();
                }
            }
        }

        // Example: a field-36 change sets 0x20, and only 0x20 & 0xa1 is non-zero, so only the
        // primary button text is read and set.
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelGetTitle);
        }
        if ((0x91L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, viewModelGetSubtitle);
        }
        if ((0x80L & dirtyFlags) != 0) {

            // The dispatchers never change, so they are attached only on the full pass and need no
            // refresh when the item changes.
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);


        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // With a null item all four strings stay null, and those nulls are still passed to
            // setText.
            TextViewBindingAdapter.setText(this.primaryButton, viewModelGetPrimaryText);
        }
        if ((0xc1L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelGetSecondaryText);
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
            // 0x80 lies in every text mask and is the only bit that attaches the listeners.
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

}
