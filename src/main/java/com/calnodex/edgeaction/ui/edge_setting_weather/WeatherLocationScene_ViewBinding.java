/*
 * Copies the search view from the inflated layout into the scene's field when constructed. Calling
 * unbind() clears that field and the stored target again, so the scene and its view hierarchy are
 * no longer reachable through the binding.
 */
package com.calnodex.edgeaction.ui.edge_setting_weather;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class WeatherLocationScene_ViewBinding implements Unbinder {
  private WeatherLocationScene target;

  public WeatherLocationScene_ViewBinding(WeatherLocationScene target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    WeatherLocationScene target = this.target;
    // A second unbind() call fails here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
  }
}
