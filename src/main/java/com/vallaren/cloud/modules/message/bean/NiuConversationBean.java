/*
 * Plain holder for one conversation row: the other side's identity and avatar, the latest message
 * and its time, whether the row is pinned, and how many messages are unread. Every field has a
 * matching getter and setter that store and return values with no checks.
 */
package com.vallaren.cloud.modules.message.bean;

import androidx.annotation.Keep;

@Keep
public class NiuConversationBean {

    private int sessionType;//会话类型

    private String userName;//名称

    private String userHead;//头像

    private String userId;//对方id

    private String newMsg;//最新消息

    /**
     * Kept as a long; nothing here formats or compares it.
     */
    private long date;//最后一条消息时间

    private boolean top;//是否置顶

    /**
     * Starts at 0, so a bean built without a count shows nothing unread; setUnreadCount accepts
     * any int, negative included.
     */
    private int unreadCount = 0;//未读数

    private String conversationId;//会话id


    public String getConversationId() {
        return conversationId;
    }

    public long getDate() {
        return date;
    }

    public String getNewMsg() {
        return newMsg;
    }

    public int getSessionType() {
        return sessionType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isTop() {
        return top;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
