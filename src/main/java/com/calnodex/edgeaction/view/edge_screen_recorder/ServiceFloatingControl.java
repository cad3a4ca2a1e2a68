/*
 * Shows a small draggable overlay button over other apps and turns a tap on it into a stop request
 * sent to ServiceRecord. Each onStartCommand replaces the overlay with a newly inflated one whose
 * touch listener passes events to a GestureDetector first: a single tap sends the stop request,
 * and other touches move the window by updating its layout params. The overlay is removed in
 * onDestroy, and the service stops itself once all bound clients have left.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_screen_recorder.service.ServiceRecord;

public class ServiceFloatingControl extends Service implements View.OnClickListener {

    private WindowManager windowManager;
    private LinearLayout floatingView;
    private WindowManager.LayoutParams layoutParams;
    private IBinder binder = new LocalBinder();
    /**
     * From API 26 apps may only use TYPE_APPLICATION_OVERLAY for windows over other apps; API 25
     * and below use TYPE_PRIORITY_PHONE.
     */
    private static int overlayType;
    private GestureDetector gestureDetector;

    static {
        // Overlay type < 8.0
        if(Build.VERSION.SDK_INT <= 25) {
            overlayType = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        }
        // Overlay type >= 8.0
        else {
            overlayType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
    }

    /**
     * Sent as a start command, so ServiceRecord receives the stop action through its
     * onStartCommand.
     */
    private void requestStopRecording() {
        Intent intent = new Intent(this, ServiceRecord.class);
        intent.setAction(RecordActions.stopAction);
        startService(intent);
    }

    class LocalBinder extends Binder {
        ServiceFloatingControl getService() {
            // Return this instance so clients can call public methods
            return ServiceFloatingControl.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Sends the same stop request as a tap on the overlay.
     */
    @Override
    public void onClick(View v) {
        requestStopRecording();
    }

    @Override
    public void onDestroy() {
        // Views added through WindowManager do not go away with the service, so this takes the
        // overlay off screen.
        if(floatingView != null) windowManager.removeView(floatingView);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Every start command inflates and adds a new overlay view; any earlier view is removed
        // first so only one overlay is on screen.
        if(floatingView != null) windowManager.removeView(floatingView);
        // Assigned after the removal check; on the first start both fields are null, so the check
        // skips removal.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Width wraps the content and height is 50 dp; FLAG_NOT_FOCUSABLE keeps key input going to
        // the app underneath.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                AppUtils.dpToPx(50),
                overlayType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // Get The Root Container
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        floatingView = (LinearLayout) layoutInflater.inflate(R.layout.view_scr_floating_control, null);
        gestureDetector = new GestureDetector(this, new TapGestureListener());
        // Add layout to window manager

        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // With START and TOP gravity, x and y are pixel offsets from the top-left corner, so the
        // overlay starts at the left edge 100 px down.
        layoutParams.x = 0;
        layoutParams.y = 100;
        windowManager.addView(floatingView, layoutParams);
        try {
            // handle drag and move event

            floatingView.setOnTouchListener(new View.OnTouchListener() {
                // Same object as the added view's params, so edits here plus updateViewLayout move
                // the window.
                private WindowManager.LayoutParams params = layoutParams;
                private int initialX;
                private int initialY;
                private float touchX;
                private float touchY;
                boolean dragged = false;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // if tap, then stop recording
                    if (gestureDetector.onTouchEvent(event)) {
                        // onTouchEvent returns true when onSingleTapUp fires as a short, still
                        // touch lifts; movement past the touch slop is not a tap, so drags do not
                        // stop recording.
                        requestStopRecording();
                        return false;
                    }

                    // move and drag
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            dragged = false;
                            initialX = params.x;
                            initialY = params.y;
                            // Raw coordinates are relative to the screen, so the offset stays
                            // right while the window moves under the finger.
                            touchX = event.getRawX();
                            touchY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int xDiff = (int) (event.getRawX() - touchX);
                            int yDiff = (int) (event.getRawY() - touchY);

                            // For example, down at raw (200, 300) with the window at (0, 100),
                            // then a move to (250, 280): the diffs are 50 and -20 and the window
                            // goes to (50, 80).
                            params.x = initialX + xDiff;
                            params.y = initialY + yDiff;

                            if(Math.abs(xDiff) > 10 || Math.abs(yDiff) > 10) dragged = true;
                            windowManager.updateViewLayout(floatingView, params);
                            break;
                        case MotionEvent.ACTION_UP:
                            boolean isDragged = dragged;
                            break;
                    }

                    // Consuming every event keeps the rest of the gesture, its MOVE and UP events,
                    // coming to this listener.
                    return true;
                }
            });
        } catch (Exception ex) {
        }
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again, which rebuilds the overlay.
        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Runs once no client is bound; stopping leads to onDestroy, which removes the overlay.
        stopSelf();
        return super.onUnbind(intent);
    }

    /**
     * Only onSingleTapUp reports true, so only a single tap counts as handled.
     */
    private class TapGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
