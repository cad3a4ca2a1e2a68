/*
 * Base dialog holding the content item and button callbacks, which each subclass sets in its
 * constructor and binds into its layout.
 */
package com.calnodex.edgeaction.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class CardState extends AppCompatDialog {
    protected CardItem model;
    protected CardActions listener;

    public CardState(Context context, int themeResId) {
        super(context, themeResId);
    }
}
