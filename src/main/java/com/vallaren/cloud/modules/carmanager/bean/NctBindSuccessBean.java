/*
 * Holds a product type and serial number pair with plain getters and setters; @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

@Keep
public class NctBindSuccessBean {
    private String prodtype;
    private String sn;

    public String getProdtype() {
        return prodtype;
    }

    public String getSn() {
        return sn;
    }

    public void setProdtype(String prodtype) {
        this.prodtype = prodtype;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
