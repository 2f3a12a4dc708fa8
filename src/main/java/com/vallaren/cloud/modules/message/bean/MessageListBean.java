/*
 * One page of messages: offset and pagesize stay strings as received, items holds the MessageBean
 * rows, and toString gives JSON through JsonUtils2.
 */
package com.vallaren.cloud.modules.message.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.utils.JsonUtils2;

import java.util.List;

@Keep
public class MessageListBean {

    private String offset;
    private String pagesize;
    /**
     * Null until set, since it has no initializer; check before iterating.
     */
    private List<MessageBean> items;

    public List<MessageBean> getItems() {
        return items;
    }

    public String getOffset() {
        return offset;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setItems(List<MessageBean> items) {
        this.items = items;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }
}
