/*
 * Holds a count alongside a list of NiuCardBean items. The count is stored separately; it is not
 * derived from the list size or checked against it.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PocketCardBean implements Serializable {
    private int count;
    private ArrayList<NiuCardBean> items;

    public int getCount() {
        return this.count;
    }

    public ArrayList<NiuCardBean> getItems() {
        return this.items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(ArrayList<NiuCardBean> items) {
        this.items = items;
    }
}
