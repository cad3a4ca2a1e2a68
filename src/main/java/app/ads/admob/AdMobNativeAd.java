/*
 * Fills an AdMob unified native ad view from a cached ad and shows it in the slot's container.
 * isReady takes an ad from the cache and destroys the one it held before. It inflates the layout
 * named by type only on first use and passes both to populateAdView. Because the view is reused,
 * populateAdView binds asset views only once, and it resets the visibility of most optional assets
 * on every call so that content from an earlier ad does not linger. release destroys the held ad.
 */
package app.ads.admob;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.Logger;

import com.welbenor.ads.base.slot.BannerSlot;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdMobNativeAd extends BannerSlot {
    /**
     * The ad now on screen, kept so that it can be destroyed when it is replaced or released.
     */
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAdView nativeAdView;

    public AdMobNativeAd(Context context, int type, FrameLayout container) {
        super(context, type, container);
    }

    /**
     * The layout must contain ad_media, ad_headline and ratingLayout, because these are used
     * without null checks.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView imageView = adView.findViewById(R.id.ad_image);

        // Set all the views
        if (adView.getHeadlineView() == null) {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        }

        if (adView.getBodyView() == null) {
            adView.setBodyView(adView.findViewById(R.id.ad_body));
        }

        if (adView.getCallToActionView() == null) {
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        }

        if (adView.getIconView() == null) {
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        }

        if (adView.getPriceView() == null) {
            adView.setPriceView(adView.findViewById(R.id.ad_price));
        }

        if (adView.getStarRatingView() == null) {
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        }

        if (adView.getAdvertiserView() == null) {
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }

        if (adView.getMediaView() == null) {
            adView.setMediaView(mediaView);
        }

        if (adView.getImageView() == null) {
            adView.setImageView(imageView);
        }

        View ratingLayout = adView.findViewById(R.id.ratingLayout);

        // Images
        if (imageView != null) {
            mediaView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            adView.setImageView(imageView);
            // take the main image of the media content, else the first image of the ad
            MediaContent mediaContent = nativeAd.getMediaContent();
            // drawable stays null when there is no media content and the image list is null or
            // empty.
            Drawable drawable = null;
            if (mediaContent != null) {
                drawable = mediaContent.getMainImage();
            } else if (nativeAd.getImages() != null && !nativeAd.getImages().isEmpty()) {
                NativeAd.Image image = nativeAd.getImages().get(0);
                drawable = image.getDrawable();
            }
            // load the image with Glide, falling back to setting the drawable directly
            try {
                RequestBuilder<Drawable> glideLoad = Glide.with(context).load(drawable);
                glideLoad.apply(new RequestOptions().centerCrop().override(imageView.getWidth(), imageView.getHeight()));
                glideLoad.transition(new DrawableTransitionOptions().crossFade());
                glideLoad.into(imageView);
            } catch (IllegalArgumentException e) {
                // If Glide throws IllegalArgumentException, the drawable is set directly, so the
                // image still appears, only without the crossfade.
                Logger.logError("IllegalArgumentException happended");
                imageView.setImageDrawable(drawable);
            }
        } else {
            // use the media view.
            mediaView.setVisibility(View.VISIBLE);
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Each optional asset is hidden when the ad lacks it and shown again when it is present.
        // This matters because the same view is reused for ads with different assets.
        if (adView.getBodyView() != null) {
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        // show rating and price when both are present, else the advertiser
        if (nativeAd.getStarRating() != null && nativeAd.getPrice() != null) {
            ratingLayout.setVisibility(View.VISIBLE);
            adView.getAdvertiserView().setVisibility(View.GONE);
            // price
            if (adView.getPriceView() != null) {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
            // rating bar
            if (adView.getStarRatingView() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        } else {
            ratingLayout.setVisibility(View.GONE);
            if (adView.getAdvertiserView() != null) {
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
            }
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating
        // your native ad view
        // with this native ad
        adView.setNativeAd(nativeAd);

        // Clearing the container before adding keeps at most one native ad view in it, even when
        // the same view is added again.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void release() {
        // Nulling the field after destroy keeps a second release, or a later isReady, from
        // destroying the same ad again.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public boolean isReady() {
        UnifiedNativeAd nativeAd = cache.pollAdmobNative();
        // When the cache is empty, the current ad stays on screen untouched.
        if (nativeAd == null) return false;
        // destroy the previous ad
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
        this.nativeAd = nativeAd;
        // inflate the ad view once
        if (nativeAdView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A null parent is used because populateAdView attaches the view to the container
            // later. type serves as the layout resource id.
            nativeAdView = (UnifiedNativeAdView) inflater.inflate(type, null);
        }
        populateAdView(this.nativeAd, nativeAdView);
        return true;
    }

}
