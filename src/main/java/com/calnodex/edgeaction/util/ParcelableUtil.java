package com.calnodex.edgeaction.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns the bytes of a marshalled Parcelable back into the object, as an intent extra carries it.
 */
public final class ParcelableUtil {

    public static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Reading starts at the beginning of the data just written.
        parcel.setDataPosition(0);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }
}
