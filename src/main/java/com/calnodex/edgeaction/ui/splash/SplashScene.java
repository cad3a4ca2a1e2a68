package com.calnodex.edgeaction.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import consent.gdpr.lib.dialog.ConsentHelper;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.analytics.Analytics;
import com.calnodex.edgeaction.settings.AppSettings;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.data.PurchaseManager;
import com.calnodex.edgeaction.firebase.notification.model.NotificationParser;
import com.calnodex.edgeaction.firebase.notification.model.PushNotification;
import com.calnodex.edgeaction.firebase.notification.model.ShoppingNotification;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.scene.base.BaseScene;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;
import com.calnodex.edgeaction.ui.tutorial.TutorialScene;
import com.calnodex.edgeaction.util.ImageUtils;

/**
 * Launch screen: opens a pushed notification directly, otherwise gathers ad consent where needed
 * and then moves on to the tutorial or main screen exactly once.
 */
public class SplashScene extends BaseScene implements ConsentHelper.ConsentListener {
    private AppSettings settings;
    private ConsentHelper consentForm;
    private boolean launched;

    public SplashScene() {
        this.settings = AppSettingsManager.getInstance();
        this.launched = false;
    }

    private void initSplash() {
        this.consentForm = new ConsentHelper(this, "pub-XXXXXXXXXXXXXXXX",
                "https://privacy.example/privacy-policy/", this);
        this.consentForm.requestConsentInfo();
        DataManager.getInstance().load();
        // This has to run before routing, because the choice between tutorial and main screen
        // reads the new count.
        this.settings.increaseOpenCount();
        // A failure to load the splash image is ignored, so routing still takes place.
        try {
            ImageUtils.loadImage(this, R.drawable.icon_splash, (ImageView) findViewById(R.id.iconSplash));
        } catch (Exception e) {
        }
        routeNext();
    }

    private void showAdOrNext() {
        if (this.consentForm.isConsentFormNeeded() && !PurchaseManager.getInstance().isPremium()) {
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
                startActivity(new Intent(this, cls));
                finish();
            }
        }
    }

    /**
     * Returns true when the intent carried a notification; the splash then finishes without its
     * layout, and only shopping notifications open another screen.
     */
    private boolean handleNotificationIntent(Intent intent) {
        PushNotification notification = NotificationParser.parse(intent);
        if (notification != null) {
            if (notification instanceof ShoppingNotification) {
                Analytics.trackShoppingNotification();
                startActivity(new Intent(this, ShoppingScene.class));
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void setupData() {
    }

    public void onReady() {
    }

    public void init() {
        initSplash();
    }

    public void routeNext() {
        if (this.settings.isAdEnabled()) {
            if (!PurchaseManager.getInstance().isPremium()) {
                Analytics.trackFreeUser();
            }
            showAdOrNext();
            return;
        }
        startSceneOnce(MainScene.class);
    }

    @Override
    public void onConsentError() {
        // A consent error does not block the user; routing goes on as if consent had been handled.
        startSceneOnce(this.settings.getOpenCount() <= 1 ? TutorialScene.class : MainScene.class);
    }

    @Override
    public void onConsentResult(boolean userPrefersAdFree) {
        if (userPrefersAdFree) {
            // Request code 100 has to match the check in onActivityResult, which continues routing
            // whatever the result code is.
            startActivityForResult(new Intent(this, ShoppingScene.class), 100);
        } else {
            startSceneOnce(this.settings.getOpenCount() <= 1 ? TutorialScene.class : MainScene.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            startSceneOnce(this.settings.getOpenCount() <= 1 ? TutorialScene.class : MainScene.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
