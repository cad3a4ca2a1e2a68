package com.calnodex.edgeaction.ui.edge_setting_alarm.add_alarm;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;

/**
 * Activity hosting the screen for adding or editing an alarm.
 */


public class AddAlarmActivity extends BaseActivity{
    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    public void shouldShowAd() {

    }

    /**
     * An id of -1 is used when the extra is missing, which the fragment treats as a new alarm.
     */
    public void addAlarmFragment() {
        // Get alarm id from intent's extras
        long entryId = getIntent().getLongExtra("extras_alarm_id", -1);

        // Add content fragment
        FragmentManager fm = getSupportFragmentManager();
        // Adds only when no fragment is already in the container, e.g. one restored after recreation.
        if (fm.findFragmentById(R.id.container) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, AddAlarmFragment.newInstance(entryId));
            ft.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_add_alarm);

        shouldShowAd();
        addAlarmFragment();
    }
}
