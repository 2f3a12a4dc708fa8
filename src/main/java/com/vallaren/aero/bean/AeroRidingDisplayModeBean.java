/*
 * Describes one riding display mode: an id, a sort position and a list of item strings, sortable
 * by that position.
 */
package com.vallaren.aero.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AeroRidingDisplayModeBean implements Comparable<AeroRidingDisplayModeBean>, Serializable {
    private String id;
    private int order;
    private List<String> items = new ArrayList<>();
    /**
     * Transient, so Java serialization skips it; because field initializers do not run on
     * deserialization, it comes back null rather than empty.
     */
    public transient String displayLabels = "";


    @Override
    public int compareTo(@NonNull AeroRidingDisplayModeBean o) {
        // Compares instead of subtracting, so orders near Integer.MIN_VALUE or MAX_VALUE cannot
        // overflow; equal orders compare as 0.
        return order < o.order ? -1 : (order == o.order ? 0 : 1);
    }

    public String getId() {
        return id;
    }

    public List<String> getItems() {
        return items;
    }

    public int getOrder() {
        return order;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
