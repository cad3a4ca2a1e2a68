/*
 * Shared base for the app's screens. It wraps each screen's context with a locale and a font
 * wrapper, and requests a window with no title and with transitions. Subclasses build their layout
 * in initLayout and free it in releaseResources. Two ad slots are created in onCreate and released
 * in onDestroy. Each startActivity(Intent), finish and back press picks slide animations from the
 * edge view direction setting, and back presses also pass through a gate based on purchase state,
 * screen type and ad timing.
 */
package com.calnodex.edgeaction.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.welbenor.ads.base.AdAvailability;
import com.welbenor.ads.base.slot.AdSlot;
import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.EdgeLauncherScene;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.settings.AppSettings;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.settings.PurchaseStoreImpl;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;
import com.calnodex.edgeaction.ui.tutorial.PermissionScene;
import com.calnodex.edgeaction.ui.tutorial.TutorialScene;
import com.calnodex.edgeaction.util.LocaleHelper;

import app.ads.admob.AdMobInterstitialAd;
import app.ads.facebook.FacebookInterstitialAd;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

	private AdSlot interstitialAd;
	private AdSlot bannerAd;
	/**
	 * Settings singleton that supplies the ad timing check and receives a count on every back
	 * press.
	 */
	private AppSettings premiumState = AppSettingsManager.getInstance();

	/**
	 * True only when ads have not been removed by purchase, the screen is not matched by
	 * isAdScreen, and the settings report it is time; all three are read fresh on each call.
	 */
	private boolean shouldShowAd() {
		boolean removeAds = PurchaseStoreImpl.getInstance().removeAds();
		boolean isAdScreen = isAdScreen();
		boolean isTimeToShow = premiumState.shouldShowAd();
		return !removeAds && !isAdScreen && isTimeToShow;
	}

	/**
	 * Uses instanceof, so subclasses of these five scenes also match; a true result blocks the ad
	 * in shouldShowAd.
	 */
	private boolean isAdScreen() {
		return this instanceof EdgeLauncherScene
				|| this instanceof MainScene
				|| this instanceof ShoppingScene
				|| this instanceof PermissionScene
				|| this instanceof TutorialScene;
	}

	private boolean showInterstitial() {
		AdSlot[] adSlots = new AdSlot[2];
		adSlots[0] = bannerAd;
		adSlots[1] = interstitialAd;
		AdAvailability.hasReadyAd(0, adSlots);
		return false;
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The locale is applied first and the font wrapper goes around the result, so the font
		// wrapper is the outermost context.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.applyLocale(newBase)));
	}

	@Override
	public void finish() {
		super.finish();
		// Called right after super.finish so this slide replaces the default exit transition.
		animateBack();
	}

	@Override
	public void onBackPressed() {
		// The counter advances on every back press, before shouldShowAd is asked, so the count
		// already includes this press.
		premiumState.countAdShown();
		boolean isReady = false;
		if (shouldShowAd()) {
			isReady = showInterstitial();
		}
		// The normal back navigation and its reverse slide run only when no interstitial reported
		// that it was shown.
		if (!isReady) {
			super.onBackPressed();
			animateBack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before content is set, so these calls precede initLayout,
		// where subclasses set their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
		initLayout();
		bannerAd = new FacebookInterstitialAd();
		interstitialAd = new AdMobInterstitialAd();
	}

	@Override
	protected void onDestroy() {
		// The null checks let onDestroy run even when the slots were never assigned.
		if (bannerAd != null) {
			bannerAd.release();
		}

		if (interstitialAd != null) {
			interstitialAd.release();
		}
		// Subclass cleanup runs after the ad slots are released and before the framework's own
		// destroy.
		releaseResources();
		super.onDestroy();
	}

	protected abstract void initLayout();

	protected abstract void releaseResources();

	/**
	 * A direction value of 101 slides the new screen in from the right; any other value uses the
	 * mirror-image slide.
	 */
	protected void animateForward() {
		if (App.getInstance().getSettings().getEdgeViewDirection() == 101) {
			overridePendingTransition(R.anim.anim_slide_from_right, R.anim.anim_slide_to_left);
		} else {
			overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
		}
	}

	/**
	 * The mirror of animateForward: with 101 the returning screen enters from the left, so going
	 * back reverses the forward slide.
	 */
	protected void animateBack() {
		if (App.getInstance().getSettings().getEdgeViewDirection() == 101) {
			overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
		} else {
			overridePendingTransition(R.anim.anim_slide_from_right, R.anim.anim_slide_to_left);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Applied right after the launch so the chosen slide replaces the default transition;
		// other startActivity overloads do not pass through here.
		animateForward();
	}


}
