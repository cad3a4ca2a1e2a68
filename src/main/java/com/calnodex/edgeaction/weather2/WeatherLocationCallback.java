/*
 * Forwards the result of a successful location task to WeatherViewModel.onLocationReceived,
 * casting the untyped result to Location.
 */
package com.calnodex.edgeaction.weather2;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

public final class WeatherLocationCallback implements OnSuccessListener {
    private final WeatherViewModel viewModel;

    public WeatherLocationCallback(WeatherViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object it) {
        viewModel.onLocationReceived((Location) it);
    }
}
