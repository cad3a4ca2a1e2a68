/*
 * Binds the compass page's views by id and wires its two tab buttons. Each button view is cast to
 * ImageView for its field and given a DebouncingOnClickListener that calls onCompassSelected or
 * onRulerSelected, so rapid repeated taps are collapsed into one. A missing or mistyped view fails
 * the lookup with a message naming the field. The button views are also kept in their own fields,
 * and unbind does nothing.
 */
package com.calnodex.edgeaction.view.edge_compass.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.RulerView;

public class EdgeCompassMain_ViewBinding implements Unbinder {
  private View btnCompassView;
  private View btnRulerView;

  public EdgeCompassMain_ViewBinding(final EdgeCompassMain target, View source) {
    target.mImgDegree = Utils.findRequiredViewAsType(source, R.id.degreeCircle, "field 'mImgDegree'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", TextView.class);
    target.mImgCompass = Utils.findRequiredViewAsType(source, R.id.compass, "field 'mImgCompass'", ImageView.class);
    target.mCompassLayout = Utils.findRequiredView(source, R.id.compassLayout, "field 'mCompassLayout'");
    target.mRulerLayout = Utils.findRequiredView(source, R.id.rulerLayout, "field 'mRulerLayout'");
    View view;
    // One lookup serves both the icon field and the click target, which is why its description
    // names both.
    view = Utils.findRequiredView(source, R.id.btnCompass, "field 'mIconCompass' and method 'onCompassSelected'");
    target.mIconCompass = Utils.castView(view, R.id.btnCompass, "field 'mIconCompass'", ImageView.class);
    btnCompassView = view;
    btnCompassView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCompassSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRuler, "field 'mIconRuler' and method 'onRulerSelected'");
    target.mIconRuler = Utils.castView(view, R.id.btnRuler, "field 'mIconRuler'", ImageView.class);
    btnRulerView = view;
    btnRulerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRulerSelected();
      }
    });
    target.mRulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'mRulerView'", RulerView.class);
  }

  @Override
  public void unbind() {
  }
}
