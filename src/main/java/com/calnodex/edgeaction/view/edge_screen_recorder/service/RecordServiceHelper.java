package com.calnodex.edgeaction.view.edge_screen_recorder.service;

/**
 * Process-wide singleton created eagerly; onRecordingStarted is a hook that currently does
 * nothing.
 */
public class RecordServiceHelper {

    private static final RecordServiceHelper INSTANCE = new RecordServiceHelper();

    public static RecordServiceHelper getInstance() {
        return INSTANCE;
    }

    private RecordServiceHelper() {
    }

    public void onRecordingStarted(ServiceRecord serviceRecord) {
    }
}
