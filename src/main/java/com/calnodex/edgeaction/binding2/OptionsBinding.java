/*
 * Abstract binding base for a card layout with three variables, a CardState, a CardActions and a
 * CardItem, each held in a protected field and set through an abstract setter that a concrete
 * subclass implements.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.dialog.CardActions;
import com.calnodex.edgeaction.dialog.CardItem;
import com.calnodex.edgeaction.dialog.CardState;

public abstract class OptionsBinding extends ViewDataBinding {

    protected CardState mOptionItem;
    protected CardActions mToggleItem;
    protected CardItem mSelectItem;

    protected OptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOptionItem(CardState optionItem);

    public abstract void setToggleItem(CardActions toggleItem);

    public abstract void setSelectItem(CardItem selectItem);
}
