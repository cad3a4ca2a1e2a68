/*
 * Reads the recording path from the intent, shows its last path segment as the name, and loads the
 * file into a video view with standard playback controls.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder;

import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.util.AppUtils;

import java.io.File;

/**
 * Shows a finished screen recording, SCR_RECORDER_PATH: its file name and the video, ready to
 * play.
 */
public class ScrPreviewScene extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.scene_scr_preview);
        AppUtils.setupToolbar(this, v -> finish());
        // The extra must be present: a null path makes the File constructor throw.
        String path = getIntent().getStringExtra("SCR_RECORDER_PATH");

        TextView fileName = findViewById(R.id.tvFileName);
        fileName.setText(new File(path).getName());
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
    }

    @Override
    protected void releaseResources() {
        // Stops playback when the base activity releases its resources.
        videoView.stopPlayback();
    }
}
