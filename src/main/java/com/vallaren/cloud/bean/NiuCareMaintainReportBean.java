/*
 * Describes a maintenance report. The top level holds a station name, mileage, SKU, frame id,
 * service type and end time; a Feedback holds a description and an image list; and a list of
 * Maintenance groups each holds named MaintenanceItem rows with item name, description, result and
 * color. None of these classes implements Serializable, so none of them can go through Java
 * serialization as they stand.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class NiuCareMaintainReportBean {
    private String serviceStationName;
    /**
     * Mileage is a String, so no numeric check or unit conversion happens here.
     */
    private String mileage;
    private String sku;
    private String carframe_id;
    private String serviceType;
    private Feedback feedback;
    /**
     * Null until set, and the getter returns the stored list itself; the same holds for the lists
     * in the nested classes.
     */
    private List<Maintenance> maintenanceList;
    /**
     * Explicitly set to 0, which is also the default for a long, so the value stays 0 when the
     * source never supplies an end time.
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

    /**
     * Free-text feedback with a list of image strings. Both stay null until set.
     */
    public static class Feedback {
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

    /**
     * A named group of maintenance result rows.
     */
    public static class Maintenance {
        private String mainName;
        /**
         * The field and its accessors are spelled itmes, so serializers that derive property names
         * from the getter and setter use itmes; renaming them changes that property name.
         */
        private List<MaintenanceItem> itmes;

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
     * One checked item with its description and result. color is a plain String with no format
     * check here.
     */
    public static class MaintenanceItem {
        private String itemName;
        private String desc;
        private String result;
        private String color;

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
