/*
 * Builds an auto-cancelling notification from the title, text and small icon held by
 * BaseNotification, and can expand it with a big picture decoded from a drawable resource. CREATOR
 * rebuilds instances through the Parcel constructor, which must read the fields in the same order
 * that writeToParcel writes them.
 */
package com.calnodex.edgeaction.s;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

public class IconNotification extends BaseNotification {
	public static final Parcelable.Creator<IconNotification> CREATOR = new Parcelable.Creator<IconNotification>() {
		@Override
		public IconNotification createFromParcel(Parcel source) {
			return new IconNotification(source);
		}

		@Override
		public IconNotification[] newArray(int size) {
			return new IconNotification[size];
		}
	};
	private boolean showLargeIcon;
	/**
	 * Must be set before buildNotification when showLargeIcon is true, because no constructor
	 * assigns it and the big picture is decoded from this id.
	 */
	public int iconResId;

	public IconNotification(int notificationId, boolean showLargeIcon) {
		super(notificationId);
		this.showLargeIcon = showLargeIcon;
	}

	protected IconNotification(Parcel in) {
		super(in);
		this.iconResId = in.readInt();
		this.showLargeIcon = in.readByte() != 0;
	}

	public NotificationCompat.Builder buildNotification(Context context, String channelId, PendingIntent intent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
		builder.setContentTitle(title);
		builder.setContentText((CharSequence) text);
		builder.setAutoCancel(true);
		builder.setSmallIcon(smallIcon);
		builder.setContentIntent(intent);
		// The values 2 and -1 equal NotificationCompat.PRIORITY_MAX and DEFAULT_ALL, so the alert
		// asks for the highest priority and uses the default sound, vibration and lights.
		builder.setPriority(2);
		builder.setDefaults(-1);

		if (showLargeIcon) {
			Bitmap bmImg = BitmapFactory.decodeResource(context.getResources(), iconResId);
			NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
			bigPicture.bigPicture(bmImg);
			builder.setStyle(bigPicture);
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
		dest.writeInt(this.iconResId);
		dest.writeByte((byte) (this.showLargeIcon ? 1 : 0));
	}
}
