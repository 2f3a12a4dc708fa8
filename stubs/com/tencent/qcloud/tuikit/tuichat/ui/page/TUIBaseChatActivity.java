/*
 * Stand-in for the Tencent chat UI kit's TUIBaseChatActivity (tuichat; the kit's classes the tree does not hold): the
 * base of a chat screen. Its content is a frame "parent_layout" holding the frame "empty_view" the chat page goes
 * into; it reads the chat from the intent ("chatInfo", or "chatId", "chatName" and "chatType" as TUICore passes
 * them) and hands it to initChat.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public abstract class TUIBaseChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout parent = new FrameLayout(this);
        parent.setId(idNamed("parent_layout"));
        FrameLayout empty = new FrameLayout(this);
        empty.setId(idNamed("empty_view"));
        parent.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(parent);
        ChatInfo chatInfo = chatInfoOf(getIntent());
        if (chatInfo != null) {
            initChat(chatInfo);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChatInfo chatInfo = chatInfoOf(intent);
        if (chatInfo != null) {
            initChat(chatInfo);
        }
    }

    public abstract void initChat(ChatInfo chatInfo);

    protected int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private static ChatInfo chatInfoOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        Object info = intent.getSerializableExtra("chatInfo");
        if (info instanceof ChatInfo) {
            return (ChatInfo) info;
        }
        String id = intent.getStringExtra("chatId");
        if (id == null) {
            return null;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(id);
        chatInfo.setChatName(intent.getStringExtra("chatName"));
        chatInfo.setType(intent.getIntExtra("chatType", ChatInfo.TYPE_C2C));
        return chatInfo;
    }
}
