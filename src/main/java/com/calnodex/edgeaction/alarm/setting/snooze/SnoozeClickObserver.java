package com.calnodex.edgeaction.alarm.setting.snooze;

import androidx.lifecycle.Observer;

/**
 * Forwards each confirm click event to the dialog; values are cast to Integer.
 */
public final class SnoozeClickObserver implements Observer {
    private final SnoozeDialogFragment dialog;

    public SnoozeClickObserver(SnoozeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        SnoozeDialogFragment.dispatchConfirmClick(this.dialog, (Integer) obj);
    }
}
