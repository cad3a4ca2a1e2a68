/*
 * Turns marshalled bytes back into an object through its creator, using a pooled parcel that is
 * recycled afterwards.
 */
package com.calnodex.edgeaction.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a Parcelable back from the bytes of a marshalled Parcel, as sent in an intent extra.
 */
public class ParcelableUtil {

    public static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Unmarshalling leaves the read position at the end; rewinding lets the creator read from
        // the first byte.
        parcel.setDataPosition(0);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }
}
