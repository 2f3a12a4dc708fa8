package com.vallaren.cloud.modules.rideblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.rideblog.adapter.RideBlogCommentListAdapter;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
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

/** J26: a ride note's comments, opened by NavigationUtils.openRideBlogCommentList, listed from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class RideBlogCommentListActivityTest {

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
    public void listsTheNotesComments() throws Exception {
        cloud.answer("v41/niuyou/comments", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"total\":2,\"items\":["
                + "{\"id\":\"c2\",\"userid\":\"u2\",\"content\":\"Which bridge is that?\"},"
                + "{\"id\":\"c1\",\"userid\":\"u1\",\"content\":\"Lovely ride\"}]}}");
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.openRideBlogCommentList(app, "rb9");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<RideBlogCommentListActivity> controller = Robolectric.buildActivity(RideBlogCommentListActivity.class, intent).create().start().resume();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        RideBlogCommentListAdapter adapter = (RideBlogCommentListAdapter) list.getAdapter();
        for (long end = System.currentTimeMillis() + 10_000; adapter.getData().size() < 2 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("v41/niuyou/comments");
        assertNotNull(request);
        assertEquals("rb9", request.params.get("articleid"));
        assertEquals(2, adapter.getData().size());
        assertEquals("Lovely ride", adapter.getData().get(1).getContent());
        controller.pause().stop().destroy();
    }
}
