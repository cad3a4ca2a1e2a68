/*
 * Wires EdgeVoiceMain's views and click handlers. It assigns the layout, the time text and both
 * record buttons, and attaches start, stop and requestPermission to their buttons. Each required
 * lookup throws if its id is missing or has the wrong type.
 */
package com.calnodex.edgeaction.view.edge_voice.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeVoiceMain_ViewBinding implements Unbinder {
  private View startButtonView;

  private View stopButtonView;

  private View permissionButtonView;

  public EdgeVoiceMain_ViewBinding(final EdgeVoiceMain target, View source) {
    target.mVoiceLayout = Utils.findRequiredViewAsType(source, R.id.voiceLayout, "field 'mVoiceLayout'", ProgressFrameLayout.class);
    target.mTvRecordingTime = Utils.findRequiredViewAsType(source, R.id.tvRecordingTime, "field 'mTvRecordingTime'", TextView.class);
    View view;
    // One lookup serves both the mBtnStart field and its click handler, so the found view is then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.btnRecordStart, "field 'mBtnStart' and method 'start'");
    target.mBtnStart = Utils.castView(view, R.id.btnRecordStart, "field 'mBtnStart'", ImageView.class);
    startButtonView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until its posted
    // re-enable step runs, so a rapid double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecordStop, "field 'mBtnStop' and method 'stop'");
    target.mBtnStop = Utils.castView(view, R.id.btnRecordStop, "field 'mBtnStop'", TextView.class);
    stopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stop();
      }
    });
    // The permission button has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
    permissionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
