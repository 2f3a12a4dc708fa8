/*
 * Wraps one page of hot-list CityWideBean items with a total count and a last_score value. Items
 * are marked @Nullable and have no default, so callers must check for null before iterating.
 */
package com.vallaren.cloud.modules.community.bbs.circle.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class HotBean implements Serializable {

    private int last_score;
    private int total;
    private List<CityWideBean> items;

    @Nullable
    public List<CityWideBean> getItems() {
        return items;
    }

    public int getLast_score() {
        return last_score;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(@Nullable List<CityWideBean> items) {
        this.items = items;
    }

    public void setLast_score(int last_score) {
        this.last_score = last_score;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
