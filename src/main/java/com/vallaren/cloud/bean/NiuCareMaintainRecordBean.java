/*
 * A serializable maintenance record held in public mutable fields with no accessors, so callers
 * read and assign them directly. toString is the only behaviour.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * 保养记录
 */
public class NiuCareMaintainRecordBean implements Serializable {

    public String id;
    public String sn;
    public String serviceNo;
    public String serviceStationId;
    public String serviceOrderId;
    public String sku;
    public String name;
    public int process;
    public String appointmentTime;
    public String serviceStation;
    public boolean canUpdateAppointment;
    public String mileage;
    /**
     * Here completionTime is a long, while NiuCareMaintainOrderDetails keeps it as a String;
     * values moved between the two need converting.
     */
    public long completionTime;
    public long updateTime;
    public String reportId;

    /**
     * Leaves out serviceOrderId and updateTime, and prints serviceStationId without the quotes the
     * other string fields get.
     */
    @Override
    public String toString() {
        return "NiuCareMaintainRecordBean{" +
                "id='" + id + '\'' +
                ", sn='" + sn + '\'' +
                ", serviceNo='" + serviceNo + '\'' +
                ", serviceStationId=" + serviceStationId +
                ", sku='" + sku + '\'' +
                ", name='" + name + '\'' +
                ", process=" + process +
                ", appointmentTime='" + appointmentTime + '\'' +
                ", serviceStation='" + serviceStation + '\'' +
                ", canUpdateAppointment=" + canUpdateAppointment +
                ", completionTime=" + completionTime +
                ", mileage='" + mileage + '\'' +
                ", reportId='" + reportId + '\'' +
                '}';
    }
}
