/*
 * Turns the camera flash on and off as a torch. It uses the camera2 torch mode on API 23 and
 * later, and the legacy Camera API with a running preview before that. The on/off state lives in
 * torchOn, which changes only through this tool's own calls, so a torch switched elsewhere is not
 * reflected in getIconState. Switches report state 0 (on) or 1 (off) to ToolManager for fixed
 * position 4. The flash camera id is picked once in the constructor, and the base class checks
 * CAMERA under request code 6 before any tap.
 */
package com.calnodex.edgeaction.quicktool;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.ToolManager;
import com.calnodex.edgeaction.util.AppUtils;

public class FlashlightTool extends QuickTool {

    /**
     * Used only by the API 23 torch path and set in findFlashCamera.
     */
    private CameraManager cameraManager;
    /**
     * Null when no camera with a flash was found or the lookup threw; the API 23 path then cannot
     * switch the torch.
     */
    private String flashCameraId;

    public FlashlightTool(String name, Drawable icon, int position) {
        super(name, icon, position);

        findFlashCamera();
    }

    /**
     * Prefers a front-facing camera with a flash and stops at the first one found. A back-facing
     * camera with a flash is remembered, but the search continues, so a later front camera still
     * wins. For example, ids ordered back-with-flash then front-with-flash yield the front id.
     * Exceptions are swallowed, leaving the id null.
     */
    private void findFlashCamera() {
        cameraManager = (CameraManager) App.getAppContext()
                .getSystemService(Context.CAMERA_SERVICE);
        try {

            flashCameraId = null;
            for (String id : cameraManager.getCameraIdList()) {

                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);

                int lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT &&
                        cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) {

                    flashCameraId = id;
                    break;

                } else if (lensFacing == CameraCharacteristics.LENS_FACING_BACK &&
                        cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) {

                    flashCameraId = id;
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Below API 23 the legacy Camera path is used; from 23 on, the camera2 torch mode.
     */
    private void turnOffTorch() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) turnOffCameraFlash();
        else turnOffTorchApi23();
    }

    /**
     * Needs the camera opened by turnOnCameraFlash. If that handle is null, the call throws, the
     * catch finds nothing to release, and torchOn is still cleared.
     */
    @SuppressWarnings("deprecation")
    private void turnOffCameraFlash() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            camera.stopPreview();
            camera.release();
            camera = null;
            torchOn = false;

            ToolManager.getInstance().notifyPositionChanged(4, 1);
        } catch (Exception ex) {
            releaseCamera();
            torchOn = false;
        }
    }

    /**
     * If no flash camera was found, torchOn is left unchanged, but the off state is still
     * reported.
     */
    private void turnOffTorchApi23() {
        try {
            if (flashCameraId != null) {
                cameraManager.setTorchMode(flashCameraId, false);
                torchOn = false;
            }

            ToolManager.getInstance().notifyPositionChanged(4, 1);
        } catch (Exception ex) {
        }
    }

    private void turnOnTorch() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            turnOnCameraFlash();
        else
            turnOnTorchApi23();
    }

    /**
     * Opens the default camera and keeps it in the static field until the torch is turned off. On
     * failure the handle is released and torchOn stays false.
     */
    @SuppressWarnings("deprecation")
    private void turnOnCameraFlash() {
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            camera.startPreview();
            torchOn = true;
            ToolManager.getInstance().notifyPositionChanged(4, 0);
        } catch (Exception ex) {
            releaseCamera();
        }
    }

    /** Frees a camera left open when its parameters or preview threw. */
    private static void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Reflects only what this tool last set, and starts false whatever the actual torch state is.
     */
    private boolean torchOn;
    /**
     * Static, so the legacy camera handle is shared by all instances of this class and outlives
     * any single one.
     */
    private static Camera camera;

    private void turnOnTorchApi23() {
        try {
            if (flashCameraId != null) {
                cameraManager.setTorchMode(flashCameraId, true);
                torchOn = true;
            }
            ToolManager.getInstance().notifyPositionChanged(4, 0);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns 0 while torchOn is set and 1 otherwise.
     */
    @Override
    public int getIconState() {
        boolean on = isTorchOn();

        return on ? 0 : 1;
    }

    @Override
    public Drawable getIconForState(int state) {
        return null;
    }

    @Override
    public String getPermissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public int getRequestCode() {
        return 6;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    @Override
    public boolean hasToggleState() {
        return false;
    }

    @Override
    public boolean hasSettingsScreen() {
        return false;
    }

    public boolean isTorchOn(){
        return torchOn;
    }

    /**
     * Picks the direction from the tracked flag, so successive taps alternate on, off, on.
     */
    @Override
    public void performToggle() {
        if (!isTorchOn()){
            turnOnTorch();
        } else{
            turnOffTorch();
        }
    }

    @Override
    public void openSettings() {

    }

    /**
     * The base class checks this before each tap or long press; on a device without a flash, both
     * are ignored.
     */
    @Override
    protected boolean isSupported() {
        return App.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
