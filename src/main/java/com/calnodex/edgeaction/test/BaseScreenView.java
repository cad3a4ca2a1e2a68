/*
 * Abstract FrameLayout screen that answers the back key by calling resetScreen. By default that
 * sends command 0 with a null payload through the shared EdgeCommandSender instance.
 */
package com.calnodex.edgeaction.test;

import android.content.Context;
import android.widget.FrameLayout;

import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.external.custom_views.AltiFrameLayout;

public abstract class BaseScreenView extends FrameLayout implements AltiFrameLayout.BackKeyListener {

  public BaseScreenView(Context context) {
    super(context);
  }

  /**
   * Subclasses may override this to change what the back key does.
   */
  protected void resetScreen() {
    EdgeCommandSender.getInstance().sendCommand(0, null);
  }

  @Override
  public void onBackPressed() {
    resetScreen();
  }
}
