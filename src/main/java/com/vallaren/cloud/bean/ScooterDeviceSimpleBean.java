/*
 * Summary of one scooter, mapped from fastjson keys such as sn_id and scooter_name onto Java
 * fields. Identity is the serial number: equals and hashCode both use sn alone. Collections
 * therefore treat two beans with the same serial as one scooter even when name, images or
 * selection differ. String fields start as empty strings, and three getters also turn a null that
 * arrived through a setter or JSON back into "". toString delegates to JsonUtils2.toJson.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;

public class ScooterDeviceSimpleBean implements Serializable {
    @JSONField(name = "sn_id")
    private          String  sn                     = "";
    @JSONField(name = "isMaster")
    private          boolean isMaster;
    @JSONField(name = "scooter_name")
    private          String  name                   = "";
    @JSONField(name = "product_type")
    private          String  productType            = "";
    @JSONField(name = "carframe_id")
    private          String  frameNo                = "";
    @JSONField(name = "sku_name")
    private          String  skuName                = "";
    @JSONField(name = "index_scooter_img")
    private          String  indexScooterImg        = "";//浅色主题下的车辆图片
    @JSONField(name = "index_scooter_img_dark")
    private          String  indexScooterImgDark    = "";//深色主题下的车辆图片
    @JSONField(name = "isDefault")
    private          boolean isSelected;//是否是默认车辆
    @JSONField(name = "is_first_access")
    private          boolean guestFirstAccess;//是否是guest 是否第一次添加
    @JSONField(name = "expire_time")
    private          long    guestExpireTime;// guest过期时间

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScooterDeviceSimpleBean))
            return false;
        // Compares the raw field, so sn must be non-null here. Two beans whose serials are both
        // empty count as equal.
        return this.sn.equals(((ScooterDeviceSimpleBean) obj).sn);
    }

    public String getFrameNo() {
        // TextUtils.isEmpty covers both null and "", so this getter and the next two always return
        // a non-null string.
        return TextUtils.isEmpty(frameNo) ? "" : frameNo;
    }

    public String getProductType() {
        return TextUtils.isEmpty(productType) ? "" : productType;
    }

    public String getSn() {
        return TextUtils.isEmpty(sn) ? "" : sn;
    }


    public long getGuestExpireTime() {
        return guestExpireTime;
    }

    /**
     * Unlike the three getters above, the image, name and SKU getters return the field as it is,
     * which may be null if JSON or a setter supplied null.
     */
    public String getIndexScooterImg() {
        return indexScooterImg;
    }

    public String getIndexScooterImgDark() {
        return indexScooterImgDark;
    }

    public String getName() {
        return name;
    }

    public String getSkuName() {
        return skuName;
    }

    @Override
    public int hashCode() {
        // Hashes the same sn field that equals compares, so equal beans share a hash; it also
        // needs sn to be non-null.
        return sn.hashCode();
    }

    public boolean isGuestFirstAccess() {
        return guestFirstAccess;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public void setGuestExpireTime(long guestExpireTime) {
        this.guestExpireTime = guestExpireTime;
    }

    public void setGuestFirstAccess(boolean guestFirstAccess) {
        this.guestFirstAccess = guestFirstAccess;
    }

    public void setIndexScooterImg(String indexScooterImg) {
        this.indexScooterImg = indexScooterImg;
    }

    public void setIndexScooterImgDark(String indexScooterImgDark) {
        this.indexScooterImgDark = indexScooterImgDark;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }
}
