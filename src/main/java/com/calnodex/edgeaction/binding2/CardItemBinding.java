/*
 * Binds a card layout to a CardItem. Two text views show its title and message, and two buttons
 * show its negative and positive labels. Button clicks go to a CardActions together with the
 * current CardState. Setters and property callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose mask matches. Bit 1 is the item, 2 the actions, 4 the state, 8 to 64 single CardItem
 * properties, and 128 a full refresh.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;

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

public class CardItemBinding extends OptionsBinding implements ClickDispatcher.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private long dirtyFlags;
    private final CardView cardView;
    private final View.OnClickListener leftClickListener;
    private final MaterialButton leftButton;
    private final AppCompatTextView primaryText;
    private final View.OnClickListener rightClickListener;
    private final MaterialButton rightButton;
    private final AppCompatTextView secondaryText;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the five layout views in the order the private constructor casts
        // them: card, two texts, left button, right button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the CardItem is registered, in slot 0.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.primaryText = (AppCompatTextView) bindings[1];
        this.primaryText.setTag(null);
        this.secondaryText = (AppCompatTextView) bindings[2];
        this.secondaryText.setTag(null);
        this.leftButton = (MaterialButton) bindings[3];
        this.leftButton.setTag(null);
        this.rightButton = (MaterialButton) bindings[4];
        this.rightButton.setTag(null);
        setRootTag(root);
        // Each dispatcher carries a fixed id that handleClick uses to tell the buttons apart; both
        // are built once here and installed only on a full refresh.
        this.leftClickListener = new ClickDispatcher(this, 1);
        this.rightClickListener = new ClickDispatcher(this, 2);
        // Replaces the -1 start value with the full-refresh bit 128, so the first executeBindings
        // fills every text and sets both click listeners.
        invalidateAll();
    }

    /**
     * Maps a change on the observed CardItem to one dirty bit: fieldId 0 (whole object) sets 1, 55
     * sets 8, 33 sets 16, 36 sets 32, and 39 sets 64. For example, 55 re-reads only the title,
     * through mask 137 = 128|8|1. Any other fieldId returns false, so no rebind is requested.
     */
    private boolean onModelChanged(CardItem model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != 39) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
    }

    // id 1 comes from the left button, id 2 from the right button
    @Override // com.calnodex.edgeaction.generated.callback.ClickDispatcher.ClickCallback
    public final void handleClick(int i, View view) {
        // Both fields are read when the click arrives, so the latest setter values are used
        // without any rebind. With no CardActions the click is ignored, while a null CardState is
        // passed through as is.
        boolean z = false;
        if (i == 1) {
            CardActions toggleItemVar = this.mToggleItem;
            CardState optionItemVar = this.mOptionItem;
            if (toggleItemVar != null) {
                z = true;
            }
            if (z) {
                toggleItemVar.onNegativeClick(optionItemVar);
            }
        } else if (i == 2) {
            CardActions toggleItemVar2 = this.mToggleItem;
            CardState optionItemVar2 = this.mOptionItem;
            if (toggleItemVar2 != null) {
                z = true;
            }
            if (z) {
                toggleItemVar2.onPositiveClick(optionItemVar2);
            }
        }
    }

    @Override // com.calnodex.edgeaction.binding2.OptionsBinding
    public void setOptionItem(CardState optionItem) {
        // Bits 4 here and 2 in setToggleItem appear in no mask in executeBindings, so these two
        // setters update no view; their values matter only to handleClick.
        this.mOptionItem = optionItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override // com.calnodex.edgeaction.binding2.OptionsBinding
    public void setToggleItem(CardActions toggleItem) {
        this.mToggleItem = toggleItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override // com.calnodex.edgeaction.binding2.OptionsBinding
    public void setSelectItem(CardItem selectItem) {
        // Moves the change listener from the previous CardItem to this one in slot 0, so its later
        // property changes arrive through onFieldChange.
        updateRegistration(0, selectItem);
        this.mSelectItem = selectItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by binding variable id; an unknown id returns false, so the caller knows this
        // layout lacks that variable.
        if (18 == variableId) {
            setOptionItem((CardState) variable);
            return true;
        }
        if (28 == variableId) {
            setToggleItem((CardActions) variable);
            return true;
        }
        if (17 == variableId) {
            setSelectItem((CardItem) variable);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the CardItem, is ever registered.
        if (localFieldId != 0) {
            return false;
        }
        return onModelChanged((CardItem) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String text;
        String text2;
        String text3;
        String text4;
        // Take and clear the flags in one locked step, so a change arriving mid-binding sets fresh
        // bits for another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CardItem cardItem = this.mSelectItem;
        // 249 = 128|64|32|16|8|1, every bit that feeds a text. When only bit 2 or 4 is set, no
        // getter or text setter below runs. A null cardItem gives null for every text.
        long j2 = 249 & j;
        String str = null;
        if (j2 != 0) {
            // Each text is read only when its own bit, the item bit 1 or the full bit 128 is set.
            // A change with fieldId 33 gives j = 16, so only 145 & 16 is non-zero: the message is
            // read and the other three views are left alone.
            String secondary = ((j & 145) == 0 || cardItem == null) ? null : cardItem.getMessage();
            String primary = ((j & 137) == 0 || cardItem == null) ? null : cardItem.getTitle();
            text = ((j & 161) == 0 || cardItem == null) ? null : cardItem.getNegativeText();
            if ((j & 193) != 0 && cardItem != null) {
                str = cardItem.getPositiveText();
            }
            text3 = str;
            text2 = secondary;
            text4 = primary;
        } else {
            text2 = null;
            text3 = null;
            text4 = null;
            text = null;
        }
        if ((j & 137) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, text4);
        }
        if ((j & 145) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, text2);
        }
        // The dispatchers never change, so they are installed only on a full refresh.
        if ((j & 128) != 0) {
            this.leftButton.setOnClickListener(this.leftClickListener);
            this.rightButton.setOnClickListener(this.rightClickListener);
        }
        if ((j & 161) != 0) {
            TextViewBindingAdapter.setText(this.leftButton, text);
        }
        if ((j & 193) != 0) {
            TextViewBindingAdapter.setText(this.rightButton, text3);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing is enough, because every mask in executeBindings
            // contains 128.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }
}
