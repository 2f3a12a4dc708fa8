package com.vallaren.cloud.modules.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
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

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J38: the tutorials' newcomer videos: a refused list shows the cloud's message, a refresh lists the cloud's videos
 * and one opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class TutorialVideosTest {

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
    public void listsTheVideosAndOpensTheChosenOne() {
        cloud.answer("v3/newbie_tutorial", "{\"status\":1001,\"desc\":\"Videos are not available now\"}");
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().openTutorial(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<TutorialMainActivity> controller =
                Robolectric.buildActivity(TutorialMainActivity.class, opened).setup();
        TutorialMainActivity screen = controller.get();

        // the second tab holds the newcomer videos; showing it loads them: the cloud refuses, its message is shown
        ((ViewPager) screen.findViewById(R.id.mfviewpager_id)).setCurrentItem(1);
        ListView list = screen.findViewById(R.id.listview_content_view);
        waitFor(() -> "Videos are not available now".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());

        // pulled again, the cloud gives two videos
        cloud.answer("v3/newbie_tutorial", "{\"status\":0,\"data\":["
                + "{\"id\":11,\"title\":\"Charging\",\"desc\":\"How to charge\"},"
                + "{\"id\":12,\"title\":\"Riding\",\"desc\":\"First ride\"}]}");
        ((PullToRefreshLayout) screen.findViewById(R.id.listview_refresh_view)).autoRefresh();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertEquals("GET", cloud.lastRequest("v3/newbie_tutorial").method);

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(1).findViewById(R.id.tv_title_video);
        assertEquals("Riding", title.getText().toString());

        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(TutorialVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("id", 0));
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
