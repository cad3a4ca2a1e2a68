/*
 * Binds the clock list and the progress frame of EdgeWorldClockMain by id with a type check, and
 * connects the add button to onAddClock. ButterKnife.bind finds this class by name and calls its
 * constructor.
 */
package com.calnodex.edgeaction.view.edge_worldclock.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeWorldClockMain_ViewBinding implements Unbinder {
  private View clickView;

  public EdgeWorldClockMain_ViewBinding(final EdgeWorldClockMain target, View view) {
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // its message names the field.
    target.mRvClock = Utils.findRequiredViewAsType(view, R.id.rvClock, "field 'mRvClock'", RecyclerView.class);
    target.mClockLayout = Utils.findRequiredViewAsType(view, R.id.clockLayout, "field 'mClockLayout'", ProgressFrameLayout.class);
    // The add button has no field on the page; here it is kept only as clickView and used for its
    // click handler.
    View button = Utils.findRequiredView(view, R.id.btnAdd, "method 'onAddClock'");
    this.clickView = button;
    // The debouncing listener ignores further taps until a reset posted to the main thread has
    // run, so one burst of taps calls onAddClock once.
    button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClock();
      }
    });
  }

  @Override
  public void unbind() {}
}
