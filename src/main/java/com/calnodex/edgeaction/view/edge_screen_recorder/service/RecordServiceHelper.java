package com.calnodex.edgeaction.view.edge_screen_recorder.service;

import android.content.Intent;

import com.calnodex.edgeaction.view.edge_screen_recorder.ServiceFloatingControl;

/**
 * Process-wide singleton created eagerly; onRecordingStarted shows the floating stop button.
 */
public class RecordServiceHelper {

    private static final RecordServiceHelper INSTANCE = new RecordServiceHelper();

    public static RecordServiceHelper getInstance() {
        return INSTANCE;
    }

    private RecordServiceHelper() {
    }

    public void onRecordingStarted(ServiceRecord serviceRecord) {
        // The floating stop button stays over other apps while the recording runs.
        serviceRecord.startService(new Intent(serviceRecord, ServiceFloatingControl.class));
    }
}
