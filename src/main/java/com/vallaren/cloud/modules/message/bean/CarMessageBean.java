/*
 * Holds one car message as parsed from JSON. Only canSetNoPush needs a JSONField rename; the other
 * fields keep their own names as keys. The transient public flags sit beside the parsed data, and
 * equals compares by msgId alone.
 */
package com.vallaren.cloud.modules.message.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class CarMessageBean {
    /**
     * The sole key that equals compares.
     */
    private String msgId;

    private int type;

    /**
     * Starts as "", so getTitle returns empty text rather than null unless something stores null.
     */
    private String title = "";

    private String desc;

    private int weight;

    private String change_status;

    private long date;

    @JSONField(name = "can_set_no_push")
    private boolean canSetNoPush;

    private String sn;

    private String motorType;

    private String motorName;

    private String msgContent;

    private String msgNo;

    /** Count of shocks that a shock alarm reports, shown after the title. */
    private String shockCount;

    /** Extra data of a message, such as the track of an unusual move. */
    private MsgData msgData;

    /**
     * 是否失效
     */
    public transient boolean invalidate = false;

    /**
     * 是否选中
     */
    public transient boolean isSelected = false;

    /**
     * 是否展开
     */
    public transient boolean isExpanded = false;

    /**
     * 是否当天第一条信息标志
     */
    public transient boolean isDayFirst = false;

    /**
     * 是否当天最后一条信息标志
     */
    public transient boolean isDayLast = false;


    public String getMsgId() {
        return msgId;
    }

    public int getWeight() {
        return weight;
    }

    public int getType() {
        return type;
    }

    public long getDate() {
        return date;
    }

    public String getChange_status() {
        return change_status;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getSn() {
        return sn;
    }

    public boolean isCanSetNoPush() {
        return canSetNoPush;
    }

    public String getMotorName() {
        return motorName;
    }

    public String getMotorType() {
        return motorType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public String getShockCount() {
        return shockCount;
    }

    public MsgData getMsgData() {
        return msgData;
    }

    public void setCanSetNoPush(boolean canSetNoPush) {
        this.canSetNoPush = canSetNoPush;
    }

    public void setChange_status(String change_status) {
        this.change_status = change_status;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMotorName(String motorName) {
        this.motorName = motorName;
    }

    public void setMotorType(String motorType) {
        this.motorType = motorType;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public void setShockCount(String shockCount) {
        this.shockCount = shockCount;
    }

    public void setMsgData(MsgData msgData) {
        this.msgData = msgData;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Two beans are equal only when this msgId is non-null and equals the other's, so two beans
     * with id "7" match, while a bean with a null msgId equals nothing, not even itself. List
     * lookups such as contains, indexOf and remove go through this method, so they match messages
     * by id.
     */
    @Override
    public boolean equals(Object obj) {
        // A null or foreign object fails instanceof, which returns false before the cast.
        if (!(obj instanceof CarMessageBean))
            return false;

        CarMessageBean bean = (CarMessageBean) obj;
        return !(msgId == null) && msgId.equals(bean.msgId);
    }

    /**
     * Per-message extra data with public fields and no accessors.
     */
    @Keep
    public static class MsgData {
        /** Id and date of the track of an unusual move (NC052, NC083, NC084). */
        public String unusualMoveTrackId;
        public String unusualMoveTrackDate;
    }
}
