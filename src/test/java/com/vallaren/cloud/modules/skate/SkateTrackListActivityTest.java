package com.vallaren.cloud.modules.skate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * A kick scooter's ride tracks, opened by SkateTrackListActivity.launch (its own opener; no other screen of the
 * tree opens it), listed from the cloud; coming back to the page reloads it, and a reload the cloud refuses shows the
 * cloud's message and keeps the tracks.
 */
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
    public void listsTheScootersTracksAndShowsARefusedReload() throws Exception {
        cloud.answer("v5/cycling/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"id\":\"k2\",\"trackId\":\"k2\",\"date\":\"20261213\",\"distance\":2600,\"duration\":610},"
                + "{\"id\":\"k1\",\"trackId\":\"k1\",\"date\":\"20261213\",\"distance\":1800,\"duration\":420}],"
                + "\"track_mileage\":[{\"date\":\"20261213\",\"mileage\":4.4}]}}");
        Application app = RuntimeEnvironment.getApplication();
        SkateTrackListActivity.Companion.launch(app, "KS01");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<SkateTrackListActivity> controller = Robolectric.buildActivity(SkateTrackListActivity.class, intent).create().start().resume();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        BaseQuickAdapter<CarTrackDetailsBean, ?> adapter = (BaseQuickAdapter<CarTrackDetailsBean, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() >= 2);
        CloudStandIn.Request request = cloud.lastRequest("v5/cycling/track/list");
        assertNotNull(request);
        assertEquals("KS01", request.params.get("sn"));
        assertEquals("0", request.params.get("index"));
        assertEquals(2, adapter.getData().size());
        assertEquals("k1", adapter.getData().get(1).id);
        assertEquals(4.4f, adapter.getData().get(1).todayTotalDistance, 0.001f);

        // back on the page it reloads; the cloud refuses: its message shows and the tracks stay
        cloud.answer("v5/cycling/track/list", "{\"status\":1001,\"desc\":\"server busy\"}");
        long before = trackListRequests();
        controller.pause().resume();
        waitFor(() -> "server busy".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("server busy", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, trackListRequests());
        assertEquals(2, adapter.getData().size());
        controller.pause().stop().destroy();
    }

    private long trackListRequests() {
        return cloud.requests().stream().filter(r -> r.path.equals("v5/cycling/track/list")).count();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
