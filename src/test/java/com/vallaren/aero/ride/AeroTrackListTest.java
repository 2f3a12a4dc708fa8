package com.vallaren.aero.ride;

import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.aero.bean.AeroRideBikeTrackFileJson;
import com.vallaren.aero.bean.AeroRidingTrackListBean;
import com.vallaren.aero.view.TrackDetailsRidingDataAngleChartView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/** The ride totals of the bike computer show the cloud's ride count in its box; the ride history lists the cloud's
 * tracks under their day's header; a refused refresh shows the cloud's message; a track's details show its lean angles. */
@RunWith(RobolectricTestRunner.class)
public class AeroTrackListTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        UserSessionStore.getInstance().saveToken("tok-1", "ref-1", 0);
        CarShareStore.getInstance().setSn("SN-AERO");
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void historyShowsTheCloudsTracks() throws Exception {
        long day = 1_700_049_600_000L;
        cloud.answer("v5/aero/sw/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"count\":2,\"tracks\":["
                + "{\"id\":\"t2\",\"trackId\":\"t2\",\"startTime\":" + (day + 3_600_000) + ",\"endTime\":" + (day + 5_400_000)
                + ",\"distance\":5200,\"ridingtime\":1800,\"avespeed\":10.4},"
                + "{\"id\":\"t1\",\"trackId\":\"t1\",\"startTime\":" + day + ",\"endTime\":" + (day + 600_000)
                + ",\"distance\":1200,\"ridingtime\":600,\"avespeed\":7.2}]}}");
        // The home page's riding card opens the bike computer's ride data (openDeviceDetail), whose history menu opens the list.
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().openDeviceDetail(app, "SN-AERO", "nscs");
        ActivityController<AeroRidingDataMainActivity> data = Robolectric.buildActivity(AeroRidingDataMainActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup();
        cloud.answer("v5/aero/bike/cycling/data", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"cpm_cumulative_total_cycling_counts\":137}}");
        tap(data.get().findViewById(R.id.cumulativeDataMenu));
        TextView count = Robolectric.buildActivity(AeroRidingCumulativeDataActivity.class,
                Shadows.shadowOf(data.get()).getNextStartedActivity()).setup().get().findViewById(R.id.ridingTimesTv);
        Screens.waitFor(() -> "137".contentEquals(count.getText()));
        assertEquals("137", count.getText().toString());
        assertEquals(R.id.contentLayout1, ((View) count.getParent()).getId());
        tap(data.get().findViewById(R.id.ridingHistoryMenu));
        Intent intent = Shadows.shadowOf(data.get()).getNextStartedActivity();
        ActivityController<AeroRidingTrackListActivity> controller =
                Robolectric.buildActivity(AeroRidingTrackListActivity.class, intent).setup();
        ListView list = controller.get().findViewById(R.id.mPullableListView);
        for (long end = System.currentTimeMillis() + 20_000;
             list.getAdapter().getCount() == 0 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        CloudStandIn.Request request = cloud.lastRequest("v5/aero/sw/track/list");
        assertEquals("SN-AERO", request.params.get("sn"));
        assertEquals("1", request.params.get("page"));
        ListAdapter rows = list.getAdapter();
        assertEquals(3, rows.getCount());
        assertTrue(((AeroRidingTrackListBean.RideTrackItem) rows.getItem(0)).invalidate);
        assertEquals("t2", ((AeroRidingTrackListBean.RideTrackItem) rows.getItem(1)).getTrackId());
        assertEquals(1200f, ((AeroRidingTrackListBean.RideTrackItem) rows.getItem(2)).getDistance(), 0.01f);

        // a pull to refresh that the cloud refuses: its message is shown
        cloud.answer("v5/aero/sw/track/list", "{\"status\":1001,\"desc\":\"server busy\"}");
        controller.get().onRefresh(controller.get().findViewById(R.id.mPullToRefreshLayout));
        for (long end = System.currentTimeMillis() + 20_000;
             !"server busy".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals("server busy", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        data.pause().stop().destroy();
    }

    @Test
    public void theJustRiddenTrackIsListedOnceWhenMorePagesLoad() throws Exception {
        AeroRideBikeTrackFileJson ridden = new AeroRideBikeTrackFileJson();
        ridden.setStart_time(1_700_200_000L);
        ridden.setStop_time(1_700_200_600L);
        cloud.answer("v5/aero/sw/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"count\":12,\"tracks\":["
                + "{\"id\":\"t2\",\"trackId\":\"t2\",\"startTime\":1700049600000,\"endTime\":1700050200000}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AeroRidingTrackListActivity.class)
                .putExtra("sn", "SN-AERO").putExtra("data", JsonUtils2.toJsonExtra("data", ridden));
        ActivityController<AeroRidingTrackListActivity> controller =
                Robolectric.buildActivity(AeroRidingTrackListActivity.class, intent).setup();
        ListView list = controller.get().findViewById(R.id.mPullableListView);
        Screens.waitFor(() -> rows(list, "t2") == 1);

        cloud.answer("v5/aero/sw/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"count\":12,\"tracks\":["
                + "{\"id\":\"t1\",\"trackId\":\"t1\",\"startTime\":1699963200000,\"endTime\":1699963800000}]}}");
        controller.get().onLoadMore(controller.get().findViewById(R.id.mPullToRefreshLayout));
        Screens.waitFor(() -> rows(list, "t1") == 1);
        assertEquals("2", cloud.lastRequest("v5/aero/sw/track/list").params.get("page"));
        assertEquals(1, rows(list, null));
        controller.pause().stop().destroy();
    }

    @Test
    public void trackDetailsRedrawTheLeanNeedlesForTheAnglesThatArrive() throws Exception {
        AeroRidingTrackListBean.RideTrackItem track = new AeroRidingTrackListBean.RideTrackItem();
        track.setTrackId("t1");
        track.setDate("20231115");
        cloud.answer("v5/aero/sw/track/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"trackId\":\"t1\","
                + "\"left_angle_max\":30,\"right_angle_max\":20}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AeroRidingTrackDetailsActivity.class)
                .putExtra("sn", "SN-AERO").putExtra("data", JsonUtils2.toJsonExtra("data", track));
        ActivityController<AeroRidingTrackDetailsActivity> controller =
                Robolectric.buildActivity(AeroRidingTrackDetailsActivity.class, intent).setup();
        TrackDetailsRidingDataAngleChartView chart = controller.get().findViewById(R.id.inclinationAngleChartView);
        Screens.waitFor(() -> Screens.showsText(chart, "30°"));
        assertTrue(Screens.showsText(chart, "20°"));
        // the needles are drawn by the chart itself, not by its texts: it must be drawn again
        assertTrue(Shadows.shadowOf(chart).wasInvalidated());
        controller.pause().stop().destroy();
    }

    /** Rows of the given track id; null counts the just-ridden track's rows. */
    private static int rows(ListView list, String trackId) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            AeroRidingTrackListBean.RideTrackItem item = (AeroRidingTrackListBean.RideTrackItem) list.getAdapter().getItem(i);
            if (trackId == null ? "newTrack".equals(item.getId()) : trackId.equals(item.getTrackId())) n++;
        }
        return n;
    }
}
