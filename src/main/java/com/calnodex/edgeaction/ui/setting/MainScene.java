/*
 * Main screen: a view pager of pages with a matching row of icon tabs, where the pages are built
 * only after billing has had its say. onCreate sets up data binding, then isAdScreen creates the
 * view models, observes the purchase and tab LiveData, and may show a one-time sale dialog. If
 * Play services are unavailable it builds the pages at once; otherwise it opens a billing
 * connection. Billing then goes through connect, product details and purchases. Errors, empty
 * purchase lists and reported purchases all call initIfNeeded, which builds the pages and tabs and
 * starts the edge service exactly once. Pressing back prompts for a rating until the user has
 * rated.
 */
package com.calnodex.edgeaction.ui.setting;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.widget.RatingBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.base.BaseFragment;
import com.calnodex.edgeaction.billing.BillingListener;
import com.calnodex.edgeaction.billing.BillingManager;
import com.calnodex.edgeaction.billing.SkuDetailsCache;
import com.calnodex.edgeaction.binding2.MainSceneBindingBase;
import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.database.viewmodel.FavoriteViewModel;
import com.calnodex.edgeaction.dialog.CardActions;
import com.calnodex.edgeaction.dialog.CardItem;
import com.calnodex.edgeaction.dialog.CardState;
import com.calnodex.edgeaction.dialog.DialogFactory;
import com.calnodex.edgeaction.dialog.RateDialog;
import com.calnodex.edgeaction.settings.AppSettings;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.ui.setting.viewmodel.SettingItemsViewModel;
import com.calnodex.edgeaction.ui.shopping.ShoppingFragment;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;
import com.calnodex.edgeaction.util.AppUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainScene extends BaseActivity
        implements ViewPager.OnPageChangeListener, BillingListener, SkuDetailsResponseListener {

    /**
     * Observable, so a data-bound view can pick up the adapter when showInterstitial sets it; the
     * field stays empty until then.
     */
    public ObservableField<FragmentPagerAdapter> pageFragments = new ObservableField<>();

    private MainSceneBindingBase binding;

    private FavoriteViewModel databaseViewModel;

    /**
     * A linked map keeps insertion order, so page index i is the i-th inserted fragment and also
     * the i-th tab. The keys are drawable ids, which double as the tab icons.
     */
    private HashMap<Integer, BaseFragment> pageMap = new LinkedHashMap<>();

    private ShoppingViewModel shoppingViewModel;

    private SettingItemsViewModel settingViewModel;

    private BillingManager billingHelper;

    private AppSettings preferences = AppSettingsManager.getInstance();

    /**
     * Set to true before billing starts and back to false when the pages are built.
     */
    public ObservableBoolean isLoading = new ObservableBoolean();

    /**
     * Ensures the pages are built and the service is started only once, even though several
     * billing callbacks call initIfNeeded.
     */
    private boolean initialized = false;

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    public void shouldShowAd() {

    }

    public void isAdScreen() {
        // All three view models are scoped to this activity, so they survive configuration changes
        // along with it.
        settingViewModel = ViewModelProviders.of(this).get(SettingItemsViewModel.class);
        shoppingViewModel = ViewModelProviders.of(this).get(ShoppingViewModel.class);
        databaseViewModel = ViewModelProviders.of(this).get(FavoriteViewModel.class);

        // The settings view model reads the favourites, locked ones last, from the database view
        // model, which therefore has to exist first.
        settingViewModel.items = databaseViewModel.getUnlockedThenLockedFavorites();

        shoppingViewModel.purchaseLiveData.observe(this, new PurchaseObserver(this));
        shoppingViewModel.selectedTabLiveData.observe(this, new IntObserver(this));

        // The first-launch flag is cleared before the premium check, so the sale dialog is offered
        // at most once and never to premium users.
        if (preferences.isFirstLaunch()) {
            preferences.clearFirstLaunch();
            if (!App.getInstance().getPremiumChecker().isPremium()) {
                showFirstSaleDialog();
            }
        }

        isLoading.set(true);

        // Without Play services billing cannot connect, so the pages are built right away.
        // Otherwise the manager is created with this activity as its listener, and its callbacks
        // reach initIfNeeded later.
        if (!AppUtils.isPlayServicesAvailable(this)) {
            initIfNeeded();
        } else {
            billingHelper = new BillingManager(this, this);
        }
    }

    /**
     * Builds the pages. The home and theme pages are always added and the upgrade page only for
     * non-premium users, so there are two or three tabs. It runs only from initIfNeeded.
     */
    private void showInterstitial() {
        isLoading.set(false);

        pageMap.put(R.drawable.ic_main_home, new EdgeListFragment());
        pageMap.put(R.drawable.ic_main_setting, new ThemeFragment());
        if (!App.getInstance().getPremiumChecker().isPremium()) {
            pageMap.put(R.drawable.ic_main_upgrade, new ShoppingFragment());
        }

        // values() follows the map's insertion order, so the adapter's page order matches the tab
        // order created in setupTabs.
        ArrayList<BaseFragment> pages = new ArrayList<>(pageMap.values());
        pageFragments.set(new SettingPagerAdapter(getSupportFragmentManager(), pages));

        // Registering this activity lets onPageSelected keep the tab bar in step when the user
        // swipes between pages.
        binding.viewPager.addOnPageChangeListener(this);
        setupTabs();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onBillingError(int responseCode) {
        // Without billing the pages are built all the same; initIfNeeded returns early once
        // initialized.
        initIfNeeded();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab also fires onTabSelected, which sets the pager to the same page it
        // already shows.
        binding.tabLayout.getTabAt(position).select();
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> purchases) {

        // 0 is the billing library's OK code. When the details query fails, purchases are still
        // queried, just as on success.
        if (billingResult.getResponseCode() != 0) {
            if (billingHelper != null) {
                billingHelper.queryPurchases();
            }

            return;
        }

        // Each product's details are cached by SKU and handed to the shopping view model.
        for (SkuDetails purchase : purchases) {
            SkuDetailsCache.getInstance().putDetails(purchase.getSku(), purchase);
            shoppingViewModel.updateItem(purchase.getSku(), purchase);
        }

        if (billingHelper != null) {
            billingHelper.queryPurchases();
        }
    }

    @Override
    public void onBillingConnected() {
        // With no manager, the product query is skipped and the pages are built directly.
        if (billingHelper != null) {
            billingHelper.querySkuDetails(shoppingViewModel.skuList, this);
        } else{
            initIfNeeded();
        }
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> list) {
        // A missing or empty purchase list still leads to the pages being built.
        if (AppUtils.isListEmpty(list)) {
            initIfNeeded();
            return;
        }

        for (Purchase item : list) {
            // Only purchases in the PURCHASED state are handled, so pending ones are skipped. Only
            // the first SKU of each purchase is marked before the purchase is acknowledged.
            if (item.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                shoppingViewModel.markPurchased(item.getSkus().get(0));
                billingHelper.acknowledgePurchase(item);
            }
        }

        // The pages are built only after every reported purchase has been marked.
        initIfNeeded();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Display cutouts exist only from Android P onward. The setting is stored as true when the
        // window reports a cutout and false otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View v = getWindow().getDecorView();
            WindowInsets insets = v.getRootWindowInsets();
            DisplayCutout cutout = insets.getDisplayCutout();
            preferences.setDisplayCutout(cutout != null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves directly only once the user has rated. Otherwise the rate dialog appears,
        // and its negative button closes the activity.
        if (preferences.isRated()) {
            super.onBackPressed();
        } else {
            showRateDialog();
        }
    }

    /**
     * Does nothing when billing was never set up, as happens when Play services are missing or
     * after onDestroy.
     */
    public void handlePurchase(SkuDetails purchase) {
        if (billingHelper != null) {
            billingHelper.launchPurchaseFlow(this, purchase);
        }
    }

    /**
     * The Integer value is ignored; any change re-queries purchases.
     */
    public void onProductsChanged(Integer state) {
        if (billingHelper != null) {
            billingHelper.queryPurchases();
        }
    }

    private void showFirstSaleDialog() {
        CardItem item = new CardItem();

        item.setResultCode(R.drawable.banner_dialog);
        item.setTitle(AppUtils.getString(R.string.dialog_title_first_sale));
        item.setMessage(AppUtils.getString(R.string.dialog_message_first_sale));
        item.setPositiveText(AppUtils.getString(R.string.common_learn_more));
        item.setNegativeText(AppUtils.getString(R.string.common_no_thanks));

        CardActions actions = new CardActions() {
            @Override
            public void onPositiveClick(CardState dialog) {
                Intent intent = new Intent(MainScene.this, ShoppingScene.class);
                AppUtils.startActivityWithSlideAnimation(MainScene.this, intent);

                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(CardState dialog) {
                dialog.dismiss();
            }
        };

        // DialogFactory may return null, in which case no dialog is shown.
        Dialog dialog = DialogFactory.create(this, 3, item, actions);
        if (dialog != null) {
            dialog.show();
        }
    }

    private void showRateDialog() {
        CardItem item = new CardItem();

        item.setResultCode(R.drawable.banner_dialog);
        item.setTitle(AppUtils.getString(R.string.app_rate_title));
        item.setMessage(AppUtils.getString(R.string.app_rate_msg));
        item.setPositiveText(AppUtils.getString(R.string.setting_general_title_rate));
        item.setNegativeText(AppUtils.getString(R.string.app_rating_feedback_no));

        CardActions actions = new CardActions() {
            @Override
            public void onPositiveClick(CardState dialog) {
                preferences.markRated();

                if (dialog instanceof RateDialog) {
                    RateDialog ratingDialog = (RateDialog) dialog;
                    RatingBar ratingBar = ratingDialog.binding.ratingBar;

                    // markRated has already run, so the prompt does not return either way. A
                    // rating of 3.5 opens the store page, while 3.0 or less sends feedback. If the
                    // dialog is not a RateDialog, it is only dismissed.
                    if (ratingBar.getRating() > 3) {
                        AppUtils.openPlayStore();

                    } else {
                        sendFeedback();
                    }
                }

                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(CardState dialog) {
                // Whether or not don't-ask-again is ticked, the activity closes. Without the tick,
                // the next back press on a new main screen asks again.
                if (((RateDialog) dialog).isDontAskAgain()) {
                    preferences.markRated();
                }

                MainScene.this.finish();
            }
        };

        Dialog dialog = DialogFactory.create(this, 4, item, actions);
        if (dialog != null) {
            dialog.show();
        }
    }

    private void sendFeedback() {
        // Using ACTION_SEND with text/plain inside a chooser lets the user pick any app that can
        // send text. If no such app exists, the exception below is caught and nothing happens.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback to Edge Action!");
        try {
            startActivity(Intent.createChooser(intent, "Send feedback"));

        } catch (ActivityNotFoundException e) {
            // cannot send email for some reason
        }
    }

    private void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;
        // Creates one tab per map entry, in insertion order, using the entry's key as the icon.
        for (Map.Entry<Integer, BaseFragment> entry : pageMap.entrySet()) {
            Integer key = entry.getKey();
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setIcon(key);

            tabLayout.addTab(tab);
        }

        // Tab 0 starts tinted with the accent colour and the others white, matching the pager's
        // first page. The listener below keeps exactly one accent tab as the selection changes.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).getIcon().setColorFilter(getResources().getColor(i == 0 ?
                    R.color.colorAccent : R.color.white),
                    PorterDuff.Mode.SRC_IN);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(getResources().getColor(R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN);

                // Selecting a tab moves the pager; together with onPageSelected, this keeps the
                // tabs and pages in step.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(getResources().getColor(R.color.white),
                        PorterDuff.Mode.SRC_IN);
            }
        });
    }

    private void initIfNeeded() {
        // The early return means repeated calls from the billing callbacks have no effect.
        if (initialized) {
            return;
        }

        initialized = true;
        showInterstitial();

        // The edge service starts only after the pages exist, and only once per activity instance.
        startSession();
    }

    private void startSession() {
        EdgeServiceManager.getInstance().start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before isAdScreen, because without Play services showInterstitial
        // runs from inside isAdScreen and uses binding.viewPager.
        binding = (MainSceneBindingBase) DataBindingUtil.setContentView(this, R.layout.scene_main);
        binding.setScene(this);

        shouldShowAd();
        isAdScreen();
    }

    @Override
    protected void onDestroy() {
        // Closes the billing connection and clears the field, so the null checks in
        // handlePurchase, onProductsChanged and the other callbacks skip billing calls afterwards.
        if (billingHelper != null) {
            billingHelper.endConnection();
            billingHelper = null;
        }

        super.onDestroy();
    }

}
