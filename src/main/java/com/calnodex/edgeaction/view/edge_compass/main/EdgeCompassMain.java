/*
 * Shows a compass page with a switchable ruler panel. Sensor events become a heading in whole
 * degrees, which rotates the dial images and is labeled with a direction; the rotation vector
 * sensor is preferred, with the accelerometer plus magnetometer pair as the fallback. initData
 * wires everything: it loads the images, subscribes to refresh broadcasts to pick up the ruler
 * unit, then gets the sensor service and registers listeners, and onDestroy undoes those
 * registrations.
 */
package com.calnodex.edgeaction.view.edge_compass.main;

import android.content.Context;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.RulerView;
import com.calnodex.edgeaction.data.RefreshDispatcher;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.listener.RefreshListener;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ImageLoader;
import com.calnodex.edgeaction.util.Logger;

public class EdgeCompassMain extends PermissionPage implements SensorEventListener, RefreshListener {
    /**
     * Last computed heading in the range 0..359. It is kept between events, so an event that
     * yields no new heading reuses it, and it stays 0 until the first one does.
     */
    int degree;
    private SensorManager sensorManager;
    /**
     * onDestroy reads these registration flags to decide which listeners to drop.
     */
    boolean rotationSensorRegistered = false;
    boolean magnetometerRegistered = false;

    float[] rotationMatrix = new float[9];
    float[] orientation = new float[3];
    private Sensor rotationSensor;
    private Sensor accelerometer;
    private Sensor magnetometer;

    @BindView(R.id.degreeCircle)
    ImageView mImgDegree;
    @BindView(R.id.tvResult)
    TextView mTvResult;
    @BindView(R.id.compass)
    ImageView mImgCompass;
    @BindView(R.id.compassLayout)
    View mCompassLayout;
    @BindView(R.id.rulerLayout)
    View mRulerLayout;
    @BindView(R.id.btnCompass)
    ImageView mIconCompass;
    @BindView(R.id.btnRuler)
    ImageView mIconRuler;
    @BindView(R.id.rulerView)
    RulerView mRulerView;

    private View rootView;

    /**
     * The accelerometer and magnetometer readings are cached here because getRotationMatrix needs
     * the latest of both, while they arrive as separate events.
     */
    private boolean hasGravity = false;
    private boolean hasGeomagnetic = false;
    private float[] gravity = new float[3];
    private float[] geomagnetic = new float[3];

    public EdgeCompassMain(Context context) {
        super(context);
    }

    private void showPage(int id) {
        // Page 0 shows the compass and page 1 the ruler; the active tab icon is tinted with the
        // compass text color and the other one white, and any other id changes nothing.
        if (id == 0) {
            mCompassLayout.setVisibility(View.VISIBLE);
            mRulerLayout.setVisibility(View.GONE);
            mIconCompass.setColorFilter(AppUtils.getColor2(R.color.compass_text),
                    PorterDuff.Mode.MULTIPLY);
            mIconRuler.setColorFilter(AppUtils.getColor2(R.color.white),
                    PorterDuff.Mode.MULTIPLY);
        } else if (id == 1) {
            mCompassLayout.setVisibility(View.GONE);
            mRulerLayout.setVisibility(View.VISIBLE);
            mIconCompass.setColorFilter(AppUtils.getColor2(R.color.white),
                    PorterDuff.Mode.MULTIPLY);
            mIconRuler.setColorFilter(AppUtils.getColor2(R.color.compass_text),
                    PorterDuff.Mode.MULTIPLY);
        }
    }

    // Uses the rotation vector sensor, or accelerometer and magnetometer when it is missing.
    private void registerSensors() {
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null) {
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            // registerListener results are OR-ed into the flags, so a flag stays true once any
            // registration has succeeded.
            rotationSensorRegistered |= sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_UI);
        } else if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null &&
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // In the fallback, the accelerometer's result is stored in rotationSensorRegistered,
            // and onDestroy treats both flags being true as this pair path.
            rotationSensorRegistered |= sensorManager.registerListener(this,
                    accelerometer, SensorManager.SENSOR_DELAY_UI);
            magnetometerRegistered |= sensorManager.registerListener(this,
                    magnetometer, SensorManager.SENSOR_DELAY_UI);
        } else {
            Logger.logWarning("Not support compass");
        }
    }

    @OnClick(R.id.btnCompass)
    public void onCompassSelected() {
        showPage(0);
    }

    @OnClick(R.id.btnRuler)
    public void onRulerSelected() {
        showPage(1);
    }

