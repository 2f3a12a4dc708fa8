package com.vallaren.cloud.modules.pocket.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The service store a vehicle's owner picked for maintenance: read from the card's "preferred_store",
 * made from a branch on the preferred-store screen and sent to save_store (Serializable: it travels in a Bundle).
 */
public class PreferredStore implements Serializable {

    private int id;
    private String name;
    private String address;
    @JSONField(name = "contact_number")
    private String contactNumber;
    private String lat;
    private String lng;
    /** how the store was chosen (the preferred-store screen's scan source) */
    @JSONField(name = "qr_scanned")
    private int qrScanned;

    public PreferredStore() {
    }

    public PreferredStore(int id, String name, String address, String contactNumber, String lat, String lng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.contactNumber = contactNumber;
        this.lat = lat;
        this.lng = lng;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getQrScanned() {
        return qrScanned;
    }

    public void setQrScanned(int qrScanned) {
        this.qrScanned = qrScanned;
    }
}
