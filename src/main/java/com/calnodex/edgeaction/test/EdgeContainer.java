/*
 * Inflates the test screen layout into this FrameLayout and exposes its main and sub areas to the
 * panel that owns it. The panel drives it through setters. updateBackground and setMainAlpha share
 * the screenMode and mainAlpha fields to recolor the main background. setMainWidth sizes the main
 * view as a share of screen width, and the two outline methods round the main view's corners on
 * one side. Every touch that reaches the container is consumed.
 */
package com.calnodex.edgeaction.test;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;

public class EdgeContainer extends FrameLayout {
    private ViewGroup mainLayout;
    private FrameLayout mainView;
    private View settingButton;
    private ViewGroup subLayout;

    private ViewGroup subView;

    private View mainBackground;
    private TextView subTitle;
    private float mainAlpha;
    private int screenMode;
    private EdgePanelView mainScreen;

    public EdgeContainer(Context context) {
        super(context);
        initViews();
    }

    public EdgeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EdgeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public EdgeContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.test_view_screen, null);
        subView = view.findViewById(R.id.subView);
        mainView = view.findViewById(R.id.mainView);
        subLayout = view.findViewById(R.id.subLayout);
        mainLayout = view.findViewById(R.id.mainLayout);
        mainBackground = view.findViewById(R.id.mainBackground);
        subTitle = view.findViewById(R.id.tvSubTitle);
        settingButton = view.findViewById(R.id.btnSetting);

        addView(view);

        final int touchSlop = ViewConfiguration.get(
                getContext()
        ).getScaledTouchSlop();
    }

    /**
     * Keeps the color's RGB and scales only its alpha by ratio. For example, alpha 255 with ratio
     * 0.5 gives round(127.5) = 128. A ratio above 1 can push the result past 255.
     */
    private int blendColor(int color, float ratio) {
        final int ratio256 = Math.round(ratio * Color.alpha(color));
        return Color.argb(ratio256, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * screenMode is used directly as an ARGB color here, and both values are stored so
     * setMainAlpha can reapply them.
     */
    public void updateBackground(int screenMode, float alpha) {
        this.screenMode = screenMode;
        this.mainAlpha = alpha;
        mainBackground.setBackgroundColor(blendColor(screenMode, alpha));
    }

    public void applyCornerOutline(int position, int cornerSize) {
        // Position 101 selects the end-side variant; any other value takes the start-side branch.
        boolean mIsAtEnd = position == 101;

        mainView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (outline != null) {
                    // The rect reaches cornerSize past one side so those corners fall outside the
                    // view and only the other side looks rounded. With width 300 and corner 20, at
                    // end it spans 0..320; otherwise it spans -20..300. Clipping is left as
                    // setClipToOutline last set it.
                    outline.setRoundRect(
                            mIsAtEnd ? 0 : -cornerSize,
                            0,
                            (mIsAtEnd ? cornerSize : 0) + view.getWidth(),
                            view.getHeight(),
                            cornerSize
                    );
                }
            }
        });
    }

    public ViewGroup getMainLayout() {
        return mainLayout;
    }

    public ViewGroup getMainView() {
        return mainView;
    }

    public View getSettingView() {
        return settingButton;
    }

    public ViewGroup getSubLayout() {
        return subLayout;
    }

    public ViewGroup getSubView() {
        return subView;
    }

    /**
     * Returning true claims every touch that reaches this view, so ancestors never handle it.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    /**
     * Unboxes the Float, so a null value throws NullPointerException; it reapplies the background
     * with the stored screenMode.
     */
    public void setMainAlpha(Float alpha) {
        this.mainAlpha = alpha;
        updateBackground(screenMode, mainAlpha);
    }

    public void setMainScreen(EdgePanelView recordControlView) {
        this.mainScreen = recordControlView;
    }

    public void setMainWidth(int width) {
        // width is a percent of screen width with integer division. For example, 40 on a
        // 1080-pixel screen gives 40 * 1080 / 100 = 432.
        int mainWidth = width * AppUtils.getScreenWidth() / 100;
        ViewGroup.LayoutParams params = mainView.getLayoutParams();
        params.width = mainWidth;
        mainView.setLayoutParams(params);
    }

    public void setRoundCorner(int roundCornerSize) {
        mainView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (outline != null) {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    // Extending the right edge by the radius leaves only the left corners visibly
                    // rounded.
                    outline.setRoundRect(0, 0, width + roundCornerSize, height, roundCornerSize);
                }
            }
        });
        // Without this the outline would shape shadows but would not clip the content.
        mainView.setClipToOutline(true);
    }

    public void setTitle(String title) {
        subTitle.setText(title);
    }
}
