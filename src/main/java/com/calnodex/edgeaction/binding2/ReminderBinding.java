package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.dialog.CardActions;
import com.calnodex.edgeaction.dialog.CardItem;
import com.calnodex.edgeaction.dialog.CardState;

/**
 * Base for bindings that expose card callbacks, card state and card item as three separate
 * variables.
 */
public abstract class ReminderBinding extends ViewDataBinding {
    protected CardActions reminderCallbacks;
    protected CardState reminderData;
    protected CardItem reminderViewModel;

    protected ReminderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setReminderCallbacks(CardActions ReminderCallbacks);

    public abstract void setReminderData(CardState ReminderData);

    public abstract void setReminderViewModel(CardItem ReminderViewModel);
}
