package com.vallaren.cloud.im;

import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NameCardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.im.activity.P2PMsgInfoActivity;
import com.vallaren.cloud.im.activity.ReLoginImActivity;
import com.vallaren.cloud.im.activity.session.P2PChatActivity2;
import com.vallaren.cloud.im.push.OfflinePushLocalReceiver;
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/** Chats opened from the IM's offline push, one to one and in a group; the chat's info page blocks the peer; a kick asks to log in again. */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        UserSessionStore.getInstance().saveToken("tok-me", "ref-me", 0);
        UserSessionStore.getInstance().setUid("u-me");
        NiuImManager.INSTANCE.init(app);
        ShadowLooper.idleMainLooper();
        assertTrue(NiuImManager.INSTANCE.isLoggedIn());
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
        NiuImManager.INSTANCE.logout();
        ShadowLooper.idleMainLooper();
    }

    /** The offline push the vendor's push channel hands to the app for a chat message. */
    private Intent pushOpens(String sender, int chatType) {
        app.sendBroadcast(new Intent(app, OfflinePushLocalReceiver.class)
                .putExtra("ext", "{\"entity\":{\"sender\":\"" + sender + "\",\"nickname\":\"N\",\"action\":1,\"chatType\":" + chatType + "}}"));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void textAndNameCardInAChatAndAGroupChatOpenedFromPushes() {
        ActivityController<P2PChatActivity2> controller = Robolectric.buildActivity(P2PChatActivity2.class, pushOpens("u-friend", 1)).setup();
        P2PChatActivity2 activity = controller.get();
        TUIC2CChatFragment page = (TUIC2CChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.empty_view);
        ChatView chat = page.getChatView();
        InputView input = chat.getInputLayout();
        ((EditText) input.getChildAt(1)).setText("hello there");
        tap(input.getChildAt(2));
        ShadowLooper.idleMainLooper();

        tap(((Button) input.getChildAt(0)));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        UserRelationBean.Items friend = new UserRelationBean.Items();
        friend.setUser_id("u-card");
        friend.setUser_nick_name("Card Rider");
        // the pick cancelled first: no card goes out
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
        controller.pause().stop().destroy();

        // a group's push opens the kit's group chat page; its message goes to the group
        ActivityController<TUIGroupChatActivity> group = Robolectric.buildActivity(TUIGroupChatActivity.class, pushOpens("g-riders", 2)).setup();
        ChatView groupChat = ((TUIC2CChatFragment) group.get().getSupportFragmentManager().findFragmentById(R.id.empty_view)).getChatView();
        ((EditText) groupChat.getInputLayout().getChildAt(1)).setText("ride at six");
        tap(groupChat.getInputLayout().getChildAt(2));
        ShadowLooper.idleMainLooper();
        List<TUIMessageBean> groupShown = groupChat.getMessageLayout().getMessages();
        assertEquals(1, groupShown.size());
        assertEquals("g-riders", groupShown.get(0).getV2TIMMessage().getGroupID());
        group.pause().stop().destroy();
    }

    /** The IM's local blacklist. */
    private static List<String> blackList() {
        List<List<String>> blocked = new ArrayList<>();
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> ids) {
                blocked.add(ids);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ShadowLooper.idleMainLooper();
        return blocked.get(0);
    }

    @Test
    public void chatInfoCancelBlocksNobody() {
        ActivityController<P2PMsgInfoActivity> info = Robolectric.buildActivity(P2PMsgInfoActivity.class,
                new Intent(app, P2PMsgInfoActivity.class).putExtra("sessionId", "u-kind")).setup();
        ShadowLooper.idleMainLooper();
        tap(info.get().findViewById(R.id.shieldTv));
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));
        ShadowLooper.idleMainLooper();
        assertTrue(!blackList().contains("u-kind"));
        info.pause().stop().destroy();
    }

    @Test
    public void chatInfoBlocksThePeerAndAKickAsksToLogInAgain() throws Exception {
        // nothing in the tree opens the chat's info page: it takes the peer under "sessionId"
        ActivityController<P2PMsgInfoActivity> info = Robolectric.buildActivity(P2PMsgInfoActivity.class,
                new Intent(app, P2PMsgInfoActivity.class).putExtra("sessionId", "u-rude")).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("u-rude", ((TextView) info.get().findViewById(R.id.tvUserName)).getText().toString());
        tap(info.get().findViewById(R.id.shieldTv));
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn));
        for (long end = System.currentTimeMillis() + 10_000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(app.getString(R.string.Text_1176_L), ShadowToast.getTextOfLatestToast());
        assertTrue(cloud.lastRequest("v41/niuyou/addblacklist").body.contains("u-rude"));
        assertTrue(blackList().contains("u-rude"));
        info.pause().stop().destroy();

        // the IM drops the user: the re-login prompt opens, and its log-in button logs in again
        V2TIMManager.getInstance().kickOffline();
        ShadowLooper.idleMainLooper();
        assertTrue(!NiuImManager.INSTANCE.isLoggedIn());
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(ReLoginImActivity.class.getName(), prompt.getComponent().getClassName());
        ActivityController<ReLoginImActivity> relogin = Robolectric.buildActivity(ReLoginImActivity.class, prompt).setup();
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));
        ShadowLooper.idleMainLooper();
        assertTrue(NiuImManager.INSTANCE.isLoggedIn());
        assertTrue(relogin.get().isFinishing());
        relogin.pause().stop().destroy();
    }
}
