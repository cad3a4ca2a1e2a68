/*
 * Holds the three channel IDs the app posts to, and registers those channels with the system when
 * getInstance first builds the singleton; later calls return the same instance without registering
 * them again.
 */
package com.calnodex.edgeaction.s;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.calnodex.edgeaction.App;

public class NotificationChannels {
	public static final String CHANNEL_ONE = "Edge_channel_id";
	public static final String CHANNEL_TWO = "Edge notifications";
	public static final String CHANNEL_THREE = "Screen recorder";

	private static NotificationChannels instance;

	private NotificationChannels() {
		createChannels();
	}

	/**
	 * Maps a numeric type to a channel ID: 1 gives CHANNEL_TWO, 2 gives CHANNEL_ONE and 4 gives
	 * CHANNEL_THREE, while any other value, such as 3, gives null.
	 */
	public static String getChannelId(int type) {
		switch (type) {
			case 1:
				return CHANNEL_TWO;
			case 2:
				return CHANNEL_ONE;
			case 4:
				return CHANNEL_THREE;
			default:
				return null;
		}
	}

	public static NotificationChannels getInstance() {
		if (instance == null) {
			instance = new NotificationChannels();
		}
		return instance;
	}

	public void createChannels() {
		// Channels exist only from Android O onward; on older versions nothing is registered here,
		// and NotificationCompat builders ignore the channel ID.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channelOne = new NotificationChannel(CHANNEL_ONE,
					"Edge Action", NotificationManager.IMPORTANCE_LOW);
			channelOne.setDescription("Edge Action");
			NotificationChannel channelTwo = new NotificationChannel(CHANNEL_TWO,
					"Edge notifications", NotificationManager.IMPORTANCE_LOW);
			channelTwo.setDescription("");
			NotificationChannel channelThree = new NotificationChannel(CHANNEL_THREE,
					"Screen recorder", NotificationManager.IMPORTANCE_LOW);
			channelThree.setDescription("Screen recorder channel");
			NotificationManager manager = App.getInstance().getSystemService(NotificationManager.class);
			manager.createNotificationChannel(channelOne);
			manager.createNotificationChannel(channelTwo);
			manager.createNotificationChannel(channelThree);
		}
	}
}
