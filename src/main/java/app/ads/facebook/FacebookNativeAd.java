/*
 * Binds an Audience Network native ad from the inherited cache into a layout that is inflated once
 * from type and attached to the slot's container. isReady returns false when the cache is empty.
 * Otherwise populateNativeAd runs: it unregisters the ad's earlier views, refreshes the AdChoices
 * icon and the text assets, and registers the title, call-to-action, media and icon views for
 * clicks.
 */
package app.ads.facebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnodex.edgeaction.R;

import com.welbenor.ads.base.slot.BannerSlot;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAd extends BannerSlot {
    /**
     * Inflated and attached on the first populate, then reused for later ads.
     */
    private View nativeAdView;

    public FacebookNativeAd(Context context, int type, FrameLayout container) {
        super(context, type, container);
    }

    private void populateNativeAd(NativeAdBase nativeAd) {
        // Unregister the views this ad was registered with
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        if (nativeAdView == null) {
            // Add the Ad view into the ad container.
            nativeAdView = inflater.inflate(type, container, false);
            container.removeAllViews();
            container.addView(nativeAdView);
        }
        // Adding the AdChoicesView
        LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(container.getContext(), nativeAd, true);
        // Clearing first keeps exactly one AdChoices view per ad shown.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView, 0);

        // Update the Native Ad Views with appropriate asset
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the asset of the ad into the Native Ad Views
        if (nativeAdTitle != null) {
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
        }
        if (nativeAdBody != null) {
            nativeAdBody.setText(nativeAd.getAdBodyText());
        }
        if (nativeAdSocialContext != null) {
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        }

        if (nativeAdCallToAction != null) {
            // INVISIBLE keeps the button's space, so the layout does not shift between ads with
            // and without a call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        }

        if (sponsoredLabel != null) {
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        }

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdIcon);

        // Register the title, call to action, media and icon to receive clicks
        ((NativeAd) nativeAd).registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public boolean isReady() {
        NativeAdBase nativeAd = cache.pollFacebookNative();
        if (nativeAd == null) return false;
        populateNativeAd(nativeAd);
        return true;
    }
}
