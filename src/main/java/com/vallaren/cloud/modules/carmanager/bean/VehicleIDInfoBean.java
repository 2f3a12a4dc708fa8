/*
 * Models the identity record of one vehicle: production data, battery usage records, binding
 * history, a master record and the purchase history, with a nested holder type for each.
 * Everything here is getters, setters and toString; no method reads another field or computes a
 * value. The outer class leaves every section null until set. ProductionInfo, Battery,
 * VehicleIdInfoChild and BindHistory default their strings to empty, while BatteryUsageRecord and
 * PurchaseHistory leave them null. @Keep on every class stops code shrinking from removing or
 * renaming them.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Each section is set independently, and no setter checks that the others are present.
 */
@Keep
public class VehicleIDInfoBean {

    /**
     * Null until setProductionInfo is called; nothing here creates a default instance.
     */
    private ProductionInfo productionInfo;
    /**
     * Lists are stored by reference: each getter returns the same list object its setter received,
     * so changes a caller makes to it are visible through this bean.
     */
    private List<BatteryUsageRecord> batteryUsageRecord;
    private List<BindHistory> bindHistory;
    /**
     * Uses the BindHistory type, the same as bindHistory, so one record shape serves both
     * sections.
     */
    private List<BindHistory> masterRecord;
    private PurchaseHistory purchaseHistory;

    public List<BatteryUsageRecord> getBatteryUsageRecord() {
        return batteryUsageRecord;
    }

    public List<BindHistory> getBindHistory() {
        return bindHistory;
    }

    public List<BindHistory> getMasterRecord() {
        return masterRecord;
    }

    public ProductionInfo getProductionInfo() {
        return productionInfo;
    }

    public PurchaseHistory getPurchaseHistory() {
        return purchaseHistory;
    }

    public void setBatteryUsageRecord(List<BatteryUsageRecord> batteryUsageRecord) {
        this.batteryUsageRecord = batteryUsageRecord;
    }

    public void setBindHistory(List<BindHistory> bindHistory) {
        this.bindHistory = bindHistory;
    }

    public void setMasterRecord(List<BindHistory> masterRecord) {
        this.masterRecord = masterRecord;
    }

    public void setProductionInfo(ProductionInfo productionInfo) {
        this.productionInfo = productionInfo;
    }

    public void setPurchaseHistory(PurchaseHistory purchaseHistory) {
        this.purchaseHistory = purchaseHistory;
    }

    /**
     * Prints productionInfo, batteryUsageRecord, bindHistory and purchaseHistory, each through its
     * own toString, and leaves out masterRecord. BindHistory defines no toString, so its entries
     * print as class name and hash code.
     */
    @Override
    public String toString() {
        return "VehicleIDInfoBean{" +
                "productionInfo=" + productionInfo +
                ", batteryUsageRecord=" + batteryUsageRecord +
                ", bindHistory=" + bindHistory +
                ", purchaseHistory=" + purchaseHistory +
                '}';
    }

    /**
     * One battery's usage span for a sku and bms_id. The two dates are longs and stay 0 until set;
     * the strings stay null.
     */
    @Keep
    public static class BatteryUsageRecord {

        private String sku;
        private String bms_id;
        private long firstUseDate;
        private long lastUseDate;

        public String getBms_id() {
            return bms_id;
        }

        public long getFirstUseDate() {
            return firstUseDate;
        }

        public long getLastUseDate() {
            return lastUseDate;
        }

        public void setBms_id(String bms_id) {
            this.bms_id = bms_id;
        }

        public void setFirstUseDate(long firstUseDate) {
            this.firstUseDate = firstUseDate;
        }

        public void setLastUseDate(long lastUseDate) {
            this.lastUseDate = lastUseDate;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        /**
         * The longs are wrapped in single quotes like the strings, e.g. firstUseDate='0' for an
         * unset date.
         */
        @Override
        public String toString() {
            return "BatteryUsageRecord{" +
                    "sku='" + sku + '\'' +
                    ", bms_id='" + bms_id + '\'' +
                    ", firstUseDate='" + firstUseDate + '\'' +
                    ", lastUseDate='" + lastUseDate + '\'' +
                    '}';
        }
    }

    /**
     * The only nested type that implements Serializable, so it can go through Java serialization
     * on its own, which the outer class, not implementing it, cannot. Both strings are null until
     * set, and date is kept as text rather than a timestamp.
     */
    @Keep
    public static class PurchaseHistory implements Serializable{

        private String from;
        private String date;

        public String getDate() {
            return date;
        }

        public String getFrom() {
            return from;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        @Override
        public String toString() {
            return "PurchaseHistory{" +
                    "from='" + from + '\'' +
                    ", date='" + date + '\'' +
                    '}';
        }
    }

    /**
     * A battery identified by bms_id, with a fault flag. bms_id starts empty and isFault false.
     */
    @Keep
    public static class Battery {
        private String bms_id = "";

        private boolean isFault;

        public String getBms_id() {
            return bms_id;
        }

        /**
         * Because the accessor pair is getIsFault/setIsFault rather than isFault(), the bean
         * property name is isFault instead of fault.
         */
        public boolean getIsFault() {
            return isFault;
        }

        public void setBms_id(String bms_id) {
            this.bms_id = bms_id;
        }

        public void setIsFault(boolean isFault) {
            this.isFault = isFault;
        }

