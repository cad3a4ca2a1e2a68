/*
 * Base for one edge panel: createView inflates a container once, fills its main and sub areas from
 * the subclass factories and wires the title, settings button and sub-area visibility. Visibility
 * follows the settings source's full-screen flag through a ContentVisibilityObserver that calls
 * back into applyVisibility. dispose detaches that observer and destroys both presenters.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.EdgeContainerBinding;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.test.EdgeContainer;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;

import java.util.concurrent.TimeUnit;

public abstract class EdgeFeature {
  /**
   * Both come from the App singleton when the instance is built, since field initializers run
   * before the constructor body.
   */
  private EdgeCommandSender delayedRunner = App.get().getCommandSender();
  private EdgeSettingsSource settings = App.get().getSettingsSource();

  private EdgeContainerBinding binding;
  private LiveData<Boolean> visibleLiveData;
  /**
   * One instance, so dispose removes exactly the observer that bindViews registered.
   */
  private Observer<Boolean> visibilityObserver = new ContentVisibilityObserver(this);

  protected Context context;
  private PermissionPage mainPresenter;
  private AdPage subPresenter;
  private long lastRefreshTime;

  EdgeFeature(Context context) {
    this.context = context;
  }

  public static void applyVisibility(EdgeFeature feature, boolean visible) {
    feature.setSubViewVisible(visible);
  }

  private void setSubViewVisible(boolean visible) {
    // INVISIBLE, not GONE, keeps the sub area's space in the layout; binding exists only after
    // createView.
    binding.container.getSubView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  private void ensureMainPresenter() {
    if (mainPresenter == null) {
      mainPresenter = createMainPresenter();
    }
  }

  private void ensureSubPresenter() {
    if (subPresenter == null) {
      subPresenter = createSubPresenter();
      // Relies on ensureMainPresenter having run first, as createView does, so the link is not
      // null.
      subPresenter.setPermissionPage(mainPresenter);
    }
  }

  private void bindViews() {
    binding.container.setTitle(subPresenter.title());
    View settingView = binding.container.getSettingView();
    settingView.setVisibility(hasSettings() ? View.VISIBLE : View.INVISIBLE);

    settingView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The click only hands a callback to the command sender; openSettings runs when onAction
        // fires.
        delayedRunner.sendCommand(0, new ActionCallback() {
          @Override public void onAction() {
            openSettings();
          }
        });
      }
    });

    // The initial visibility comes from isFullScreen, while later changes come from the full-screen
    // LiveData, so the two sources can disagree until the first emission.
    setSubViewVisible(settings.isFullScreen());

    visibleLiveData = settings.getFullScreenLive();
    // Runs on every createView; LiveData ignores observeForever for an observer already registered
    // on it.
    visibleLiveData.observeForever(visibilityObserver);

    refreshIfStale();
  }

  // Asks the sub page at most once every three seconds; the time only moves on when it reports success.
  private void refreshIfStale() {
    // lastRefreshTime starts at 0, so the first call passes. After a success at 10,000 ms, a call
    // at 12,000 ms is skipped (2,000 < 3,000) and one at 13,000 ms runs; after a false result the
    // next call retries at once.
    if (System.currentTimeMillis() - lastRefreshTime >= TimeUnit.SECONDS.toMillis(3)) {
      if (subPresenter.showAd()) {
        lastRefreshTime = System.currentTimeMillis();
      }
    }
  }

  public EdgeContainer createView(ViewGroup parent) {
    // Inflation and presenter setup happen once per instance; later calls only rebind and return
    // the same container.
    if (binding == null) {
      binding = DataBindingUtil.inflate(
          LayoutInflater.from(context), R.layout.view_edge_container, parent, false);
      ViewGroup mainLayout = binding.container.getMainLayout();
      ViewGroup subLayout = binding.container.getSubLayout();

      ensureMainPresenter();
      ensureSubPresenter();

      mainLayout.addView(mainPresenter.onCreateView(parent));
      subLayout.addView(subPresenter.onCreateView(parent));
    }
    bindViews();
    return binding.container;
  }

  public void dispose() {
    if (visibleLiveData != null) {
      visibleLiveData.removeObserver(visibilityObserver);
    }
    if (mainPresenter != null) {
      mainPresenter.onDestroy();
    }
    if (subPresenter != null) {
      subPresenter.onDestroy();
    }
  }

  protected abstract boolean hasSettings();

  public Context getContext() {
    return context;
  }

  public abstract PermissionPage createMainPresenter();

  public abstract AdPage createSubPresenter();

  public abstract void openSettings();

  public void onResume() {
    // Must follow createView, because refreshIfStale dereferences subPresenter.
    refreshIfStale();
  }
}
