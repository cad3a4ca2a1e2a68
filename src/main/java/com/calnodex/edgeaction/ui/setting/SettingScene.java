/*
 * Settings screen that hosts SettingFragment, checks the overlay permission before starting the
 * edge service, and shows rate and sale prompts. On Android M and later, setupViews goes through
 * checkOverlayPermission, which either starts the service or sends the user to the system overlay
 * settings with request code 1001. If permission is still missing, onActivityResult and the dialog
 * callback in onClick repeat that request. Back presses switch between leaving and showing a rate
 * dialog, based on a counter in the prefs store. The toolbar_done view opens ShoppingScene and is
 * hidden once a purchase is recorded.
 */
package com.calnodex.edgeaction.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.MyApp;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.common.dialog.ActionDialog;
import com.calnodex.edgeaction.common.dialog.ActionDialogListener;
import com.calnodex.edgeaction.common.pref.EdgeConfig;
import com.calnodex.edgeaction.data.EdgeManager;
import com.calnodex.edgeaction.external.sale.PurchasedItemStore;
import com.calnodex.edgeaction.external.sale.SaleManager;
import com.calnodex.edgeaction.external.sale.SaleScheduler;
import com.calnodex.edgeaction.external.sale.SaleType;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.DialogUtils;
import com.calnodex.edgeaction.ui.base.BaseActivity;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;

