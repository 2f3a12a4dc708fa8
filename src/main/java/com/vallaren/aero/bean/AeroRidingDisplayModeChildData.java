/*
 * Pairs a data type string with an order and sorts ascending by that order; the two start as empty
 * and 0.
 */
package com.vallaren.aero.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class AeroRidingDisplayModeChildData implements Comparable<AeroRidingDisplayModeChildData>, Serializable {

    private int order = 0;
    private String dataType = "";

    @Override
    public int compareTo(@NonNull AeroRidingDisplayModeChildData o) {
        // Same overflow-free ascending comparison on order; a null argument throws
        // NullPointerException despite the annotation.
        return order < o.order ? -1 : (order == o.order ? 0 : 1);
    }

    public String getDataType() {
        return dataType;
    }

    public int getOrder() {
        return order;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
