package com.calnodex.edgeaction.ui.shopping;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.billing.core.BillingCallback;
import com.calnodex.edgeaction.billing.core.PurchaseManager;
import com.calnodex.edgeaction.billing.core.SkuCache;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.List;

/**
 * Store screen. It hosts ShoppingFragment and relays billing results into ShoppingViewModel.
 */
public class ShoppingScene extends BaseActivity implements  BillingCallback, l {

  private PurchaseManager purchaseManager;

  private ShoppingViewModel viewModel;

  @Override
  protected void initLayout() {

  }

  @Override
  protected void releaseResources() {

  }

  public void shouldShowAd() {

    // Activity-scoped ViewModel; the fragment obtains this same instance through its activity.
    viewModel = ViewModelProviders.of(this).get(ShoppingViewModel.class);
    viewModel.purchaseLiveData.observe(this, new PurchaseObserver(this));
    viewModel.selectedTabLiveData.observe(this, new TabObserver(this));

    // The observers are registered before the purchase manager exists, which is why
    // refreshPurchases checks it for null.
    purchaseManager = new PurchaseManager(this, this);

    FragmentTransaction transaction = z().a();
    transaction.b(R.id.container, new ShoppingFragment());
    transaction.a();
  }

  @Override
  public void a(BillingResult billingResult, List<j> purchaseList) {

      // Any non-zero response code counts as failure: loading stops and the list is ignored.
      if(billingResult.getResponseCode() != 0) {
          if(purchaseManager != null) {
              purchaseManager.finishLoading();
          }
          return;
      }

      for(j i: purchaseList) {
          // Only entries for which e() is false are cached and shown.
          if(!i.e()) {
            SkuCache.getInstance().put(i.c(), i);
            viewModel.updateItem(i.c(), i);
          }
      }

      // Loading is finished on both the success path and the failure path.
      if(purchaseManager != null) {
          purchaseManager.finishLoading();
      }
  }

  public static void onRefreshRequested(ShoppingScene o, Integer refreshType) {
    o.refreshPurchases(refreshType);
  }

  private void refreshPurchases(Integer refreshType) {

      if(purchaseManager != null) {
          purchaseManager.refresh();
      }
  }

  public void handlePurchase(j purchase) {

    purchaseManager.launchPurchase(this, purchase);

  }

  @Override
  public void onPurchaseProgress(int progress) {

  }

  @Override
  public void onBillingConnected() {

      if (purchaseManager != null) {
          purchaseManager.queryItems(viewModel.skuList, this);
      }

  }

  @Override
  public void onPurchaseHistory(List<h_2> historyList) {

    // Empty history does nothing.
    if (AppUtils.isListEmpty(historyList)) return;

      for (h_2 i : historyList) {

          viewModel.markPurchased(i.e());

          // Every history entry is marked purchased, but only entries with b() == 1 are passed on
          // for processing.
          if (i.b() == 1) {
              purchaseManager.processPurchase(i);
          }
      }
  }

  @Override
  protected void onDestroy() {

      // The manager is released and nulled before super, so later billing callbacks find no
      // manager.
      if(purchaseManager != null) {
          purchaseManager.release();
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
