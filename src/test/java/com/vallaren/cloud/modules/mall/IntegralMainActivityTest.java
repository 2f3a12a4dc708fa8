package com.vallaren.cloud.modules.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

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

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The points mall, opened by the link niuapp://native/integralmall (AppRouter.openIntegralMall), shows a refused answer's message, and on the next visit loads the page the cloud names. */
@RunWith(RobolectricTestRunner.class)
public class IntegralMainActivityTest {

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
    public void showsARefusalThenLoadsThePointsPageTheCloudNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the first time the cloud refuses: its message shows and no page loads
        cloud.answer("v5/points/index", "{\"status\":1,\"desc\":\"Points are being counted\"}");
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://native/integralmall"));
        ActivityController<IntegralMainActivity> refused = Robolectric.buildActivity(IntegralMainActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().resume();
        waitFor(() -> "Points are being counted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Points are being counted", ShadowToast.getTextOfLatestToast());
        assertNull(((WebView) refused.get().findViewById(R.id.x5_webview_content)).getUrl());
        refused.pause().stop().destroy();

        cloud.answer("v5/points/index", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"userPoints\":120,\"windowUrl\":\"https://mall.example.com/points?u=7\"}}");
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://native/integralmall"));
        ActivityController<IntegralMainActivity> controller = Robolectric.buildActivity(IntegralMainActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().resume();
        WebView page = controller.get().findViewById(R.id.x5_webview_content);
        waitFor(() -> page.getUrl() != null);
        assertEquals("https://mall.example.com/points?u=7", page.getUrl());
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
