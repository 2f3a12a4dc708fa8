/*
 * Holds one row of the maintenance record list as public fields that MaintainRecordAdapter reads
 * directly; process selects the row's info lines and buttons, and the adapter formats
 * completionTime, a long, for display. It implements Serializable, so a whole record can go
 * through Java serialization.
 */
package com.vallaren.cloud.modules.niucare.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NiuCareMaintainRecordBean implements Serializable {

    public String id;
    public String sn;
    public String serviceNo;
    public String serviceOrderId;
    public long updateTime;
    public String serviceStationId;
    public String sku;
    public String name;
    /**
     * Defaults to 0 when never set, which the adapter treats like any unknown value: an empty
     * status text and both buttons hidden.
     */
    public int process; // 订单服务状态
    public String appointmentTime;
    public String serviceStation;
    public boolean canUpdateAppointment;
    public long completionTime;
    public String mileage;
    public String reportId;

    @Override
    public String toString() {
        // serviceOrderId and updateTime are not included.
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
