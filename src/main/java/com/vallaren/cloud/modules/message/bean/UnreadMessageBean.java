/*
 * Summary of unread messages for one sn: the latest card message's text, time, code, title, type
 * and status, plus the unread count. getCardMsgInfo is the only getter that rewrites its value;
 * the rest return fields as stored.
 */
package com.vallaren.cloud.modules.message.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class UnreadMessageBean {
    private String sn;

    private String cardMsgInfo = "";

    private long cardMsgTime;

    private int unReadCount = 0;

    //消息编号
    private String cardMsgNo = "";

    //消息描述标题
    private String cardMsgTitle = "";

    //消息类别
    private int cardMsgType = 0;

    private String cardMsgStatus = "";

    private boolean canSetNoPush = false;

    public UnreadMessageBean() {
    }

    /**
     * Sets sn, text, time and count; code, title and status stay "", type stays 0 and canSetNoPush
     * false.
     */
    public UnreadMessageBean(String sn, String cardMsgInfo, long cardMsgTime, int unreadCount) {
        this.sn = sn;
        this.cardMsgInfo = cardMsgInfo;
        this.cardMsgTime = cardMsgTime;
        this.unReadCount = unreadCount;
    }

    public String getCardMsgInfo() {
        // Null, empty and the literal text "null" all come back as "", so a stored "null" never
        // shows as a word; any other text, such as "Low battery", passes through.
        if (TextUtils.isEmpty(cardMsgInfo) || cardMsgInfo.equals("null")) {
            return "";
        }
        return cardMsgInfo;
    }

    public String getCardMsgNo() {
        return cardMsgNo;
    }

    public String getCardMsgStatus() {
        return cardMsgStatus;
    }

    public long getCardMsgTime() {
        return cardMsgTime;
    }

    public String getCardMsgTitle() {
        return cardMsgTitle;
    }

    public int getCardMsgType() {
        return cardMsgType;
    }

    public String getSn() {
        return sn;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public boolean isCanSetNoPush() {
        return canSetNoPush;
    }

    public void setCanSetNoPush(boolean canSetNoPush) {
        this.canSetNoPush = canSetNoPush;
    }

    /**
     * Stores the value as given, null included; getCardMsgInfo masks it on the way out.
     */
    public void setCardMsgInfo(String cardMsgInfo) {
        this.cardMsgInfo = cardMsgInfo;
    }

    public void setCardMsgNo(String cardMsgNo) {
        this.cardMsgNo = cardMsgNo;
    }

    public void setCardMsgStatus(String cardMsgStatus) {
        this.cardMsgStatus = cardMsgStatus;
    }

    public void setCardMsgTime(long cardMsgTime) {
        this.cardMsgTime = cardMsgTime;
    }

    public void setCardMsgTitle(String cardMsgTitle) {
        this.cardMsgTitle = cardMsgTitle;
    }

    public void setCardMsgType(int cardMsgType) {
        this.cardMsgType = cardMsgType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
