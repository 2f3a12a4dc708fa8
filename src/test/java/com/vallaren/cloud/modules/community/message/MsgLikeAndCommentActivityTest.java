package com.vallaren.cloud.modules.community.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallaren.cloud.R;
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
