/*
 * Holds the details of one theft report as mutable fields with plain getters and setters: a
 * top-level record plus five nested static holders for battery, scooter, theft location, receipt
 * and tracking data. The outer bean only references the holders through its fields and never
 * creates them, so each stays null until its setter is called. Each of the six classes has a
 * toString that joins all of its fields, and the outer one pulls in the nested holders' own
 * toString output. Apart from storage, the only logic is in four Long setters that turn a null
 * argument into 0.
 */
package com.vallaren.cloud.bean;

import java.util.List;

/**
 * Declares no constructor, so a new instance starts with every reference null, every long and int
 * at 0 and isOld false until setters run.
 */
public class TheftReportDetailBean {
    private String serviceNo;
    /**
     * The accessor pair isOld()/setOld() follows the JavaBeans boolean pattern, so tools that work
     * through accessors see a property named old, not isOld; renaming either method changes that
     * property name.
     */
    private boolean isOld;
    private String type;
    /**
     * Primitive long, so a report time that was never set reads as 0 rather than null, and callers
     * cannot tell an unset time from a stored 0; cancelTime and bindTime behave the same way.
     */
    private long reportTime;
    private long cancelTime;
    private String cancelReason;
    /**
     * Stored as a bare int with no range check; an instance that never had it set reports 0.
     */
    private int process;
    /**
     * Battery and scooter details sit in separate holders and nothing here requires one or the
     * other, so code reading them must allow either or both to be null.
     */
    private BatteryTheft batteryTheft;
    private ScootorTheft scootorTheft;
    /**
     * Kept as the exact string it was given, with no parsing, unlike the numeric reportTime and
     * cancelTime fields.
     */
    private String theftDate;
    private TheftLocation theftLocation;
    /**
     * The owner contact fields are plain strings with no format check, stored and returned exactly
     * as set.
     */
    private String masterName;
    private String phone;
    private String countryCode;
    private String mail;
    private long bindTime;
    private String bindFrom;
    /**
     * Like theftDate, the purchase date is an unparsed string, while bindTime above is a long.
     */
    private String purchasingDate;
    private String purchasingFrom;
    /**
     * Receipt carries its own reportTime, a separate value from this bean's reportTime field;
     * setting one does not change the other.
     */
    private Receipt receipt;
    private TrackInfo trackInfo;

    public BatteryTheft getBatteryTheft() {
        return batteryTheft;
    }

    public String getBindFrom() {
        return bindFrom;
    }

