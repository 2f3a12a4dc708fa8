/*
 * Holds one service order's details as parsed from JSON by fastjson: the order itself (number,
 * status, type, times, tags), the chosen service site (name, phone, address, distance, star
 * rating, images, position), the vehicle, and the customer's comment permissions. @JSONField maps
 * snake_case JSON keys onto fields whose Java names differ, while other fields use their own
 * names. Apart from isRepairOrder, every method just reads or writes one field, and list getters
 * return the stored list itself, so a caller that changes that list changes this object.
 */
package com.vallaren.cloud.modules.maintenance.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单详情
 */
@Keep
public class ServiceOrderDetailInfo implements Serializable {

    /**
     * Filled from the JSON key bill_no and exposed through getBillNo and setBillNo under the Java
     * name.
     */
    @JSONField(name = "bill_no")
    private String billNo;
    private String model;
    //车名字
    private String vehicleName;
    //预约时间段
    private String appointmentPeriod;
    //维修时间
    private String repairTime;
    /**
     * Order status code read from the JSON key status, while statusText carries its display text
     * from status_text; the two are stored separately and never derived from each other here.
     */
    @JSONField(name = "status")
    private int orderState;
    /**
     * Starts as an empty string, so getViews returns "" rather than null unless setViews stores
     * null.
     */
    private String views = "";

    @JSONField(name = "status_text")
    private String statusText = "";
    private ArrayList<String> tags;
    /**
     * Order type code kept as text; isRepairOrder treats exactly "01" as a repair order and
     * anything else as not one.
     */
    private String type;
    /**
     * Held as a plain long with no unit conversion applied in this class.
     */
    private long createTime;


    /**
     * Filled from is_append and read through isCanAppend.
     */
    @JSONField(name = "is_append")
    private  boolean canAppend;
    private int preferSiteId;
    // 卖家电话
    private String preferSiteTel;
    // 卖家名称
    private String preferSiteName;
    private int preferAuthenticate;

    /**
     * Initialised to false, so an order counts as gold only when is_gold or setGold sets it; the
     * accessors are isGold() and setGold(boolean).
     */
    @JSONField(name = "is_gold")
    private boolean isGold = false;     // 金牌服务商

    //服务商 星级对应的标签ID
    private String preferSiteStarLevelTag = "";

    //服务商距离
    private String preferSiteDistance;
    // 服务门店类型
    private String preferSiteStoreType;
    // 服务商家地址
    private String preferSiteAddr;
    //服务商 位置
    private RepairServiceOrderDetailBean.ServiceOrderPosition preferSitePosition;

    /**
     * Stored as an ArrayList and set only through an ArrayList parameter; getPreferSiteImages
     * hands the same object out typed as List, without copying.
     */
    private ArrayList<String> preferSiteImages;

    // 服务商星级
    private float preferSiteStar;
    /**
     * The service quantity stays as text, so no number parsing happens in this class.
     */
    private String preferSiteServicequantity;


    //车辆sn
    private String sn;

    //说明
    private String desc;
    //照片
    private ArrayList<String> photos;


    //服务订单编号
    private String no;
    private String name;
    /**
     * The comment flags come from separate JSON keys and each is stored as given, with no check
     * between them; for example canComment and canAddComment can both be true at once.
     */
    @JSONField(name = "is_can_comment")
    private boolean  canComment;
    @JSONField(name = "is_can_add_comment")
    private boolean canAddComment;//是否可以追评
    /**
     * Filled from is_not_can_add_comment and returned by isHasAddComment.
     */
    @JSONField(name = "is_not_can_add_comment")
    private boolean hasAddComment;//是否已经追评
    /**
     * Text from can_not_comment_reason, stored and returned unchanged.
     */
    @JSONField(name = "can_not_comment_reason")
    private String reason;//不能评价的原因

    private ArrayList<String> serveTag;
    /**
     * Any float is accepted; no range is enforced on the star value here.
     */
    private float serviceQualityStar;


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

    public int getOrderState() {
        return orderState;
    }

