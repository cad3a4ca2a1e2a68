package com.calnodex.edgeaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.provider.Settings;

import com.calnodex.edgeaction.actions.AccessibilityServiceAction;
import com.calnodex.edgeaction.service.ServiceAccessibility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private final App app = App.getInstance();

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
