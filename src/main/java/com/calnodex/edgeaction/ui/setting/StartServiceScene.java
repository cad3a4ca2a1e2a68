/*
 * Starts a service chosen by the launching intent and finishes immediately, without setting a
 * layout. The int extra service_key picks the service. A value of 2 starts the screen recorder
 * service, with the recording data and result code copied from the launching intent. A value of 1,
 * any other value, or a missing extra starts the edge service.
 */
package com.calnodex.edgeaction.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.service.ServiceEdge;
import com.calnodex.edgeaction.view.edge_screen_recorder.service.ServiceRecord;

public class StartServiceScene extends BaseActivity {

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    public void shouldShowAd() {

    }

    public void startRequestedService() {
        int serviceKey = 1;

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("service_key")) {
            serviceKey = intent.getIntExtra("service_key", 1);
        }

        Intent serviceIntent;

        // 1 starts the edge service, 2 the screen recorder
        switch (serviceKey) {
            case 1:
                serviceIntent = new Intent(App.getInstance(), ServiceEdge.class);
                break;

            case 2:
                // serviceKey can only become 2 from the intent's extra, so the intent is never
                // null on this branch.
                serviceIntent = buildRecordIntent(intent);
                break;

            default:
                serviceIntent = new Intent(App.getInstance(), ServiceEdge.class);
        }

        startService(serviceIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shouldShowAd();
        startRequestedService();

        // finish runs right after startService, so the activity only serves to launch the service.
        finish();
    }

    private Intent buildRecordIntent(Intent from) {
        Intent intent = new Intent(App.getInstance(), ServiceRecord.class);
        Intent dataIntent = from.getParcelableExtra("RECORD_DATA");

        intent.putExtra("RECORD_DATA", dataIntent);
        // The result code becomes -1 when the launching intent does not carry it.
        intent.putExtra("RECORD_RESULT_CODE",
                from.getIntExtra("RECORD_RESULT_CODE", -1));

        return intent;
    }

}
