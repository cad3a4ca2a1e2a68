/*
 * Decides where the app goes after launch. onCreate first tries the intent as a notification;
 * otherwise it binds the splash layout and runs initSplash, which starts the consent update, loads
 * data, raises the open count and calls routeNext. routeNext either goes straight to the main
 * screen or, with ads enabled, may show the consent form, whose callbacks and the shopping
 * screen's result all end in startSceneOnce. The launched flag there lets the first caller win and
 * finishes the splash.
 */
package com.calnodex.edgeaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.ads.consent.ConsentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.analytics.Analytics;
import com.calnodex.edgeaction.settings.AppSettings;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.firebase.notification.content.BaseNotification;
import com.calnodex.edgeaction.firebase.notification.content.DefaultNotification;
import com.calnodex.edgeaction.firebase.notification.content.NotificationFactory;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.settings.PurchaseStoreImpl;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;
import com.calnodex.edgeaction.ui.tutorial.PermissionScene;
import com.calnodex.edgeaction.ui.tutorial.TutorialScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ImageLoader;

/**
 * Launch screen: opens a pushed notification directly, otherwise gathers ad consent where needed
 * and then moves on to the tutorial or main screen exactly once.
 */
public class EdgeLauncherScene extends BaseActivity implements ConsentManager.ConsentFormCallback {
    /**
     * Filled by the generated ViewBinding during ButterKnife.bind, which assigns the field
     * directly, so it cannot be private; it stays null when onCreate takes the notification path.
     */
    @BindView(R.id.adContainer)
    ViewGroup mAdViewContainer;

    @BindView(R.id.tvTimer)
    Button mTvTimer;

    private AppSettings settings;
    private ConsentManager consentForm;
    private boolean launched;

    public EdgeLauncherScene() {
        this.settings = AppSettingsManager.getInstance();
        this.launched = false;
    }

    private void initSplash() {
        this.consentForm = new ConsentManager(this, "pub-XXXXXXXXXXXXXXXX",
                "https://privacy.example/privacy-policy/", this);
        // Only starts the consent status update; showAdOrNext later reads isInEeaOrUnknown from
        // this same object.
        this.consentForm.requestConsentUpdate();
        DataManager.getInstance().load();
        // This has to run before routing, because the choice between tutorial and main screen
        // reads the new count.
        this.settings.increaseOpenCount();
        // A failure to load the splash image is ignored, so routing still takes place.
        try {
            ImageLoader.loadResource(this, R.drawable.icon_splash, (ImageView) findViewById(R.id.iconSplash));
        } catch (Exception e) {
        }
        routeNext();
    }

    private void showAdOrNext() {
        // The form is shown only when isInEeaOrUnknown holds and the user is not premium; routing
        // then continues from onConsentFormError or onAdFreeChoice instead of here.
        if (this.consentForm.isInEeaOrUnknown() && !PurchaseStoreImpl.getInstance().isPremium()) {
            this.consentForm.showConsentForm();
            return;
        }
        // The open count was already raised during setup, so a value of 1 or less means this is
        // the first launch and the tutorial is shown.
        startSceneOnce(this.settings.getOpenCount() <= 1 ? TutorialScene.class : MainScene.class);
    }

    /**
     * Several callbacks can each try to leave this screen; the flag keeps the next screen from
     * being started twice, and once it is set, later calls do nothing.
     */
    private void startSceneOnce(Class<?> cls) {
        synchronized (this) {
            if (!this.launched) {
                this.launched = true;
                // Without the overlay permission the permission screen comes first; it moves on
                // to the tutorial or the main screen once the permission is granted.
                if (!AppUtils.canDrawOverlay(this)) {
                    cls = PermissionScene.class;
                }
                startActivity(new Intent(this, cls));
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }
    }

    /**
     * Returns true when the intent carried a notification; the splash then finishes without its
     * layout, and only shopping notifications open another screen.
     */
    private boolean handleNotificationIntent(Intent intent) {
        BaseNotification notification = NotificationFactory.fromIntent(intent);
        if (notification != null) {
            // Any other notification type only closes the splash, without opening a screen.
            if (notification instanceof DefaultNotification) {
                Analytics.trackShoppingNotification();
                startActivity(new Intent(this, ShoppingScene.class));
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void releaseResources() {
    }

    public void onReady() {
    }

    public void init() {
        initSplash();
    }

    public void routeNext() {
        // With ads disabled the open count is not consulted, so even a first launch goes to the
        // main screen, not the tutorial.
        if (this.settings.isAdEnabled()) {
            if (!PurchaseStoreImpl.getInstance().isPremium()) {
                // Only non-premium users are counted as free users.
                Analytics.trackFreeUser();
            }
            showAdOrNext();
            return;
        }
        startSceneOnce(MainScene.class);
    }

    @Override
    public void onConsentFormError() {
        // A consent error does not block the user; routing goes on as if consent had been handled.
        startSceneOnce(this.settings.getOpenCount() <= 1 ? TutorialScene.class : MainScene.class);
    }

    @Override
    public void onAdFreeChoice(boolean userPrefersAdFree) {
        if (userPrefersAdFree) {
            // Request code 100 has to match the check in onActivityResult, which continues routing
            // whatever the result code is.
            startActivityForResult(new Intent(this, ShoppingScene.class), 100);
        } else {
            // Example: the count is raised to 1 on a first launch, so 1 <= 1 picks TutorialScene;
            // on the second launch it is 2 and MainScene is picked.
            startSceneOnce(this.settings.getOpenCount() <= 1 ? TutorialScene.class : MainScene.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored; the result code and data are not read,
        // so leaving the shopping screen with Back still routes onward.
        if (requestCode == 100) {
            startSceneOnce(this.settings.getOpenCount() <= 1 ? TutorialScene.class : MainScene.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A notification intent returns before setContentView, so onReady, init and the whole
        // consent and routing path are skipped for it.
        if (!handleNotificationIntent(getIntent())) {
            setContentView(R.layout.scene_splash);
            ButterKnife.bind(this);
            onReady();
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
