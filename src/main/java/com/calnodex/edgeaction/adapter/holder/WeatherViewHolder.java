/*
 * Shows one WeatherLocation as a single address line and reports row taps to the shared click
 * listener.
 */
package com.calnodex.edgeaction.adapter.holder;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.binding2.LocationTextBinding;
import com.calnodex.edgeaction.retrofit.weather.location.WeatherLocation;

public class WeatherViewHolder extends ItemAdapter.BaseViewHolder {

    LocationTextBinding binding;

    public WeatherViewHolder(ItemAdapter adapter, View itemView, ViewDataBinding binding) {
        super(adapter, itemView, binding);
        this.binding = (LocationTextBinding) binding;
        // The binding gets this holder, but the text itself is written directly to locationText in
        // bind rather than through an observable.
        this.binding.setLocationItem(this);
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(getAdapterPosition(), WeatherViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bind(Object t, int position) {
        // Other item types leave the text of the previous bind on screen.
        if (t instanceof WeatherLocation) {
            WeatherLocation entry = (WeatherLocation) t;
            // Joins the place name and the country name with a comma, so a location named Paris in
            // France shows "Paris, France".
            String address = entry.getName() + ", " + entry.getCountry().getCountryName();
            binding.locationText.setText(address);
        }
    }
}
