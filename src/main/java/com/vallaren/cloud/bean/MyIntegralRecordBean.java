/*
 * One point-change record: an id, a long date, two int amounts and a description, held as plain
 * properties. Nothing here parses or formats the date.
 */
package com.vallaren.cloud.bean;

public class MyIntegralRecordBean {
    private String indexId;
    private long date;
    /**
     * amount and changed_amount are set separately, and nothing here derives one from the other or
     * checks that they agree.
     */
    private int amount;
    private int changed_amount;
    private String desc;


    public int getAmount() {
        return amount;
    }

    public int getChanged_amount() {
        return changed_amount;
    }

    public long getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getIndexId() {
        return indexId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setChanged_amount(int changed_amount) {
        this.changed_amount = changed_amount;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

}
