/*
 * Holds one entry of smart service history: a numeric date, a text deadline, a description and an
 * index id, each a plain field with its getter and setter.
 */
package com.vallaren.cloud.bean;

public class SmartServiceRecordBean {

    /**
     * A long with no conversion here, so its time unit is whatever the JSON carries.
     */
    private long date;

    private String deadline;

    private String desc;

    private String indexId;

    public long getDate() {
        return date;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getDesc() {
        return desc;
    }

    public String getIndexId() {
        return indexId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }
}
