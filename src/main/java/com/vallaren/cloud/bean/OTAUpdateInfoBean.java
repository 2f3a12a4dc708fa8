package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * Conditions for a firmware update reported by the vehicle: the cellular signal strength (csq,
 * levels 1 to 5) and the central control's battery level in percent.
 */
public class OTAUpdateInfoBean implements Serializable {
    private int csq;
    private int centreCtrlBattery;

    public int getCsq() {
        return csq;
    }

    public void setCsq(int csq) {
        this.csq = csq;
    }

    public int getCentreCtrlBattery() {
        return centreCtrlBattery;
    }

    public void setCentreCtrlBattery(int centreCtrlBattery) {
        this.centreCtrlBattery = centreCtrlBattery;
    }
}
