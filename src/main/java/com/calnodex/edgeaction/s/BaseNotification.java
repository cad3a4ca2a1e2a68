/*
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them: title,
 * text, icon, notification id, foreground id. Changing either side without the other shifts every
 * later read, including the fields that subclasses add.
 */
package com.calnodex.edgeaction.s;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable content of a notification: title, text, small icon, ids. Subclasses write their
 * own fields after these and read them back in the same order.
 */
public abstract class BaseNotification implements Parcelable {
	public String title;
	public String text;
	public int smallIcon;
	protected int notificationId;
	public long foregroundId;

	/**
	 * Only the notification id is set here; the other fields keep their defaults until assigned.
	 */
	public BaseNotification(int notificationId) {
		this.notificationId = notificationId;
	}

	protected BaseNotification(Parcel in) {
		this.title = in.readString();
		this.text = in.readString();
		this.smallIcon = in.readInt();
		this.notificationId = in.readInt();
		this.foregroundId = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.text);
		dest.writeInt(this.smallIcon);
		dest.writeInt(this.notificationId);
		dest.writeLong(this.foregroundId);
	}
}
