/*
 * Abstract binding base for a layout holding a check box and a rating bar, with three binding
 * variables: a CardItem model, a CardState holder and a CardActions actions. The constructor
 * stores the two views in public final fields, which callers can read directly. Subclasses
 * implement the three setters.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.dialog.CardActions;
import com.calnodex.edgeaction.dialog.CardItem;
import com.calnodex.edgeaction.dialog.CardState;

public abstract class CheckItemBaseBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final AppCompatRatingBar ratingBar;
    protected CardActions actions;
    protected CardState holder;
    protected CardItem model;

    public abstract void setActions(CardActions cardActions);

    public abstract void setHolder(CardState cardState);

    public abstract void setModel(CardItem cardItem);

    protected CheckItemBaseBinding(Object obj, View view, int i, AppCompatCheckBox appCompatCheckBox, AppCompatRatingBar appCompatRatingBar) {
        super(obj, view, i);
        this.checkBox = appCompatCheckBox;
        this.ratingBar = appCompatRatingBar;
    }
}
