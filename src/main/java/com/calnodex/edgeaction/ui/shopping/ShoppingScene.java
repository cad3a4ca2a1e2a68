/*
 * Runs the shop screen's billing. onCreate sets the layout and calls shouldShowAd, which gets the
 * view model, observes its purchase and tab live data, creates the BillingManager and puts
 * ShoppingFragment into the container. Once billing connects, SKU details for the view model's
 * skuList are requested; each result is cached and pushed into the matching item, then owned
 * purchases are queried. Purchased entries from onPurchasesUpdated are marked in the view model
 * and acknowledged. A purchase request arrives through PurchaseObserver and starts the store flow,
 * while a tab change arrives through TabObserver and re-queries purchases.
 */
package com.calnodex.edgeaction.ui.shopping;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.billing.BillingListener;
import com.calnodex.edgeaction.billing.BillingManager;
import com.calnodex.edgeaction.billing.SkuDetailsCache;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.List;

public class ShoppingScene extends BaseActivity implements  BillingListener, SkuDetailsResponseListener {

  private BillingManager purchaseManager;

  private ShoppingViewModel viewModel;

  @Override
  protected void initLayout() {

  }

  @Override
  protected void releaseResources() {

  }

  public void shouldShowAd() {

    viewModel = ViewModelProviders.of(this).get(ShoppingViewModel.class);
    viewModel.purchaseLiveData.observe(this, new PurchaseObserver(this));
    viewModel.selectedTabLiveData.observe(this, new TabObserver(this));

    // Created after the view model, because onBillingConnected and the other callbacks read
    // viewModel.
    purchaseManager = new BillingManager(this, this);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.container, new ShoppingFragment());
    transaction.commit();
  }

  @Override
  public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> purchaseList) {

      // Any non-zero response code counts as failure: the list is ignored, and the owned items
      // are still queried.
      if(billingResult.getResponseCode() != 0) {
          if(purchaseManager != null) {
              purchaseManager.queryPurchases();
          }
          return;
      }

      // Each detail goes to the process-wide cache and to the view model, which enables the item
      // only if a price came back.
      for(SkuDetails i: purchaseList) {
            SkuDetailsCache.getInstance().putDetails(i.getSku(), i);
            viewModel.updateItem(i.getSku(), i);
      }

      // The owned items are queried on both the success path and the failure path.
      if(purchaseManager != null) {
          purchaseManager.queryPurchases();
      }
  }

  /**
   * Static bridge that lets TabObserver reach the private refreshPurchases.
   */
  public static void onRefreshRequested(ShoppingScene o, Integer refreshType) {
    o.refreshPurchases(refreshType);
  }

  private void refreshPurchases(Integer refreshType) {

      if(purchaseManager != null) {
          purchaseManager.queryPurchases();
      }
  }

  public void handlePurchase(SkuDetails purchase) {

    purchaseManager.launchPurchaseFlow(this, purchase);

  }

  @Override
  public void onBillingError(int responseCode) {

  }

  @Override
  public void onBillingConnected() {

      if (purchaseManager != null) {
          // The SKU ids come from the view model, in its item order.
          purchaseManager.querySkuDetails(viewModel.skuList, this);
      }

  }

  @Override
  public void onPurchasesUpdated(List<Purchase> historyList) {

    if (AppUtils.isListEmpty(historyList)) return;

      for (Purchase i : historyList) {

          // A pending purchase (state 2) is not paid yet: only purchased ones (state 1) are
          // marked purchased and acknowledged.
          if (i.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
              // Only the first SKU of each purchase is marked. markPurchased skips SKUs already
              // unlocked, but acknowledgement is still requested every time.
              viewModel.markPurchased(i.getSkus().get(0));
              purchaseManager.acknowledgePurchase(i);
          }
      }
  }

  @Override
  protected void onDestroy() {

      // The manager is nulled after ending the connection, so the null-checked callbacks skip any
      // later call.
      if(purchaseManager != null) {
          purchaseManager.endConnection();
          purchaseManager = null;
      }

    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(com.calnodex.edgeaction.R.layout.scene_shopping);

    ButterKnife.bind(this);

    shouldShowAd();
  }
}
