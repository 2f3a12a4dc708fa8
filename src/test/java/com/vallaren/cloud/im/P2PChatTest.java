package com.vallaren.cloud.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NameCardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.im.activity.session.P2PChatActivity2;
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean;
import com.vallaren.cloud.store.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J32: a logged-in user opens a one-to-one chat, sends a text and a name card (a cancelled pick sends none), and sees both in it. */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest {

    @Test
    public void textAndNameCardGoOutAndShowInTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionStore.getInstance().saveToken("tok-me", "ref-me", 0);
        UserSessionStore.getInstance().setUid("u-me");
        NiuImManager.INSTANCE.init(app);
        ShadowLooper.idleMainLooper();
        assertTrue(NiuImManager.INSTANCE.isLoggedIn());

        ImRouter.INSTANCE.openP2PSession(app, "u-friend");
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<P2PChatActivity2> controller = Robolectric.buildActivity(P2PChatActivity2.class, opened).setup();
        P2PChatActivity2 activity = controller.get();
        TUIC2CChatFragment page = (TUIC2CChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.empty_view);
        ChatView chat = page.getChatView();
        InputView input = chat.getInputLayout();
        ((EditText) input.getChildAt(1)).setText("hello there");
        input.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        ((Button) input.getChildAt(0)).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        UserRelationBean.Items friend = new UserRelationBean.Items();
        friend.setUser_id("u-card");
        friend.setUser_nick_name("Card Rider");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, new Intent().putExtra("data", friend));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", friend));
        ShadowLooper.idleMainLooper();

        List<TUIMessageBean> shown = chat.getMessageLayout().getMessages();
        assertEquals(2, shown.size());
        assertEquals("hello there", ((TextMessageBean) shown.get(0)).getText());
        NameCardMessageBean card = (NameCardMessageBean) shown.get(1);
        assertEquals("u-card", card.getUid());
        assertEquals("Card Rider", card.getUserName());
        List<List<V2TIMMessage>> stored = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("u-friend", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                stored.add(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(2, stored.get(0).size());
        assertEquals("u-me", stored.get(0).get(0).getSender());
        controller.destroy();
    }
}
