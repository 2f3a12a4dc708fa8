package com.vallaren.cloud.modules.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.achievement.adapter.AchievementAdapter;
import com.vallaren.cloud.modules.achievement.bean.MedalBean;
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

/** J40: the medal wall lists the cloud's medals by group; tapping a new one clears its mark and opens its detail. */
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
    public void listsMedalsAndOpensTheTappedOne() throws Exception {
        cloud.answer("v5/badge/user_badge_list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"userbadgecount\":1,\"badgelist\":["
                + "{\"badge_type\":\"Riding\",\"badgelist\":[{\"id\":\"b1\",\"name\":\"First ride\",\"status\":1},{\"id\":\"b2\",\"name\":\"100 km\",\"status\":-1}]},"
                + "{\"badge_type\":\"Community\",\"badgelist\":[{\"id\":\"b3\",\"name\":\"First post\",\"status\":0}]}]}}");
        ActivityController<AchievementActivity> controller = Robolectric.buildActivity(AchievementActivity.class).create().start().resume();
        AchievementActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.achievement_recycler);
        for (long end = System.currentTimeMillis() + 10_000; list.getAdapter().getItemCount() < 5 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // two group headers and three medals; one earned medal is new
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.achievement_num)).getText().toString());
        assertEquals("/ 3", ((TextView) activity.findViewById(R.id.achievement_total_num)).getText().toString());

        AchievementAdapter adapter = (AchievementAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AchievementDetailActivity.class.getName(), next.getComponent().getClassName());
        MedalBean medal = (MedalBean) next.getSerializableExtra("data");
        assertEquals("b1", medal.getTypeid());
        assertEquals(0, medal.getStatus());
        for (long end = System.currentTimeMillis() + 10_000; cloud.lastRequest("v5/badge/user_status") == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertNotNull(cloud.lastRequest("v5/badge/user_status"));
        assertEquals(true, cloud.lastRequest("v5/badge/user_status").body.contains("\"badgeid\":\"b1\""));
        controller.pause().stop().destroy();
    }
}
