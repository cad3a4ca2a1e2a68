/*
 * Runs as the notification listener the system binds. Each posted notification is checked against
 * the lighting settings, and one that passes gets a stroke-only overlay that is removed
 * LIGHTING_MS later by a delayed post. Several notifications in a row add several overlays, each
 * removed on its own timer.
 */
package com.calnodex.edgeaction.service;

import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.PowerManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.WindowManager;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.session.AppSessionManager;
import com.calnodex.edgeaction.ui.lighting.LightingPrefs;
import com.calnodex.edgeaction.util.AppUtils;

/**
 * The notification listener the edge lighting switch asks access for. A posted notification
 * outlines the screen edge in the lighting colour for a few seconds when lighting is on, the
 * posting app is a lighting app and the screen state is the one "Show lighting" names.
 */
public class ServiceNotification extends NotificationListenerService {
	private static final long LIGHTING_MS = 3000;

	/**
	 * Bound to the looper of the thread that creates the service, so the delayed removal runs
	 * there.
	 */
	private final Handler handler = new Handler();

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		PrefsStore prefs = App.getInstance().getPrefsStore();
		String show = prefs.getEdgeLightingShow();
		// isInteractive is true while the screen is on and awake.
		boolean interactive = ((PowerManager) getSystemService(POWER_SERVICE)).isInteractive();
		// The show setting acts as a filter: Screen on skips notifications while the screen is
		// off, Screen off skips them while it is on, and any other value lets both through.
		// Example: with show set to Screen off and the screen lit, the last clause fails and
		// nothing is drawn.
		if (App.getInstance().getSettings().isEdgeLightingEnabled()
				&& (prefs.isEdgeLightingAll() || prefs.isEdgeLightingApp(sbn.getPackageName()))
				&& !(show.equals("Screen on") && !interactive) && !(show.equals("Screen off") && interactive)) {
			showLighting();
		}
	}

	/**
	 * A full-screen overlay that takes no touches: a transparent view with a stroke at its edge.
	 */
	private void showLighting() {
		final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		final View outline = new View(this);
		GradientDrawable stroke = new GradientDrawable();
		// The stroke is 4 dp converted to pixels, and the drawable has no fill, so only the border
		// is visible.
		stroke.setStroke(AppUtils.dpToPx(4), LightingPrefs.getColor(this));
		outline.setBackground(stroke);
		windowManager.addView(outline, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, AppSessionManager.overlayType(),
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT));
		// The lambda keeps the exact view it added, so each timer removes only its own overlay.
		handler.postDelayed(() -> windowManager.removeView(outline), LIGHTING_MS);
	}
}
