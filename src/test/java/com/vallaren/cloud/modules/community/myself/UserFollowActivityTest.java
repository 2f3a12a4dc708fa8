package com.vallaren.cloud.modules.community.myself;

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

/** J30: whom a user follows, opened by UserFollowActivity.start from the user's home page, listed from the community API. */
@RunWith(RobolectricTestRunner.class)
public class UserFollowActivityTest {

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
    public void listsWhomTheUserFollows() throws Exception {
        cloud.answer("api/user/follow_list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"total\":1,\"items\":["
                + "{\"id\":5,\"user_id\":\"u7\",\"user_nick_name\":\"Rider Seven\",\"follow_type\":1}]}}");
        // UserFollowActivity.start's intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFollowActivity.class).putExtra("id", "u42");
        ActivityController<UserFollowActivity> controller = Robolectric.buildActivity(UserFollowActivity.class, intent).create().start().resume();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        for (long end = System.currentTimeMillis() + 10_000; ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("api/user/follow_list");
        assertNotNull(request);
        assertEquals("u42", request.params.get("user_id"));
        assertEquals("0", request.params.get("bottom_id"));
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("Rider Seven", ((TextView) row.itemView.findViewById(R.id.tv_nick_name)).getText().toString());
        controller.pause().stop().destroy();
    }
}
