/*
 * Mutable description of one car unit: identity (open id, car id, name), model, plate, VIN,
 * engine, tank, Bluetooth name, power type, company and control type, plus whether it is the
 * current car. @Keep keeps the class and its members through code shrinking, and the final class
 * exposes each value through a getter, with every field except typeName also settable after
 * construction. toString prints only a subset of the fields.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 车机信息
 *
 */
@Keep
@SuppressWarnings("unused")
public final class CarInfo {
    /**
     * openId
     */
    private String openId;

    /**
     * 车机的编号
     */
    private String carId;

    /**
     * 车机的名称
     */
    private String name;

    /**
     * 车机型号名称
     */
    private String typeName;

    /**
     * 车机型号代码
     */
    private String typeCode;

    /**
     * 车机型号图片
     */
    private String image;

    /**
     * 车牌号
     */
    private String license;

    /**
     * 车机VIN码
     */
    private String vin;

    /**
     * 发动机型号
     */
    private String engineNumber;

    /**
     * 油箱容量
     */
    private String tankCapacity;

    /**
     * 车机的蓝牙名称
     */
    private String bluetoothName;

    /**
     * 是否为当前车机
     */
    private boolean isCurrentCar;

    /**
     * 燃油方式
     */
    private String powerType;

    /**
     * Held as a String here, while AppInfo stores its company id as an int.
     */
    private String companyId;

    private String controlType;

    /**
     * Only the identity fields are filled; every other String stays null and isCurrentCar stays
     * false until set.
     */
    public CarInfo(String openId, String carId, String name) {
        this.openId = openId;
        this.carId = carId;
        this.name = name;
    }

    /**
     * Same as the three-argument form but also marks whether this is the current car.
     */
    public CarInfo(String openId, String carId, String name, boolean isCurrentCar) {
        this.openId = openId;
        this.carId = carId;
        this.name = name;
        this.isCurrentCar = isCurrentCar;
    }

    /**
     * 获取发动机型号
     *
     * @return 发动机型号
     */
    public final String getEngineNumber() {
        return engineNumber;
    }

    /**
     * 获取车机的名称
     *
     * @return 车机的名称
     */
    public final String getName() {
        return name;
    }

    /**
     * 获取车机VIN码
     *
     * @return 车机VIN码
     */
    public final String getVin() {
        return vin;
    }

    /**
     * 获取车机编号
     *
     * @return 车机编号
     */
    public final String getCarId() {
        return carId;
    }

    /**
     * 设置车机编号
     *
     * @param carId 车机编号
     */
    public final void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * 获取车机型号名称
     *
     * @return 车机型号名称
     */
    public final String getTypeName() {
        // Neither a constructor nor a setter assigns typeName, so on objects built through this
        // class it stays null.
        return typeName;
    }

    /**
     * 获取车机型号图片
     *
     * @return 车机型号图片
     */
    public final String getImage() {
        return image;
    }

    /**
     * 获取车机型号代码
     *
     * @return 型号代码
     */
    public final String getTypeCode() {
        return typeCode;
    }

    /**
     * 获取车牌号
     *
     * @return 车牌号
     */
    public final String getLicense() {
        return license;
    }

    /**
     * 获取车机油箱容量
     *
     * @return 车机油箱容量
     */
    public final String getTankCapacity() {
        return tankCapacity;
    }

    /**
     * 获取蓝牙名称
     *
     * @return 蓝牙名称
     */
    public final String getBluetoothName() {
        return bluetoothName;
    }

    /**
     * 获取是否为当前车机
     *
     * @return {@code true} 是当前车机，反之{@code false}
     */
    public final boolean isCurrentCar() {
        return isCurrentCar;
    }

    /**
     * 获取OpenID
     *
     * @return OpenID
     */
    public final String getOpenId() {
        return openId;
    }

    /**
     * 获取燃料方式
     *
     * @return 燃料方式
     */
    public final String getPowerType() {
        return powerType;
    }

    /**
     * Unlike the other accessors this one has no doc comment.
     */
    public final String getControlType() {
        return controlType;
    }

    public final String getCompanyId() {
        return companyId;
    }

    /**
     * 设置车牌号
     *
     * @param license 车牌号
     */
    public final void setLicense(String license) {
        this.license = license;
    }

    /**
     * 设置车机的名称
     *
     * @param name 车机的名称
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * 设置车机型号图片
     *
     * @param image 车机型号图片
     */
    public final void setImage(String image) {
        this.image = image;
    }

    /**
     * 设置车机型号代码
     *
     * @param typeCode 车机型号代码
     */
    public final void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * 设置车辆识别码
     *
     * @param vin 车辆识别码
     */
    public final void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * 设置车机引擎型号
     *
     * @param engineNumber 引擎型号
     */
    public final void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    /**
     * 设置油箱容量
     *
     * @param tankCapacity 油箱容量
     */
    public final void setTankCapacity(String tankCapacity) {
        this.tankCapacity = tankCapacity;
    }

    /**
     * 设置蓝牙名称
     *
     * @param bluetoothName 蓝牙名称
     */
    public final void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    /**
     * 设置是否为当前车机
     *
     * @param currentCar 是否为当前车机
     */
    public final void setCurrentCar(boolean currentCar) {
        // Parameter and field names differ; the assignment targets the isCurrentCar field.
        isCurrentCar = currentCar;
    }

    /**
     * 设置OpenID
     *
     * @param openId OpenID
     */
    public final void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * 设置燃料类型
     *
     * @param powerType 燃料类型
     */
    public final void setPowerType(String powerType) {
        this.powerType = powerType;
    }

    public final void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    @NonNull
    public final String toString() {
        // openId, isCurrentCar, companyId and controlType are left out, so two cars differing only
        // in those fields print the same string; a null field prints as 'null' inside the quotes.
        return "CarInfo{" +
                "carId='" + carId + '\'' +
                ", name='" + name + '\'' +
                ", typeName='" + typeName + '\'' +
                ", image='" + image + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", license='" + license + '\'' +
                ", vin='" + vin + '\'' +
                ", engineNumber='" + engineNumber + '\'' +
                ", tankCapacity='" + tankCapacity + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", powerType='" + powerType + '\'' +
                '}';
    }

}
