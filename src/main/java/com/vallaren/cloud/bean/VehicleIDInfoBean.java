/*
 * Groups what is recorded about one vehicle: a ProductionInfo record, a list of BatteryUsageRecord
 * entries, two lists of BindHistory entries and a PurchaseHistory, all null until set. Most String
 * fields in ProductionInfo, Battery, BindHistory and VehicleIdInfoChild default to "", so their
 * getters return empty strings rather than null unless a setter is given null. VehicleIdInfoChild
 * puts the battery-usage fields and most bind-history fields side by side in one object with a
 * title and two int codes. The classes hold data only; apart from toString there is no logic in
 * them.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so all five fields start null and callers must check each record and
 * list before use.
 */
public class VehicleIDInfoBean {
    private ProductionInfo productionInfo;//车辆出厂信息
    private List<BatteryUsageRecord> batteryUsageRecord;//电池使用记录
    private List<BindHistory> bindHistory;//绑定车辆记录-Reporter
    /**
     * Uses the same BindHistory type as bindHistory, so both lists expose the same fields; only
     * the list an entry sits in tells the two apart.
     */
    private List<BindHistory> masterRecord;// 骑行人记录-Master
    private PurchaseHistory purchaseHistory;//车辆购买历史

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
     * Nested entries print through their own toString; BindHistory declares none, so entries of
     * bindHistory print in Object's default class-and-hash form.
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
     * 出厂信息
     */
    public static class ProductionInfo {
        /**
         * The seven String fields from sku to bmsId start as "", so unset identifiers read as
         * empty strings, while batteryInfo and batteries have no default and start null.
         */
        private String sku = "";
        private String sn = "";
        /**
         * 车架号
         */
        private String carframe_id = "";
        /**
         * 电机号
         */
        private String dynamo_id = "";
        private String motoType = "";
        /**
         * 版本号
         */
        private String version = "";
        /**
         * 目前使用的电池信息
         */
        private String bmsId = "";
        /**
         * batteryInfo, the batteries list and bmsId are stored separately; none is derived from
         * another.
         */
        private String batteryInfo;
        /**
         * Holds the Battery list reference as given; getBatteries() hands back that same list.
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
     * One battery entry; bms_id defaults to "" and isFault to false.
     */
    public static class Battery {
        /**
         * 出厂编号
         */
        private String bms_id = "";
        private boolean isFault; //是否故障

        public String getBms_id() {
            return bms_id;
        }


        /**
         * Named getIsFault/setIsFault rather than isFault(), so JavaBeans tools see a property
         * called isFault, matching the field name.
         */
        public boolean getIsFault() {
            return isFault;
        }

        public void setBms_id(String bms_id) {
            this.bms_id = bms_id;
        }

        public void setIsFault(boolean fault) {
            this.isFault = fault;
        }

        /**
         * Prints isFault inside quotes like a string, so a fresh entry prints Battery{bms_id='',
         * isFault='false'}.
         */
        @Override
        public String toString() {
            return "Battery{" +
                    "bms_id='" + bms_id + '\'' +
                    ", isFault='" + isFault + '\'' +
                    '}';
        }
    }

    /**
     * One battery's usage span; unlike ProductionInfo, sku and bms_id have no default and start
     * null, while firstUseDate and lastUseDate are primitive longs that read 0 when unset.
     */
    public static class BatteryUsageRecord {
        private String sku;
        /**
         * 出厂编号
         */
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

        public String getSku() {
            return sku;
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

        public void setSku(String sku) {
            this.sku = sku;
        }

        /**
         * Quotes the two long values as if they were strings, so a fresh record prints
         * firstUseDate='0', lastUseDate='0'.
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
     * Used for entries of both bindHistory and masterRecord. Every field is a String defaulting to
     * "", including date, which is stored unparsed; realname and master are separate fields even
     * though both carry the same description.
     */
    public static class BindHistory {
        /**
         * 名字
         */
        private String realname = "";
        /**
         * 名字
         */
        private String master = "";
        /**
         * 电话
         */
        private String phone = "";
        /**
         * 区号
         */
        private String countryCode = "";
        /**
         * 邮箱
         */
        private String email = "";
        /**
         * 时间
         */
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

    /**
     * The only nested class in this file that implements Serializable; from and date have no
     * defaults, so they start null, and date is a plain string with no parsing.
     */
    public static class PurchaseHistory implements Serializable {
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
     * Combines the fields of BatteryUsageRecord (sku, bms_id, firstUseDate, lastUseDate) with
     * those of BindHistory except realname, plus title, type and idType. Its Strings default to ""
     * and its longs and ints to 0, so an instance filled from only one side leaves the other
     * side's fields at "" or 0.
     */
    public static class VehicleIdInfoChild {
        private String sku = "";

        /**
         * 出厂编号
         */
        private String bms_id = "";

        /**
         * Primitive longs that read 0 when unset, as in BatteryUsageRecord, rather than the boxed
         * Longs used in the theft report beans.
         */
        private long firstUseDate;
        private long lastUseDate;

        /**
         * 时间
         */
        private String date = "";
        /**
         * 名字
         */
        private String master = "";
        /**
         * 电话
         */
        private String phone = "";
        /**
         * 区号
         */
        private String countryCode = "";
        /**
         * 邮箱
         */
        private String email = "";
        private String bindType = "";
        /**
         * title defaults to ""; type and idType are ints with no range check and read 0 when
         * unset.
         */
        private String title = "";
        private int type;
        private int idType;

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
         * Covers all thirteen fields, quoting every String and, unlike BatteryUsageRecord,
         * printing the longs and ints unquoted.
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

}