    /**
     * Returns the same ArrayList that setPhotos stored, widened to List; it is null if no photos
     * were ever set.
     */
    public List<String> getPhotos() {
        return photos;
    }

    public int getPreferAuthenticate() {
        return preferAuthenticate;
    }

    public String getPreferSiteAddr() {
        return preferSiteAddr;
    }

    public String getPreferSiteDistance() {
        return preferSiteDistance;
    }

    public int getPreferSiteId() {
        return preferSiteId;
    }

    public List<String> getPreferSiteImages() {
        return preferSiteImages;
    }

    public String getPreferSiteName() {
        return preferSiteName;
    }

    public RepairServiceOrderDetailBean.ServiceOrderPosition getPreferSitePosition() {
        return preferSitePosition;
    }

    public String getPreferSiteServicequantity() {
        return preferSiteServicequantity;
    }

    public float getPreferSiteStar() {
        return preferSiteStar;
    }

    public String getPreferSiteStarLevelTag() {
        return preferSiteStarLevelTag;
    }

    public String getPreferSiteStoreType() {
        return preferSiteStoreType;
    }

    public String getPreferSiteTel() {
        return preferSiteTel;
    }

    public String getReason() {
        return reason;
    }

    public String getRepairTime() {
        return repairTime;
    }

    /**
     * Returns the stored list object itself, typed as ArrayList, not a copy.
     */
    public ArrayList<String> getServeTag() {
        return serveTag;
    }

    public float getServiceQualityStar() {
        return serviceQualityStar;
    }

    public String getSn() {
        return sn;
    }

    public boolean isGold() {
        return isGold;
    }

    public boolean isCanAddComment() {
        return canAddComment;
    }

    public boolean isCanAppend() {
        return canAppend;
    }

    public boolean isCanComment() {
        return canComment;
    }

    /**
     * Returns true only when type equals "01" exactly, so case or padding differences give false;
     * type must be set first, because equals is called on it and a null type throws
     * NullPointerException.
     */
    public boolean isRepairOrder(){
        if(type.equals("01")){
            return true;
        }
        return false;
    }
    public boolean isHasAddComment() {
        return hasAddComment;
    }

    /**
     * Returns the stored tags list uncopied; it is null if never set.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getViews() {
        return views;
    }

    public String getStatusText() {
        return statusText;
    }


    public void setAppointmentPeriod(String appointmentPeriod) {
        this.appointmentPeriod = appointmentPeriod;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setCanAddComment(boolean canAddComment) {
        this.canAddComment = canAddComment;
    }

    public void setCanAppend(boolean canAppend) {
        this.canAppend = canAppend;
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

    /**
     * Writes the isGold field, pairing with the isGold() getter.
     */
    public void setGold(boolean gold) {
        this.isGold = gold;
    }

    public void setHasAddComment(boolean hasAddComment) {
        this.hasAddComment = hasAddComment;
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

    /**
     * Because this field is not transient, Java serialization of this object succeeds only if the
     * position object is itself serializable.
     */
    public void setPreferSitePosition(RepairServiceOrderDetailBean.ServiceOrderPosition preferSitePosition) {
        this.preferSitePosition = preferSitePosition;
    }

    public void setPreferSiteServicequantity(String preferSiteServicequantity) {
        this.preferSiteServicequantity = preferSiteServicequantity;
    }

    public void setPreferSiteStar(float preferSiteStar) {
        this.preferSiteStar = preferSiteStar;
    }

    public void setPreferSiteStarLevelTag(String preferSiteStarLevelTag) {
        this.preferSiteStarLevelTag = preferSiteStarLevelTag;
    }

    public void setPreferSiteStoreType(String preferSiteStoreType) {
        this.preferSiteStoreType = preferSiteStoreType;
    }

    public void setPreferSiteTel(String preferSiteTel) {
        this.preferSiteTel = preferSiteTel;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public void setServeTag(ArrayList<String> serveTag) {
        this.serveTag = serveTag;
    }

    public void setServiceQualityStar(float serviceQualityStar) {
        this.serviceQualityStar = serviceQualityStar;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
