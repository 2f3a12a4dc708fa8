/*
 * Holds one ScootorList object, one CouponList object and a java.util.List of MaintenanceItems.
 * The first two are single objects, not collections, whatever their names suggest. Each nested
 * class overrides toString, so printing the outer object shows all three parts in one string.
 */
package com.vallaren.cloud.bean;

import java.util.List;

/**
 * 牛车保 创建保养订单基础数据
 */
public class NiuCareMaintainReservationData {

    /**
     * A single scooter record, not a list.
     */
    private ScootorList scootorList;
    /**
     * A single coupon record, not a list; null until set.
     */
    private CouponList couponList;
    /**
     * Null until set. toString prints it through the list's own toString, which calls
     * MaintenanceItems.toString on each entry.
     */
    private List<MaintenanceItems> maintenanceItems;

    public CouponList getCouponList() {
        return couponList;
    }

    public List<MaintenanceItems> getMaintenanceItems() {
        return maintenanceItems;
    }

    public ScootorList getScootorList() {
        return scootorList;
    }

    public void setCouponList(CouponList couponList) {
        this.couponList = couponList;
    }

    public void setMaintenanceItems(List<MaintenanceItems> maintenanceItems) {
        this.maintenanceItems = maintenanceItems;
    }

    public void setScootorList(ScootorList scootorList) {
        this.scootorList = scootorList;
    }

    @Override
    public String toString() {
        return "NiuCareMaintainReservationData{" +
                "scootorList=" + scootorList +
                ", couponList=" + couponList +
                ", maintenanceItems=" + maintenanceItems +
                '}';
    }

    public static class CouponList {
        /**
         * Starts as an empty string, so getCouponId returns "" rather than null if the source
         * never set it; the other strings here stay null.
         */
        private String couponId = "";//优惠券id 保养套餐id
        private String name;
        private String skuName;
        private String deadline;
        /**
         * canUse and defaultUse are independent flags, and nothing here stops defaultUse being
         * true while canUse is false.
         */
        private boolean canUse;
        private boolean defaultUse;

        public String getCouponId() {
            return couponId;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getName() {
            return name;
        }

        public String getSkuName() {
            return skuName;
        }

        public boolean isCanUse() {
            return canUse;
        }

        public boolean isDefaultUse() {
            return defaultUse;
        }

        public void setCanUse(boolean canUse) {
            this.canUse = canUse;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public void setDefaultUse(boolean defaultUse) {
            this.defaultUse = defaultUse;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        /**
         * Prints the two booleans inside quotes like the strings, for example canUse='true',
         * defaultUse='false'.
         */
        @Override
        public String toString() {
            return "CouponList{" +
                    "couponId='" + couponId + '\'' +
                    ", name='" + name + '\'' +
                    ", skuName='" + skuName + '\'' +
                    ", deadline='" + deadline + '\'' +
                    ", canUse='" + canUse + '\'' +
                    ", defaultUse='" + defaultUse + '\'' +
                    '}';
        }
    }

    public static class MaintenanceItems {
        private String name;//保养项目
        /**
         * Only a count is held; no list of the items sits in this class, so the count is not
         * checked against anything.
         */
        private int itemsCount;//保养项数量

        public int getItemsCount() {
            return itemsCount;
        }

        public String getName() {
            return name;
        }

        public void setItemsCount(int itemsCount) {
            this.itemsCount = itemsCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "MaintenanceItems{" +
                    "name='" + name + '\'' +
                    ", itemsCount=" + itemsCount +
                    '}';
        }
    }

    /**
     * One scooter's data for the order: serial, mileage, model, support flag, appointment state
     * and time, order id, station name and id, and time range id.
     */
    public static class ScootorList {
        private String sn;//车辆序列号
        private String mileage;//公里数
        /**
         * Held as a String, while appointment is a boolean; its accepted values are not checked
         * here.
         */
        private String supportService;//是否支持保养
        private String sku;//车辆型号
        private boolean appointment;//是否已预约
        private String niuCareSkuId;//保养套餐ID
        private String appointmentTime;//预约时间
        private String id;//工单号

        private String serviceStation;//4S店名称
        private String serviceStationId;//4S店id
        private String timeRangeId;//时间段id

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public String getId() {
            return id;
        }

        public String getMileage() {
            return mileage;
        }

        public String getNiuCareSkuId() {
            return niuCareSkuId;
        }

        public String getServiceStation() {
            return serviceStation;
        }

        public String getServiceStationId() {
            return serviceStationId;
        }

        public String getSku() {
            return sku;
        }

        public String getSn() {
            return sn;
        }

        public String getSupportService() {
            return supportService;
        }

        public String getTimeRangeId() {
            return timeRangeId;
        }

        public boolean isAppointment() {
            return appointment;
        }

        public void setAppointment(boolean appointment) {
            this.appointment = appointment;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public void setNiuCareSkuId(String niuCareSkuId) {
            this.niuCareSkuId = niuCareSkuId;
        }

        public void setServiceStation(String serviceStation) {
            this.serviceStation = serviceStation;
        }

        public void setServiceStationId(String serviceStationId) {
            this.serviceStationId = serviceStationId;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setSupportService(String supportService) {
            this.supportService = supportService;
        }

        public void setTimeRangeId(String timeRangeId) {
            this.timeRangeId = timeRangeId;
        }

        /**
         * Leaves out serviceStation, serviceStationId and timeRangeId, so printed output does not
         * show the chosen station or time range.
         */
        @Override
        public String toString() {
            return "ScootorList{" +
                    "sn='" + sn + '\'' +
                    ", mileage='" + mileage + '\'' +
                    ", supportService='" + supportService + '\'' +
                    ", sku='" + sku + '\'' +
                    ", appointment=" + appointment +
                    ", niuCareSkuId='" + niuCareSkuId + '\'' +
                    ", appointmentTime='" + appointmentTime + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}