public class SettingScene extends BaseActivity implements MaterialDialog.SingleButtonCallback {
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.toolbar_done) View mToolbarPro;
  private EdgeManager settings = MyApp.getInstance().getEdgeManager();
  private EdgeConfig billing = MyApp.getInstance().getConfig();
  /**
   * Kept so onClick can tell which guide dialog fired the callback.
   */
  private MaterialDialog overlayPermissionDialog;
  private MaterialDialog overlayNotFoundDialog;
  private SaleManager saleManager = SaleManager.getInstance();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scene_setting);

    ButterKnife.bind(this);

    initPresenter();
    setupViews();
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on each resume rather than once in onCreate, so the button disappears when the user
    // returns here after the purchase state changes.
    if (PurchasedItemStore.getInstance().isPurchased()) {
      mToolbarPro.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void releaseData() {

  }

  public void initPresenter(){

  }

  public void setupViews() {
    setSupportActionBar(mToolbar);
    AppUtils.setupToolbar(this, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    g().a()
        .b(R.id.setting_container, new SettingFragment())
        .c();

    // Before M there is no runtime overlay permission to check, so the service is started
    // directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      checkOverlayPermission();
    } else {
      startEdgeService();
    }

    showSalePromotion();

  }

  private void startEdgeService() {
    // The service starts only if it is enabled in the config, even when the overlay permission is
    // already granted.
    if (billing.isServiceEnabled()) {
      settings.startService();
    }
  }

  private void checkOverlayPermission() {
    if (!AppUtils.canDrawOverlay(this)) {
      requestOverlayPermission();
    } else {
      startEdgeService();
    }
  }

  private void requestOverlayPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.canDrawOverlays(this)) {
        //this permission doesn't work in api <23
        try {
          Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
          startActivityForResult(myIntent, 1001);
        } catch (ActivityNotFoundException e) {
          // onClick finishes the screen for any action on this dialog, whichever button was
          // pressed.
          overlayNotFoundDialog = DialogUtils.showGuideDialog(this, getString(R.string.guide_overlay_permission_not_found), this, this);
          //if intent not found, show dialog
        }
      } else {
        startEdgeService();
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 1001 matches the request made in requestOverlayPermission. The permission is checked again
    // here instead of reading resultCode.
    if (requestCode == 1001) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (AppUtils.canDrawOverlay(this)) {
          startEdgeService();
        } else {
          // A positive action on this dialog calls requestOverlayPermission again. The loop
          // continues until permission is granted or the user dismisses the dialog some other way.
          overlayPermissionDialog = DialogUtils.showGuideDialog(this, getString(R.string.guide_overlay_permission), this, null);
        }
      }
    }
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    if (dialog == overlayPermissionDialog) {
      if (action == DialogAction.POSITIVE) {
        requestOverlayPermission();
      }
    } else if (dialog == overlayNotFoundDialog) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    boolean alreadyRated = App.getInstance().getPrefsStore().getBoolean("PREF_ALREADY_RATED", false);
    int rateShowCount = App.getInstance().getPrefsStore().getInt("PREF_RATE_SHOW_COUNT", 0);

    // The rate dialog shows only when the stored count is odd, and both paths increment the count.
    // Example: with count 0 (even), back increments it to 1 and leaves. The next back sees 1,
    // shows the dialog, increments to 2 and stays. The back after that sees 2 and leaves, leaving
    // the count at 3. Once PREF_ALREADY_RATED is true, the dialog never shows again.
    if (!alreadyRated && rateShowCount % 2 == 1) {
      showRateDialog();
    } else {
      incrementRateShowCount();
      super.onBackPressed();
    }
  }

  private void showRateDialog() {
    final ActionDialog dialog = new ActionDialog(this,
        AppUtils.getString(R.string.app_rate_title),
        AppUtils.getString(billing.isPremium() ? R.string.app_rate_msg : R.string.app_rate_msg_no_ads),
        AppUtils.getString(R.string.app_rating_feedback_no),
        AppUtils.getString(R.string.app_rating_feedback_yes),
        new ActionDialogListener() {
          @Override
          public void onPositive(ActionDialog ad) {
            App.getInstance().getPrefsStore().setBoolean("PREF_ALREADY_RATED", true);
            // Rating keeps the screen open. Only the negative button finishes it, completing the
            // back press that the dialog interrupted.
            AppUtils.openPlayStore();
          }

          @Override
          public void onNegative(ActionDialog ad) {
            SettingScene.this.finish();
          }
        }, true);
    // Counted when the dialog is shown, so the next back press sees an even count and exits
    // normally.
    incrementRateShowCount();
    dialog.show();
  }

  private void incrementRateShowCount() {
    int rateShowCount = App.getInstance().getPrefsStore().getInt("PREF_RATE_SHOW_COUNT", 0) + 1;
    App.getInstance().getPrefsStore().setInt("PREF_RATE_SHOW_COUNT", rateShowCount);
  }

  @OnClick(R.id.toolbar_done)
  public void onProClicked() {
    startActivity(new Intent(this, ShoppingScene.class));
  }

  private void showSalePromotion() {
    ActionDialog dialogToShow = null;

    final ActionDialog firstSaleDialog = new ActionDialog(this,
        AppUtils.getString(R.string.dialog_title_first_sale),
        AppUtils.getString(R.string.dialog_message_first_sale),
        AppUtils.getString(R.string.common_no_thanks),
        AppUtils.getString(R.string.common_learn_more),
        new ActionDialogListener() {
          @Override
          public void onPositive(ActionDialog ad) {
            saleManager.setDismissed(SaleType.FIRST_SALE, true);
            Intent intent = new Intent(SettingScene.this, ShoppingScene.class);
            startActivity(intent);
          }

          @Override
          public void onNegative(ActionDialog ad) {
            saleManager.setDismissed(SaleType.FIRST_SALE, true);
          }
        }, false);


    final ActionDialog bigSaleDialog = new ActionDialog(this,
        AppUtils.getString(R.string.dialog_title_big_sale),
        AppUtils.getString(R.string.dialog_message_big_sale),
        AppUtils.getString(R.string.common_no_thanks),
        AppUtils.getString(R.string.common_learn_more),
        new ActionDialogListener() {
          @Override
          public void onPositive(ActionDialog ad) {
            saleManager.setDismissed(SaleType.BIG_SALE, true);
            Intent intent = new Intent(SettingScene.this, ShoppingScene.class);
            startActivity(intent);
          }

          @Override
          public void onNegative(ActionDialog ad) {
            saleManager.setDismissed(SaleType.BIG_SALE, true);
          }
        }, false);

    // At most one sale dialog is shown per call. The first-sale offer takes priority when a sale
    // is available and it has never been shown or dismissed. Showing it marks it shown and clears
    // the available flag, so it is offered only once.
    if (saleManager.isSaleAvailable() && !saleManager.isShown(SaleType.FIRST_SALE)
        && !saleManager.isDismissed(SaleType.FIRST_SALE)) {
      dialogToShow = firstSaleDialog;
      saleManager.setShown(SaleType.FIRST_SALE, true);
      saleManager.setSaleAvailable(false);
      SaleScheduler.getInstance()
          .schedule(this,SaleType.FIRST_SALE, 86400000L);
    } else if (saleManager.isShown(SaleType.BIG_SALE) && !saleManager.isDismissed(SaleType.BIG_SALE)) {
      dialogToShow = bigSaleDialog;
      SaleScheduler.getInstance()
          .schedule(this,SaleType.BIG_SALE, 86400000L);
    }

    if (dialogToShow != null) {
      dialogToShow.show();
    }

  }
}
