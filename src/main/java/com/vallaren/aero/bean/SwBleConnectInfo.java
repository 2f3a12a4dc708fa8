/*
 * Holds a Bluetooth connection's mac and secret strings, both starting empty and settable to any
 * value.
 */
package com.vallaren.aero.bean;

/**
 * 蓝牙连接信息
 */
public class SwBleConnectInfo {
    private String mac = "";
    private String secret = "";

    public String getMac() {
        return mac;
    }

    public String getSecret() {
        return secret;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

}
