/*
 * Binds EdgeVoiceSub's permission layout and request button to its fields and connects the button
 * to requestPermission. ButterKnife.bind finds this class by name and calls its constructor.
 */
package com.calnodex.edgeaction.view.edge_voice.sub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeVoiceSub_ViewBinding implements Unbinder {
  private View clickView;

  public EdgeVoiceSub_ViewBinding(final EdgeVoiceSub target, View view) {
    target.mPermissionLayout = Utils.findRequiredView(view, R.id.permissionLayout, "field 'mPermissionLayout'");
    // findRequiredView fails with this description text if the id is missing from the layout; the
    // one button view fills the field and also gets the click handler.
    View button = Utils.findRequiredView(view, R.id.btnRequestPermission, "field 'mBtnRequestPermission' and method 'requestPermission'");
    target.mBtnRequestPermission = button;
    this.clickView = button;
    // The debouncing listener ignores further taps until a reset posted to the main thread has
    // run.
    button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @Override
  public void unbind() {}
}
