/*
 * Data holder for a vehicle maintenance card's detail: name, activation date, store, store type
 * and warranty cards. fastjson maps the JSON keys active_date, store, store_type and warranty_card
 * onto the fields. The no-argument constructor leaves every field at its default, and the
 * four-argument one fills all fields except storeType.
 */
package com.vallaren.cloud.modules.pocket.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 车辆保养卡
 */
public class MaintenanceDetailBean {

    private String name;

    @JSONField(name = "active_date")
    private String activeDate;

    /**
     * The JSON key is store, while the field and its accessors use preferredStore.
     */
    @JSONField(name = "store")
    private PreferredStore preferredStore;

    /**
     * Defaults to 0 when store_type is absent. 0 matches neither STORE_TYPE_ONLINE (1) nor
     * STORE_TYPE_OFFLINE (2).
     */
    @JSONField(name = "store_type")
    private int storeType;

    @JSONField(name = "warranty_card")
    private List<WarrantyCard> warrantyCard;

    public static final int STORE_TYPE_ONLINE = 1;
    public static final int STORE_TYPE_OFFLINE = 2;

    public MaintenanceDetailBean() {

    }

    /**
     * Leaves storeType at 0, so setStoreType must be called to mark the card online or offline.
     */
    public MaintenanceDetailBean(String name, String activeDate, PreferredStore preferredStore, List<WarrantyCard> warrantyCard) {
        this.name = name;
        this.activeDate = activeDate;
        this.preferredStore = preferredStore;
        this.warrantyCard = warrantyCard;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public String getName() {
        return name;
    }

    public PreferredStore getPreferredStore() {
        return preferredStore;
    }

    public int getStoreType() {
        return storeType;
    }

    public List<WarrantyCard> getWarrantyCard() {
        return warrantyCard;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreferredStore(PreferredStore preferredStore) {
        this.preferredStore = preferredStore;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setWarrantyCard(List<WarrantyCard> warrantyCard) {
        this.warrantyCard = warrantyCard;
    }
}
