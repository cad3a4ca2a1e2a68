/*
 * Builds an AdMob anchored adaptive banner as wide as the screen and puts it into a container
 * supplied by the caller once an ad has loaded. setup creates the AdView and its listener, and
 * load reads that view, so setup must run before load.
 */
package app.ads.admob;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.PinkiePie;
import com.welbenor.ads.base.slot.LoadingSlot;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerAd extends LoadingSlot {
    private AdView adView;
    private FrameLayout container;

    public AdMobBannerAd(Context context, String unitId, FrameLayout container) {
        super(context, unitId);
        this.container = container;
    }

    /**
     * Converts the screen width from pixels to dp. For example, 1080 px at density 2.625 gives
     * 1080 / 2.625 = 411 dp, and the int cast truncates any fraction.
     */
    private AdSize computeAdSize() {
        // Screen width in dp
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        float adWidthPixels = widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    @Override
    protected void setup() {
        adView = new AdView(context);
        adView.setAdSize(computeAdSize());
        adView.setAdUnitId(unitId);
        adView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The container is cleared first, so each loaded ad replaces the old one
                        // rather than stacking beside it.
                        container.removeAllViews();
                        container.addView(adView);
                    }
                });
    }

    @Override
    protected void load() {
        // A request already in progress is left to finish and is not restarted.
        if (adView.isLoading()) {
            return;
        }
        AdRequestFactory.buildAdRequest(context);
        AdView bannerView = this.adView;
        PinkiePie.DianePie();
    }
}
