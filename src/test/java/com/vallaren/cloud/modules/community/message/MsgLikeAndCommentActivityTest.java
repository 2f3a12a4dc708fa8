package com.vallaren.cloud.modules.community.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.message.SystemMessageActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J31: the community messages, opened by the message centre's links (niuapp://bbs/messagecenter/...): the comments listed, the fans list refused with the cloud's message. */
@RunWith(RobolectricTestRunner.class)
public class MsgLikeAndCommentActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void listsTheCommentsAndShowsARefusedFansList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("api/message/community/list", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"type\":2,\"object_type\":1,\"user_id\":\"u7\",\"user_nick_name\":\"Rider Seven\",\"comment_content\":\"Nice route!\","
                + "\"article\":{\"id\":41,\"type\":1,\"title\":\"Lake loop\"}},"
                + "{\"type\":2,\"object_type\":1,\"user_id\":\"u8\",\"user_nick_name\":\"Rider Eight\",\"comment_content\":\"Which tyres?\","
                + "\"article\":{\"id\":42,\"type\":2,\"title\":\"Hill climb\"}}]}");
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://bbs/messagecenter/commentList"));
        // not made visible: the served SmartRefreshLayout 2.1.0 (PullRefreshLayout's base) is built against
        // android.support and fails when attached to a window without jetifier
        ActivityController<MsgLikeAndCommentActivity> comments = Robolectric.buildActivity(MsgLikeAndCommentActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().resume();
        RecyclerView list = comments.get().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list, R.id.tv_comment_content).size() == 2);
        assertEquals("2", cloud.lastRequest("api/message/community/list").params.get("type"));
        assertEquals("1", cloud.lastRequest("api/message/community/list").params.get("page"));
        assertEquals("[Nice route!, Which tyres?]", texts(list, R.id.tv_comment_content).toString());
        assertEquals("[Lake loop, Hill climb]", texts(list, R.id.tv_article_title).toString());

        // the new fans: the cloud refuses the list and the screen shows its message
        cloud.answer("api/message/follow/list", "{\"status\":1,\"desc\":\"Messages are busy, try later\"}");
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://bbs/messagecenter/fansList"));
        ActivityController<MsgFansActivity> fans = Robolectric.buildActivity(MsgFansActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().resume();
        waitFor(() -> "Messages are busy, try later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Messages are busy, try later", ShadowToast.getTextOfLatestToast());
        assertEquals("1", cloud.lastRequest("api/message/follow/list").params.get("page"));
        assertEquals(true, ((BaseQuickAdapter<?, ?>) ((RecyclerView) fans.get().findViewById(R.id.recyclerView)).getAdapter()).getData().isEmpty());
        fans.pause().stop().destroy();
        comments.pause().stop().destroy();
    }

    /** J31 system notices: the notices the cloud gives are listed, and a finger pulling the list down asks for them again. */
    @Test
    public void listsTheSystemNoticesAndRefreshesThemOnAPull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("api/message/system/list", "{\"status\":0,\"data\":[{\"title\":\"Service notice\",\"content\":\"Maintenance tonight\"},"
                + "{\"title\":\"Welcome\",\"content\":\"Hello rider\"}]}");
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://bbs/messagecenter/system"));
        ActivityController<SystemMessageActivity> notices = Robolectric.buildActivity(SystemMessageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        RecyclerView list = notices.get().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list, R.id.tv_msg_title).size() == 2);
        assertEquals("[Service notice, Welcome]", texts(list, R.id.tv_msg_title).toString());
        int asked = cloud.requests().size();

        // the finger pulls the list down past the refresh header and lets go
        View root = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, at[1] + 10, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, at[1] + 10 + i * 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, at[1] + 410, 0));
        waitFor(() -> cloud.requests().size() > asked);
        assertEquals("api/message/system/list", cloud.requests().get(asked).path);
        assertEquals("1", cloud.requests().get(asked).params.get("page"));
        notices.pause().stop().destroy();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView text = row.itemView.findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
