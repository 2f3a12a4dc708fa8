/*
 * Stand-in for the Tencent IM SDK's V2TIMMessageManager (see V2TIMManager): makes messages, sends them into the
 * in-process store and reads a conversation's history, newest first.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager im;
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager im) {
        this.im = im;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.customElem = new V2TIMCustomElem(data, description, extension);
        return m;
    }

    /**
     * Sends to a user (receiver) or a group (groupID): the message is stored in that conversation and the
     * conversation listeners are told; the callback gets the sent message. Returns its id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String self = im.getLoginUser();
        if (self == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return "";
        }
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (!toGroup && (receiver == null || receiver.isEmpty())) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no receiver");
            return "";
        }
        message.msgID = im.newMessageId();
        message.sender = self;
        message.self = true;
        message.userID = toGroup ? null : receiver;
        message.groupID = toGroup ? groupID : null;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        V2TIMConversation conversation = im.getConversationManager().store(
                toGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, toGroup ? groupID : receiver, message);
        im.handler.post(() -> {
            if (callback != null) {
                callback.onProgress(100);
                callback.onSuccess(message);
            }
            im.getConversationManager().notifyChanged(conversation);
            if (!toGroup && receiver.equals(self)) {
                for (V2TIMAdvancedMsgListener l : listeners) {
                    l.onRecvNewMessage(message);
                }
            }
        });
        return message.msgID;
    }

    /** Up to count messages of the conversation with userID, newest first, older than lastMsg when given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    /** The same for the conversation of group groupID. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }


    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> stored = im.messages.getOrDefault(conversationID, new ArrayList<>());
        List<V2TIMMessage> older = new ArrayList<>();
        for (V2TIMMessage m : stored) {
            if (lastMsg != null && m.msgID.equals(lastMsg.msgID)) {
                break;
            }
            older.add(m);
        }
        Collections.reverse(older);
        List<V2TIMMessage> page = new ArrayList<>(older.subList(0, Math.min(Math.max(0, count), older.size())));
        im.handler.post(() -> callback.onSuccess(page));
    }

}
