/*
 * Picks a dialog class from a numeric type code, giving each the AppDialog theme and the same item
 * and callbacks.
 */
package com.calnodex.edgeaction.dialog;

import android.content.Context;

import com.calnodex.edgeaction.R;

public class DialogFactory {

    public static CardState  create(Context context, int dialogType, CardItem item, CardActions actions){

        int dialogStyle = R.style.AppDialog;

        switch (dialogType){
            case 1:
                return new WarningDialog(context,dialogStyle,item,actions);
            case 2:
                return new SaleDialog(context,dialogStyle, item, actions);
            case 3:
                return new CompactInfoDialog(context,dialogStyle, item, actions);
            case 4:
                return new RateDialog(context,dialogStyle,item,actions);
            case 5:
                return new InfoDialog(context,dialogStyle,item,actions);
            // Any code outside 1 to 5, such as 0 or 6, returns null, so callers must check before
            // calling show().
            default:
                return null;
        }
    }
}
