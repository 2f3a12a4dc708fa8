/*
 * Holds the summary of a vehicle's smart service plan as plain fields: the plan name, the
 * agreement link, the deadline, the remaining time, the scooter SKU name and the list of included
 * features. Each ServiceItem gives one feature's image, name and on/off status. There are no JSON
 * annotations, so every field binds under its own name.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class SmartServiceMainBean {
    private String agreementLink;
    /**
     * The deadline is kept as text, unlike remainingTime, which is an int.
     */
    private String deadline;
    private List<ServiceItem> features;
    private String name;
    /**
     * An int that reads 0 when the key is missing.
     */
    private int remainingTime;
    /**
     * Binds under the key scootorSkuName, spelled as it stands here.
     */
    private String scootorSkuName;

    public String getAgreementLink() {
        return agreementLink;
    }

    public String getDeadline() {
        return deadline;
    }

    public List<ServiceItem> getFeatures() {
        return features;
    }

    public String getName() {
        return name;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public String getScootorSkuName() {
        return scootorSkuName;
    }

    public void setAgreementLink(String agreementLink) {
        this.agreementLink = agreementLink;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setFeatures(List<ServiceItem> features) {
        this.features = features;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setScootorSkuName(String scootorSkuName) {
        this.scootorSkuName = scootorSkuName;
    }

    /**
     * One feature listed in the plan, with its image, its name and whether it is active.
     */
    public static class ServiceItem {

        private String featureImg;

        /**
         * Defaults to an empty string, so the name is never null unless set so. featureImg has no
         * default and may be null.
         */
        private String featureName = "";

        /**
         * Exposed through isStatus; false when the key is missing.
         */
        private boolean status;

        public String getFeatureImg() {
            return featureImg;
        }

        public String getFeatureName() {
            return featureName;
        }

        public boolean isStatus() {
            return status;
        }

        public void setFeatureImg(String featureImg) {
            this.featureImg = featureImg;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
