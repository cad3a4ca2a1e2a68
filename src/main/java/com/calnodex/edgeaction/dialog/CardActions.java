package com.calnodex.edgeaction.dialog;

/**
 * Both callbacks receive the dialog, so one handler can tell several dialogs apart.
 */
public interface CardActions {

    void onDialogShown(CardState state);
    void onDialogClosed(CardState state);
}
