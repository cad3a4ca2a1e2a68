package com.calnodex.edgeaction.view.edge_compass.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.RulerView;

public class EdgeCompassMain_ViewBinding implements Unbinder {
  private View btnCompassView;
  private View btnRulerView;

  /**
   * Binds the views and links the compass and ruler buttons to their click handlers.
   */
  public EdgeCompassMain_ViewBinding(final EdgeCompassMain target, View source) {
    target.mImgDegree = c_2.b(source, R.id.degreeCircle, "field 'mImgDegree'", ImageView.class);
    target.mTvResult = c_2.b(source, R.id.tvResult, "field 'mTvResult'", TextView.class);
    target.mImgCompass = c_2.b(source, R.id.compass, "field 'mImgCompass'", ImageView.class);
    target.mCompassLayout = c_2.a(source, R.id.compassLayout, "field 'mCompassLayout'");
    target.mRulerLayout = c_2.a(source, R.id.rulerLayout, "field 'mRulerLayout'");
    View view;
    // The button view is both a bound field and a click target, so it is fetched once and reused
    // for both.
    view = c_2.a(source, R.id.btnCompass, "field 'mIconCompass' and method 'onCompassSelected'");
    target.mIconCompass = c_2.a(view, R.id.btnCompass, "field 'mIconCompass'", ImageView.class);
    btnCompassView = view;
    btnCompassView.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onCompassSelected();
      }
    });
    view = c_2.a(source, R.id.btnRuler, "field 'mIconRuler' and method 'onRulerSelected'");
    target.mIconRuler = c_2.a(view, R.id.btnRuler, "field 'mIconRuler'", ImageView.class);
    btnRulerView = view;
    btnRulerView.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onRulerSelected();
      }
    });
    target.mRulerView = c_2.b(source, R.id.rulerView, "field 'mRulerView'", RulerView.class);
  }
}
