/*
 * Holds the twelve shop items as SubscriptionViewModel objects, plus the state the shop screen and
 * ShoppingScene share. The constructor fills each item's icon, texts, SKU id (kept in status),
 * unlocked state and countdown settings. It then builds the SKU map and the SKU list that billing
 * queries. Store results come back through updateItem, which attaches an item's details, and
 * through markPurchased, which records a purchase and flags items. Items call back through
 * onPurchase as their PurchaseListener, and it posts the SkuDetails to purchaseLiveData for the
 * activity to act on.
 */
package com.calnodex.edgeaction.ui.shopping;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.SkuDetails;
import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.ResetClock;
import com.calnodex.edgeaction.listener.PurchaseListener;
import com.calnodex.edgeaction.settings.PurchaseStore;
import com.calnodex.edgeaction.subscription.SubscriptionViewModel;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShoppingViewModel extends ViewModel implements PurchaseListener {

  public SubscriptionViewModel removeAdsItem = new SubscriptionViewModel();
  public SubscriptionViewModel spotifyItem = new SubscriptionViewModel();
  public SubscriptionViewModel virtualItem = new SubscriptionViewModel();
  public SubscriptionViewModel screenRecorderItem = new SubscriptionViewModel();
  public SubscriptionViewModel voiceItem = new SubscriptionViewModel();
  public SubscriptionViewModel weatherItem = new SubscriptionViewModel();
  public SubscriptionViewModel premiumItem = new SubscriptionViewModel();
  public SubscriptionViewModel firstSaleItem = new SubscriptionViewModel();
  public SubscriptionViewModel bigSaleItem = new SubscriptionViewModel();
  public SubscriptionViewModel appSecondaryItem = new SubscriptionViewModel();
  public SubscriptionViewModel contactSecondaryItem = new SubscriptionViewModel();
  public SubscriptionViewModel alarmItem = new SubscriptionViewModel();

  /**
   * Field initializers run in text order, so the store is ready before initItems uses it in the
   * constructor.
   */
  private PurchaseStore purchaseStore = App.getInstance().getPurchaseStore();

  /**
   * Declared after the item fields, so it captures the created items; moved above them, it would
   * hold nulls. Its order sets the order of itemsBySku and skuList.
   */
  private SubscriptionViewModel[] allItems = {
      removeAdsItem,
      screenRecorderItem,
      voiceItem,
      weatherItem,
      premiumItem,
      firstSaleItem,
      appSecondaryItem,
      contactSecondaryItem,
      spotifyItem,
      virtualItem,
      alarmItem,
      bigSaleItem };

  /**
   * Typed as HashMap, but the instance is a LinkedHashMap, so iteration keeps insertion order,
   * which is the allItems order.
   */
  public HashMap<String, Object> itemsBySku = new LinkedHashMap<>();
  public List<String> skuList = new ArrayList<>();

  /**
   * Observed by ShoppingScene through PurchaseObserver, which launches the store flow for each
   * value.
   */
  public MutableLiveData<SkuDetails> purchaseLiveData = new MutableLiveData<>();
  /**
   * Observed through TabObserver; each value makes the scene re-query purchases.
   */
  public MutableLiveData<Integer> selectedTabLiveData = new MutableLiveData<>();

  public ShoppingViewModel() {

    // initItems must come first: buildSkuMap keys by status, which is null before it runs, and in
    // reverse order all twelve items would collapse into one null key.
    initItems();
    buildSkuMap();
  }

  private void buildSkuMap() {

      for (SubscriptionViewModel i : allItems) {
          // A duplicate status keeps a single key, holding the later item at the first item's
          // position.
          itemsBySku.put(i.status, i);
      }

      skuList.clear();
      for (Map.Entry<String, Object> j : itemsBySku.entrySet()) {
          String sku = j.getKey();
          skuList.add(sku);
      }

  }

  private void initItems() {

    this.removeAdsItem.index = R.drawable.icon_purchase_no_ads;
    this.removeAdsItem.title = AppUtils.getString(R.string.purchase_title_no_ads);
    this.removeAdsItem.subtitle = AppUtils.getString(R.string.purchase_summary_no_ads);
    this.removeAdsItem.status = "sku_remove_ad";
    // The expired flag takes the store's unlocked state for this SKU, so it is true once the SKU
    // is bought.
    this.removeAdsItem.setExpired(purchaseStore.isUnlocked("sku_remove_ad"));
    this.removeAdsItem.listener = this;
    this.removeAdsItem.expiryTime = -1;
    this.removeAdsItem.setShowCountdown(true);
    this.removeAdsItem.setActive(true);

    this.spotifyItem.index = R.drawable.icon_spotify;
    this.spotifyItem.title = AppUtils.getString(R.string.purchase_title_spotify);
    this.spotifyItem.subtitle = AppUtils.getString(R.string.purchase_summary_spotify);
    this.spotifyItem.status = "sku_spotify";
    this.spotifyItem.setExpired(purchaseStore.isUnlocked("sku_spotify"));
    this.spotifyItem.listener = this;
    this.spotifyItem.expiryTime = -1;
    this.spotifyItem.setShowCountdown(true);
    this.spotifyItem.setActive(true);

    this.virtualItem.index = R.drawable.ic_purchase_virtual;
    this.virtualItem.title = AppUtils.getString(R.string.purchase_title_virtual);
    this.virtualItem.subtitle = AppUtils.getString(R.string.purchase_summary_virtual);
    this.virtualItem.status = "sku_virtual";
    this.virtualItem.setExpired(purchaseStore.isUnlocked("sku_virtual"));
    this.virtualItem.listener = this;
    this.virtualItem.expiryTime = -1;

    // The preference defaults to true when absent, so the countdown hides only if the preference
    // is on and the SKU is unlocked. For example, an absent preference with a locked SKU gives
    // false, so the countdown shows.
    boolean unlockedBefore = App.getInstance().getPreferences().getBoolean("pref_edge_unlock4", true) && App.getInstance().getPurchaseStore().isUnlocked(virtualItem.status);

    this.virtualItem.setShowCountdown(!unlockedBefore);
    this.virtualItem.setActive(true);

    this.screenRecorderItem.index = R.drawable.icon_purchase_recorder;
    this.screenRecorderItem.title = AppUtils.getString(R.string.purchase_title_screen_recorder);
    this.screenRecorderItem.subtitle = AppUtils.getString(R.string.purchase_summary_screen_recorder);
    this.screenRecorderItem.status = "sku_myfile";
    this.screenRecorderItem.setExpired(purchaseStore.isUnlocked("sku_myfile"));
    this.screenRecorderItem.listener = this;
    this.screenRecorderItem.expiryTime = -1;
    this.screenRecorderItem.setShowCountdown(true);
    this.screenRecorderItem.setActive(true);

    this.voiceItem.index = R.drawable.icon_purchase_voice;
    this.voiceItem.title = AppUtils.getString(R.string.sub_title_voice_edge);
    this.voiceItem.subtitle = AppUtils.getString(R.string.purchase_summary_voice);
    this.voiceItem.status = "sku_voice";
    this.voiceItem.listener = this;
    this.voiceItem.setExpired(purchaseStore.isUnlocked("sku_voice"));
    this.voiceItem.expiryTime = -1;
    this.voiceItem.setShowCountdown(true);
    this.voiceItem.setActive(true);

    this.weatherItem.index = R.drawable.icon_weather;
    this.weatherItem.title = AppUtils.getString(R.string.purchase_title_weather);
    this.weatherItem.subtitle = AppUtils.getString(R.string.purchase_summary_weather);
    this.weatherItem.status = "sku_weather";
    this.weatherItem.setExpired(purchaseStore.isUnlocked("sku_weather"));
    this.weatherItem.listener = this;
    this.weatherItem.expiryTime = -1;
    this.weatherItem.setShowCountdown(true);
    this.weatherItem.setActive(true);

    this.appSecondaryItem.index = R.drawable.icon_purchase_app;
    this.appSecondaryItem.title = AppUtils.getString(R.string.purchase_title_app);
    this.appSecondaryItem.subtitle = AppUtils.getString(R.string.purchase_summary_app);
    this.appSecondaryItem.status = "sku_app_secondary";
    this.appSecondaryItem.setExpired(purchaseStore.isUnlocked("sku_app_secondary"));
    this.appSecondaryItem.listener = this;
    this.appSecondaryItem.expiryTime = -1;
    this.appSecondaryItem.setShowCountdown(true);
    this.appSecondaryItem.setActive(true);

    this.contactSecondaryItem.index = R.drawable.icon_purchase_contact;
    this.contactSecondaryItem.title = AppUtils.getString(R.string.purchase_title_contact);
    this.contactSecondaryItem.subtitle = AppUtils.getString(R.string.purchase_summary_contact);
    this.contactSecondaryItem.status = "sku_contact_secondary";
    this.contactSecondaryItem.setExpired(purchaseStore.isUnlocked("sku_contact_secondary"));
    this.contactSecondaryItem.listener = this;
    this.contactSecondaryItem.expiryTime = -1;
    this.contactSecondaryItem.setShowCountdown(true);
    this.contactSecondaryItem.setActive(true);

    this.premiumItem.index = R.drawable.ic_purchase_premium;
    this.premiumItem.title = AppUtils.getString(R.string.shopping_tab_premium);
    this.premiumItem.subtitle = AppUtils.getString(R.string.purchase_summary_advance_feature);
    this.premiumItem.status = "sku_premium";
    this.premiumItem.setExpired(purchaseStore.isUnlocked("sku_premium"));
    this.premiumItem.listener = this;
    this.premiumItem.expiryTime = -1;
    this.premiumItem.setShowCountdown(true);
    this.premiumItem.setActive(true);

    this.firstSaleItem.index = R.drawable.ic_premium_firstsale;
    this.firstSaleItem.title = AppUtils.getString(R.string.purchase_title_first_sale);
    this.firstSaleItem.subtitle = AppUtils.getString(R.string.purchase_summary_first_sale);
    this.firstSaleItem.status = "sku_premium_first_sale";
    this.firstSaleItem.setExpired(purchaseStore.isUnlocked("sku_premium_first_sale"));
    this.firstSaleItem.listener = this;
    // The first-sale and big-sale items take their expiry from ResetClock instead of the fixed
    // value the other items use.
    this.firstSaleItem.expiryTime = ResetClock.getNextUpdate();
    this.firstSaleItem.setShowCountdown(true);
    this.firstSaleItem.setActive(true);

    this.bigSaleItem.index = R.drawable.ic_sale;
    this.bigSaleItem.title = AppUtils.getString(R.string.purchase_title_big_sale);
    this.bigSaleItem.subtitle = AppUtils.getString(R.string.purchase_summary_big_sale);
    this.bigSaleItem.status = "sku_premium_big_sale";
    this.bigSaleItem.setExpired(purchaseStore.isUnlocked("sku_premium_big_sale"));
    this.bigSaleItem.listener = this;
    this.bigSaleItem.expiryTime = ResetClock.getLastUpdate();
    this.bigSaleItem.setShowCountdown(true);
    this.bigSaleItem.setActive(true);

    this.alarmItem.index = R.drawable.ic_alarm_clock;
    this.alarmItem.title = AppUtils.getString(R.string.purchase_title_alarm);
    this.alarmItem.subtitle = AppUtils.getString(R.string.purchase_summary_alarm);
    this.alarmItem.status = "sku_alarm";
    this.alarmItem.setExpired(purchaseStore.isUnlocked("sku_alarm"));
    this.alarmItem.listener = this;
    this.alarmItem.expiryTime = -1;
    this.alarmItem.setShowCountdown(true);
    this.alarmItem.setActive(true);

    this.firstSaleItem.startCountdown();
    this.bigSaleItem.startCountdown();

    // The first-sale countdown only shows while it runs and no big sale is on.
    boolean showNewSale = bigSaleItem.isExpiryInFuture();
    boolean expired = !firstSaleItem.isExpiryInFuture();

    // Overrides the earlier setShowCountdown(true). For example, a past big-sale expiry with a
    // running first sale gives true, while a running big sale gives false.
    this.firstSaleItem.setShowCountdown(!showNewSale && !expired);

  }

  /**
   * Reached from any item, since each item's listener is this model; setValue must be called on
   * the main thread.
   */
  @Override
  public void onPurchase(SkuDetails purchase) {

    purchaseLiveData.setValue(purchase);

  }

  public void markPurchased(String sku) {

    // Already-unlocked SKUs return here, so repeated purchase reports record nothing twice.
    boolean unlocked = purchaseStore.isUnlocked(sku);
    if (unlocked) return;

      purchaseStore.purchase(sku);
  // hasOtherSku(sku) does not depend on the item, so when it is true every item is flagged;
  // otherwise only items whose status equals sku are flagged.
  for (SubscriptionViewModel i : allItems) {
      if (i.status.equals(sku) || purchaseStore.hasOtherSku(sku)) {
          i.setExpired(true);
      }
  }


  }

  public void updateItem(String sku, SkuDetails purchase) {

      for (SubscriptionViewModel i : allItems) {

          // Every item whose status matches the SKU gets the purchase; its button shows once the
          // store gives a price.
          if (i.status.equals(sku)) {
              // Items start active from initItems, and an empty price string switches one off. A
              // SKU that matches no item changes nothing.
              boolean active = !purchase.getPrice().isEmpty();
              i.setActive(active);
              i.setPurchase(purchase);
          }
      }

  }

}
