/*
 * Requests media projection consent on first creation and, on approval, hands the grant to a
 * ScreenCapture built on the application context, which reports the saved image back through
 * onCaptured. A denial or an empty result just closes the screen.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.widget.Toast;

import com.calnodex.edgeaction.R;

/**
 * Invisible screen that asks for the screen capture, then takes one screenshot through
 * ScreenCapture and closes once it is saved. EXTRA_SMART_SELECT crops it to the shape chosen on the
 * crop screen.
 */
public class ScreenCaptureScene extends Activity implements CaptureListener {

    public static String EXTRA_SMART_SELECT = "EXTRA_SMART_SELECT";
    private static final int REQUEST_PROJECTION = 1;

    private ScreenCapture screenCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the consent result is still delivered to
        // onActivityResult, so asking again would show a second prompt.
        if (savedInstanceState == null) {
            MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_PROJECTION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PROJECTION) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        // The application context keeps the capture object from holding this activity; the flag is
        // false when the extra is missing.
        screenCapture = new ScreenCapture(getApplicationContext(), getIntent().getBooleanExtra(EXTRA_SMART_SELECT, false));
        screenCapture.setProjectionResult(resultCode, data);
        screenCapture.startCapture(this);
    }

    @Override
    public void onCaptured(String imagePath) {
        Toast.makeText(getApplicationContext(), getString(R.string.scr_screenshot_saved, imagePath), Toast.LENGTH_SHORT).show();
        // Finishing leads to onDestroy, which releases the capture.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the frame came frees the projection.
        if (screenCapture != null) {
            screenCapture.releaseCapture();
        }
        super.onDestroy();
    }
}
