package com.vallaren.cloud.modules.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import android.webkit.WebView;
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

/** J41: the points mall, opened as FlavorActionExecutorImpl.openIntegralMall opens it, loads the page the cloud names. */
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
    public void loadsThePointsPageTheCloudNames() throws Exception {
        cloud.answer("v5/points/index", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"windowUrl\":\"https://mall.example.com/points?u=7\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralMainActivity.class);
        ActivityController<IntegralMainActivity> controller = Robolectric.buildActivity(IntegralMainActivity.class, intent).create().start().resume();
        WebView page = controller.get().findViewById(R.id.x5_webview_content);
        for (long end = System.currentTimeMillis() + 10_000; page.getUrl() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNotNull(cloud.lastRequest("v5/points/index"));
        assertEquals("https://mall.example.com/points?u=7", page.getUrl());
        controller.pause().stop().destroy();
    }
}
