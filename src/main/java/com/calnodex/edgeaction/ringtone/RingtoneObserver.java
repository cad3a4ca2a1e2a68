/*
 * Relays each ringtone picked in the view model's selection LiveData to the dialog, which stops
 * any current playback and plays the pick.
 */
package com.calnodex.edgeaction.ringtone;

import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.data2.UriLabel;

public final class RingtoneObserver implements Observer {
    private final RingtoneDialog dialog;

    public RingtoneObserver(RingtoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        RingtoneDialog.onRingtoneSelected(this.dialog, (UriLabel) obj);
    }
}
