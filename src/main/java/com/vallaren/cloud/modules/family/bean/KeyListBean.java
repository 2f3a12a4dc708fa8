/*
 * Holds a list of key entries with an unlock flag; items stays null until set, and unlock defaults
 * to false.
 */
package com.vallaren.cloud.modules.family.bean;

import java.io.Serializable;
import java.util.List;

public class KeyListBean implements Serializable {

    private List<KeyDetailBean> items;
    private boolean unlock;

    public List<KeyDetailBean> getItems() {
        return items;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setItems(List<KeyDetailBean> items) {
        this.items = items;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }
}
