/*
 * Connects EdgeMessageMain to its inflated layout. It stores the frame, the list, the new-message
 * button and both tab labels in the target's fields. It sends clicks on the new-message button,
 * the two tabs and the permission button to the matching target methods. Each clickable view is
 * also kept here so that unbind can detach its listener. unbind nulls the target's view fields and
 * may run only once.
 */
package com.calnodex.edgeaction.view.edge_message.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeMessageMain_ViewBinding implements Unbinder {
  private EdgeMessageMain target;

  private View newMessageView;

  private View inboxView;

  private View sentView;

  private View requestPermissionView;

  @UiThread
  public EdgeMessageMain_ViewBinding(final EdgeMessageMain target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the id is missing or the view is not of the
    // given class. The error message names the field.
    target.mMessageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'mMessageLayout'", ProgressFrameLayout.class);
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'mRvMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnNewMessage, "field 'mBtnNewMessage' and method 'onNewMessage'");
    target.mBtnNewMessage = view;
    newMessageView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap opens the messaging app once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInbox, "field 'mTvInbox' and method 'onInbox'");
    // The view is found once, and castView checks that it is a TextView before it is stored in
    // mTvInbox.
    target.mTvInbox = Utils.castView(view, R.id.tvInbox, "field 'mTvInbox'", TextView.class);
    inboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSent, "field 'mTvSent' and method 'onSent'");
    target.mTvSent = Utils.castView(view, R.id.tvSent, "field 'mTvSent'", TextView.class);
    sentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSent();
      }
    });
    // The target has no field for the permission button, only a click handler. The view is still
    // kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
    requestPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @CallSuper
  public void unbind() {
    EdgeMessageMain target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageLayout = null;
    target.mRvMessage = null;
    target.mBtnNewMessage = null;
    target.mTvInbox = null;
    target.mTvSent = null;

    // Clearing each listener stops these views from keeping a reference to the old target.
    newMessageView.setOnClickListener(null);
    newMessageView = null;
    inboxView.setOnClickListener(null);
    inboxView = null;
    sentView.setOnClickListener(null);
    sentView = null;
    requestPermissionView.setOnClickListener(null);
    requestPermissionView = null;
  }
}
