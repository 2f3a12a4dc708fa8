package com.vallaren.cloud.modules.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.common.share.BaseShareDialog;
import com.vallaren.cloud.modules.achievement.adapter.AchievementAdapter;
import com.vallaren.cloud.modules.achievement.bean.MedalBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The medal wall, opened by the link niuapp://native/achievement, lists the cloud's medals by group; tapping a new one clears its mark and opens its detail, where a refused message list shows the cloud's message and the owner shares the medal. */
@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest {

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
    public void listsMedalsAndShowsARefusedDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("v5/badge/user_badge_list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"userbadgecount\":1,\"badgelist\":["
                + "{\"badge_type\":\"Riding\",\"badgelist\":[{\"id\":\"b1\",\"name\":\"First ride\",\"status\":1},{\"id\":\"b2\",\"name\":\"100 km\",\"status\":-1}]},"
                + "{\"badge_type\":\"Community\",\"badgelist\":[{\"id\":\"b3\",\"name\":\"First post\",\"status\":0}]}]}}");
        cloud.answer("v5/badge/leave_msg", "{\"status\":1,\"desc\":\"Messages are closed for this medal\"}");
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://native/achievement"));
        ActivityController<AchievementActivity> controller = Robolectric.buildActivity(AchievementActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().resume();
        AchievementActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.achievement_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // two group headers and three medals; one earned medal is new
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.achievement_num)).getText().toString());
        assertEquals("/ 3", ((TextView) activity.findViewById(R.id.achievement_total_num)).getText().toString());

        AchievementAdapter adapter = (AchievementAdapter) list.getAdapter();
        Thread.sleep(600);   // taps within 500 ms of the last one (by the wall clock) are dropped
        adapter.getOnItemClickListener().onItemClick(adapter, list, 1);
        Intent next = shadowOf(app).getNextStartedActivity();
        MedalBean medal = (MedalBean) next.getSerializableExtra("data");
        assertEquals("b1", medal.getTypeid());
        assertEquals(0, medal.getStatus());
        waitFor(() -> cloud.lastRequest("v5/badge/user_status") != null);
        assertEquals(true, cloud.lastRequest("v5/badge/user_status").body.contains("\"badgeid\":\"b1\""));

        // the medal's detail: the cloud refuses its messages and the page shows why
        ActivityController<AchievementDetailActivity> detail = Robolectric.buildActivity(AchievementDetailActivity.class, next).setup();
        waitFor(() -> "Messages are closed for this medal".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Messages are closed for this medal", ShadowToast.getTextOfLatestToast());
        assertEquals("b1", cloud.lastRequest("v5/badge/leave_msg").params.get("badgeid"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(detail.get().findViewById(R.id.achievement_detail_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseShareDialog && ShadowDialog.getLatestDialog().isShowing());
        detail.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
