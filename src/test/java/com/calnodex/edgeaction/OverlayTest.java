package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.calnodex.edgeaction.actions.AccessibilityServiceAction;
import com.calnodex.edgeaction.actions.EnableEdgeSettingAction;
import com.calnodex.edgeaction.service.ServiceAccessibility;
import com.calnodex.edgeaction.session.AppSessionManager;
import com.calnodex.edgeaction.test.CropScreenView;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenCaptureScene;
import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.shape.CropIwaOvalShape;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private final App app = App.getInstance();

    @Before
    public void setUp() {
        app.getEdgeSettings().setVisible(true);
    }

    @After
    public void tearDown() {
        AppSessionManager.getInstance().stop();
    }

    private static List<View> windows() {
        WindowManager windowManager = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        return shadow.getViews();
    }

    private static <T extends View> T window(Class<T> type) {
        for (View view : windows()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    // --- smart-select crop screen ---

    @Test
    public void smartOvalShowsTheOvalCropScreenWhoseDoneOpensTheCaptureInSmartSelectMode() {
        new EnableEdgeSettingAction(7, null, "Smart oval", 0).execute();
        shadowOf(getMainLooper()).idle();

        CropScreenView crop = window(CropScreenView.class);
        assertNotNull(crop);
        CropIwaView cropView = crop.findViewById(R.id.crop_view);
        assertTrue(cropView.configureOverlay().getCropShape() instanceof CropIwaOvalShape);

        crop.findViewById(R.id.btnDone).performClick();

        assertNull(window(CropScreenView.class));
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenCaptureScene.class.getName(), capture.getComponent().getClassName());
        assertTrue(capture.getBooleanExtra(ScreenCaptureScene.EXTRA_SMART_SELECT, false));
        Bitmap screen = Bitmap.createBitmap(crop.getWidth() * 2, crop.getHeight() * 2, Bitmap.Config.ARGB_8888);
        Bitmap cropped = AppSessionManager.getInstance().applyEffect(screen);
        assertTrue(cropped.getWidth() < screen.getWidth() && cropped.getHeight() < screen.getHeight());
    }

    // --- accessibility actions ---

    @Test
    public void backKeyPerformsTheGlobalBackActionThroughTheAccessibilityService() {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ServiceAccessibility.class.getName());

        new AccessibilityServiceAction(0, null, "Back", 0).execute();

        Intent sent = shadowOf(app).getNextStartedService();
        ServiceAccessibility service = Robolectric.buildService(ServiceAccessibility.class, sent).create().startCommand(0, 1).get();
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void actionWithTheServiceOffOpensAccessibilitySettingsInstead() {
        new AccessibilityServiceAction(0, null, "Back", 0).execute();

        ShadowApplication shadowApp = shadowOf(app);
        assertNull(shadowApp.getNextStartedService());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowApp.getNextStartedActivity().getAction());
    }
}
