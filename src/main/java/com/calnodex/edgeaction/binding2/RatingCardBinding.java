/*
 * Binds a card view's title, message and two button labels to a CardItem model, with CardActions
 * callbacks and a CardState holder. Each setter or observed model property change sets a bit in
 * dirtyFlags and requests a rebind. executeBindings reads only the strings whose bits are set.
 * Bits 1, 2 and 4 mark the model, the actions and the holder, and bits 8, 16, 32 and 64 mark model
 * property ids 55, 33, 36 and 39. Bit 128, set by invalidateAll, forces a full pass. Taps go
 * through two ClickDispatcher listeners into handleClick, which reads the actions and holder at
 * the moment of the tap.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.generated.callback.ClickDispatcher;
import com.calnodex.edgeaction.dialog.CardActions;
import com.calnodex.edgeaction.dialog.CardItem;
import com.calnodex.edgeaction.dialog.CardState;
import com.google.android.material.button.MaterialButton;

public class RatingCardBinding extends CheckItemBaseBinding implements ClickDispatcher.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 of the mapBindings array hold the rating bar and the checkbox, which go to the
     * base class; slots 0 to 4 are the card, the two texts and the two buttons read in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView cardView;
    private final AppCompatTextView titleText;
    private final AppCompatTextView subtitleText;
    private final MaterialButton positiveButton;
    private final MaterialButton negativeButton;
    private final View.OnClickListener positiveListener;
    private final View.OnClickListener negativeListener;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ratingBar, 5);
        sViewsWithIds.put(R.id.cboDontShow, 6);
    }

    public RatingCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private RatingCardBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, 1, (AppCompatCheckBox) os[6], (AppCompatRatingBar) os[5]);
        this.cardView = (CardView) os[0];
        this.cardView.setTag(null);
        this.titleText = (AppCompatTextView) os[1];
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) os[2];
        this.subtitleText.setTag(null);
        this.positiveButton = (MaterialButton) os[3];
        this.positiveButton.setTag(null);
        this.negativeButton = (MaterialButton) os[4];
        this.negativeButton.setTag(null);
        setRootTag(view);
        // Each dispatcher carries an action id, 1 for the positive button and 2 for the negative,
        // and handleClick switches on that id.
        this.positiveListener = new ClickDispatcher(this, 1);
        this.negativeListener = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 128 is part of every text mask, so a full pass refreshes every label; it is also the
            // only bit that attaches the click listeners.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Sends each property id to its own bit so only the matching label is reread. Id 0 means the
     * whole model changed and sets bit 1, which every text mask includes. Unknown ids return
     * false.
     */
    private boolean onChangeReminderViewModel(CardItem ReminderViewModel, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setModel((CardItem) variable);
            return true;
        }
        if (18 == variableId) {
            setHolder((CardState) variable);
            return true;
        }
        if (28 == variableId) {
            setActions((CardActions) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeReminderViewModel((CardItem) object, fieldId);
    }

    @Override
    public void setModel(CardItem Model) {
        // Only the model is registered for observation, under local field 0; the actions and
        // holder are plain values with no change tracking.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setHolder(CardState Holder) {
        // Bit 4 is in none of the masks in executeBindings, so a new holder changes no view;
        // handleClick picks it up on the next tap.
        this.holder = Holder;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setActions(CardActions Actions) {
        // Bit 2 is likewise in no view mask; the new actions take effect on the next tap because
        // handleClick reads the field at that time.
        this.actions = Actions;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int actionId, View view) {
        boolean hasActions = false;
        CardActions actions;
        CardState holder;
        if (actionId == 1) {
            actions = this.actions;
            holder = this.holder;
            if (actions != null) {
                hasActions = true;
            }
            if (hasActions) {
                actions.onPositiveClick(holder);
            }
        } else if (actionId == 2) {
            actions = this.actions;
            holder = this.holder;
            if (actions != null) {
                hasActions = true;
            }
            if (hasActions) {
                actions.onNegativeClick(holder);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String str_positiveBtnTxt = null;
        String str_negativeBtnTxt = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardItem reminderViewModel = this.model;
        String reminderViewModelTitle = null;
        String reminderViewModelSubtitle = null;
        // 249 is 128 plus bits 1, 8, 16, 32 and 64, so this block is skipped when only the actions
        // or holder changed. Example: a change to property 33 leaves flags at 16. Only mask 145
        // (128+16+1) matches, so just the message is reread and set, and the other labels keep
        // their text because their setText calls are masked out as well.
        if ((dirtyFlags & 249) != 0) {
            // With a null model each string stays null, so the matching view is set to null text.
            if ((dirtyFlags & 161) != 0 && reminderViewModel != null) {
                str_positiveBtnTxt = reminderViewModel.getPositiveText();
            }
            if ((dirtyFlags & 145) != 0 && reminderViewModel != null) {
                reminderViewModelSubtitle = reminderViewModel.getMessage();
            }
            if ((dirtyFlags & 137) != 0 && reminderViewModel != null) {
                reminderViewModelTitle = reminderViewModel.getTitle();
            }
            if ((dirtyFlags & 193) != 0 && reminderViewModel != null) {
                str_negativeBtnTxt = reminderViewModel.getNegativeText();
            }
        }
        if ((dirtyFlags & 137) != 0) {
            TextViewBindingAdapter.setText(this.titleText, reminderViewModelTitle);
        }
        if ((dirtyFlags & 145) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, reminderViewModelSubtitle);
        }
        // click listeners are only attached on a full rebind
        if ((dirtyFlags & 128) != 0) {
            this.positiveButton.setOnClickListener(this.positiveListener);
            this.negativeButton.setOnClickListener(this.negativeListener);
        }
        if ((dirtyFlags & 161) != 0) {
            TextViewBindingAdapter.setText(this.positiveButton, str_positiveBtnTxt);
        }
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.negativeButton, str_negativeBtnTxt);
        }
    }
}
