/*
 * Stand-in for the Tencent chat UI kit's TUIGroupChatActivity (tuichat; the kit's classes the tree does not hold): the
 * group chat screen that TUICore opens by name: the kit's chat page (see TUIC2CChatFragment) for the group in the
 * intent, whose presenter reads and sends in the group's conversation.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public class TUIGroupChatActivity extends TUIBaseChatActivity {

    @Override
    public void initChat(ChatInfo chatInfo) {
        TUIC2CChatFragment page = new TUIC2CChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("chatInfo", chatInfo);
        page.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(idNamed("empty_view"), page).commitAllowingStateLoss();
    }
}
