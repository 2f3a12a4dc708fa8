/*
 * Holds six values (taskId, cuid, action, mac, name and a Wi-Fi box cast flag) and converts them
 * both to a Parcel and to a Bundle keyed by the field names. The no-argument constructor is
 * private, so outside code gets instances only from fromBundle or CREATOR.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CarData implements Parcelable {

    /**
     * The fields are public and also have getters and setters, so either path changes the same
     * value.
     */
    public String taskId;
    public String cuid;
    public boolean isCastByWifiBox;
    public String action;
    public String mac;
    public String name;

    /**
     * Only fromBundle calls this.
     */
    private CarData() {
    }

    /**
     * Reads in writeToParcel's order; the flag is one byte, with nonzero meaning true.
     */
    protected CarData(Parcel in) {
        taskId = in.readString();
        cuid = in.readString();
        isCastByWifiBox = in.readByte() != 0;
        action = in.readString();
        mac = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(cuid);
        dest.writeByte((byte) (isCastByWifiBox ? 1 : 0));
        dest.writeString(action);
        dest.writeString(mac);
        dest.writeString(name);
    }


    public static final Creator<CarData> CREATOR = new Creator<CarData>() {
        @Override
        public CarData createFromParcel(Parcel in) {
            return new CarData(in);
        }

        @Override
        public CarData[] newArray(int size) {
            return new CarData[size];
        }
    };

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public boolean isCastByWifiBox() {
        return isCastByWifiBox;
    }

    public void setCastByWifiBox(boolean castByWifiBox) {
        isCastByWifiBox = castByWifiBox;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keys are the field names, and fromBundle reads the same keys, so renaming one key requires
     * renaming the other.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        bundle.putString("cuid", cuid);
        bundle.putBoolean("isCastByWifiBox", isCastByWifiBox);
        bundle.putString("action", action);
        bundle.putString("mac", mac);
        bundle.putString("name", name);
        return bundle;
    }

    /**
     * Absent keys give null strings and false for the flag, as Bundle's getters return by default;
     * a null bundle throws NullPointerException on the first getString.
     */
    public static CarData fromBundle(Bundle bundle) {
        CarData carData = new CarData();
        carData.setTaskId(bundle.getString("taskId"));
        carData.setCuid(bundle.getString("cuid"));
        carData.setCastByWifiBox(bundle.getBoolean("isCastByWifiBox"));
        carData.setAction(bundle.getString("action"));
        carData.setMac(bundle.getString("mac"));
        carData.setName(bundle.getString("name"));
        return carData;
    }
}
