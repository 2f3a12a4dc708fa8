/*
 * Stand-in for the Tencent IM SDK's V2TIMConversationManager (see V2TIMManager): the conversations the in-process
 * store holds, newest activity first, their unread total, and their listeners.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final V2TIMManager im;
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(V2TIMManager im) {
        this.im = im;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** The conversations, newest activity first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        List<V2TIMConversation> list = new ArrayList<>(im.conversations.values());
        Collections.reverse(list);
        List<V2TIMConversation> page = new ArrayList<>(list.subList(0, Math.min(Math.max(0, count), list.size())));
        im.handler.post(() -> callback.onSuccess(page));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = 0;
        for (V2TIMConversation c : im.conversations.values()) {
            total += c.unreadCount;
        }
        long result = total;
        im.handler.post(() -> callback.onSuccess(result));
    }

    V2TIMConversation store(int type, String targetID, V2TIMMessage message) {
        String id = (type == V2TIMConversation.V2TIM_C2C ? "c2c_" : "group_") + targetID;
        V2TIMConversation c = im.conversations.remove(id);
        if (c == null) {
            c = new V2TIMConversation(type, targetID);
        }
        c.lastMessage = message;
        if (!message.self) {
            c.unreadCount++;
        }
        im.conversations.put(id, c);
        im.messages.computeIfAbsent(id, k -> new ArrayList<>()).add(message);
        return c;
    }

    void notifyChanged(V2TIMConversation conversation) {
        List<V2TIMConversation> one = Collections.singletonList(conversation);
        boolean isNew = im.messages.get(conversation.conversationID).size() == 1;
        for (V2TIMConversationListener l : listeners) {
            if (isNew) {
                l.onNewConversation(one);
            } else {
                l.onConversationChanged(one);
            }
        }
    }
}
