/*
 * Lets the user choose a solid color or a gallery image as the edge background and tune
 * transparency, blur and edge width with three sliders. Values are read from and written straight
 * to the shared EdgeSettingsSource held by App. The layout receives this activity through
 * setScene, so it can reach the public sliders and observable fields. bindSettings sets the
 * initial color, path and mode checkmarks, and observeSettings keeps color and path current from
 * LiveData. Mode 100 marks a color background and 101 an image; the color dialog callback and the
 * gallery result switch between them.
 */
package com.calnodex.edgeaction.ui.background;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.binding2.BackgroundSceneBinding;
import com.calnodex.edgeaction.ui.gallery.GalleryScene;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarListener;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarViewModel;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class BackgroundScene extends BaseActivity implements ColorPickerDialogListener {

    private BackgroundSceneBinding binding;
    public SeekBarViewModel blurSlider;
    public SeekBarViewModel alphaSlider;
    public SeekBarViewModel edgeWidthSlider;

    /**
     * Fetched from the App singleton when the activity object is constructed, so App's instance
     * must exist by then.
     */
    private EdgeSettingsSource settings = App.getInstance().getSettings();

    /**
     * Observable so bound views refresh on change; set first in bindSettings and afterwards by the
     * LiveData observers.
     */
    public ObservableInt backgroundColor = new ObservableInt();
    public ObservableField<String> imagePath = new ObservableField<>();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before ButterKnife binds its root, and mToolbar must be bound
        // before initViews installs it as the action bar.
        binding = DataBindingUtil.setContentView(this, R.layout.scene_theme);
        binding.setScene(this);

        ButterKnife.bind(this, binding.getRoot());

        shouldShowAd();
        initViews();
    }

    public void shouldShowAd() {

    }
    public void initViews() {
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Alpha is saved on every progress change as well as on release, so the stored setting
        // follows the drag live.
        alphaSlider = new SeekBarViewModel(
                getString(R.string.background_title_transparency),
                getString(R.string.setting_display_value_alpha, settings.getBackgroundAlpha()),
                getAlphaPercent(), 100, 0, new SeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                onAlphaChanged(progress);
            }

            @Override
            public void onTrackingStopped(int progress) {
                onAlphaChanged(progress);
            }
        });

        // Blur only refreshes its subtitle while dragging. It is saved once tracking stops, using
        // the value last stored through setMin.
        blurSlider = new SeekBarViewModel(
                getString(R.string.background_title_blur),
                getString(R.string.setting_background_value_blur, settings.getBackgroundBlur()),
                getBlurSetting(), 40, 0, new SeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                blurSlider.setMin(progress);
                int blur = getBlurSliderValue();
                blurSlider.setSubtitle(getString(R.string.setting_background_value_blur, blur));
            }

            @Override
            public void onTrackingStopped(int progress) {
                onBlurChanged(blurSlider.getMin());
            }
        });

        // The slider position is the stored edge width minus 40. The subtitle scales the width by
        // getScreenWidth()/100, e.g. a setting of 50 on a screen width of 1080 shows 540.
        edgeWidthSlider = new SeekBarViewModel(
                getString(R.string.background_title_edge_width),
                getString(R.string.setting_background_value_edge_width, settings.getEdgeWidth() * AppUtils.getScreenWidth() / 100),
                getEdgeWidthToSlider(), 15, 0, new SeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                edgeWidthSlider.setMin(progress);
                int width = getEdgeWidthFromSlider();
                int subtitle = width * AppUtils.getScreenWidth() / 100;
                edgeWidthSlider.setSubtitle(getString(R.string.setting_background_value_edge_width, subtitle));
            }

            @Override
            public void onTrackingStopped(int progress) {
                onEdgeWidthChanged(edgeWidthSlider.getMin());
            }
        });

        bindSettings();
        observeSettings();
    }

    /**
     * Slider progress is a percent: 40 gives 0.4f, and getAlphaPercent maps a stored 0.75 back to
     * 75, truncating any fraction.
     */
    private float getAlphaFromSlider() { return alphaSlider.getMin() / 100f; }
    private int getAlphaPercent() {
        return (int) (settings.getBackgroundAlpha() * 100);
    }

    private int getBlurSliderValue() {
        return blurSlider.getMin();
    }

    private int getBlurSetting() {
        return settings.getBackgroundBlur();
    }

    /**
     * Slider value 0 maps to width 40, and getEdgeWidthToSlider subtracts the same 40, so a stored
     * 55 appears at slider position 15.
     */
    private int getEdgeWidthFromSlider() {
        return edgeWidthSlider.getMin() + 40; };

    private int getEdgeWidthToSlider() {
        return settings.getEdgeWidth() - 40;
    }

    private void observeSettings() {
        // Both observers are tied to this activity's lifecycle and stop receiving updates once it
        // is destroyed.
        settings.getBackgroundColorLive().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer color) {
                backgroundColor.set(color);
            }
        });

        settings.getBackgroundPathLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String path) {
                imagePath.set(path);
            }
        });
    }

    private void bindSettings() {
        int mode = settings.getBackgroundMode();
        // Mode 101, the mode set after an image is picked, checks thumbView and unchecks iconView;
        // any other mode does the reverse. setEdgeMode repeats the same mapping.
        binding.iconView.setImageResource(mode == 101 ?
                R.drawable.icon_cbo_unchecked : R.drawable.icon_cbo_checked);
        binding.thumbView.setImageResource(mode == 101 ?
                R.drawable.icon_cbo_checked : R.drawable.icon_cbo_unchecked);
        backgroundColor.set(settings.getBackgroundColorValue());
        imagePath.set(settings.getBackgroundPath());
    }

    private void onAlphaChanged(int progress) {
        alphaSlider.setMin(progress);
        float alpha = getAlphaFromSlider();
        settings.setBackgroundAlpha(alpha);
        alphaSlider.setSubtitle(getString(R.string.setting_display_value_alpha, alpha));
    }

    private void onBlurChanged(int progress) {
        blurSlider.setMin(progress);
        int blur = getBlurSliderValue();
        settings.setBackgroundBlur(blur);
        blurSlider.setSubtitle(getString(R.string.setting_background_value_blur, blur));
    }

    private void onEdgeWidthChanged(int progress) {
        edgeWidthSlider.setMin(progress);
        int width = getEdgeWidthFromSlider();
        settings.setEdgeWidth(width);
        // Integer division truncates, e.g. width 45 gives 450 on a screen width of both 1000 and
        // 1001.
        width = width * AppUtils.getScreenWidth() / 100;
        edgeWidthSlider.setSubtitle(getString(R.string.setting_background_value_edge_width, width));
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Picking a color stores it and switches to mode 100, so the color check mark replaces the
        // image one.
        settings.setBackgroundColor(color);
        setEdgeMode(100);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    private void setEdgeMode(int mode) {
        settings.setBackgroundMode(mode);
        binding.iconView.setImageResource(mode == 101 ?
                R.drawable.icon_cbo_unchecked : R.drawable.icon_cbo_checked);
        binding.thumbView.setImageResource(mode == 101 ?
                R.drawable.icon_cbo_checked : R.drawable.icon_cbo_unchecked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002 is the request code that selectPhoto uses. A cancelled result returns before super
        // is called, and a result without the path extra leaves settings and mode unchanged.
        if (requestCode == 1002) {
            if (resultCode == RESULT_CANCELED) return;

            if(data != null && data.hasExtra("INTENT_KEY_IMAGE_PATH")) {
                String imageFilePath = data.getStringExtra("INTENT_KEY_IMAGE_PATH");
                settings.setBackgroundPath(imageFilePath);
                setEdgeMode(101);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void selectColor(View v) {
        // The dialog starts on the stored color; this activity implements
        // ColorPickerDialogListener, and the chosen color arrives in onColorSelected.
        ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
        colorPicker.setColor(settings.getBackgroundColorValue());
        colorPicker.show(this);
    }

    public void selectPhoto(View v) {
        Intent intent = new Intent(this, GalleryScene.class);
        startActivityForResult(intent, 1002);
    }
}
