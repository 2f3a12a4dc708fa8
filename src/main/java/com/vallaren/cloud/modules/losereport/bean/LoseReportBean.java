/*
 * Holds one loss report, for a car or a battery, with status fields as ints. type decides which
 * kind it is: isCarLoseReport checks "1" and isBatteryLoseReport checks "2", so any other value,
 * null included, makes both false. isFindCar is true only when process is 6. Equality and hash use
 * id alone, so a refreshed copy of the same report matches the old one in lists and sets, whatever
 * its status.
 */
package com.vallaren.cloud.modules.losereport.bean;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * 车辆挂失
 */
@Keep
public class LoseReportBean {
    /**
     * Starts as "" rather than null, but a setter or JSON can still make it null, which equals
     * handles.
     */
    private String id="";//挂失id

    private String sn_id;//车辆的sn

    private String type;//挂失类型，1-车 2-电池

    private String sku;//sn_id为车时，车的sku码；sn_id为电池时，电池的sku信息

    private String bms_id;//sn_id为电池时

    private String img;//sn_id为车时，车的图片

    private int process;//状态

    private int lockProcess;//锁车状态

    private long time;//挂失时间

    private boolean canLock;//是否可锁车

    public String getBms_id() {
        return bms_id;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getLockProcess() {
        return lockProcess;
    }

    public int getProcess() {
        return process;
    }

    public String getSku() {
        return sku;
    }

    public String getSn_id() {
        return sn_id;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * Comparing the constant to type keeps this null-safe: a null type simply gives false.
     */
    public boolean isBatteryLoseReport(){
        return "2".equals(type);
    }

    public boolean isCanLock() {
        return canLock;
    }

    public boolean isCarLoseReport(){
        return "1".equals(type);
    }

    public boolean isFindCar() {
        return process==6;
    }

    public void setBms_id(String bms_id) {
        this.bms_id = bms_id;
    }

    public void setCanLock(boolean canLock) {
        this.canLock = canLock;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLockProcess(int lockProcess) {
        this.lockProcess = lockProcess;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSn_id(String sn_id) {
        this.sn_id = sn_id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclasses compare equal to this class when their ids match.
        if (!(o instanceof LoseReportBean)) return false;
        LoseReportBean that = (LoseReportBean) o;
        // Objects.equals treats two null ids as equal; beans with id "a" but different process
        // values are equal.
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }
}
