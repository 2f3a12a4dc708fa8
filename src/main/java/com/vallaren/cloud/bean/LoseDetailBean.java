package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

/**
 * A lost or stolen report's detail (theft/detail): number, state (2 is revoked), the vehicle or
 * battery (type 2 is a vehicle), the owner's phone, when it was reported and revoked (ms) and
 * where it was lost.
 */
@Keep
public class LoseDetailBean {
    private String no;
    private int status;
    private String sn;
    private String ownerTel;
    private long time;
    private long cancelTime;
    private int type;
    private String frameNo;
    private String engineNo;
    private String model;
    private String batteryCapacity;
    private double lat;
    private double lng;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public void setOwnerTel(String ownerTel) {
        this.ownerTel = ownerTel;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBatteryCapacity() {
        return batteryCapacity;
    }

    public void setBatteryCapacity(String batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "LoseDetailBean{no=" + no + ", status=" + status + ", type=" + type + ", sn=" + sn + "}";
    }
}
