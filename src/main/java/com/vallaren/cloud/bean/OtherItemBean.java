package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * One record of the "other services" history: a theft report or a vehicle transfer. type 2 is a
 * vehicle report; status 1 is in progress.
 */
public class OtherItemBean implements Serializable {
    private String no;
    private int type;
    private int status;
    private String model;
    private String sn;
    private long time;
    private boolean isReceiver;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isReceiver() {
        return isReceiver;
    }

    public void setReceiver(boolean receiver) {
        isReceiver = receiver;
    }

    @Override
    public String toString() {
        return "OtherItemBean{no='" + no + "', type=" + type + ", status=" + status + ", sn='" + sn + "'}";
    }
}
