/*
 * Assigns TimezoneScene's bound fields from views found by id in the source hierarchy and routes
 * clicks on btnNetworkRetry to its retry method. unbind nulls those fields and removes the click
 * listener, and may run only once. The required-view lookups throw if a view is missing or has the
 * wrong type.
 */
package com.calnodex.edgeaction.ui.edge_setting_world_clock;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class TimezoneScene_ViewBinding implements Unbinder {
  private TimezoneScene target;

  /**
   * Kept so that unbind can remove the click listener from this button.
   */
  private View retryView;

  public TimezoneScene_ViewBinding(final TimezoneScene target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressFrameLayout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    target.mRvTimezone = Utils.findRequiredViewAsType(source, R.id.rvTimezone, "field 'mRvTimezone'", RecyclerView.class);
    target.mToolbarDone = Utils.findRequiredView(source, R.id.toolbar_done, "field 'mToolbarDone'");
    target.mNetworkLayout = Utils.findRequiredView(source, R.id.rootSpotifyNetworkError, "field 'mNetworkLayout'");
    view = Utils.findRequiredView(source, R.id.btnNetworkRetry, "method 'retry'");
    retryView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a burst of taps calls
    // retry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    TimezoneScene target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, marking the bindings as released.
    this.target = null;

    target.mToolbar = null;
    target.mProgressLayout = null;
    target.mRvTimezone = null;
    target.mToolbarDone = null;
    target.mNetworkLayout = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
