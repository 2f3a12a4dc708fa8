package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * One brand of the aftermarket-kit brand list (v3/motor_data/nct_parameter/brands); the car
 * parameter screen takes the chosen one to upload its brand name with the parameters.
 */
public class TyCarListItemBean implements Serializable {

    String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
