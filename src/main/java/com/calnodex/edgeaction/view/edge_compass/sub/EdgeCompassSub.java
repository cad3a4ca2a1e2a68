/*
 * Shows a page whose description tells the user whether the device can run the compass feature.
 * onCreateView inflates the layout only once and returns that same view on later calls. It then
 * binds the description view and picks one of two strings. The choice depends on whether the
 * sensor service offers both a default accelerometer and a default magnetic-field sensor. A
 * missing sensor service counts as no support.
 */
package com.calnodex.edgeaction.view.edge_compass.sub;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.AppUtils;

public class EdgeCompassSub extends AdPage {

    @BindView(R.id.tvDesc)
    TextView mTvDesc;

    private View rootView;

    public EdgeCompassSub(Context context) {
        super(context);
    }

    @Override
    public String title() {
        return AppUtils.getString(R.string.sub_title_compass);
    }

    @Override
    public void onDestroy() {
    }

    public void onViewReady() {
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // The root view is cached, so repeated onCreateView calls reuse the first inflated view
        // instead of inflating a new one.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.sub_compass, parent, false);
        }

        // Binding runs on every call and before updateDescription, so mTvDesc is assigned before
        // it is written to.
        ButterKnife.bind(this, rootView);

        onViewReady();

        updateDescription();

        return rootView;
    }

    /**
     * Must run after onCreateView, because mTvDesc is assigned by the binding done there.
     */
    public void updateDescription() {
        if (hasRequiredSensors()) {
            mTvDesc.setText(R.string.sub_compass_description);
        } else {
            mTvDesc.setText(R.string.sub_compass_description_no_support);
        }
    }

    /**
     * Returns true only when both sensors exist. For example, a device with an accelerometer but
     * no magnetometer gets the no-support text.
     */
    private boolean hasRequiredSensors() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return false;
        }

        Sensor accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        if (accelSensor != null && magnetSensor != null) {
            return true;
        }

        return false;
    }
}
