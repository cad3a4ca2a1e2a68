/*
 * Base for pages that carry native ads. loadAds creates one Facebook ad and one AdMob ad in the
 * given container. onDestroy releases both, and showAd reports whether a ready ad exists. It also
 * holds a PermissionPage link whose permission settings subclasses can reuse.
 */
package com.calnodex.edgeaction.feature.base;

import android.content.Context;
import android.widget.FrameLayout;

import ads.nativead.core.AdManager;
import app.ads.admob.AdMobNativeAd;
import app.ads.facebook.FacebookNativeAd;

import com.welbenor.ads.base.AdAvailability;
import com.calnodex.edgeaction.R;

public abstract class AdPage extends BasePage {
  private PermissionPage permissionPage;
  private FacebookNativeAd edgeSubAd;
  private AdMobNativeAd admobAd;

  protected AdPage(Context context) {
    super(context);
  }

  protected void loadAds(FrameLayout adContainer) {
    edgeSubAd = new FacebookNativeAd(context, R.layout.ads_native_edgesub, adContainer);
    admobAd = new AdMobNativeAd(context, R.layout.admob_native_edge, adContainer);
  }

  public void setPermissionPage(PermissionPage permissionPage) {
    this.permissionPage = permissionPage;
  }

  @Override
  public void onDestroy() {
    // Both ad fields are null until loadAds has run, so loadAds must be called before this.
    edgeSubAd.release();
    admobAd.release();
  }

  public PermissionPage getPermissionPage() {
    return permissionPage;
  }

  public abstract String title();

  // The preferred network is tried first, the other one is the fallback
  public boolean showAd() {
    boolean admobFirst = AdManager.getInstance().shouldShowAdMob();
    return AdAvailability.hasReadyAd(0, admobFirst ? admobAd : edgeSubAd,
        admobFirst ? edgeSubAd : admobAd);
  }
}
