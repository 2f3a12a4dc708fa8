/*
 * Stand-in for the Tencent chat UI kit's ChatView (tuichat; the kit's classes the tree does not hold): a chat: its
 * message list above the input row. Text typed and sent, and messages given to sendMessage, go out through the
 * presenter and show in the list.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

public class ChatView extends LinearLayout {
    private final MessageRecyclerView messageList;
    private final InputView inputView;
    private C2CChatPresenter presenter;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageList = new MessageRecyclerView(context);
        inputView = new InputView(context);
        addView(messageList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputView.setOnSendListener(text -> sendMessage(ChatMessageBuilder.buildTextMessage(text), false));
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
        presenter.setMessageList(messageList);
    }

    public MessageRecyclerView getMessageLayout() {
        return messageList;
    }

    public InputView getInputLayout() {
        return inputView;
    }

    /** Sends a message of this chat; it shows in the list (retry: send one that failed again). */
    public void sendMessage(TUIMessageBean message, boolean retry) {
        if (presenter != null) {
            presenter.sendMessage(message, retry);
        }
    }
}
