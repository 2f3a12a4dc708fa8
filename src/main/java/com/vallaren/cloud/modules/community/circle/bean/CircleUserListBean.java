/*
 * Pairs a total count with a list of CircleUserBean entries. Items stays null until set, and total
 * defaults to 0.
 */
package com.vallaren.cloud.modules.community.circle.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CircleUserListBean {
    private int total;
    private List<CircleUserBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal( int total ) {
        this.total = total;
    }

    public List<CircleUserBean> getItems() {
        return items;
    }

    public void setItems( List<CircleUserBean> items ) {
        this.items = items;
    }
}
