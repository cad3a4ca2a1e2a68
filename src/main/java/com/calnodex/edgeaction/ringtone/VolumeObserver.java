/*
 * Relays each volume level from the view model to the dialog, which applies it to a playing
 * ringtone.
 */
package com.calnodex.edgeaction.ringtone;

import androidx.lifecycle.Observer;

public final class VolumeObserver implements Observer {
    private final RingtoneDialog dialog;

    public VolumeObserver(RingtoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        RingtoneDialog.onVolumeChanged(this.dialog, (Float) obj);
    }
}
