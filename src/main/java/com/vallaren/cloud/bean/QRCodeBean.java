package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * What the cloud makes of a scanned code: its type (url, sn, batt, non_smart_batt, a device type...) and the
 * value the code stands for.
 */
public class QRCodeBean implements Serializable {
    private String qrType;
    private String value;

    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
