/*
 * Carries the details of one service order as fastjson fills it from JSON. It covers the order's
 * identity (no, billNo, type, status), the booking (appointment period, repair time, description,
 * photos), the customer and vehicle, and a block of preferSite fields that describe the chosen
 * service site. Only billNo, canComment and orderState are mapped through JSONField names
 * (bill_no, is_can_comment, status); every other field binds under its own name. Every member just
 * reads or writes a field, except isRepairOrder, which derives the order kind from the type code.
 * The site position type and the status constants come from RepairServiceOrderDetailBean.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.modules.maintenance.bean.RepairServiceOrderDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 维修订单详细信息
 *
 */
@Keep
public class ServiceOrderDetailInfo implements Serializable {

    /**
     * 预约时段
     */
    private String appointmentPeriod;
    /**
     * 单据编号
     */
    @JSONField(name = "bill_no")
    private String billNo;
    /**
     * 是否允许评价
     */
    @JSONField(name = "is_can_comment")
    private boolean canComment;

    /**
     * A plain long with no JSONField name, so it binds to a createTime key and stays 0 when that
     * key is missing.
     */
    private long createTime;
    /**
     *
     * 预约目的描述
     */
    private String desc;
    /**
     * 车型号_子型号
     */
    private String model;
    /**
     * 姓名
     */
    private String name;
    /**
     * 订单编号
     */
    private String no;
    /**
     * <p>申请订单状态值
     * 0${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_INIT} 待响应,
     * 1${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_RESPONSE} 待预约,
     * 2${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_CUSTOMER_CONFIRM} 预约待确认,
     * 3${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_CONFIRM} 预约已确认,
     * 4${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_DRIVER_ESTIMATE} 预估费用返回,
     * 5${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_ALLOWANCE} 优惠额确认,
     * 6${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_CUSTOMER_ALLOWANCE_CONFIRM} 优惠额用户确认,
     * 7${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_QUOTE} 订单报价,
     * 8${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_CUSTOMER_QUOTE_CONFIRM} 订单报价确认,
     * 9${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_REPAIRING} 订单维修中,
     * 10${@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_COMPLETED} 订单维修完成,
     * 11${@link RepairServiceOrderDetailBean.OrderState#isOrderInvalid} 订单取消,
     * 12{@link RepairServiceOrderDetailBean.OrderState#ORDER_STATUS_REQUESTING} 呼叫中
     * </p>
     */
    @JSONField(name = "status")
    private int orderState;
    /**
     * 照片url数组
     */
    private ArrayList<String> photos;
    /**
     * 授权
     * 1已授权仍可申请
     * -1未授权不可申请
     * -2请选择授权网点创建优先区域保养预约
     */
    private int preferAuthenticate;
    /**
     * 地址
     */
    private String preferSiteAddr;
    /**
     * 距离
     */
    private String preferSiteDistance;
    /**
     * 网点id
     */
    private int preferSiteId;
    /**
     *  网点图片
     */
    private ArrayList<String> preferSiteImages;
    /**
     * 网点名称
     */
    private String preferSiteName;
    /**
     * 经纬度信息
     */
    private RepairServiceOrderDetailBean.ServiceOrderPosition preferSitePosition;
    /**
     * 服务单数
     */
    private String preferSiteServicequantity;
    /**
     * 网点评分
     */
    private float preferSiteStar;
    /**
     * 网点类型
     */
    private String preferSiteStoreType;
    /**
     * 网点标签
     */
    private ArrayList<String> preferSiteTags;
    /**
     * 电话
     */
    private String preferSiteTel;
    /**
     * 维修时间
     */
    private String repairTime;
    /**
     * 车辆sn
     */
    private String sn;
    /**
     * 订单类型
     * 01:维修订单
     * 02:保养订单
     * 03:救援订单
     * 04:保险订单
     */
    private String type;
    /**
     * Binds under its own name, vehicleName, and is null when absent.
     */
    private String vehicleName;

    public String getAppointmentPeriod() {
        return appointmentPeriod;
    }

