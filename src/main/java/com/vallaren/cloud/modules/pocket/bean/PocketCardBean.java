/*
 * Serializable holder for the cards in a user's pocket: a count, the NiuCardBean list and the
 * maintenance entries.
 */
package com.vallaren.cloud.modules.pocket.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户口袋拥有的卡片信息
 */
@Keep
public class PocketCardBean implements Serializable {

    /**
     * Stored on its own and not computed from either list's size.
     */
    private int count;
    private ArrayList<NiuCardBean> items;
    /**
     * The field keeps a snake_case name, while its accessors are named getWarrantyCardItems and
     * setWarrantyCardItems.
     */
    private ArrayList<MaintenanceBean> warranty_card_items;

    public int getCount() {
        return count;
    }

    public ArrayList<NiuCardBean> getItems() {
        return items;
    }

    public ArrayList<MaintenanceBean> getWarrantyCardItems() {
        return warranty_card_items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(ArrayList<NiuCardBean> items) {
        this.items = items;
    }

    public void setWarrantyCardItems(ArrayList<MaintenanceBean> warrantyCardItems) {
        warranty_card_items = warrantyCardItems;
    }
}
