/*
 * Checks, under Robolectric, how the application object ties its shared stores together. The
 * object from App.getInstance is the running application and has set up a notification channel,
 * permission checks and time-zone data. A width written through one settings accessor is read back
 * through another, and the command sender obeys the enabled flag. The string calendar id and the
 * planner's int key live side by side, and the stored language becomes the context's locale.
 * ProgressFrameLayout shows or hides its children in each state.
 */
package com.calnodex.edgeaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;


import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.s.NotificationChannels;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppStoresTest {

    @Test
    public void appStartsAsTheApplicationAndPreparesChannelsPermissionsAndTimeZones() {
        // The cast succeeds only if the running application is an App; assertSame then shows
        // getInstance hands back that same object.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // A non-null channel means CHANNEL_ONE was registered with the system NotificationManager
        // before any test code ran.
        assertNotNull(manager.getNotificationChannel(NotificationChannels.CHANNEL_ONE));
        // Throws unless onCreate handed the context to AppPermission.
        assertFalse(AppPermission.isPermissionGranted(android.Manifest.permission.READ_CONTACTS));
        // The time-zone data that AndroidThreeTen reads from the assets.
        assertNotNull(org.threeten.bp.ZoneId.of("Europe/Paris").getRules());
    }

    @Test
    public void handleWidthWrittenByTheHandleSettingsIsReadByTheOverlay() {
        // HandleSettingScene writes the width through getEdgeSettings().setEdgeViewWidth; the
        // overlay reads it back through getSettings().getEdgeViewWidth.
        App.getInstance().getEdgeSettings().setEdgeViewWidth(150);
        // The read goes through the EdgeSettingsSource returned by getSettings, not through the
        // getEdgeSettings object that made the write.
        EdgeSettingsSource overlaySettings = App.getInstance().getSettings();
        assertEquals(150, overlaySettings.getEdgeViewWidth());
        // The vibrate level is a different key.
        assertEquals(50, overlaySettings.getVibrateLevel());
    }

    @Test
    public void commandsRunOnlyWhileTheEdgeIsEnabled() {
        // A one-element array lets the anonymous callback bump a counter from the enclosing
        // method, since captured locals must be effectively final.
        final int[] runs = {0};
        ActionCallback callback = new ActionCallback() {
            @Override
            public void onAction() {
                runs[0]++;
            }
        };
        App.getInstance().getSettings().setEdgeEnabled(false);
        // With the edge disabled, command 0 is dropped and the counter stays at 0.
        App.getInstance().getCommandSender().sendCommand(0, callback);
        assertEquals(0, runs[0]);
        App.getInstance().getSettings().setEdgeEnabled(true);
        // After enabling, the same send runs the callback once, so the flag is read each time a
        // command is sent.
        App.getInstance().getCommandSender().sendCommand(0, callback);
        assertEquals(1, runs[0]);
    }

    @Test
    public void calendarIdDoesNotCollideWithThePlannersIntId() {
        // The planner stores PREF_CALENDAR_ID as an int; the Google calendar id is a string.
        App.getInstance().getPrefsStore().setInt("PREF_CALENDAR_ID", 3);
        // The string id is written through AppSettingsManager while the int 3 sits under
        // PREF_CALENDAR_ID; the two reads below show neither write replaced the other, and getInt
        // returns 3 rather than its default of 1.
        AppSettingsManager.getInstance().setCalendarId("work@example.com");
        assertEquals("work@example.com", AppSettingsManager.getInstance().getCalendarId());
        assertEquals(3, App.getInstance().getPrefsStore().getInt("PREF_CALENDAR_ID", 1));
    }

    @Test
    public void storedLanguageIsAppliedWithOrWithoutACountry() {
        Context context = RuntimeEnvironment.getApplication();
        App.getInstance().getPrefsStore().setLanguages("pt_BR");
        // applyLocale returns a context whose configuration carries the stored language; "pt_BR"
        // must come out as language pt with country BR.
        Locale locale = LocaleHelper.applyLocale(context).getResources().getConfiguration().getLocales().get(0);
        assertEquals(new Locale("pt", "BR"), locale);
        App.getInstance().getPrefsStore().setLanguages("en");
        locale = LocaleHelper.applyLocale(context).getResources().getConfiguration().getLocales().get(0);
        // For a tag with no country only the language is compared.
        assertEquals("en", locale.getLanguage());
    }

    @Test
    public void progressLayoutKeepsTheListedChildrenHidden() {
        Context context = RuntimeEnvironment.getApplication();
        ProgressFrameLayout layout = new ProgressFrameLayout(context);
        View content = new View(context);
        View permission = new View(context);
        // The id set here is the one passed to showContent below, which marks this child as one to
        // keep hidden.
        permission.setId(R.id.toolbar);
        layout.addView(content);
        layout.addView(permission);

        layout.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        // showContent takes the ids of children to keep hidden: the child without an id becomes
        // visible, while the child with the listed id stays GONE.
        layout.showContent(Collections.singletonList(R.id.toolbar));
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, permission.getVisibility());
        // The empty state hides every child again, listed or not.
        layout.showEmpty(0, "title", "description");
        assertTrue(content.getVisibility() == View.GONE && permission.getVisibility() == View.GONE);
    }
}