    public long getBindTime() {
        return bindTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMail() {
        return mail;
    }

    public String getMasterName() {
        return masterName;
    }

    public String getPhone() {
        return phone;
    }

    public int getProcess() {
        return process;
    }

    public String getPurchasingDate() {
        return purchasingDate;
    }

    public String getPurchasingFrom() {
        return purchasingFrom;
    }


    public Receipt getReceipt() {
        return receipt;
    }

    public long getReportTime() {
        return reportTime;
    }

    public ScootorTheft getScootorTheft() {
        return scootorTheft;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getTheftDate() {
        return theftDate;
    }

    public TheftLocation getTheftLocation() {
        return theftLocation;
    }

    public TrackInfo getTrackInfo() {
        return trackInfo;
    }

    public String getType() {
        return type;
    }


    public boolean isOld() {
        return isOld;
    }


    public void setBatteryTheft(BatteryTheft batteryTheft) {
        this.batteryTheft = batteryTheft;
    }

    public void setBindFrom(String bindFrom) {
        this.bindFrom = bindFrom;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public void setOld(boolean old) {
        isOld = old;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setPurchasingDate(String purchasingDate) {
        this.purchasingDate = purchasingDate;
    }

    public void setPurchasingFrom(String purchasingFrom) {
        this.purchasingFrom = purchasingFrom;
    }


    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setScootorTheft(ScootorTheft scootorTheft) {
        this.scootorTheft = scootorTheft;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setTheftDate(String theftDate) {
        this.theftDate = theftDate;
    }

    public void setTheftLocation(TheftLocation theftLocation) {
        this.theftLocation = theftLocation;
    }

    public void setTrackInfo(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds a log string by concatenation: String fields appear in single quotes, null references
     * print as null, and nested holders print through their own toString, so a report with only
     * serviceNo "A1" set begins TheftReportDetailBean{serviceNo='A1', isOld=false, type='null',
     * ...}.
     */
    @Override
    public String toString() {
        return "TheftReportDetailBean{" +
                "serviceNo='" + serviceNo + '\'' +
                ", isOld=" + isOld +
                ", type='" + type + '\'' +
                ", reportTime=" + reportTime +
                ", cancelTime=" + cancelTime +
                ", cancelReason='" + cancelReason + '\'' +
                ", process=" + process +
                ", batteryTheft=" + batteryTheft +
                ", scootorTheft=" + scootorTheft +
                ", theftDate='" + theftDate + '\'' +
                ", theftLocation=" + theftLocation +
                ", masterName='" + masterName + '\'' +
                ", phone='" + phone + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", mail='" + mail + '\'' +
                ", bindTime=" + bindTime +
                ", bindFrom='" + bindFrom + '\'' +
                ", purchasingDate='" + purchasingDate + '\'' +
                ", purchasingFrom='" + purchasingFrom + '\'' +
                ", receipt=" + receipt +
                ", trackInfo=" + trackInfo +
                '}';
    }

    /**
     * Battery-level theft details; both time fields are boxed Longs that start at 0 and are kept
     * non-null by their setters, so getFirstUseDate() and getLastUseDate() never return null.
     */
    public static class BatteryTheft {
        private String bmsId;//电池sn
        private String sn_id;
        private Long firstUseDate = 0L;
        private Long lastUseDate = 0L;
        private String sku;

        private String belongScootorSku;

        public String getBelongScootorSku() {
            return belongScootorSku;
        }

        public String getBmsId() {
            return bmsId;
        }

        public Long getFirstUseDate() {
            return firstUseDate;
        }

        public Long getLastUseDate() {
            return lastUseDate;
        }

        public String getSku() {
            return sku;
        }

        public String getSn_id() {
            return sn_id;
        }

        public void setBelongScootorSku(String belongScootorSku) {
            this.belongScootorSku = belongScootorSku;
        }

        public void setBmsId(String bmsId) {
            this.bmsId = bmsId;
        }

        public void setFirstUseDate(Long firstUseDate) {
            // A null argument is stored as 0, so setFirstUseDate(null) followed by
            // getFirstUseDate() gives 0 rather than null; any non-null value, negatives included,
            // is kept as is.
            this.firstUseDate = firstUseDate != null ? firstUseDate : 0L;
        }

        public void setLastUseDate(Long lastUseDate) {
            // Same null-to-0 rule as setFirstUseDate.
            this.lastUseDate = lastUseDate != null ? lastUseDate : 0L;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSn_id(String sn_id) {
            this.sn_id = sn_id;
        }

        @Override
        public String toString() {
            return "BatteryTheft{" +
                    "bmsId='" + bmsId + '\'' +
                    ", sn_id='" + sn_id + '\'' +
                    ", firstUseDate=" + firstUseDate +
                    ", lastUseDate=" + lastUseDate +
                    ", sku='" + sku + '\'' +
                    ", belongScootorSku='" + belongScootorSku + '\'' +
                    '}';
        }
    }

    /**
     * Scooter-level theft details; all fields start null and each setter stores whatever it
     * receives, null included.
     */
    public static class ScootorTheft {
        private String sn_id;
        private String sku;
        private String carframe_id;
        private String dynamo_id;
        /**
         * Holds the list reference it is given, and getBatteries() returns that same reference, so
         * changes a caller makes to the list show up here and in toString.
         */
        private List<String> batteries;

        public List<String> getBatteries() {
            return batteries;
        }

        public String getCarframe_id() {
            return carframe_id;
        }

        public String getDynamo_id() {
            return dynamo_id;
        }

        public String getSku() {
            return sku;
        }

        public String getSn_id() {
            return sn_id;
        }

        public void setBatteries(List<String> batteries) {
            this.batteries = batteries;
        }

        public void setCarframe_id(String carframe_id) {
            this.carframe_id = carframe_id;
        }

        public void setDynamo_id(String dynamo_id) {
            this.dynamo_id = dynamo_id;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSn_id(String sn_id) {
            this.sn_id = sn_id;
        }

        @Override
        public String toString() {
            return "ScootorTheft{" +
                    "sn_id='" + sn_id + '\'' +
                    ", sku='" + sku + '\'' +
                    ", carframe_id='" + carframe_id + '\'' +
                    ", dynamo_id='" + dynamo_id + '\'' +
                    ", batteries=" + batteries +
                    '}';
        }
    }

    /**
     * Coordinates are primitive doubles that start at 0.0, so a location never filled in reads as
     * lng 0, lat 0 rather than null.
     */
    public static class TheftLocation {
        private double lng;
        private double lat;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        @Override
        public String toString() {
            return "TheftLocation{" +
                    "lng=" + lng +
                    ", lat=" + lat +
                    '}';
        }
    }

    /**
     * Its reportTime and verifyTime are primitive longs that read 0 when unset, and the file list
     * is held by the reference passed to setFiles.
     */
    public static class Receipt {
        private long reportTime;
        private long verifyTime;
        private List<String> files;

        public List<String> getFiles() {
            return files;
        }

        public long getReportTime() {
            return reportTime;
        }

        public long getVerifyTime() {
            return verifyTime;
        }

        public void setFiles(List<String> files) {
            this.files = files;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        public void setVerifyTime(long verifyTime) {
            this.verifyTime = verifyTime;
        }

        @Override
        public String toString() {
            return "Receipt{" +
                    "reportTime=" + reportTime +
                    ", verifyTime=" + verifyTime +
                    ", files=" + files +
                    '}';
        }
    }

    /**
     * Has fields with the same names as some outer fields (countryCode, phone), but they are
     * independent copies, so updating the outer bean does not change them; position is kept both
     * as a location string and as lng/lat doubles that default to 0.0.
     */
    public static class TrackInfo {
        private String sku;
        private String countryCode;
        private String phone;
        private String email;
        private String location;
        private double lng;
        private double lat;
        private String name;
        /**
         * Boxed Longs starting at 0L; together with the null-to-0 setters below, their getters
         * never return null.
         */
        private Long firstUseDate = 0L;
        private Long lastLocationTime = 0L;

        public String getCountryCode() {
            return countryCode;
        }

        public String getEmail() {
            return email;
        }

        public Long getFirstUseDate() {
            return firstUseDate;
        }

        public Long getLastLocationTime() {
            return lastLocationTime;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSku() {
            return sku;
        }


        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirstUseDate(Long firstUseDate) {
            this.firstUseDate = firstUseDate != null ? firstUseDate : 0L;
        }

        public void setLastLocationTime(Long lastLocationTime) {
            // Same null-to-0 rule as setFirstUseDate above.
            this.lastLocationTime = lastLocationTime != null ? lastLocationTime : 0L;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        @Override
        public String toString() {
            return "TrackInfo{" +
                    "sku='" + sku + '\'' +
                    ", countryCode='" + countryCode + '\'' +
                    ", phone='" + phone + '\'' +
                    ", email='" + email + '\'' +
                    ", location='" + location + '\'' +
                    ", lng=" + lng +
                    ", lat=" + lat +
                    ", name='" + name + '\'' +
                    ", firstUseDate=" + firstUseDate +
                    ", lastLocationTime=" + lastLocationTime +
                    '}';
        }
    }
}
