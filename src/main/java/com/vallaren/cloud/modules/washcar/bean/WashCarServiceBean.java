/*
 * Holds one car-wash booking record as a serializable bean with plain getters and setters. It
 * carries order, service and station identifiers, SKU and coupon references, appointment and
 * completion times, an image, a name, a progress number, and whether the booking may still be
 * changed. The public int constants name the booking states 0 through 5. The class itself never
 * reads these constants or checks any field against them.
 */
package com.vallaren.cloud.modules.washcar.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 洗车预约单
 */
@Keep
public class WashCarServiceBean implements Serializable {

    /**
     * The states are plain int codes from 0 to 5 rather than an enum. Any int can therefore be
     * stored wherever these codes are expected.
     */
    public static final int STATUS_CANCELED = 0;//(0:已取消)
    public static final int STATUS_BOOKING_SUCCESS = 1;//(1:预约成功)
    public static final int STATUS_WAIT_COMMENT = 2;//(2:待评价)
    public static final int STATUS_FINISH = 3;//(3:已完成)
    public static final int STATUS_NOT_APPOINTMENT = 4;//(4:未预约)
    public static final int STATUS_MODIFY_BOOKING = 5;//(5:修改预约)

    /**
     * appointmentTime is kept as text, while date and completionTime are longs. The class does no
     * conversion between them.
     */
    private String appointmentTime;//预约时间
    private long completionTime;
    /**
     * No constructor sets defaults. Every String field stays null until its setter or a
     * deserializer fills it, and the getters return that null as is.
     */
    private String couponId;
    private String couponSkuId;
    private long date;
    private String id;
    private String img;
    private String name;
    private int process;
    private String serviceNo;
    private String serviceOrderId;//服务单ID
    /**
     * This is false unless it is set, since boolean fields default to false.
     */
    private boolean canUpdateAppointment;//是否允许修改预约
    private String serviceStation;
    private String serviceStationId;
    private String sku;
    private String sn;//车的唯一标识

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public long getCompletionTime() {
        return completionTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponSkuId() {
        return couponSkuId;
    }

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getProcess() {
        return process;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public String getServiceStation() {
        return serviceStation;
    }

    public String getServiceStationId() {
        return serviceStationId;
    }

    public String getSku() {
        return sku;
    }

    public String getSn() {
        return sn;
    }

    /**
     * The getter follows the boolean JavaBean pattern of "is" plus the property name, so the
     * property is still named canUpdateAppointment.
     */
    public boolean isCanUpdateAppointment() {
        return canUpdateAppointment;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setCanUpdateAppointment(boolean canUpdateAppointment) {
        this.canUpdateAppointment = canUpdateAppointment;
    }

    public void setCompletionTime(long completionTime) {
        this.completionTime = completionTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponSkuId(String couponSkuId) {
        this.couponSkuId = couponSkuId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public void setServiceStation(String serviceStation) {
        this.serviceStation = serviceStation;
    }

    public void setServiceStationId(String serviceStationId) {
        this.serviceStationId = serviceStationId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
