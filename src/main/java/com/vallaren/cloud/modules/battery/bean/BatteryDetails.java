/*
 * Holds the detail record of one battery and the vehicle it belongs to, filled by fastjson from
 * the keys named in each JSONField. It carries ownership, binding, SKU and warranty data; each
 * field has a plain getter and setter, and nothing is derived. Because the class is Serializable,
 * every field it holds, purchaseHistory included, must also be serializable when the object is
 * written with Java serialization.
 */
package com.vallaren.cloud.modules.battery.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.modules.carmanager.bean.VehicleIDInfoBean;

import java.io.Serializable;

@Keep
public class BatteryDetails implements Serializable {
    /**
     * None of the String fields has a default, so each stays null when its key is absent from the
     * response.
     */
    @JSONField(name = "belong_sn")
    private String belongSn;              // 车辆的sn

    @JSONField(name = "belong_sn_name")
    private String belongName;            // 车辆名称

    @JSONField(name = "belong_sn_sku")
    private String belongSku;             // 车辆sku

    /**
     * bindTime is kept as a String, unlike the long warranty values, and is passed through
     * unparsed.
     */
    @JSONField(name = "bind_time")
    private String bindTime;                // 绑定时间

    @JSONField(name = "bms_id")
    private String bmsId;                   // 电池ID

    @JSONField(name = "bms_sku")
    private String bmsSku;                  // 电池SKU

    /**
     * Primitive fields default to false or 0 when their key is missing, so an absent flag reads as
     * false.
     */
    @JSONField(name = "can_buy_extend_warranty")
    private boolean canBuyExtendWarranty;     // 是否可以购买延保

    @JSONField(name = "country_code")
    private String countryCode;               // 国家码

    /**
     * The deadline and start values are stored as raw longs with no conversion in this class; a
     * missing key reads as 0.
     */
    @JSONField(name = "extend_warranty_deadline")
    private long extendWarrantyDeadline;      // 延保时间

    @JSONField(name = "master_name")
    private String masterName;                // 车主名称

    @JSONField(name = "bms_nick_name")
    private String nickName;                  // 电池昵称

    @JSONField(name = "phone_number")
    private String phoneNumber;               // 车主手机号码

    @JSONField(name = "presented_warranty_deadline")
    private long presentedWarrantyDeadline;   // 赠送保修期

    /**
     * Unlike the other keys this one is camelCase, so the JSON must spell it purchaseHistory
     * exactly; its type is the nested class of VehicleIDInfoBean.
     */
    @JSONField(name = "purchaseHistory")
    private VehicleIDInfoBean.PurchaseHistory purchaseHistory;  // 购买记录

    @JSONField(name = "warranty_deadline")
    private long warrantyDeadline;               // 电池保修时间截止时间

    @JSONField(name = "warranty_start_time")
    private long warrantyStartTime;           // 保修开始时间



    /**
     * Accessors return the stored values as they are; getPurchaseHistory returns null when that
     * key was absent.
     */
    public String getBelongName() {
        return belongName;
    }

    public String getBelongSku() {
        return belongSku;
    }

    public String getBelongSn() {
        return belongSn;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getBmsId() {
        return bmsId;
    }

    public String getBmsSku() {
        return bmsSku;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getExtendWarrantyDeadline() {
        return extendWarrantyDeadline;
    }

    public String getMasterName() {
        return masterName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getPresentedWarrantyDeadline() {
        return presentedWarrantyDeadline;
    }

    public VehicleIDInfoBean.PurchaseHistory getPurchaseHistory() {
        return purchaseHistory;
    }

    public long getWarrantyDeadline() {
        return warrantyDeadline;
    }

    public long getWarrantyStartTime() {
        return warrantyStartTime;
    }

    public boolean isCanBuyExtendWarranty() {
        return canBuyExtendWarranty;
    }

    public void setBelongName(String belongName) {
        this.belongName = belongName;
    }

    public void setBelongSku(String belongSku) {
        this.belongSku = belongSku;
    }

    public void setBelongSn(String belongSn) {
        this.belongSn = belongSn;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setBmsId(String bmsId) {
        this.bmsId = bmsId;
    }

    public void setBmsSku(String bmsSku) {
        this.bmsSku = bmsSku;
    }

    public void setCanBuyExtendWarranty(boolean canBuyExtendWarranty) {
        this.canBuyExtendWarranty = canBuyExtendWarranty;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setExtendWarrantyDeadline(long extendWarrantyDeadline) {
        this.extendWarrantyDeadline = extendWarrantyDeadline;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPresentedWarrantyDeadline(long presentedWarrantyDeadline) {
        this.presentedWarrantyDeadline = presentedWarrantyDeadline;
    }

    public void setPurchaseHistory(VehicleIDInfoBean.PurchaseHistory purchaseHistory) {
        this.purchaseHistory = purchaseHistory;
    }

    public void setWarrantyDeadline(long warrantyDeadline) {
        this.warrantyDeadline = warrantyDeadline;
    }

    public void setWarrantyStartTime(long warrantyStartTime) {
        this.warrantyStartTime = warrantyStartTime;
    }
}
