/*
 * Holds the smart service check status for one vehicle: the fault level, the fault code, the plan
 * name, the title, the sn, and how long the plan stays valid. Defaults make a fresh bean read as
 * level C1-2 with fault code NC0999 and an empty deadline.
 */
package com.vallaren.cloud.bean;

/**
 * 智联服务检测状态
 */
public class SmartServiceStatusBean {

    /**
     * The default fault code that msgNo starts with until something sets it.
     */
    public static final String NC0999 = "NC0999";

    /**
     * 	有效截止时间
     */
    String deadline = "";
    /**
     * 	故障等级
     * 	NB,C3,C1-2
     */
    private String level = "C1-2";
    /**
     * 	剩余标题
     */
    private String title;
    /**
     * 	套餐名称
     */
    private String skuName;
    /**
     * 	车辆sn
     */
    private String sn;
    /**
     * 故障码
     */
    private String msgNo = NC0999;
    /**
     * 	有效期限
     */
    int remainingTime;

    /**
     * Leaves every default in place: level C1-2, msgNo NC0999, deadline empty, remainingTime 0.
     */
    public SmartServiceStatusBean() {
    }

    /**
     * Sets only the validity fields; level and msgNo keep their defaults.
     */
    public SmartServiceStatusBean(int remainingTime, String deadline) {
        this.remainingTime = remainingTime;
        this.deadline = deadline;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getLevel() {
        return level;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSn() {
        return sn;
    }

    public String getTitle() {
        return title;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
