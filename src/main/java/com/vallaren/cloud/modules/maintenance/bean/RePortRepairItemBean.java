/*
 * Describes one repair order that appears as a row in the record list, with its numbers, status,
 * text and store data. fastjson's JSONField names map JSON keys that differ from the field names,
 * such as sn to carSn and is_append to canAppend; other fields map by their own names.
 * RepairRecordAdapter reads status, statusText, reason, canComment and canAppend to style a row,
 * and sets canAppend to false in refreshAddComment.
 */
package com.vallaren.cloud.modules.maintenance.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class RePortRepairItemBean implements Serializable {
    @JSONField(name = "sn")
    String carSn;
    String no;
    String bill_no;
    /**
     * Compared against the RepairServiceOrderDetailBean constants, whose values match the codes
     * listed here.
     */
    int status;     // 工单状态 0-待处理，1-待分配，2-已分配，3-待评价，4-已评价，5-已取消，6-车主撤销，7-待完工
    String desc;
    int type; // 工单类型
    @JSONField(name = "store_type")
    String serviceStoreType;
    @JSONField(name = "preferSiteName")
    String serviceStoreName;
    String subtype; // 工单子类型

    /**
     * Covers the order number, type, subtype, status, text and site flags but leaves out carSn,
     * bill_no and the store fields.
     */
    @Override
    public String toString() {
        return "RePortRepairItemBean{" +
                "no='" + no + '\'' +
                ", type=" + type +
                ", subtype='" + subtype + '\'' +
                ", status=" + status +
                ", desc='" + desc + '\'' +
                ", statusText=" + statusText +
                "', isGold=" + isGold() +
                "', preferSiteStarLevelTag=" + preferSiteStarLevelTag +
                '\'' +
                '}';
    }

    /**
     * Defaults to false when the key is absent, which makes the adapter show the refusal reason
     * and a disabled button for a status 3 row.
     */
    @JSONField(name = "is_can_comment")
    boolean canComment = false; // 是否可以评论

    @JSONField(name = "is_append")
    private boolean canAppend; // 是否可以追加评论

    public String getCarSn() {
        return carSn;
    }

    public String getDesc() {
        return desc;
    }

    public String getNo() {
        return no;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getServiceStoreType() {
        return serviceStoreType;
    }

    public String getServiceStoreName() {
        return serviceStoreName;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getBill_no() {
        return bill_no;
    }

    /**
     * Starts as an empty string, so a row gets empty state text when the key is absent.
     */
    @JSONField(name = "status_text")
    private String statusText = "";

    /**
     * 不能评论的原因
     */
    @JSONField(name = "can_not_comment_reason")
    private String reason;

    public String getReason() {
        return reason;
    }

    public boolean isCanComment() {
        return canComment;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public void setServiceStoreName(String serviceStoreName) {
        this.serviceStoreName = serviceStoreName;
    }

    public void setServiceStoreType(String serviceStoreType) {
        this.serviceStoreType = serviceStoreType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }


    public boolean getCanAppend() {
        return canAppend;
    }

    public void setCanAppend(boolean canAppend) {
        this.canAppend = canAppend;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * Has no JSONField, so it maps by its own name, preferSiteStarLevelTag.
     */
    private String preferSiteStarLevelTag = "";
    public String getPreferSiteStarLevelTag() {
        return preferSiteStarLevelTag;
    }

    public void setPreferSiteStarLevelTag(String preferSiteStarLevelTag) {
        this.preferSiteStarLevelTag = preferSiteStarLevelTag;
    }

    /**
     * Holds an integer flag. isGold is true only for exactly 1, so 0, 2 or any other value reads
     * as false.
     */
    private int preferSiteIsGold = 0;

    public boolean isGold() {
        return preferSiteIsGold == 1;
    }

    public int getPreferSiteIsGold() {
        return preferSiteIsGold;
    }

    public void setPreferSiteIsGold(int preferSiteIsGold) {
        this.preferSiteIsGold = preferSiteIsGold;
    }
}
