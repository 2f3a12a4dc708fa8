package com.vallaren.cloud.modules.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.ride.adapter.RideTrackListAdapter;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;
import com.view.refresh.SwipeRefreshLayout;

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
 * J24: the rides the phone recorded, opened as the riding screen opens them, listed from the cloud; a tap opens one;
 * a pull to refresh that the cloud refuses shows the cloud's message and keeps the rides.
 */
@RunWith(RobolectricTestRunner.class)
public class RideTrackListActivityTest {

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
    public void listsLocalRidesAndOpensOne() throws Exception {
        cloud.answer("v5/riding/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"id\":\"r2\",\"trackId\":\"R2\",\"sn\":\"\",\"date\":\"20261213\",\"startTime\":1765620000000},"
                + "{\"id\":\"r1\",\"trackId\":\"R1\",\"sn\":\"\",\"date\":\"20261212\",\"startTime\":1765530000000}],"
                + "\"track_mileage\":[{\"date\":\"20261213\",\"mileage\":4.5}]}}");
        Application app = RuntimeEnvironment.getApplication();
        RideTrackListActivity.Companion.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<RideTrackListActivity> controller = Robolectric.buildActivity(RideTrackListActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        RideTrackListAdapter adapter = (RideTrackListAdapter) list.getAdapter();
        for (long end = System.currentTimeMillis() + 10_000; adapter.getData().size() < 2 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("v5/riding/track/list");
        assertNotNull(request);
        assertEquals("0", request.params.get("index"));
        assertEquals(1, cloud.requests().size());
        assertEquals(2, adapter.getData().size());
        assertEquals(4.5f, adapter.getData().get(0).todayTotalDistance, 0.001f);

        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentView).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LocalRidingTrackDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R1", next.getStringExtra("id"));

        cloud.answer("v5/riding/track/list", "{\"status\":1001,\"desc\":\"server busy\"}");
        ((SwipeRefreshLayout) controller.get().findViewById(R.id.freshLayout)).setRefresh(true);
        for (long end = System.currentTimeMillis() + 10_000;
             !"server busy".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals("server busy", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cloud.requests().size());
        assertEquals("0", cloud.lastRequest("v5/riding/track/list").params.get("index"));
        assertEquals(2, adapter.getData().size());
        controller.pause().stop().destroy();
    }
}
