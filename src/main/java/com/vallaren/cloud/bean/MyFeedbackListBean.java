package com.vallaren.cloud.bean;

import java.util.List;

/**
 * One page of the user's feedback (app/feedback/list): the items, and maxid, the id the next
 * page starts after.
 */
public class MyFeedbackListBean {

    private String maxid;
    private List<APPFeedBackDetailsBean> items;

    public String getMaxid() {
        return maxid;
    }

    public void setMaxid(String maxid) {
        this.maxid = maxid;
    }

    public List<APPFeedBackDetailsBean> getItems() {
        return items;
    }

    public void setItems(List<APPFeedBackDetailsBean> items) {
        this.items = items;
    }
}
