/*
 * Turns intents sent to the accessibility service into system-wide actions: back, power dialog,
 * notification shade, quick settings and recents. It reacts to no accessibility events; other
 * components trigger it by starting the service with one of the ACTION strings.
 */
package com.calnodex.edgeaction.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

public class ServiceAccessibility extends AccessibilityService {
	public static String ACTION_BACK = "com.welbenor.app.ACTION_BACK";
	public static String ACTION_POWER = "com.welbenor.app.ACTION_POWER";
	public static String ACTION_NOTIFICATION = "com.welbenor.app.ACTION_NOTIFICATION";
	public static String ACTION_QUICKSETTING = "com.welbenor.app.ACTION_QUICKSETTING";
	public static String ACTION_RECENT = "com.welbenor.assistivetouch.ACTION_RECENT";

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
	}

	@Override
	public void onInterrupt() {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, or one without an action, performs nothing and goes straight to the
		// default handling.
		if (intent == null || intent.getAction() == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		String action = intent.getAction();
		// Matching is exact and case-sensitive; an unknown action falls through every branch and
		// does nothing.
		if (action.equals(ACTION_BACK)) {
			performGlobalAction(GLOBAL_ACTION_BACK);
		} else if (action.equals(ACTION_POWER)) {
			performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
		} else if (action.equals(ACTION_NOTIFICATION)) {
			performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
		} else if (action.equals(ACTION_QUICKSETTING)) {
			performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS);
		} else if (action.equals(ACTION_RECENT)) {
			performGlobalAction(GLOBAL_ACTION_RECENTS);
		}

		return super.onStartCommand(intent, flags, startId);
	}
}
