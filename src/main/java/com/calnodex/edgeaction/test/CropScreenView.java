/*
 * Crop screen built from the view_crop_screen layout. It keeps the crop view and its container,
 * crops bitmaps against the container's current size, and can switch the overlay to an oval. On
 * Done it closes the session and opens ScreenCaptureScene in smart-select mode. The root layout
 * routes the back key to BaseScreenView's reset.
 */
package com.calnodex.edgeaction.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.AltiFrameLayout;
import com.calnodex.edgeaction.session.AppSessionManager;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenCaptureScene;
import com.steelkiwi.cropiwa.CropIwaView;

public class CropScreenView extends BaseScreenView implements View.OnClickListener {

  RelativeLayout cropContainer;
  CropIwaView cropView;

  public CropScreenView(Context context) {
    super(context);
    initViews();
  }

  /**
   * Passes the container's current width and height, so call this after layout; before layout both
   * are 0.
   */
  public Bitmap cropBitmap(Bitmap source) {
    return cropView.a(source, cropContainer.getWidth(), cropContainer.getHeight());
  }

  protected void initViews() {
    // Inflated with no parent, then added below, so the layout's root becomes this view's child.
    View view = inflate(getContext(), R.layout.view_crop_screen, null);
    AltiFrameLayout root = view.findViewById(R.id.rootLayout);
    root.findViewById(R.id.btnDone).setOnClickListener(this);
    cropContainer = root.findViewById(R.id.relativeLayout);
    cropView = root.findViewById(R.id.crop_view);
    root.setBackKeyListener(this);
    addView(view);
  }

  @Override
  public void onClick(View v) {
    AppSessionManager.getInstance().dismiss();
    Intent i = new Intent(App.getContext(), ScreenCaptureScene.class);
    i.putExtra(ScreenCaptureScene.EXTRA_SMART_SELECT, true);
    // Needed because the activity is started from the application context rather than from an
    // Activity.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AppUtils.startActivityWithSlideAnimation(App.getContext(), i);
  }

  public void setOvalMode(boolean enableOvalMode) {
    // Passing false does nothing, so an oval set earlier stays in place.
    if (enableOvalMode) {
      com.steelkiwi.cropiwa.config.CropIwaOverlayConfig config = cropView.configureOverlay();
      config.setCropShape(new com.steelkiwi.cropiwa.shape.CropIwaOvalShape(cropView.configureOverlay()));
      config.apply();
    }
  }
}
