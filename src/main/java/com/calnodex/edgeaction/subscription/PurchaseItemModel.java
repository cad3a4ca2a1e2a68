/*
 * Data-binding model for one purchase list item: it holds the item's index, title and subtitle and
 * sends confirm and cancel clicks to an ActionListener, doing nothing when no listener is set.
 */
package com.calnodex.edgeaction.subscription;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.calnodex.edgeaction.listener.ActionListener;

public class PurchaseItemModel extends BaseObservable {

    public int index;
    public String title;
    public String subtitle;

    public ActionListener listener;

    public PurchaseItemModel() {
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void onConfirmClick(View view) {
        if (listener != null) {
            // Confirm calls the listener's onStop, while cancel below calls onStart.
            listener.onStop();
        }
    }

    public void onCancelClick(View view) {
        if (listener != null) {
            listener.onStart();
        }
    }
}
