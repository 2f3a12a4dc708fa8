package com.vallaren.cloud.modules.credits;

import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** Older points mall (nothing in the build opens it, so the test starts it): the points tap opens the history, listed from the cloud; a refused next page shows the cloud's message and keeps the list; the page's bridge hands the token to the points page's host only. */
@RunWith(RobolectricTestRunner.class)
public class IntegralHistoryTest {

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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void listsTheHistoryAndShowsARefusedPage() throws Exception {
        cloud.answer("v5/points/index", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"userPoints\":120,"
                + "\"windowUrl\":\"https://points.example/mall\",\"agreementUrl\":\"https://points.example/rules\"}}");
        cloud.answer("v5/points/records", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"indexId\":\"r2\",\"date\":1765000000000,\"amount\":120,\"changed_amount\":20,\"desc\":\"Daily ride\"},"
                + "{\"indexId\":\"r1\",\"date\":1764000000000,\"amount\":100,\"changed_amount\":-50,\"desc\":\"Coupon\"}]}}");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<IntegralMainActivity> main = Robolectric.buildActivity(IntegralMainActivity.class).create().start().resume().visible();
        TextView points = main.get().findViewById(R.id.myScoreValueTv);
        waitFor(() -> "120".contentEquals(points.getText()));
        assertEquals("120", points.getText().toString());

        Thread.sleep(600);   // taps within 500 ms of the last one (by the wall clock) are dropped
        tap(points);
        Intent next = shadowOf(app).getNextStartedActivity();
        ActivityController<IntegralHistoryActivity> history = Robolectric.buildActivity(IntegralHistoryActivity.class, next).create().start().resume().visible();
        ListView list = history.get().findViewById(R.id.integralListView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("", cloud.lastRequest("v5/points/records").params.get("indexId"));
        assertEquals(2, list.getAdapter().getCount());
        TextView firstChange = list.getAdapter().getView(0, null, list).findViewById(R.id.changedScoreValueTv);
        assertEquals("+20", firstChange.getText().toString());
        TextView secondChange = list.getAdapter().getView(1, null, list).findViewById(R.id.changedScoreValueTv);
        assertEquals("-50", secondChange.getText().toString());

        // the next page, pulled up: the cloud refuses, its message shows and the two records stay
        cloud.answer("v5/points/records", "{\"status\":1,\"desc\":\"Records are being counted\"}");
        PullToRefreshLayout pull = history.get().findViewById(R.id.pullRefreshLayout);
        waitFor(() -> {
            pull.autoLoadMore();
            return "Records are being counted".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("Records are being counted", ShadowToast.getTextOfLatestToast());
        assertEquals("r1", cloud.lastRequest("v5/points/records").params.get("indexId"));
        assertEquals(2, list.getAdapter().getCount());
        history.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void handsTheTokenToThePointsPagesHostOnly() throws Exception {
        cloud.answer("v5/points/index", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"userPoints\":120,"
                + "\"windowUrl\":\"https://points.example/mall\",\"agreementUrl\":\"https://points.example/rules\"}}");
        ActivityController<IntegralMainActivity> main = Robolectric.buildActivity(IntegralMainActivity.class).create();
        WebView page = main.get().findViewById(R.id.webView);
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        main.start().resume().visible();
        waitFor(() -> "https://points.example/mall".equals(page.getUrl()));
        ShadowLooper.idleMainLooper();
        Object bridge = shadowOf(page).getJavascriptInterface("NiuApp");
        Method jsCallNative = bridge.getClass().getMethod("jsCallNative", String.class, String.class);
        jsCallNative.setAccessible(true);
        assertTrue(((String) jsCallNative.invoke(bridge, "getToken", "")).contains("tok-1"));

        // the user follows a link to another site: its page gets no token
        page.loadUrl("https://elsewhere.example/");
        ShadowLooper.idleMainLooper();
        assertEquals("", jsCallNative.invoke(bridge, "getToken", ""));
        main.pause().stop().destroy();
    }
}
