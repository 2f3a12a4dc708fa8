/*
 * Converts Parcelable objects to raw Parcel bytes and to Base64 text, and back again; every path
 * borrows a pooled Parcel and recycles it once done.
 */
package com.vivo.car.networking.sdk.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Parcelable 相关工具类
 */
public class ParcelUtils {

    public static <T> T fromBytes(byte[] bytes, Parcelable.Creator<T> creator) {
        // The bytes hold only what writeToParcel wrote and no type name, so the Creator must match
        // the type that produced them.
        Parcel parcel = obtainParcel(bytes);
        T t = creator.createFromParcel(parcel);
        parcel.recycle();
        return t;
    }

    public static byte[] toBytes(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public static <T> T fromBase64(String base64, Parcelable.Creator<T> creator) {
        return fromBytes(Base64.decode(base64, Base64.DEFAULT), creator);
    }

    public static String toBase64(Parcelable parcelable) {
        byte[] data = toBytes(parcelable);
        // Base64.DEFAULT wraps long output and adds line breaks, and fromBase64 decodes with the
        // same flag.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    private static Parcel obtainParcel(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end of the data, so without this reset the Creator
        // would start reading past it.
        parcel.setDataPosition(0); // This is extremely important!
        return parcel;
    }

}
