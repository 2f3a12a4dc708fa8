/*
 * Holds a list of recommended circles plus a total, and is itself a BaseCircleBean. @Keep asks the
 * shrinker not to remove or rename this class, which reflective field mapping relies on.
 */
package com.vallaren.cloud.modules.community.bbs.circle.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean;

import java.util.List;

@Keep
public class RecommendCircleBean extends BaseCircleBean {

    private int total;
    private List<BaseCircleBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BaseCircleBean> getItems() {
        return items;
    }

    public void setItems(List<BaseCircleBean> items) {
        this.items = items;
    }
}
