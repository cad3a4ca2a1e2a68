/*
 * Builds the notification shown while the screen recorder runs. Tapping it or its STOP button
 * sends RecordActions.stopAction to ServiceRecord, and buildPausableNotification adds a PAUSE or
 * RESUME button chosen by the recorder state. The class has no fields of its own, so parcelling
 * carries only what BaseNotification writes.
 */
package com.calnodex.edgeaction.s;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.view.edge_screen_recorder.RecordActions;
import com.calnodex.edgeaction.view.edge_screen_recorder.service.ServiceRecord;

public class RecordingNotification extends BaseNotification {
	public static final Parcelable.Creator<RecordingNotification> CREATOR = new Parcelable.Creator<RecordingNotification>() {
		@Override
		public RecordingNotification createFromParcel(Parcel source) {
			return new RecordingNotification(source);
		}

		@Override
		public RecordingNotification[] newArray(int size) {
			return new RecordingNotification[size];
		}
	};

	public RecordingNotification(int notificationId) {
		super(notificationId);
	}

	protected RecordingNotification(Parcel in) {
		super(in);
	}

	/**
	 * Wraps an explicit Intent for ServiceRecord that carries the given action. Every call uses
	 * request code 0, but the PendingIntents stay distinct because their actions differ, so stop,
	 * pause and resume do not overwrite each other.
	 */
	private PendingIntent createActionIntent(Context context, String action) {
		ComponentName svcName = new ComponentName(context, ServiceRecord.class);
		Intent intent = new Intent(action);
		intent.setComponent(svcName);
		return PendingIntent.getService(context, 0, intent, 0);
	}

	public int getNotificationId() {
		return notificationId;
	}

	public NotificationCompat.Builder buildNotification(Context context, String channelId, PendingIntent intent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
		builder.setContentTitle(title);
		builder.setContentText((CharSequence) text);
		// Auto-cancel removes the notification once it is tapped, and the tap also sends the stop
		// action.
		builder.setAutoCancel(true);
		builder.setSmallIcon(smallIcon);
		builder.setContentIntent(createActionIntent(context, RecordActions.stopAction));
		builder.addAction(R.drawable.icon_scr_stop, "STOP",
				createActionIntent(context, RecordActions.stopAction));
		return builder;
	}

	public NotificationCompat.Builder buildPausableNotification(Context context, String channelId, PendingIntent intent, int state) {
		NotificationCompat.Builder builder = buildNotification(context, channelId, intent);
		// State 2 offers PAUSE and state 1 offers RESUME; any other state leaves only the STOP
		// button added by buildNotification.
		if (state == 2) {
			builder.addAction(R.drawable.icon_scr_pause, "PAUSE", createActionIntent(context, RecordActions.pauseAction));
		} else if (state == 1) {
			builder.addAction(R.drawable.icon_scr_play, "RESUME", createActionIntent(context, RecordActions.resumeAction));
		}
		return builder;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
