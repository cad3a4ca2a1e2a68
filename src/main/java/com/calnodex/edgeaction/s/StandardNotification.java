/*
 * Builds a low-priority, auto-cancelling notification from the title, text and small icon held by
 * BaseNotification, and opens the caller's PendingIntent when tapped. The class adds no fields, so
 * its Parcel form is exactly the base class's, and CREATOR rebuilds it through the Parcel
 * constructor.
 */
package com.calnodex.edgeaction.s;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

public class StandardNotification extends BaseNotification {
	public static final Parcelable.Creator<StandardNotification> CREATOR = new Parcelable.Creator<StandardNotification>() {
		@Override
		public StandardNotification createFromParcel(Parcel source) {
			return new StandardNotification(source);
		}

		@Override
		public StandardNotification[] newArray(int size) {
			return new StandardNotification[size];
		}
	};

	public StandardNotification(int notificationId) {
		super(notificationId);
	}

	protected StandardNotification(Parcel in) {
		super(in);
	}

	public int getNotificationId() {
		return notificationId;
	}

	public NotificationCompat.Builder buildNotification(Context context, String channelId, PendingIntent intent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
		builder.setContentTitle(title);
		builder.setContentText((CharSequence) text);
		builder.setAutoCancel(true);
		builder.setSmallIcon(smallIcon);
		builder.setContentIntent(intent);
		// The value -2 equals NotificationCompat.PRIORITY_MIN, the lowest level and the opposite
		// of IconNotification's setting; from Android O onward the channel's importance governs
		// instead.
		builder.setPriority(-2);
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
