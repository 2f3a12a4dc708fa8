/*
 * Holds one maintenance report as plain data. Top-level fields describe the service visit, and a
 * Feedback carries free text with a list of image strings. A list of Maintenance groups each holds
 * its own list of MaintenanceItem results. Every class is a bare bean with getters, setters and no
 * logic, so values arrive through the setters or a reflection-based binder and are read back
 * unchanged. The @Keep marks stop the shrinker from removing or renaming these members, which
 * name-based binding depends on.
 */
package com.vallaren.cloud.modules.niucare.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class NiuCareMaintainReportBean {
    private Feedback feedback;
    /**
     * Getter and setter pass the same list reference through, so a caller that mutates the
     * returned list changes this bean's contents; it is null if never set.
     */
    private List<Maintenance> maintenanceList;
    private String mileage;
    private String serviceStationName;
    private String serviceType;
    private String sku;
    private String carframe_id;
    /**
     * Starts at 0, so a report whose data never sets it returns 0 from getEndTime, while the
     * String fields return null in the same case.
     */
    private long endTime = 0;

    public String getCarframe_id() {
        return carframe_id;
    }

    public long getEndTime() {
        return endTime;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public List<Maintenance> getMaintenanceList() {
        return maintenanceList;
    }

    public String getMileage() {
        return mileage;
    }

    public String getServiceStationName() {
        return serviceStationName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSku() {
        return sku;
    }

    public void setCarframe_id(String carframe_id) {
        this.carframe_id = carframe_id;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public void setMaintenanceList(List<Maintenance> maintenanceList) {
        this.maintenanceList = maintenanceList;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setServiceStationName(String serviceStationName) {
        this.serviceStationName = serviceStationName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Keep
    public static class Feedback{
        private String desc;
        private List<String> images;

        public String getDesc() {
            return desc;
        }

        public List<String> getImages() {
            return images;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }

    @Keep
    public static class Maintenance {
        /**
         * Keep the spelling itmes: with no explicit JSON name, name-based binding matches it by
         * field and accessor names, so renaming the field or its accessors would change the key it
         * reads.
         */
        private List<MaintenanceItem> itmes;

        private String mainName;

        public List<MaintenanceItem> getItmes() {
            return itmes;
        }

        public String getMainName() {
            return mainName;
        }

        public void setItmes(List<MaintenanceItem> itmes) {
            this.itmes = itmes;
        }

        public void setMainName(String mainName) {
            this.mainName = mainName;
        }
    }

    /**
     * One checked item within a Maintenance group; all four values are Strings stored as received,
     * with no check or conversion.
     */
    @Keep
    public static class MaintenanceItem{
        private String color;
        private String desc;
        private String itemName;
        private String result;

        public String getColor() {
            return color;
        }

        public String getDesc() {
            return desc;
        }

        public String getItemName() {
            return itemName;
        }

        public String getResult() {
            return result;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
