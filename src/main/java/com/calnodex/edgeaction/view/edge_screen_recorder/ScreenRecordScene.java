/*
 * Shows the media projection consent on first creation and, if approved, forwards the result code
 * and the grant intent as extras to StartServiceScene; in every case the screen then finishes.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.calnodex.edgeaction.ui.setting.StartServiceScene;

/**
 * Invisible screen that asks for the screen capture and hands the grant to the recording service
 * through StartServiceScene (service key 2).
 */
public class ScreenRecordScene extends Activity {

    private static final int REQUEST_PROJECTION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, since the pending result still arrives in onActivityResult.
        if (savedInstanceState == null) {
            MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_PROJECTION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROJECTION && resultCode == RESULT_OK && data != null) {
            Intent starter = new Intent(this, StartServiceScene.class);
            starter.putExtra("service_key", 2);
            starter.putExtra("RECORD_RESULT_CODE", resultCode);
            // The grant intent travels as a parcelable extra under RECORD_DATA, with RESULT_OK
            // under RECORD_RESULT_CODE.
            starter.putExtra("RECORD_DATA", data);
            startActivity(starter);
        }
        // Runs for a denied, empty or unrelated result too, so nothing stays on screen.
        finish();
    }
}
