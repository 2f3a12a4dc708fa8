/*
 * Holds one boolean, isOnFront, and carries it either as a single Parcel byte or in a Bundle under
 * the key isOnFront. Setters return this, so a new instance can be filled by chaining fromBundle
 * or setOnFront.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DisconnectConfig implements Parcelable {
    private static final String KEY_ISONFRONT = "isOnFront";
    private boolean isOnFront = false;

    public DisconnectConfig() {

    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ISONFRONT, isOnFront);
        return bundle;
    }

    /**
     * Overwrites this instance instead of creating one; a Bundle without the key sets false.
     */
    public DisconnectConfig fromBundle(Bundle src) {
        setOnFront(src.getBoolean(KEY_ISONFRONT, false));
        return this;
    }

    protected DisconnectConfig(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel emits.
        isOnFront = in.readByte() != 0;
    }

    public static final Creator<DisconnectConfig> CREATOR = new Creator<DisconnectConfig>() {
        @Override
        public DisconnectConfig createFromParcel(Parcel in) {
            return new DisconnectConfig(in);
        }

        @Override
        public DisconnectConfig[] newArray(int size) {
            return new DisconnectConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isOnFront ? 1 : 0));
    }

    public boolean isOnFront() {
        return isOnFront;
    }

    public DisconnectConfig setOnFront(boolean onFront) {
        isOnFront = onFront;
        return this;
    }
}
