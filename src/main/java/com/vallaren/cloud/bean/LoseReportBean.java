/*
 * Holds one lost-item report: its id, type, progress values for the report and for locking, the
 * item's sku, image and time, whether the vehicle can be locked, and the vehicle sn or battery BMS
 * id. The type string decides the kind of report. isCarLoseReport matches "1" and
 * isBatteryLoseReport matches "2"; any other value, or null, matches neither.
 */
package com.vallaren.cloud.bean;

/**
 * 丢失上报信息bean
 */
public class LoseReportBean {
    /**
     * Only id starts as ""; every other reference field stays null until it is set.
     */
    private String id = "";
    private String type;
    private int process;
    private int lockProcess;
    private String sku;
    private String img;
    private long time;
    private boolean canLock;
    private String sn_id;
    private String bms_id;

    /**
     * 丢失类型：1-车辆，2-电池
     */
    public String getType() {
        return type;
    }

    public int getProcess() {
        return process;
    }

    public int getLockProcess() { return lockProcess; }

    public String getSku() {
        return sku;
    }

    /**
     * @return 图片地址
     */
    public String getImg() {
        return img;
    }

    public long getTime() {
        return time;
    }

    /**
     * 是否能锁定车，可锁定为true，不可锁定false
     */
    public boolean isCanLock() {
        return canLock;
    }

    /**
     * @return 车辆sn
     */
    public String getSn_id() {
        return sn_id;
    }

    public String getBms_id() {
        return bms_id;
    }

    public String getId() {
        return id;
    }

    /**
     * Puts the literal first, so a null type yields false instead of throwing.
     */
    public boolean isCarLoseReport() { return "1".equals(type); }

    /**
     * Uses the same null-tolerant comparison as the car check. Both checks are exact string
     * matches, so "02" or " 2" count as neither type.
     */
    public boolean isBatteryLoseReport() { return "2".equals(type); }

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
}
