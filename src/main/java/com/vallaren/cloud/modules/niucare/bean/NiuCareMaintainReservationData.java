/*
 * Carries the data for booking a maintenance appointment: a CouponList with one coupon's terms, a
 * ScootorList with sku, mileage and appointment fields, and a list of MaintenanceItems with
 * per-group counts. The classes are plain beans with no logic beyond accessors and toString, which
 * nests the children's toString output into one string for logging. Despite their names,
 * couponList and scootorList each hold a single object, matching the braces in the sample in the
 * class comment.
 */
package com.vallaren.cloud.modules.niucare.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class NiuCareMaintainReservationData {

    /**
     * scootorList : {
     * "sn": "",
     * "mileage": "07:00",
     * "supportService": "",
     * "sku": "07:00",
     * "appointment": false,
     * "niuCareSkuId": "",
     * "appointmentTime": "","id": ""}
     * couponList : {
     * "couponId": "",
     * "name": "",
     * "skuName": "",
     * "deadline": "",
     * "canUse": true,
     * "defaultUse": true}
     * maintenanceItems : [{
     * "name": "",
     * "itemsCount": 0
     */


    private CouponList couponList;
    /**
     * The only real collection in this class; the getter returns the stored list itself, and null
     * when none was set.
     */
    private List<MaintenanceItems> maintenanceItems;
    private ScootorList scootorList;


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
        // Null children print as the text null, because string concatenation goes through
        // String.valueOf; otherwise each child's own toString is inlined, giving for example
        // NiuCareMaintainReservationData{scootorList=ScootorList{...}, couponList=null,
        // maintenanceItems=[...]}.
        return "NiuCareMaintainReservationData{" +
                "scootorList=" + scootorList +
                ", couponList=" + couponList +
                ", maintenanceItems=" + maintenanceItems +
                '}';
    }


    /**
     * couponId is the only field here given a default: it starts as an empty string, so
     * getCouponId returns "" rather than null when the data has no coupon id, while name, skuName
     * and deadline return null in that case.
     */
    @Keep
    public static class CouponList {
        /**
         * couponId : aa
         * name : aa
         * skuName : aa
         * deadline : aa
         * canUse : true
         * defaultUse : true
         */

        private String couponId = "";
        private String name;
        private String skuName;
        private String deadline;
        /**
         * canUse and defaultUse are primitives, so missing keys leave them false rather than null.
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


        @Override
        public String toString() {
            // Unlike the ScootorList output, the booleans here are also wrapped in quotes, so a
            // usable coupon prints as canUse='true'.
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

    /**
     * mileage and sku are held as Strings exactly as received; nothing in this class parses them
     * into numbers or times.
     */
    @Keep
    public static class ScootorList {
        /**
         * sn : aa
         * mileage : 07:00
         * supportService : aa
         * sku : 07:00
         * niuCareSkuId : aa
         * appointmentTime : aa
         * id : aa
         */

        private String sn;
        private String mileage;
        private String supportService;
        private String sku;
        /**
         * Primitive flag, false when unset; appointmentTime is a separate String, and nothing here
         * ties the two together.
         */
        private boolean appointment;
        private String niuCareSkuId;
        private String appointmentTime;
        private String id;
        /**
         * serviceStation, serviceStationId and timeRangeId have accessors but are left out of
         * toString, so logged output will not show them.
         */
        private String serviceStation;
        private String serviceStationId;
        private String timeRangeId;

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

        @Override
        public String toString() {
            // appointment is printed without quotes while the String fields are quoted, for
            // example sn='X', appointment=false.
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

    /**
     * One maintenance category with a count; the count is not derived from any list here and is
     * stored as given.
     */
    @Keep
    public static class MaintenanceItems {
        /**
         * name : aa
         * itemsCount : 0
         */

        private String name;
        /**
         * Primitive int, so a missing count reads 0.
         */
        private int itemsCount;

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
            // Prints, for example, MaintenanceItems{name='Brakes', itemsCount=2}; a null name
            // shows as name='null'.
            return "MaintenanceItems{" +
                    "name='" + name + '\'' +
                    ", itemsCount=" + itemsCount +
                    '}';
        }
    }
}
