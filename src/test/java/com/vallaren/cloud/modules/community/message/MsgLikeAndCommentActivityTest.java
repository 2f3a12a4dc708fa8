package com.vallaren.cloud.modules.community.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/** J31: the comments on the user's posts, as the message centre opens them, listed from the community API. */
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
    public void listsTheCommentsTheCloudSends() throws Exception {
        cloud.answer("api/message/community/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"type\":2,\"object_type\":1,"
                + "\"user_id\":\"u7\",\"user_nick_name\":\"Rider Seven\",\"comment_content\":\"Nice route!\","
                + "\"article\":{\"id\":41,\"type\":1,\"title\":\"Lake loop\"}}]}");
        // MsgLikeAndCommentActivity.startComments's intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgLikeAndCommentActivity.class).putExtra("type", 2);
        // not made visible: the served SmartRefreshLayout 2.1.0 (PullRefreshLayout's base) is built against
        // android.support and fails when attached to a window without jetifier
        ActivityController<MsgLikeAndCommentActivity> controller = Robolectric.buildActivity(MsgLikeAndCommentActivity.class, intent).create().start().resume();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        for (long end = System.currentTimeMillis() + 10_000; ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("api/message/community/list");
        assertNotNull(request);
        assertEquals("2", request.params.get("type"));
        assertEquals("1", request.params.get("page"));

        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("Lake loop", ((TextView) row.itemView.findViewById(R.id.tv_article_title)).getText().toString());
        assertEquals("Nice route!", ((TextView) row.itemView.findViewById(R.id.tv_comment_content)).getText().toString());
        controller.pause().stop().destroy();
    }
}
