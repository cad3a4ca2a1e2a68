/*
 * Owns three overlay windows, the handle, the panel host and the crop screen, and does all their
 * adding and removing here. start adds the handle and subscribes one observer to six handle
 * settings, so any change re-applies size, side and colour; stop undoes both after closing the
 * panel and the crop screen. The panel and the crop screen each have their own guard, so a
 * repeated open is ignored and a repeated close does nothing. All state sits in this one shared
 * instance.
 */
package com.calnodex.edgeaction.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.test.CropScreenView;
import com.calnodex.edgeaction.test.EdgePanelView;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Puts the edge handle and the panel host on screen as overlay windows. The handle takes its
 * colour, alpha, size, side and offset from the edge settings; a swipe from it (or command 8)
 * opens the panel host, command 0 closes it and then runs the callback.
 */
public class AppSessionManager {
    /**
     * Created on the first getInstance call and then reused.
     */
    private static AppSessionManager instance;

    /**
     * These initializers run when the singleton is first created, so App's context and settings
     * must exist by then.
     */
    private final Context context = App.getAppContext();
    private final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    private final EdgeSettingsSource settings = App.getInstance().getEdgeSettings();

    /**
     * Null while the handle is off screen; start and stop treat it as the sign of whether the
     * handle is added.
     */
    private View handle;
    private WindowManager.LayoutParams handleParams;
    /**
     * Null while the panel host is closed; openPanel and closePanel check it so the host is never
     * added or removed twice.
     */
    private EdgePanelView panel;
    /**
     * The handle settings the handle screen writes: width, height, offset, colour, alpha, side.
     */
    private final List<LiveData<?>> handleSettings = Arrays.asList(settings.getEdgeViewWidthLive(), settings.getEdgeViewHeightLive(),
            settings.getEdgeViewOffsetLive(), settings.getEdgeViewColorLive(), settings.getEdgeViewAlphaLive(), settings.getEdgeViewDirectionLive());
    /**
     * All six settings share this one observer, so stop can remove each subscription by reference.
     * Any change re-applies every handle setting, not just the one that changed.
     */
    private final Observer<Object> handleObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object value) {
            updateOrientation(AppSettingsManager.getInstance().getCurrentOrientation());
        }
    };
    /**
     * Kept after dismiss: the capture that follows crops through its frame.
     */
    private CropScreenView cropScreen;
    /**
     * Tracks whether the crop view is on screen, because cropScreen stays set after it is
     * dismissed.
     */
    private boolean cropShown;

    public static AppSessionManager getInstance() {
        if (instance == null) {
            instance = new AppSessionManager();
        }
        return instance;
    }

    private AppSessionManager() {
    }

    /**
     * API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
     * TYPE_PHONE.
     */
    public static int overlayType() {
        return Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * The handle settings run 0..200: width 100 gives a 20 dp wide handle, height 100 a 200 dp
     * tall one; the offset moves it up or down from the middle of the side (100 left, 101 right).
     */
    private void applyHandleSettings() {
        // The integer division comes after the dp-to-pixel conversion, so any remainder of the
        // pixel count is dropped.
        handleParams.width = AppUtils.dpToPx(settings.getEdgeViewWidth()) / 5;
        handleParams.height = AppUtils.dpToPx(settings.getEdgeViewHeight()) * 2;
        // Any direction value other than 100 puts the handle on the right.
        handleParams.gravity = (settings.getEdgeViewDirection() == 100 ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL;
        // The offset goes into y without dp conversion; with CENTER_VERTICAL gravity it shifts the
        // handle from the vertical middle.
        handleParams.y = settings.getEdgeViewOffset();
        handle.setBackgroundColor(settings.getEdgeViewColor());
        handle.setAlpha(settings.getEdgeViewAlpha());
    }

    /**
     * Adds the handle once; later calls keep the handle already on screen.
     */
    public void start() {
        if (handle != null) {
            return;
        }
        handle = new View(context);
        handle.setOnTouchListener(new HandleTouchListener());
        // Width and height start at 0 and are filled in by applyHandleSettings before addView.
        // NOT_FOCUSABLE leaves key input with the app below, and NOT_TOUCH_MODAL lets touches
        // outside the handle reach the windows behind it.
        handleParams = new WindowManager.LayoutParams(0, 0, overlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        applyHandleSettings();
        windowManager.addView(handle, handleParams);
        // Observers are added only after addView, because observeForever may deliver a current
        // value at once, and the observer's updateViewLayout needs an attached handle.
        for (LiveData<?> setting : handleSettings) {
            setting.observeForever(handleObserver);
        }
    }

    public void stop() {
        // The panel and the crop screen are closed first so that stop leaves no overlay behind.
        closePanel();
        dismiss();
        if (handle != null) {
            for (LiveData<?> setting : handleSettings) {
                setting.removeObserver(handleObserver);
            }
            windowManager.removeView(handle);
            // Clearing the field lets a later start add a new handle.
            handle = null;
        }
    }

    /**
     * show and hide only change visibility; the window stays added, and both do nothing before
     * start.
     */
    public void show() {
        if (handle != null) {
            handle.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (handle != null) {
            handle.setVisibility(View.GONE);
        }
    }

    /**
     * Places the handle again from the settings, which may have changed with the orientation.
     */
    public void updateOrientation(int orientation) {
        if (handle != null) {
            applyHandleSettings();
            // Changing handleParams alone does not reach the screen; updateViewLayout applies the
            // new size and gravity to the window.
            windowManager.updateViewLayout(handle, handleParams);
        }
    }

    /**
     * 0 closes the panel host (and the crop screen) and then runs the callback; 8 opens the panel
     * host.
     */
    public void sendCommand(int command, ActionCallback callback) {
        // Commands other than 0 and 8 are ignored.
        switch (command) {
            case 0:
                closePanel();
                dismiss();
                // The callback runs only after both overlays are removed, so whatever it does
                // happens with the panel and crop screen already gone.
                if (callback != null) {
                    callback.onAction();
                }
                break;
            case 8:
                openPanel();
                break;
        }
    }

    /**
     * Full screen and focusable, so Back reaches the screen's root layout.
     */
    private WindowManager.LayoutParams screenParams() {
        // FLAG_LAYOUT_IN_SCREEN lays the window out over the whole screen, status bar area
        // included.
        return new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, overlayType(),
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
    }

    /**
     * Opens the panel host once; it builds the enabled edges' panels from the stored order.
     */
    private void openPanel() {
        if (panel != null) {
            return;
        }
        // VibrationEffect exists only from API 26, so older devices open the panel without
        // vibrating. The 30 ms pulse uses the stored level as its amplitude, which the platform
        // accepts from 1 to 255 or as DEFAULT_AMPLITUDE.
        if (settings.isVibrate() && Build.VERSION.SDK_INT >= 26) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationEffect.createOneShot(30, settings.getVibrateLevel()));
        }
        panel = new EdgePanelView(context);
        windowManager.addView(panel, screenParams());
    }

    /**
     * Releases the panels and their observers before the host leaves the screen.
     */
    private void closePanel() {
        if (panel != null) {
            panel.releaseActions();
            windowManager.removeView(panel);
            // Clearing the field lets the next swipe or command 8 open a new host.
            panel = null;
        }
    }

    /**
     * Shows the smart-select crop screen: an oval crop when oval is true, else a rectangle.
     */
    public void setEdgeEnabled(boolean oval) {
        // Any crop screen already shown is removed first, so at most one is on screen and each
        // call replaces it with a new view.
        dismiss();
        cropScreen = new CropScreenView(context);
        cropScreen.setOvalMode(oval);
        windowManager.addView(cropScreen, screenParams());
        cropShown = true;
    }

    public void dismiss() {
        if (cropShown) {
            windowManager.removeView(cropScreen);
            cropShown = false;
        }
    }

    /**
     * Crops a screenshot to the shape chosen on the crop screen.
     */
    public Bitmap applyEffect(Bitmap bitmap) {
        // setEdgeEnabled must have run at least once, since cropScreen is null until then; after a
        // dismiss, the last crop screen is still used.
        return cropScreen.cropBitmap(bitmap);
    }

    /**
     * Opens the panel host once a touch that began on the handle moves inward past the touch slop.
     */
    private class HandleTouchListener implements View.OnTouchListener {
        /**
         * The platform's touch slop is the distance a finger must travel before the movement
         * counts as a drag.
         */
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are screen-based, so the small handle window's own position
                    // does not affect the distance.
                    downX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Inward means rightward for a left handle (100) and leftward otherwise.
                    // Example: a left handle, down at x 5, moved to x 40 with a slop of 24 gives
                    // inward 35, so the panel opens; later moves call openPanel again but it
                    // returns early.
                    float inward = settings.getEdgeViewDirection() == 100 ? event.getRawX() - downX : downX - event.getRawX();
                    if (inward > touchSlop) {
                        openPanel();
                    }
                    break;
            }
            // Consuming every event keeps the gesture on the handle, so its MOVE events keep
            // arriving.
            return true;
        }
    }
}