@Override
public View onCreateView(ViewGroup parent) {
    if (rootView == null) {
        rootView = LayoutInflater.from(context).inflate(R.layout.main_compass, parent, false);
    }
    ButterKnife.bind(this, rootView);
    initViews();
    initData();
    return rootView;
}


    @Override
    public void onRefresh() {
        String unit = App.getInstance().getPreferences().getRulerUnit();
        // The stored unit is compared with localized strings: cm sets unit type 1, inch sets 0,
        // and any other value leaves the ruler unchanged.
        if (unit.equals(AppUtils.getString(R.string.ruler_unit_cm))) {
            mRulerView.setUnitType(1);
        } else if (unit.equals(AppUtils.getString(R.string.ruler_unit_inch))) {
            mRulerView.setUnitType(0);
        }
    }

    @Override
    public void onDestroy() {
        // Both flags set means the pair path, so the accelerometer and magnetometer are
        // unregistered; otherwise only the rotation vector sensor is.
        if (rotationSensorRegistered && magnetometerRegistered) {
            sensorManager.unregisterListener(this, accelerometer);
            sensorManager.unregisterListener(this, magnetometer);
        } else if (rotationSensorRegistered) {
            sensorManager
                    .unregisterListener(this, rotationSensor);
        }
        RefreshDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            // The azimuth is converted from radians to degrees and folded into 0..359; for example
            // -90 degrees gives (-90 + 360) % 360 = 270.
            degree = (int) (Math.toDegrees(SensorManager.getOrientation(rotationMatrix, orientation)[0]) + 360) % 360;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, event.values.length);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, event.values.length);
            hasGeomagnetic = true;
        }
        // Once both readings have been seen, every later accelerometer or magnetometer event
        // recomputes the heading from the pair.
        if (hasGravity && hasGeomagnetic) {
            SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
            SensorManager.getOrientation(rotationMatrix, orientation);
            degree = (int) (Math.toDegrees(SensorManager.getOrientation(rotationMatrix, orientation)[0]) + 360) % 360;
        }
        degree = (int) Math.round(degree);
        // Both images are counter-rotated by the heading.
        mImgCompass.setRotation(-degree);
        mImgDegree.setRotation(-degree);
        // Map the heading in degrees to a direction label.
        String compass = "N";
        // Later checks override earlier ones, so each range ends with a single label: 45 gives NE,
        // 270 gives W, 300 gives NW, and 355 or 5 stay N.
        if (degree < 350 && degree > 10) {
            compass = "NW";
        }
        if (degree < 350 && degree > 280) compass = "NW";
        if (degree <= 280 && degree > 260) compass = "W";
        if (degree <= 260 && degree > 190) compass = "SW";
        if (degree <= 190 && degree > 170) compass = "S";
        if (degree <= 170 && degree > 100) compass = "SE";
        if (degree <= 100 && degree > 80) compass = "E";
        if (degree <= 80 && degree > 10) compass = "NE";
        // The text reads like "270° W".
        mTvResult.setText(degree + "\u00b0 " + compass);
    }

    @Override
    public String permissionRationale() {
        return null;
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public String[] requiredPermissions() {
        return new String[0];
    }

    public void initViews() {

    }

    public void initData() {
        ImageLoader.loadResource(context, R.drawable.degree, mImgDegree);
        ImageLoader.loadResource(context, R.drawable.compass, mImgCompass);
        RefreshDispatcher.getInstance().addListener(this);
        onRefresh();
        // The refresh listener is added and applied first. If the sensor service is unavailable,
        // the method returns here, skipping sensor registration and the initial showPage(0).
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) return;
        registerSensors();
        showPage(0);
    }
}
