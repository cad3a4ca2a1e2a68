/*
 * Reacts to a broadcast that names a sale. onReceive reads the "sale" string extra, maps it to a
 * SaleType and has the shared SaleManager update that sale through one of the notify methods. The
 * SaleManager and PrefsStore are fetched once in the constructor, so App's instance must already
 * exist when the system creates this receiver.
 */
package com.calnodex.edgeaction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.external.sale.SaleManager;
import com.calnodex.edgeaction.external.sale.SaleType;
import com.calnodex.edgeaction.util.IntentExtras;
import com.calnodex.edgeaction.util.Logger;

public class ReceiverSale extends BroadcastReceiver {

    private Context context;
    private SaleManager saleManager;
    private PrefsStore repository;


    public ReceiverSale() {
        saleManager = SaleManager.getInstance();
        repository = App.getInstance().getPrefsStore();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Logger.logInfo("Sale receiver");
        if (intent == null) {
            Logger.logError("There is no data for sale");
            return;
        }
        // A missing extra falls back to NONE's value; any SaleType other than the three cases
        // below ends in default, and no sale is updated.
        String sale = IntentExtras.getStringExtra(intent, "sale", SaleType.NONE.getValue());
        handleSale(SaleType.fromValue(sale));
    }

    private void handleSale(SaleType saleType) {
        switch (saleType) {
            case FIRST_SALE:
                notifyFirstSale();
                break;
            case BIG_SALE:
                notifyBigSale();
                break;
            case PRO_SALE:
                notifyProSale();
            default:
                break;
        }
    }

    private void notifyProSale() {
        saleManager.updateSale(SaleType.PRO_SALE);
    }

    private void notifyBigSale() {
        Logger.logInfo("Finish big sale");
        saleManager.updateSale(SaleType.BIG_SALE);
    }

    private void notifyFirstSale() {
        Logger.logInfo("Finish first sale");
        saleManager.updateSale(SaleType.FIRST_SALE);
    }
}
