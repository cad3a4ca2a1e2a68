/*
 * Positive and negative button callbacks, each receiving a CardState dialog.
 */
package com.calnodex.edgeaction.dialog;

public interface CardActions {

    void onPositiveClick(CardState state);
    void onNegativeClick(CardState state);
}
