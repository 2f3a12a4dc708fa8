/*
 * Serializable holder of a service id and an ad description, filled either by setters or from a
 * JSON object.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ExtensionData implements Serializable {

    String serviceId;
    String adDesc;

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public ExtensionData() {

    }


    /**
     * A null object leaves both fields null, and org.json optString turns a missing key into an
     * empty string.
     */
    public ExtensionData(JSONObject jsonObject) {
        if (null != jsonObject) {
            this.serviceId = jsonObject.optString("serviceId");
            this.adDesc = jsonObject.optString("adDesc");
        }
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String toString() {
        return "ExtensionData{" +
                "serviceId='" + serviceId + '\'' +
                ", adDesc='" + adDesc + '\'' +
                '}';
    }
}