    public String getBillNo() {
        return billNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    /**
     * Returns the raw status number read from the status key, not a translated state. The field's
     * Javadoc lists what each value from 0 to 12 means.
     */
    public int getOrderState() {
        return orderState;
    }

    /**
     * Exposes the photo list as a List, while the setter takes an ArrayList. It returns the stored
     * list itself, so callers that change it change this object.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Returns 1, -1 or -2 as the field's Javadoc describes. A missing key leaves 0, which that
     * list does not cover.
     */
    public int getPreferAuthenticate() {
        return preferAuthenticate;
    }

    public String getPreferSiteAddr() {
        return preferSiteAddr;
    }

    public String getPreferSiteDistance() {
        return preferSiteDistance;
    }

    /**
     * An int id, so an absent key reads as 0, not null.
     */
    public int getPreferSiteId() {
        return preferSiteId;
    }

    /**
     * Like getPhotos, this returns the stored ArrayList typed as List.
     */
    public List<String> getPreferSiteImages() {
        return preferSiteImages;
    }

    public String getPreferSiteName() {
        return preferSiteName;
    }

    /**
     * The coordinates of the chosen site, kept as
     * RepairServiceOrderDetailBean.ServiceOrderPosition. It is null when the JSON has no such
     * object.
     */
    public RepairServiceOrderDetailBean.ServiceOrderPosition getPreferSitePosition() {
        return preferSitePosition;
    }

    public String getPreferSiteServicequantity() {
        return preferSiteServicequantity;
    }

    /**
     * A float score that reads 0 when the site has no rating in the JSON.
     */
    public float getPreferSiteStar() {
        return preferSiteStar;
    }

    public String getPreferSiteStoreType() {
        return preferSiteStoreType;
    }

    /**
     * Unlike the other list getters, this one returns the ArrayList type itself.
     */
    public ArrayList<String> getPreferSiteTags() {
        return preferSiteTags;
    }

    public String getPreferSiteTel() {
        return preferSiteTel;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public String getSn() {
        return sn;
    }

    public String getType() {
        return type;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    /**
     * Read from the is_can_comment key and false by default, so an order whose JSON lacks the key
     * reads as not open to comment.
     */
    public boolean isCanComment() {
        return canComment;
    }

    /**
     * A repair order is one whose type equals "01" exactly. For example, "01" gives true and "02"
     * (maintenance) gives false. The call runs on the type field itself, so type must be set
     * before it is called.
     */
    public boolean isRepairOrder() {
        return type.equals("01");
    }

    public void setAppointmentPeriod(String appointmentPeriod) {
        this.appointmentPeriod = appointmentPeriod;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * Takes any int; nothing limits it to the 0 to 12 range that the field's Javadoc lists.
     */
    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public void setPreferAuthenticate(int preferAuthenticate) {
        this.preferAuthenticate = preferAuthenticate;
    }

    public void setPreferSiteAddr(String preferSiteAddr) {
        this.preferSiteAddr = preferSiteAddr;
    }

    public void setPreferSiteDistance(String preferSiteDistance) {
        this.preferSiteDistance = preferSiteDistance;
    }

    public void setPreferSiteId(int preferSiteId) {
        this.preferSiteId = preferSiteId;
    }

    public void setPreferSiteImages(ArrayList<String> preferSiteImages) {
        this.preferSiteImages = preferSiteImages;
    }

    public void setPreferSiteName(String preferSiteName) {
        this.preferSiteName = preferSiteName;
    }

    public void setPreferSitePosition(RepairServiceOrderDetailBean.ServiceOrderPosition preferSitePosition) {
        this.preferSitePosition = preferSitePosition;
    }

    public void setPreferSiteServicequantity(String preferSiteServicequantity) {
        this.preferSiteServicequantity = preferSiteServicequantity;
    }

    public void setPreferSiteStar(float preferSiteStar) {
        this.preferSiteStar = preferSiteStar;
    }

    public void setPreferSiteStoreType(String preferSiteStoreType) {
        this.preferSiteStoreType = preferSiteStoreType;
    }

    public void setPreferSiteTags(ArrayList<String> preferSiteTags) {
        this.preferSiteTags = preferSiteTags;
    }

    public void setPreferSiteTel(String preferSiteTel) {
        this.preferSiteTel = preferSiteTel;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
