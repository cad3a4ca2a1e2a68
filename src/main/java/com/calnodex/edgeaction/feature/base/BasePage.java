/*
 * Root of every page: stores the context and the app's command sender, taken from the App instance
 * at construction, and makes subclasses build their view and clean up.
 */
package com.calnodex.edgeaction.feature.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.data.EdgeCommandSender;

public abstract class BasePage {

  protected Context context;
  protected EdgeCommandSender appComponents;

  protected BasePage(Context context) {
    appComponents = App.getInstance().getCommandSender();
    this.context = context;
  }

  protected Context getContext() {
    return context;
  }

  public abstract View onCreateView(ViewGroup container);

  public abstract void onDestroy();
}
