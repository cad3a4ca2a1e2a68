/*
 * Requests ads of one kind for a fixed list of unit ids and hands each loaded ad to the shared
 * AdCache singleton. The constructor fixes the kind and the ids, and load() dispatches on the kind
 * to one of four routines, each looping over every id. Loaded ads reach the cache from listener
 * callbacks rather than return values. Some callbacks run the request steps again: a Facebook
 * native impression, an AdMob interstitial close and a Facebook interstitial dismissal.
 */
package com.welbenor.ads.base;

import android.content.Context;

import core.base.app.AdLog;
import app.ads.admob.AdRequestFactory;

import com.PinkiePie;
import com.welbenor.ads.base.cache.AdCache;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdPreloader {

    private Context context;

    /**
     * Read only by load(); a value outside 0 to 3 makes load() do nothing.
     */
    private int type;

    /**
     * Every id is requested once per load() call, so an empty array makes load() a no-op.
     */
    private String[] unitIds;

    /**
     * Same singleton that owns the refill calls into load().
     */
    private AdCache cache = AdCache.getInstance();


    public AdPreloader(Context context, int type, String[] unitIds) {
        this.type = type;
        this.context = context;
        this.unitIds = unitIds;
    }


    /**
     * The returned config's listener pushes the ad into the cache once it loads. Errors are only
     * logged and trigger no retry.
     */
    private NativeAdBase.NativeLoadAdConfig buildNativeConfig(NativeAd nativeAd) {

        return nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdLog.info("Facebook error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                cache.addFacebookNative(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The impression of a shown native starts a new NativeAd for the same placement
                // id, so each displayed Facebook native leads to one replacement request.
                loadFacebookNative(nativeAd.getPlacementId());
            }
        }).build();
    }

    /**
     * Builds an AdMob native loader for one unit whose loaded ads go straight into the cache;
     * failures and impressions are only logged, and nothing here retries a failed unit.
     */
    private AdLoader buildAdmobLoader(final String unitId) {
        AdLoader.Builder adLoader = new AdLoader.Builder(context, unitId);
        adLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                AdLog.info("New admob native: " + unitId);
                cache.addAdmobNative(unifiedNativeAd);
            }
        });

        adLoader.withAdListener(new AdListener() {

            @Override
            public void onAdImpression() {
                AdLog.warn("Admob impression");
            }

            @Override
            public void onAdFailedToLoad(int error) {
                AdLog.warn("Ad loaded failed " + error);
            }
        });

        // Video natives from this loader start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adLoader.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        return adLoader.build();
    }

    /**
     * One InterstitialAd object is made per unit id and kept by its listener; once it loads it is
     * pushed into the cache, and when it closes the same request steps run again for that object.
     */
    private void preloadAdmobInterstitials() {
        for(String unitId: unitIds) {
            final InterstitialAd interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(unitId);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    AdLog.info("New admob full: " + interstitial.getAdUnitId());
                    AdCache.getInstance().addAdmobInterstitial(interstitial);
                }

                @Override
                public void onAdClosed() {
                    InterstitialAd closedAd = interstitial;
                    AdRequestFactory.buildAdRequest(context);
                    PinkiePie.DianePie();
                }
            });

            AdRequestFactory.buildAdRequest(context);
            PinkiePie.DianePie();
        }
    }

    /**
     * Used for each unit by loadAdmobNatives; it builds a fresh loader every call, so repeated
     * refills never reuse an earlier loader.
     */
    private void loadAdmobNative(String unitId) {
        buildAdmobLoader(unitId);
        AdRequestFactory.buildAdRequest(context);
        PinkiePie.DianePie();
    }

    private void loadAdmobNatives() {
        for (String unitId : unitIds) {
            loadAdmobNative(unitId);
        }
    }

    /**
     * Reached from loadFacebookNatives and again from the impression callback in
     * buildNativeConfig, each time with a new NativeAd object for the given id.
     */
    private void loadFacebookNative(String unitId) {
        final NativeAd nativeAd = new NativeAd(context, unitId);
        buildNativeConfig(nativeAd);
        PinkiePie.DianePie();
    }

    /**
     * The dismissed ad is destroyed before the request step runs again on the same object; onError
     * does nothing, so a unit that fails stays without an ad until load() runs again.
     */
    private void preloadFacebookInterstitials() {
        for (String unitId : unitIds) {
            final com.facebook.ads.InterstitialAd interstitial = new com.facebook.ads.InterstitialAd(context, unitId);
            interstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    ad.destroy();
                    com.facebook.ads.InterstitialAd dismissedAd = interstitial;
                    PinkiePie.DianePie();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdLog.info("New facebook full: " + ad.getPlacementId());
                    AdCache.getInstance().addFacebookInterstitial((com.facebook.ads.InterstitialAd) ad);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            PinkiePie.DianePie();
        }
    }

    private void loadFacebookNatives() {
        for (String unitId : unitIds) {
            loadFacebookNative(unitId);
        }
    }

    /**
     * Called by the refill methods of AdCache, which run whenever a pool is polled empty or a
     * refill is asked for; each call starts over from every unit id.
     */
    public void load() {
        // type: 0 admob natives, 1 facebook natives, 2 admob interstitials, 3 facebook interstitials
        switch (type) {
            case 0: loadAdmobNatives(); break;
            case 1: loadFacebookNatives(); break;
            case 2: preloadAdmobInterstitials(); break;
            case 3: preloadFacebookInterstitials(); break;
        }
    }
}