        @Override
        public String toString() {
            return "Battery{" +
                    "bms_id='" + bms_id + '\'' +
                    ", isFault='" + isFault + '\'' +
                    '}';
        }
    }

    /**
     * Production data for the vehicle plus its batteries. The string identifiers default to empty,
     * but batteryInfo and batteries default to null.
     */
    @Keep
    public static class ProductionInfo {
        /**
         * sku and bmsId sit alongside the per-battery list; nothing here keeps bmsId in step with
         * the entries in batteries.
         */
        private String sku = "";
        private String sn = "";
        private String carframe_id = "";
        private String dynamo_id = "";

        private String motoType = "";
        private String version = "";
        private String bmsId = "";
        private String batteryInfo;//检测到最新的电池包信息

        /**
         * Holds Battery entries; getBatteries returns null until a list is set, so callers must
         * null-check before iterating.
         */
        private List<Battery> batteries;

        public List<Battery> getBatteries() {
            return batteries;
        }

        public String getBatteryInfo() {
            return batteryInfo;
        }

        public String getBmsId() {
            return bmsId;
        }

        public String getCarframe_id() {
            return carframe_id;
        }

        public String getDynamo_id() {
            return dynamo_id;
        }

        public String getMotoType() {
            return motoType;
        }

        public String getSku() {
            return sku;
        }

        public String getSn() {
            return sn;
        }

        public String getVersion() {
            return version;
        }

        public void setBatteries(List<Battery> batteries) {
            this.batteries = batteries;
        }

        public void setBatteryInfo(String batteryInfo) {
            this.batteryInfo = batteryInfo;
        }

        public void setBmsId(String bmsId) {
            this.bmsId = bmsId;
        }

        public void setCarframe_id(String carframe_id) {
            this.carframe_id = carframe_id;
        }

        public void setDynamo_id(String dynamo_id) {
            this.dynamo_id = dynamo_id;
        }

        public void setMotoType(String motoType) {
            this.motoType = motoType;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Prints sku, sn, carframe_id, dynamo_id and batteries; motoType, version, bmsId and
         * batteryInfo are left out.
         */
        @Override
        public String toString() {
            return "ProductionInfo{" +
                    "sku='" + sku + '\'' +
                    ", sn='" + sn + '\'' +
                    ", carframe_id='" + carframe_id + '\'' +
                    ", dynamo_id='" + dynamo_id + '\'' +
                    ", batteries=" + batteries +
                    '}';
        }
    }

    /**
     * Its fields combine those of BatteryUsageRecord (sku, bms_id, both dates) with those of
     * BindHistory except realname, plus title, type and idType. Strings default to empty; longs
     * and ints default to 0.
     */
    @Keep
    public static class VehicleIdInfoChild {

        private String sku = "";
        private String bms_id = "";
        private long firstUseDate;
        private long lastUseDate;
        private String date = "";
        private String master = "";
        private String phone = "";
        private String countryCode = "";
        private String email = "";
        private String bindType = "";
        private String title = "";
        /**
         * Both ints default to 0, so 0 is what a reader sees for an unset type or idType.
         */
        private int type;
        private int idType;//展示类型

        public String getBindType() {
            return bindType;
        }

        public String getBms_id() {
            return bms_id;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getDate() {
            return date;
        }

        public String getEmail() {
            return email;
        }

        public long getFirstUseDate() {
            return firstUseDate;
        }

        public int getIdType() {
            return idType;
        }

        public long getLastUseDate() {
            return lastUseDate;
        }

        public String getMaster() {
            return master;
        }

        public String getPhone() {
            return phone;
        }

        public String getSku() {
            return sku;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setBindType(String bindType) {
            this.bindType = bindType;
        }

        public void setBms_id(String bms_id) {
            this.bms_id = bms_id;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirstUseDate(long firstUseDate) {
            this.firstUseDate = firstUseDate;
        }

        public void setIdType(int idType) {
            this.idType = idType;
        }

        public void setLastUseDate(long lastUseDate) {
            this.lastUseDate = lastUseDate;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Unlike BatteryUsageRecord.toString, this prints the dates and ints without quotes, e.g.
         * firstUseDate=0.
         */
        @Override
        public String toString() {
            return "VehicleIdInfoChild{" +
                    "sku='" + sku + '\'' +
                    ", bms_id='" + bms_id + '\'' +
                    ", firstUseDate=" + firstUseDate +
                    ", lastUseDate=" + lastUseDate +
                    ", date='" + date + '\'' +
                    ", master='" + master + '\'' +
                    ", phone='" + phone + '\'' +
                    ", countryCode='" + countryCode + '\'' +
                    ", email='" + email + '\'' +
                    ", bindType='" + bindType + '\'' +
                    ", title='" + title + '\'' +
                    ", type=" + type +
                    ", idType=" + idType +
                    '}';
        }
    }

    /**
     * One binding record with realname, master, phone, country code, email, date and bind type,
     * all strings defaulting to empty. The same type also holds masterRecord entries.
     */
    @Keep
    public static class BindHistory {

        private String realname = "";
        private String master = "";
        private String phone = "";
        private String countryCode = "";
        private String email = "";
        private String date = "";
        private String bindType = "";

        public String getBindType() {
            return bindType;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getDate() {
            return date;
        }

        public String getEmail() {
            return email;
        }

        public String getMaster() {
            return master;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealname() {
            return realname;
        }

        public void setBindType(String bindType) {
            this.bindType = bindType;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
