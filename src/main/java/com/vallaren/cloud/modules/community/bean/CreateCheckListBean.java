/*
 * Groups a list of CreateCheckBean entries with an overall integer pass value. Plain getters and
 * setters only, and the list stays null until set.
 */
package com.vallaren.cloud.modules.community.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CreateCheckListBean {
    private List<CreateCheckBean> items;
    private int pass;

    public List<CreateCheckBean> getItems() {
        return items;
    }

    public void setItems(List<CreateCheckBean> items) {
        this.items = items;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }
}
