/*
 * Shows a native ad in a settings row, backed by two ad slots that render into one container. The
 * first bind creates both slots and asks AdAvailability for a ready ad, with the order of the two
 * picked at random. If none is ready, the preference registers with the shared AdCache and retries
 * in onAdReady, unregistering once a call succeeds. Detaching unregisters and releases both slots.
 */
package com.calnodex.edgeaction.ui.setting.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import ads.provider.network.AdConfig;
import app.ads.admob.AdMobNativeAd;
import app.ads.facebook.FacebookNativeAd;

import com.welbenor.ads.base.AdAvailability;
import com.welbenor.ads.base.cache.AdCache;
import com.welbenor.ads.base.slot.BannerSlot;
import com.calnodex.edgeaction.R;

import java.util.Random;

public class AAdLargePreference extends Preference implements AdCache.Listener {
    /**
     * Kept from whichever constructor ran and used to build the slots at first bind.
     */
    private Context context;
    /**
     * Null until the first bind; it also marks whether the slots exist, so rebinding reuses them
     * instead of building new ones.
     */
    private FrameLayout adContainer;
    private BannerSlot nativeAd;
    private BannerSlot admobAd;

    public AAdLargePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutResource(R.layout.layout_ad_pref);
        saveContext(context);
    }

    public AAdLargePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(R.layout.layout_ad_pref);
        saveContext(context);
    }

    public AAdLargePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.layout_ad_pref);
        saveContext(context);
    }

    public AAdLargePreference(Context context) {
        super(context);
        setLayoutResource(R.layout.layout_ad_pref);
        saveContext(context);
    }

    private void saveContext(Context context) {
        this.context = context;
    }

    @Override
    public void onDetached() {
        // Unregistering first means the shared cache no longer calls back into this row once its
        // slots are released.
        AdCache.getInstance().removeListener(this);
        if (nativeAd != null) nativeAd.release();
        if (admobAd != null) admobAd.release();
        super.onDetached();
    }

    @Override
    public void onAdReady() {
        // This retry takes its order from AdConfig, while the first try in onBindViewHolder used a
        // random one, so the two calls may pass the slots in different orders.
        boolean isFacebookUseFirst = AdConfig.getInstance().isFacebookUseFirst();
        // The listener stays registered until one of these calls reports a ready ad.
        if (AdAvailability.hasReadyAd(0,
                isFacebookUseFirst ? admobAd : nativeAd,
                isFacebookUseFirst ? nativeAd : admobAd))
            AdCache.getInstance().removeListener(this);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        if (adContainer == null) {
            adContainer = (FrameLayout) holder.itemView.findViewById(R.id.adContainer);

            // Both slots get the same adContainer, each with its own native layout.
            nativeAd = new FacebookNativeAd(context, R.layout.ads_native_setting, adContainer);
            admobAd = new AdMobNativeAd(context, R.layout.admob_native_setting, adContainer);

            // Random order in which the two ad sources are tried
            boolean isFacebookUseFirst = new Random().nextBoolean();
            // The boolean only swaps which slot is passed first; the listener is added only when
            // this first try finds no ready ad.
            if (!AdAvailability.hasReadyAd(0,
                    isFacebookUseFirst ? admobAd : nativeAd,
                    isFacebookUseFirst ? nativeAd : admobAd)) {
                AdCache.getInstance().addListener(this);
            }
        }
    }
}
