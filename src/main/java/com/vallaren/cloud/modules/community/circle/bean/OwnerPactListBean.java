/*
 * Wraps a list of OwnerPactBean items, which stays null until the setter stores one.
 */
package com.vallaren.cloud.modules.community.circle.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class OwnerPactListBean {

    private List<OwnerPactBean> items;

    public List<OwnerPactBean> getItems() {
        return items;
    }

    public void setItems( List<OwnerPactBean> items ) {
        this.items = items;
    }
}
