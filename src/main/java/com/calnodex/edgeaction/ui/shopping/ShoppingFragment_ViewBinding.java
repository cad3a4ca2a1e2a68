/*
 * Fills the shopping fragment's fields with views found in the given root view. Each lookup is
 * required, so an id missing from the layout fails at construction. unbind() leaves the fields
 * set.
 */
package com.calnodex.edgeaction.ui.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class ShoppingFragment_ViewBinding implements Unbinder {
    private ShoppingFragment target;

    public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
        this.target = target;

        target.mTvPurchaseName = Utils.findRequiredViewAsType(source, R.id.tvPurchaseName, "field 'mTvPurchaseName'", TextView.class);
        // The message field is filled from the tvPrice view, not from a view matching the field's
        // own name.
        target.mTvPurchaseMessage = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPurchaseMessage'", TextView.class);

        target.mShoppingHeader = Utils.findRequiredView(source, R.id.shoppingHeader, "field 'mShoppingHeader'");

        target.mBtnPurchase = Utils.findRequiredViewAsType(source, R.id.btnPurchase, "field 'mBtnPurchase'", Button.class);

        target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'mTvTimer'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
