/*
 * Describes one vehicle bound to the user: identity numbers, model and version, bind data, image
 * addresses, feature and permission lists, and UI flags such as selected, shown and master.
 * Identity is the sn alone, so equals and hashCode treat two beans with the same sn as the same
 * vehicle whatever their other fields hold. getSn, getFrameNo and getProductType turn a null or
 * empty value into an empty string, and setType trims its input. The JSONField annotations keep
 * each boolean's JSON key with its "is" prefix. toString writes the bean as JSON with circular
 * reference detection turned off.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆信息bean
 */

public class CarManageBeanV3 implements Serializable {
    private int process;
    // 绑定时间
    private long bindDate;
    // 绑定数量
    private int bindNum;
    //  车头品牌
    private String brand;
    // 发动机
    private String engineNo;
    private List<ScooterDeviceFeatures> features;
    // 车架号
    private String frameNo;
    // gps位置更新时间戳
    private long gpsTimestamp;
    // 状态更新时间戳
    private long infoTimestamp;
    // 车名
    private String name = "";
    // 当前车辆版本
    private String nowVersion;
    // 车辆权限
    private CarPermissionBean permission;
    // 型号
    private String type = "";
    // 是否双电池
    @JSONField(name = "isDoubleBattery")
    private boolean isDoubleBattery;
    // 是否选中
    @JSONField(name = "isSelected")
    private boolean isSelected;
    // 是否展示
    @JSONField(name = "isShow")
    private boolean isShow = true;
    // 是否为主控车
    @JSONField(name = "isMaster")
    private boolean isMaster;
    /**
     * Starts as an empty string, but setSn can store null. equals and hashCode read this raw
     * field, not getSn.
     */
    private String sn = "";
    // 是否升级
    private boolean renovated;
    // 车辆状态说明图片
    private String scootorImg;
    // 车型大图
    private String listScooterImg;
    // 车辆图片
    private String indexHeaderBg;
    private String batteryInfoBg;
    private String myPageHeaderBg;
    private String vehicleColorImg;// 车辆颜色图片
    private String vehicleLogoImg;// 车头logo图片
    private String vehicleTypeId;// 车型id
    private String productType;// 0-电动车 1-小牛电池 2-掌虎 3-小牛车版本4-其他车厂 注意：产品需要约定后再开放
    /**
     * Without the annotation, fastjson would derive the key from the isLite getter and drop the
     * prefix. The same holds for the other annotated booleans above.
     */
    @JSONField(name = "isLite")
    private boolean isLite = false;
    private String specialEdition;// 不为空，代表是定制版
    /**
     * 获取电瓶车颜色图片
     */
    public String getVehicleColorImg() {
        return vehicleColorImg;
    }

    /**
     * 获取电瓶车车头
     */
    public String getVehicleLogoImg() {
        return vehicleLogoImg;
    }

    public String getBatteryInfoBg() {
        return batteryInfoBg;
    }

    public long getBindDate() {
        return bindDate;
    }

    public int getBindNum() {
        return bindNum;
    }

    public String getBrand() {
        return brand;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public List<ScooterDeviceFeatures> getFeatures() {
        return features;
    }

    public String getFrameNo() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so a missing frame
        // number comes back as "" and never as null.
        return TextUtils.isEmpty(frameNo)?"":frameNo;
    }

    public long getGpsTimestamp() {
        return gpsTimestamp;
    }

    public String getIndexHeaderBg() {
        return indexHeaderBg;
    }

    public long getInfoTimestamp() {
        return infoTimestamp;
    }

    public String getListScooterImg() {
        return listScooterImg;
    }

    public String getMyPageHeaderBg() {
        return myPageHeaderBg;
    }

    public String getName() {
        return name;
    }

    public String getNowVersion() {
        return nowVersion;
    }

    public CarPermissionBean getPermission() {
        return permission;
    }

    public int getProcess() {
        return process;
    }

    public String getProductType() {
        // productType is text, not a number, and a missing value reads as "" rather than one of
        // the listed codes.
        return TextUtils.isEmpty(productType)?"":productType;
    }

    public String getScootorImg() {
        return scootorImg;
    }

    /**
     * 每辆车的id
     */
    public String getSn() {
        // Callers get "" instead of null, but equals and hashCode still see the raw value.
        return TextUtils.isEmpty(sn)?"":sn;
    }

    public String getSpecialEdition() {
        return specialEdition;
    }

    public String getType() {
        return type;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public boolean isDoubleBattery() {
        return isDoubleBattery;
    }

    public boolean isLite() {
        return isLite;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public boolean isRenovated() {
        return renovated;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBatteryInfoBg(String batteryInfoBg) {
        this.batteryInfoBg = batteryInfoBg;
    }

    public void setBindDate(long bindDate) {
        this.bindDate = bindDate;
    }

    public void setBindNum(int bindNum) {
        this.bindNum = bindNum;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDoubleBattery(boolean doubleBattery) {
        isDoubleBattery = doubleBattery;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setFeatures(List<ScooterDeviceFeatures> features) {
        this.features = features;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public void setGpsTimestamp(long gpsTimestamp) {
        this.gpsTimestamp = gpsTimestamp;
    }

    public void setIndexHeaderBg(String indexHeaderBg) {
        this.indexHeaderBg = indexHeaderBg;
    }

    public void setInfoTimestamp(long infoTimestamp) {
        this.infoTimestamp = infoTimestamp;
    }

    public void setListScooterImg(String listScooterImg) {
        this.listScooterImg = listScooterImg;
    }

    public void setLite(boolean lite) {
        isLite = lite;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public void setMyPageHeaderBg(String myPageHeaderBg) {
        this.myPageHeaderBg = myPageHeaderBg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowVersion(String nowVersion) {
        this.nowVersion = nowVersion;
    }

    public void setPermission(CarPermissionBean permission) {
        this.permission = permission;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRenovated(boolean renovated) {
        this.renovated = renovated;
    }

    public void setScootorImg(String scootorImg) {
        this.scootorImg = scootorImg;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSpecialEdition(String specialEdition) {
        this.specialEdition = specialEdition;
    }

    public void setType(String type) {
        // Surrounding spaces are removed, so " X1 " is stored as "X1", while null is stored as
        // null in place of the field's initial "".
        this.type = type == null ? type : type.trim();
    }

    public void setVehicleColorImg(String vehicleColorImg) {
        this.vehicleColorImg = vehicleColorImg;
    }

    public void setVehicleLogoImg(String vehicleLogoImg) {
        this.vehicleLogoImg = vehicleLogoImg;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without reading sn.
        if (!(obj instanceof CarManageBeanV3)) {
            return false;
        }
        // The raw sn is used here; a null sn matches only another null sn.
        return TextUtils.equals(sn, ((CarManageBeanV3) obj).sn);
    }

    @Override
    public int hashCode() {
        // Matches equals, since beans with equal sn always return the same hash. Because sn can be
        // changed by setSn, changing it while the bean is in a HashSet or HashMap key means later
        // lookups will not find it.
        return sn == null ? 0 : sn.hashCode();
    }

    @Override
    public String toString() {
        // With detection off, an object met twice is written out in full each time instead of as a
        // reference, and a real cycle among the fields would recurse without end.
        return JSON.toJSONString(this, SerializerFeature.DisableCircularReferenceDetect);
    }
}
