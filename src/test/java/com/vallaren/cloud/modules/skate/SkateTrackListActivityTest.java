package com.vallaren.cloud.modules.skate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

/** J21: a kick scooter's ride tracks, opened by SkateTrackListActivity.launch, listed from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class SkateTrackListActivityTest {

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
    public void listsTheScootersTracks() throws Exception {
        cloud.answer("v5/cycling/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"id\":\"k1\",\"trackId\":\"k1\",\"date\":\"20261213\",\"distance\":1800,\"duration\":420}],"
                + "\"track_mileage\":[{\"date\":\"20261213\",\"mileage\":1.8}]}}");
        Application app = RuntimeEnvironment.getApplication();
        SkateTrackListActivity.Companion.launch(app, "KS01");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<SkateTrackListActivity> controller = Robolectric.buildActivity(SkateTrackListActivity.class, intent).create().start().resume();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        for (long end = System.currentTimeMillis() + 10_000; ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() < 1 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("v5/cycling/track/list");
        assertNotNull(request);
        assertEquals("KS01", request.params.get("sn"));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        controller.pause().stop().destroy();
    }
}
