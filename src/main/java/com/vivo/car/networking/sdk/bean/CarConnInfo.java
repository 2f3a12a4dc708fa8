/*
 * Carries how a car link is reached, as a type code plus IP, Wi-Fi MAC and peer-to-peer device
 * address strings, and passes it across processes as a Parcelable.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarConnInfo implements Parcelable {
    private int type;
    private String ip;
    private String wifiMac;

    public int getType() {
        return type;
    }

    /**
     * All fields start at 0 or null until set.
     */
    public CarConnInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type, ip, wifiMac and p2pDeviceAddr in that order; CREATOR reads them back in the
        // same order, so both must change together.
        dest.writeInt(type);
        dest.writeString(ip);
        dest.writeString(wifiMac);
        dest.writeString(p2pDeviceAddr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getP2pDeviceAddr() {
        return p2pDeviceAddr;
    }

    public void setP2pDeviceAddr(String p2pDeviceAddr) {
        this.p2pDeviceAddr = p2pDeviceAddr;
    }

    /**
     * Declared after the methods, but still written and read last in the Parcel sequence.
     */
    private String p2pDeviceAddr;

    public static final Creator<CarConnInfo> CREATOR = new Creator<CarConnInfo>() {
        @Override
        public CarConnInfo createFromParcel(Parcel in) {
            // Rebuilds through the public no-argument constructor and setters rather than a Parcel
            // constructor; any string written as null reads back as null.
            CarConnInfo carConnInfo = new CarConnInfo();
            carConnInfo.setType(in.readInt());
            carConnInfo.setIp(in.readString());
            carConnInfo.setWifiMac(in.readString());
            carConnInfo.setP2pDeviceAddr(in.readString());
            return carConnInfo;
        }

        @Override
        public CarConnInfo[] newArray(int size) {
            return new CarConnInfo[size];
        }
    };

    @Override
    public String toString() {
        return "CarConnInfo{" +
                "type=" + type +
                ", ip='" + ip + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", p2pDeviceAddr='" + p2pDeviceAddr + '\'' +
                '}';
    }
}
