/*
 * Holds a car's connection state, one of three CONNECT_STATUS_* codes, and whether the screen is
 * being cast, and passes both across processes as a Parcelable.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarStatus implements Parcelable {

    /**
     * Starts at CONNECT_STATUS_DISCONNECTED; no check keeps it within 0 to 2.
     */
    private int ConnectStatus = CONNECT_STATUS_DISCONNECTED;
    private boolean isCastScreen = false;

    public static final int CONNECT_STATUS_DISCONNECTED = 0;
    public static final int CONNECT_STATUS_CONNECTING = 1;
    public static final int CONNECT_STATUS_CONNECTED = 2;


    /**
     * The only constructor reads from a Parcel, so outside this package and its subclasses,
     * instances come from CREATOR. These reads overwrite the field initializers.
     */
    protected CarStatus(Parcel in) {
        ConnectStatus = in.readInt();
        isCastScreen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConnectStatus);
        dest.writeByte((byte) (isCastScreen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarStatus> CREATOR = new Creator<CarStatus>() {
        @Override
        public CarStatus createFromParcel(Parcel in) {
            return new CarStatus(in);
        }

        @Override
        public CarStatus[] newArray(int size) {
            return new CarStatus[size];
        }
    };

    /**
     * Setters return this, so the status and the cast flag can be set in one chain.
     */
    public CarStatus setConnectStatus(int connectStatus) {
        this.ConnectStatus = connectStatus;
        return this;
    }

    public CarStatus setCastScreen(boolean castScreen) {
        this.isCastScreen = castScreen;
        return this;
    }

    public int getConnectStatus() {
        return ConnectStatus;
    }

    public boolean isCastScreen() {
        return isCastScreen;
    }
}
