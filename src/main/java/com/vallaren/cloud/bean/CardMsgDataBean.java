/*
 * Holds one notification centre entry with a message number, vehicle sn, level, time and an
 * untyped payload. Two entries are equal when both sn and msgNo match. Sorting orders them by
 * level as text, then by time with the newest first.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;

/**
 * 通知中心的消息集合
 */
public class CardMsgDataBean implements Comparable<CardMsgDataBean> {
    //消息编号
    private String msgNo;
    //车辆sn
    private String sn;
    //等级
    private String level;
    //时间戳
    private long time;
    //实体
    private Object object;

    public String getLevel() {
        return level;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public Object getObject() {
        return object;
    }

    public String getSn() {
        return sn;
    }

    public long getTime() {
        return time;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (CardMsgDataBean.class != obj.getClass()) {
            return false;
        }
        CardMsgDataBean cardMsgBean = (CardMsgDataBean) obj;
        // Both sn and msgNo on this object must be non-null, since they are called here without a
        // check.
        return this.sn.equals(cardMsgBean.sn) && this.msgNo.equals(cardMsgBean.msgNo);
    }

    @Override
    public int compareTo(@NonNull CardMsgDataBean o) {
        // Levels compare as strings, so "10" sorts before "9" and "2" before "3". level must be
        // non-null on both objects.
        int cr = this.level.compareTo(o.level);
        if (cr == 0) {
            // When levels are equal, the newer time comes first; equal times return 0.
            return Long.compare(o.getTime(), this.time);
        } else {
            return this.level.compareTo(o.level);
        }
    }
}
