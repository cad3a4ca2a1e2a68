/*
 * Shows an Audience Network interstitial from the inherited cache. It first destroys any
 * interstitial kept from an earlier call.
 */
package app.ads.facebook;

import com.PinkiePie;
import com.welbenor.ads.base.slot.NativeSlot;
import com.facebook.ads.InterstitialAd;

public class FacebookInterstitialAd extends NativeSlot {
    private InterstitialAd interstitialAd;

    @Override
    public void release() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public boolean isReady() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = cache.pollFacebookInterstitial();
        // Ready only when an ad was cached, has finished loading and has not been invalidated.
        // Otherwise the ad stays in the field until the next call or release destroys it.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            InterstitialAd loadedAd = interstitialAd;
            PinkiePie.DianePieNull();
            return true;
        } else {
            return false;
        }
    }
}
