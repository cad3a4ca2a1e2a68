/*
 * A preference row for a purchasable item: its title fills the name view, its summary the price
 * view, and its button passes a tap to an OnPurchaseClickListener. The views are found and filled
 * only on the first bind.
 */
package com.calnodex.edgeaction.ui.setting.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.calnodex.edgeaction.R;

public class APurchasePreference extends Preference {
    private TextView nameView;
    private TextView priceView;
    private Button purchaseButton;
    /**
     * Checked for null at tap time, so a tap with no listener does nothing.
     */
    private OnPurchaseClickListener listener;

    public APurchasePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.pref_purchase);
        initialize(context);
    }

    private void initialize(Context context) {

    }

    /**
     * Reads title and summary when it runs, so later changes to either are not copied into the
     * views.
     */
    private void bindContent() {
        nameView.setText(getTitle());
        priceView.setText(getSummary());
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPurchaseClick(APurchasePreference.this);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // All three view fields are null only before the first bind, so later binds keep the views
        // and content set then.
        if (priceView == null && nameView == null && purchaseButton == null) {
            nameView = (TextView) holder.findViewById(R.id.tvPurchaseItemName);
            priceView = (TextView) holder.findViewById(R.id.tvPurchaseItemPrice);
            purchaseButton = (Button) holder.findViewById(R.id.btnPurchase);
            bindContent();
        }
    }

    /**
     * Called with the preference whose button was tapped.
     */
    public interface OnPurchaseClickListener {
        public void onPurchaseClick(APurchasePreference preference);
    }
}
