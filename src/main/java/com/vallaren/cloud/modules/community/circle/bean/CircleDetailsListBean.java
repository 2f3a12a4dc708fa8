/*
 * Holds one page of CityWideBean items with a total count and a last_score value. Each field is
 * read and written through plain accessors; items stays null until set, and both ints default to
 * 0.
 */
package com.vallaren.cloud.modules.community.circle.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean;

import java.util.List;

@Keep
public class CircleDetailsListBean {

    private int total;
    private int last_score;
    private List<CityWideBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal( int total ) {
        this.total = total;
    }

    public int getLast_score() {
        return last_score;
    }

    public void setLast_score( int last_score ) {
        this.last_score = last_score;
    }

    public List<CityWideBean> getItems() {
        return items;
    }

    public void setItems( List<CityWideBean> items ) {
        this.items = items;
    }
}
