/*
 * Holds one page of repair records: the items, the page number and a total count, through plain
 * getters and setters with no checks; items is null until set.
 */
package com.vallaren.cloud.modules.maintenance.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RePortRepairBean {
    private int dataCount;
    private List<RePortRepairItemBean> items;
    private int page;

    public int getDataCount() {
        return dataCount;
    }

    public List<RePortRepairItemBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void setItems(List<RePortRepairItemBean> items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
