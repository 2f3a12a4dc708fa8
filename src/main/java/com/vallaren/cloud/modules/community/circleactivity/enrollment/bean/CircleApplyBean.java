/*
 * Holds a serializable page of ApplyItem entries with a total count. Items stays null until set,
 * and total defaults to 0.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment.bean;

import java.io.Serializable;
import java.util.List;

public class CircleApplyBean implements Serializable{

    private int total;
    private List<ApplyItem> items;

    public int getTotal() {
        return total;
    }

    public void setTotal( int total ) {
        this.total = total;
    }

    public List<ApplyItem> getItems() {
        return items;
    }

    public void setItems( List<ApplyItem> items ) {
        this.items = items;
    }

}
