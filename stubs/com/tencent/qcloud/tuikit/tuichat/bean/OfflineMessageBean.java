/*
 * Stand-in for the Tencent chat UI kit's OfflineMessageBean (tuichat; the kit's classes the tree does not hold): what
 * an offline push of a chat message carries: the action (1: open the chat), the sender, the sender's nickname and
 * the chat type (1: one-to-one, 2: group).
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class OfflineMessageBean {
    public int chatType = ChatInfo.TYPE_C2C;
    public int action;
    public String sender = "";
    public String nickname = "";

    @Override
    public String toString() {
        return "OfflineMessageBean{action=" + action + ", sender=" + sender + ", nickname=" + nickname + ", chatType=" + chatType + "}";
    }
}
