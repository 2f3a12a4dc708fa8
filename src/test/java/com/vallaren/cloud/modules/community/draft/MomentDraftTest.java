package com.vallaren.cloud.modules.community.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.bbs.send.SendMomentsActivity;
import com.vallaren.cloud.modules.community.bbs.send.SendSuccessActivity;
import com.vallaren.cloud.modules.community.circle.activity.ChooseCircleActivity;
import com.vallaren.cloud.modules.community.room.NiuRoomDatabase;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * J28: moments written from the community tab's "moment" entry: a too-short one is refused, two left unsent (one with
 * a circle chosen) are kept in the drafts box (Room's database), and the one with the circle, opened from the box, is
 * published.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDraftTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-28", "ref-28", 0);
        cloud = CloudStandIn.start();
        clearDrafts();
    }

    @After
    public void tearDown() throws Exception {
        clearDrafts();
        cloud.stop();
    }

    @Test
    public void refusesAShortMomentKeepsTwoDraftsAndPublishesOne() throws Exception {
        ActivityController<SendMomentsActivity> first = openEditor();
        EditText text = first.get().findViewById(R.id.et_send_moments);
        text.setText("ok");
        first.get().findViewById(R.id.btn_send_moments).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(first.get().getString(R.string.Text_2238_L), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("api/posts/create"));
        text.setText("Evening ride by the lake");
        keepAsDraft(first);

        ActivityController<SendMomentsActivity> second = openEditor();
        ((EditText) second.get().findViewById(R.id.et_send_moments)).setText("Morning loop round the harbour");
        // the circle, from the user's circles (not made visible, see below)
        cloud.answer("api/group/city/my_group", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"total\":2,\"items\":["
                + "{\"id\":12,\"name\":\"Night riders\"},{\"id\":13,\"name\":\"Harbour loop\"}]}}");
        second.get().findViewById(R.id.ll_choose_circle).performClick();
        Intent choose = shadowOf(second.get()).getNextStartedActivity();
        ActivityController<ChooseCircleActivity> circles = Robolectric.buildActivity(ChooseCircleActivity.class, choose).create().start().resume();
        RecyclerView circleList = circles.get().findViewById(R.id.loadMoreRcv);
        waitFor(circles.get(), () -> circleList.getChildCount() == 2);
        circleList.getChildAt(0).findViewById(R.id.ll_head_layout).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(second.get()).receiveResult(choose, shadowOf(circles.get()).getResultCode(), shadowOf(circles.get()).getResultIntent());
        assertEquals("Night riders", ((TextView) second.get().findViewById(R.id.tv_select_circle_title)).getText().toString());
        keepAsDraft(second);

        // the community tab's "drafts" entry; not made visible (the served SmartRefreshLayout 2.1.0 is built against
        // android.support and fails when attached to a window), so the test lays the list out
        NavigationUtils.openDraftBox(app);
        ActivityController<DraftBoxActivity> box = Robolectric.buildActivity(DraftBoxActivity.class, shadowOf(app).getNextStartedActivity())
                .create().start().resume();
        RecyclerView list = box.get().findViewById(R.id.recyclerView);
        waitFor(box.get(), () -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        // newest first
        assertEquals("Morning loop round the harbour", contentOf(list.getChildAt(0)));
        assertEquals("Evening ride by the lake", contentOf(list.getChildAt(1)));

        list.getChildAt(0).performClick();
        ActivityController<SendMomentsActivity> draft = Robolectric.buildActivity(SendMomentsActivity.class,
                shadowOf(box.get()).getNextStartedActivity()).create().start().resume();
        assertEquals("Morning loop round the harbour", ((EditText) draft.get().findViewById(R.id.et_send_moments)).getText().toString());
        draft.get().findViewById(R.id.btn_send_moments).performClick();
        waitFor(draft.get(), () -> shadowOf(draft.get()).peekNextStartedActivity() != null);
        JSONObject sent = JSON.parseObject(cloud.lastRequest("api/posts/create").body);
        assertEquals("Morning loop round the harbour", sent.getString("content"));
        assertEquals(12, sent.getIntValue("group_id"));
        assertEquals(SendSuccessActivity.class.getName(), shadowOf(draft.get()).getNextStartedActivity().getComponent().getClassName());

        draft.pause().stop().destroy();
        box.pause().stop().destroy();
        first.pause().stop().destroy();
        second.pause().stop().destroy();
        circles.pause().stop().destroy();
    }

    /** The editor as the community tab's "moment" entry opens it. */
    private ActivityController<SendMomentsActivity> openEditor() {
        NavigationUtils.openSendMoments(app, "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SendMomentsActivity.class, intent).setup();
    }

    /** Leaving the editor asks whether to keep the moment; the right button keeps it as a draft. */
    private static void keepAsDraft(ActivityController<SendMomentsActivity> editor) {
        editor.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
    }

    private static String contentOf(View row) {
        return ((TextView) row.findViewById(R.id.tv_article_content)).getText().toString();
    }

    /** Room refuses the main thread. */
    private void clearDrafts() throws InterruptedException {
        Thread worker = new Thread(() -> NiuRoomDatabase.Companion.getDatabase(app).clearAllTables());
        worker.start();
        worker.join();
    }

    /** Runs the main looper and lays the screen out (it is not attached to a window) until the condition holds. */
    private static void waitFor(Activity activity, BooleanSupplier condition) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
    }
}
