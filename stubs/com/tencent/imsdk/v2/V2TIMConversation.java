/*
 * Stand-in for the Tencent IM SDK's V2TIMConversation (see V2TIMManager): one conversation and its last message.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final String conversationID;
    final int type;
    final String targetID;
    V2TIMMessage lastMessage;
    int unreadCount;

    V2TIMConversation(int type, String targetID) {
        this.type = type;
        this.targetID = targetID;
        this.conversationID = (type == V2TIM_C2C ? "c2c_" : "group_") + targetID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? targetID : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? targetID : null;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
