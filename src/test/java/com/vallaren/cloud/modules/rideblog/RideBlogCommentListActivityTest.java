package com.vallaren.cloud.modules.rideblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/**
 * J26: a ride note's comments, opened by NavigationUtils.openRideBlogCommentList, listed from the cloud; an empty
 * comment is refused with its toast and no request, then a comment is written, sent and added to the list.
 */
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
    public void listsTheNotesCommentsAndAddsOne() throws Exception {
        cloud.answer("v41/niuyou/comments", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"total\":2,\"items\":["
                + "{\"id\":\"c2\",\"userid\":\"u2\",\"content\":\"Which bridge is that?\"},"
                + "{\"id\":\"c1\",\"userid\":\"u1\",\"content\":\"Lovely ride\"}]}}");
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.openRideBlogCommentList(app, "909");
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
        assertEquals("909", request.params.get("articleid"));
        assertEquals(2, adapter.getData().size());
        assertEquals("Lovely ride", adapter.getData().get(1).getContent());

        // the comment bar opens the input; sending it empty is refused before any request
        RideBlogCommentListActivity screen = controller.get();
        Thread.sleep(600);   // past the wall-clock fast-tap guard
        screen.findViewById(R.id.commentLayout).performClick();
        screen.findViewById(R.id.sendCommentTv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.PN_101), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("v41/niuyou/addcomment"));

        cloud.answer("v41/niuyou/addcomment", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":\"c3\"}}");
        ((EditText) screen.findViewById(R.id.inputCommentEt)).setText("Nice route");
        screen.findViewById(R.id.sendCommentTv).performClick();
        for (long end = System.currentTimeMillis() + 10_000; adapter.getData().size() < 3 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        JSONObject sent = JSON.parseObject(cloud.lastRequest("v41/niuyou/addcomment").body);
        assertEquals(909, sent.getIntValue("articleid"));
        assertEquals("Nice route", sent.getString("content"));
        assertEquals(3, adapter.getData().size());
        assertTrue(adapter.getData().stream().anyMatch(c -> "c3".equals(c.getId()) && "Nice route".equals(c.getContent())));
        assertEquals(app.getString(R.string.E_357_C_24), ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
}
