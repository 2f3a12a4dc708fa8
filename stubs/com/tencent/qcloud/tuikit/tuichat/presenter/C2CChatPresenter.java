/*
 * Stand-in for the Tencent chat UI kit's C2CChatPresenter (tuichat; the kit's classes the tree does not hold): joins
 * a one-to-one chat's view to the IM: loads the conversation's history, sends the chat's messages to the other user
 * and shows them, and shows messages arriving for this chat. A chat of type group (the kit's group chat page, which
 * this stand-in serves too) reads and sends in the group's conversation.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class C2CChatPresenter {
    private static final String TAG = "C2CChatPresenter";
    private static final int PAGE = 20;

    private ChatInfo chatInfo;
    private MessageRecyclerView messageList;
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (messageList != null && chatInfo != null && chatInfo.getId() != null
                    && (chatInfo.getId().equals(msg.getSender()) || chatInfo.getId().equals(msg.getUserID()))) {
                messageList.addMessage(ChatMessageBuilder.parse(msg));
            }
        }
    };

    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public void removeListener() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        loadMessages();
    }


    public void setMessageList(MessageRecyclerView messageList) {
        this.messageList = messageList;
        loadMessages();
    }

    private void loadMessages() {
        if (chatInfo == null || messageList == null) {
            return;
        }
        V2TIMValueCallback<List<V2TIMMessage>> show = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> newestFirst) {
                List<TUIMessageBean> beans = new ArrayList<>();
                for (V2TIMMessage m : newestFirst) {
                    beans.add(ChatMessageBuilder.parse(m));
                }
                Collections.reverse(beans);
                messageList.setMessages(beans);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.e(TAG, "history failed: " + code + " " + desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE, null, show);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, null, show);
        }
    }

    public void sendMessage(TUIMessageBean message, boolean retry) {
        if (chatInfo == null || message.getV2TIMMessage() == null) {
            return;
        }
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        if (messageList != null) {
                            messageList.addMessage(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatLog.e(TAG, "send failed: " + code + " " + desc);
                    }
                });
    }

    private boolean isGroup() {
        return chatInfo.getType() == ChatInfo.TYPE_GROUP;
    }
}
