/*
 * Holds one apps-panel entry as a Room row that can also travel in a Parcel. copy reuses
 * writeToParcel and the Parcel constructor to duplicate every field, and isFolder tells folders
 * from plain apps by the group name.
 */
package com.calnodex.edgeaction.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One app or folder on an apps panel (table_app_panel). A folder has a name and no activity; its
 * apps are the AppItemEntity rows with that group name and the same edge id.
 */
@Entity(tableName = "table_app_panel")
public class AppInfo implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "appName")
    public String label;
    public String packageName;
    @ColumnInfo(name = "activityName")
    public String className;
    public int position;
    @ColumnInfo(name = "group")
    public String name;
    public int edgeId;

    public AppInfo() {
    }

    /**
     * Must read fields in the same order writeToParcel writes them.
     */
    protected AppInfo(Parcel in) {
        id = in.readLong();
        label = in.readString();
        packageName = in.readString();
        className = in.readString();
        position = in.readInt();
        name = in.readString();
        edgeId = in.readInt();
    }

    /**
     * Android's Parcelable machinery uses this CREATOR to rebuild entries from a Parcel, one at a
     * time or as an array.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public static AppInfo copy(AppInfo app) {
        Parcel parcel = Parcel.obtain();
        app.writeToParcel(parcel, 0);
        // Rewinds the parcel, since writing left the position at the end and reading from there
        // would yield empty fields.
        parcel.setDataPosition(0);
        // The copy keeps the id, so a Room update of it targets the same row as the original.
        AppInfo copy = new AppInfo(parcel);
        parcel.recycle();
        return copy;
    }

    public boolean isFolder() {
        // Only a null group name marks a plain app.
        return name != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(label);
        dest.writeString(packageName);
        dest.writeString(className);
        dest.writeInt(position);
        dest.writeString(name);
        dest.writeInt(edgeId);
    }
}
