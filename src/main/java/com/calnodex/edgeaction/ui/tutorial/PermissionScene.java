/*
 * Shows the overlay permission step. On Android M and later it marks the permission as granted or
 * pending, and while it is pending the grant button opens the system overlay settings for this
 * package with request code 100. When that screen returns, onActivityResult checks again and
 * refreshes the icon. Once the permission is granted it moves on to the tutorial on first launch,
 * or to the main scene otherwise.
 */
package com.calnodex.edgeaction.ui.tutorial;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.util.AppUtils;

public class PermissionScene extends BaseActivity {

    private ImageView overlayImage;

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    public void initViews() {
        View buttonGrantOverlay = findViewById(R.id.btnOverlayPermission);
        overlayImage = (ImageView) findViewById(R.id.imgOverlayPermission);

        // Below M overlays need no runtime grant, so the icon keeps its layout default and the
        // button gets no listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean overlayGranted = AppUtils.canDrawOverlay(this);
            overlayImage.setImageResource(overlayGranted ? R.drawable.ic_done_black_24dp : R.drawable.ic_arrow_right);

            // A listener is attached only while the permission is missing; if it is already
            // granted, the button does nothing.
            if (!overlayGranted) {
                buttonGrantOverlay.setOnClickListener(new PermissionClickListener(this));
            }
        }
    }

    private void openNextScene() {
        AppSettingsManager prefs = AppSettingsManager.getInstance();

        if (prefs.isFirstLaunch()) {
            Intent intent = new Intent(this, TutorialScene.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainScene.class);
            startActivity(intent);
        }

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the one used in requestOverlayPermission.
        if (requestCode == 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean overlayGranted = AppUtils.canDrawOverlay(this);
            overlayImage.setImageResource(overlayGranted ? R.drawable.ic_done_black_24dp : R.drawable.ic_arrow_right);

            // If the permission is still denied, the user stays here and can tap the button again.
            if (overlayGranted) {
                openNextScene();
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scene_permission);
        initViews();
    }

    private void requestOverlayPermission(View target) {
        // Settings open only while the permission is still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 100);
        }
    }

    public static void onPermissionClick(PermissionScene scene, View view) {
        scene.requestOverlayPermission(view);
    }
}
