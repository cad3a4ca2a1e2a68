/*
 * Shows an AdMob interstitial from the inherited cache and returns true only when one was present
 * and already loaded.
 */
package app.ads.admob;

import com.welbenor.ads.base.slot.NativeSlot;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialAd extends NativeSlot {

    @Override
    public boolean isReady() {
        InterstitialAd interstitial = cache.pollAdmobInterstitial();
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            return true;
        }
        return false;
    }

}
