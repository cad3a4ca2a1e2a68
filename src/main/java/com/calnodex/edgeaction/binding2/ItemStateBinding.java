/*
 * Declares a binding with three variables, a card state header, a card item and a card actions
 * callback, kept in protected fields. All three setters are abstract, so the concrete binding
 * decides how each is stored and which views it touches.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.dialog.CardActions;
import com.calnodex.edgeaction.dialog.CardItem;
import com.calnodex.edgeaction.dialog.CardState;

public abstract class ItemStateBinding extends ViewDataBinding {
    protected CardState header;

    protected CardItem card;

    protected CardActions callback;

    protected ItemStateBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHeader(@Nullable CardState header);

    public abstract void setCallback(@Nullable CardActions callback);

    public abstract void setCard(@Nullable CardItem card);
}
