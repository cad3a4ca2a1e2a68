/*
 * Runs the edge overlay as a foreground service. onCreate posts a minimum-priority notification
 * and preloads the ad cache, and each start command attaches the service to the shared controller
 * and creates the floating bar once. Configuration changes record the new orientation in
 * AppSettingsManager and ask the controller to update or re-show the edge, while stopBar tears
 * everything down and detaches.
 */
package com.calnodex.edgeaction.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.EdgeServiceController;
import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.s.NotificationChannels;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.session.AppSessionManager;
import com.welbenor.ads.base.cache.AdCache;

public class ServiceEdge extends Service {

	private AppSessionManager floatingBar;
	private EdgeSettingsSource settingPreferences;
	private EdgeServiceController overlayController;

	public ServiceEdge() {
		settingPreferences = App.getInstance().getEdgeSettings();
		overlayController = EdgeServiceManager.getInstance();
	}

	private NotificationCompat.Builder createForegroundNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannels.CHANNEL_ONE);
		builder.setSmallIcon(R.drawable.ic_notification);
		builder.setPriority(NotificationCompat.PRIORITY_MIN);
		return builder;
	}

	public void showBar() {
		if (floatingBar == null) {
			return;
		}
		floatingBar.show();
	}

	public void hideBar() {
		if (floatingBar == null) {
			return;
		}
		floatingBar.hide();
	}

	public void startBar() {
		// Attaching runs on every start command, but the bar is created and started only on the
		// first one, while floatingBar is null.
		overlayController.attachService(this);
		if (floatingBar == null) {
			floatingBar = AppSessionManager.getInstance();
			floatingBar.start();
		}
	}

	public void stopBar() {
		if (floatingBar != null) {
			floatingBar.stop();
			// Clearing the field lets a later startBar build and start the bar again instead of
			// reusing the stopped one.
			floatingBar = null;
		}
		// Passing true also removes the foreground notification posted in onCreate.
		stopForeground(true);
		stopSelf();
		overlayController.detachService();
	}

	public void updateBarPosition() {
		if (floatingBar != null) {
			int currentOrientation = AppSettingsManager.getInstance().getCurrentOrientation();
			floatingBar.updateOrientation(currentOrientation);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int orientation = newConfig.orientation;
		AppSettingsManager.getInstance().setCurrentOrientation(orientation);

		// The edge is updated for every orientation; landscape also shows it and portrait
		// refreshes it, both only when isLandscape is set, and other orientation values do nothing
		// more.
		overlayController.updateEdge();
		switch (orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				if (settingPreferences.isLandscape()) {
					overlayController.showEdge();
				}
				break;

			case Configuration.ORIENTATION_PORTRAIT:
				if (settingPreferences.isLandscape()) {
					overlayController.refreshEdge();
				}
				break;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startForeground(987, createForegroundNotification().build());
		AdCache.getInstance().preload(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startBar();
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// startBar again.
		return START_STICKY;
	}
}
