/*
 * Callback pair a seek bar row reports its progress changes through.
 */
package com.calnodex.edgeaction.subscription.seekbar;

public interface SeekBarListener {

    void onTrackingStopped(int progress);

    void onProgressChanged(int progress);

}
