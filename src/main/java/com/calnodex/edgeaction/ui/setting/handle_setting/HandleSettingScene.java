/*
 * Lets the user tune the edge handle's transparency, offset, width, height, vibration level, color
 * and side, and writes every change straight into the shared EdgeSettingsSource. onCreate binds
 * the layout and views, then initViews builds one SeekBarViewModel per numeric setting from the
 * stored values. Each slider's listener sends both live and final progress to an onXChanged
 * method. That method records the progress on the slider with setMin, converts it back through the
 * matching getter, saves it and rewrites the subtitle. The color comes back from the picker dialog
 * through onColorSelected, and position follows the direction live data.
 */
package com.calnodex.edgeaction.ui.setting.handle_setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.binding2.HandleSettingBinding;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarListener;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarViewModel;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class HandleSettingScene extends BaseActivity implements ColorPickerDialogListener {

  /**
   * Taken from the App instance in the constructor, before onCreate runs; every handler reads and
   * writes through it.
   */
  private EdgeSettingsSource settings;
  /**
   * Each slider stays null until initViews builds it; the onXChanged methods keep the latest
   * progress on the slider itself through setMin and read it back with getMin.
   */
  public SeekBarViewModel alphaSlider;
  public SeekBarViewModel offsetSlider;
  public SeekBarViewModel widthSlider;
  public SeekBarViewModel heightSlider;
  public SeekBarViewModel vibrateSlider;
  /**
   * Mirrors the stored edge direction; set at the end of initViews and by the live-data observer
   * registered there.
   */
  public ObservableInt position = new ObservableInt();

  @BindView(R.id.adContainer)
  ViewGroup mAdViewContainer;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  /**
   * Set in onCreate; initViews and onColorSelected paint its divider.
   */
  private HandleSettingBinding binding;

  public HandleSettingScene() {
    settings = App.getInstance().getEdgeSettings();
  }

  /**
   * Turns the alpha slider's stored progress into a fraction, e.g. progress 75 gives 0.75f.
   */
  private float getAlphaProgress() {
    return alphaSlider.getMin() * 1.0f / 100;
  }

  /**
   * Inverse of getAlphaProgress, used as the starting position: alpha 0.75 becomes 75, and the
   * cast truncates, so 0.759 also gives 75.
   */
  private int getAlphaValue() {
    return (int) (settings.getEdgeViewAlpha() * 100);
  }

  /**
   * The saved height is the slider's start position with no conversion, and getHeightValue reads
   * the progress back unchanged.
   */
  private int getHeightProgress() {
    return settings.getEdgeViewHeight();
  }

  private int getHeightValue() {
    return heightSlider.getMin();
  }

  // The seek bar runs from 0 to 2000, so the stored offset is shifted by 1000.
  private int getOffsetProgress() {
    return settings.getEdgeViewOffset() + 1000;
  }

  /**
   * Undoes the shift from getOffsetProgress: progress 750 gives -250, and progress 0 gives -1000.
   */
  private int getOffsetValue() {
    return offsetSlider.getMin() - 1000;
  }

  /**
   * The vibrate level needs no conversion in either direction; onVibrateChanged saves the progress
   * as is.
   */
  private int getVibrateProgress() {
    return settings.getVibrateLevel();
  }

  private int getWidthProgress() {
    return settings.getEdgeViewWidth();
  }

  private int getWidthValue() {
    return widthSlider.getMin();
  }

  /**
   * Called for both live and final progress, so the alpha is saved on every move of the thumb and
   * once more when tracking stops. The progress must be stored on the slider first, because
   * getAlphaProgress reads it back from there.
   */
  private void onAlphaChanged(int progress) {
    alphaSlider.setMin(progress);

    float newAlpha = getAlphaProgress();
    settings.setEdgeViewAlpha(newAlpha);

    Logger.logInfo("Alpha handle: " + newAlpha);

    alphaSlider.setSubtitle(getString (R.string.setting_display_value_alpha, newAlpha));

  }

  /**
   * Same flow as onAlphaChanged without scaling: the progress becomes the saved height.
   */
  private void onHeightChanged(int progress) {
    heightSlider.setMin(progress);

    int newHeight = getHeightValue();
    settings.setEdgeViewHeight( newHeight );

    heightSlider.setSubtitle(getString(R.string.setting_display_value_height, newHeight));
  }

  /**
   * Progress 1000 saves offset 0, the middle of the track.
   */
  private void onOffsetChanged(int progress) {
    offsetSlider.setMin(progress);

    final int newValue = getOffsetValue();
    settings.setEdgeViewOffset(newValue);

    offsetSlider.setSubtitle(getString(R.string.setting_display_value_offset, newValue));
  }

  private void onVibrateChanged(int progress) {
    vibrateSlider.setMin(progress);
    settings.setVibrateLevel(progress);

    vibrateSlider.setSubtitle(getString(R.string.setting_display_value_vibrate, progress));
  }

  private void onWidthChanged(int progress) {

    widthSlider.setMin(progress);

    final int newWidth = getWidthValue();
    settings.setEdgeViewWidth(newWidth);

    widthSlider.setSubtitle(getString (R.string.setting_display_value_width, newWidth));
  }

  @Override
  protected void initLayout() {

  }

  @Override
  protected void releaseResources() {

  }

  public void shouldShowAd() {

  }

  /**
   * Must run after the binding and ButterKnife fields exist, as it uses mToolbar and
   * binding.divider. The offset slider's 2000 must stay twice the 1000 shift in the getters, so
   * that a stored offset of 0 sits mid-track.
   */
  public void initViews() {
    setSupportActionBar(mToolbar);
    AppUtils.setupToolbar(this, v -> onBackPressed());

    // The first subtitle formats the raw stored alpha, the same float the handler later formats.
    this.alphaSlider = new SeekBarViewModel(getString(R.string.setting_display_title_alpha),
        getString(R.string.setting_display_value_alpha, settings.getEdgeViewAlpha()),
        getAlphaValue(),
        100,
        0,
        new SeekBarListener() {
          @Override
          public void onProgressChanged(int progress) {
            onAlphaChanged(progress);
          }

          @Override
          public void onTrackingStopped(int progress) {
            onAlphaChanged(progress);
          }
        });

    this.offsetSlider = new SeekBarViewModel(getString(R.string.setting_display_title_offset),
        getString(R.string.setting_display_value_offset, settings.getEdgeViewOffset()),
        getOffsetProgress(),
        2000,
        0,
        new SeekBarListener() {
          @Override
          public void onProgressChanged(int progress) {
            onOffsetChanged(progress);
          }

          @Override
          public void onTrackingStopped(int progress) {
            onOffsetChanged(progress);
          }
        }
    );

    this.widthSlider = new SeekBarViewModel(getString(R.string.setting_display_title_width),
        getString(R.string.setting_display_value_width, settings.getEdgeViewWidth()),
        getWidthProgress(),
        200,
        0,
        new SeekBarListener() {
          @Override
          public void onProgressChanged(int progress) {
            onWidthChanged(progress);
          }

          @Override
          public void onTrackingStopped(int progress) {
            onWidthChanged(progress);
          }
        }
    );

    this.heightSlider = new SeekBarViewModel(getString(R.string.setting_display_title_height),
        getString(R.string.setting_display_value_height, settings.getEdgeViewHeight()),
        getHeightProgress(),
        200,
        0,
        new SeekBarListener() {
          @Override
          public void onProgressChanged(int progress) {
            onHeightChanged(progress);
          }

          @Override
          public void onTrackingStopped(int progress) {
            onHeightChanged(progress);
          }
        }
    );


    // Bound to this activity's lifecycle, so updates arrive only while it is started and the
    // observer is dropped on destroy.
    settings.getEdgeViewDirectionLive().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(Integer integer) {
        position.set(integer);
      }
    });

    this.vibrateSlider = new SeekBarViewModel(
        getString(R.string.setting_title_vibrate),
        getString(R.string.setting_display_value_vibrate, settings.getVibrateLevel()),
        getVibrateProgress(),
        255,
        1,
        new SeekBarListener() {
          @Override
          public void onProgressChanged(int progress) {
            onVibrateChanged(progress);
          }

          @Override
          public void onTrackingStopped(int progress) {
            onVibrateChanged(progress);
          }
        }
    );

    // Also set directly, because LiveData delivers nothing until the activity is started, so
    // position holds the stored direction before the first delivery.
    position.set(settings.getEdgeViewDirection());
    // The divider previews the handle color; onColorSelected keeps it in step.
    binding.divider.setBackgroundColor( settings.getEdgeViewColor() );
  }

  @Override
  public void onColorSelected(int dialogId, int color)
  {
    // dialogId is not checked, so any picker result is saved as the edge color.
    settings.setEdgeViewColor(color);
    binding.divider.setBackgroundColor( color );
  }

  @Override
  public void onDialogDismissed(int dialogId)
  {

  }

  /**
   * Opens the picker preset to the saved color; the choice returns through onColorSelected because
   * this activity implements the dialog listener.
   */
  public void onColorPick(View view)
  {
    ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
    builder.setColor(settings.getEdgeViewColor());
    builder.show(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout is inflated and the scene is set before ButterKnife binds, and before initViews
    // uses mToolbar and binding.
    binding =  DataBindingUtil.setContentView(this, R.layout.scene_handle_setting);
    binding.setScene(this);

    ButterKnife.bind(this, binding.getRoot());

    shouldShowAd();
    initViews();
  }

  /**
   * Saves direction code 100; position is not touched here and changes only through the observer
   * registered in initViews.
   */
  public void selectLeftPos(final View view)
  {
    settings.setEdgeViewDirection(100);
  }

  public void selectRightPos(final View view)
  {
    // Direction code 101, the counterpart of selectLeftPos.
    settings.setEdgeViewDirection(101);
  }
}
