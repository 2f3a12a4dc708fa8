package com.vallaren.cloud.modules.cycling;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.drag;
import static com.vallaren.cloud.Swipe.into;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.BaseMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.cycling.adapter.CarTrackListAdapter;
import com.vallaren.cloud.modules.cycling.adapter.RankingAdapter;
import com.vallaren.cloud.modules.cycling.adapter.TrackRecordAdapter;
import com.vallaren.cloud.modules.cycling.bean.UserRankNew;
import com.vallaren.cloud.niustatus.activity.CarMessageActivity;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.DensityUtil;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/**
 * The vehicle's tracks. The ride note's track picker (NavigationUtils.openCarTrackList in picking mode) lists the
 * cloud's tracks and refuses a sixth pick; the home screen's riding record card opens the car's track history, whose
 * tracks open on the map (a refused track shows the cloud's message) and whose header opens the riding statistics and
 * the rankings; an unusual-movement message of the car message list opens its track on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class CarTrackListActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        car.setMaster(true);
        CarManager.getInstance().addCar(car);
        // the phone is online: its active network reaches the internet
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        cloud.stop();
        CarManager.getInstance().clearCarList();
        CyclingTrackManager.INSTANCE.clearCurrentTrack();   // the history page asked for the car's latest track
    }

    @Test
    public void listsTheCarsTracksAndRefusesASixthPick() throws Exception {
        StringBuilder items = new StringBuilder();
        for (int i = 6; i >= 1; i--) {
            String day = i > 3 ? "20261213" : "20261212";
            items.append(i < 6 ? "," : "").append("{\"id\":\"t").append(i).append("\",\"trackId\":\"T").append(i)
                    .append("\",\"date\":\"").append(day).append("\",\"startTime\":").append(1765500000000L + i * 3_600_000L)
                    .append(",\"mileage\":").append(i).append(".5}");
        }
        cloud.answer("v5/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":[" + items
                + "],\"track_mileage\":[{\"date\":\"20261213\",\"mileage\":16.5},{\"date\":\"20261212\",\"mileage\":7.5}]}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openCarTrackList(opener.get(), "SN01", true, true, 1001);
        Intent intent = shadowOf(opener.get()).getNextStartedActivity();
        ActivityController<CarTrackListActivity> controller = Robolectric.buildActivity(CarTrackListActivity.class, intent).setup();
        CarTrackListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        CarTrackListAdapter adapter = (CarTrackListAdapter) list.getAdapter();
        for (long end = System.currentTimeMillis() + 10_000; adapter.getData().size() < 6 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("v5/track/list");
        assertNotNull(request);
        assertEquals("SN01", request.params.get("sn"));
        assertEquals("0", request.params.get("index"));
        assertEquals(6, adapter.getData().size());
        assertEquals("T1", adapter.getData().get(5).trackId);
        assertEquals(16.5f, adapter.getData().get(0).todayTotalDistance, 0.001f);
        assertEquals(7.5f, adapter.getData().get(5).todayTotalDistance, 0.001f);

        // tick five tracks, then a sixth: the limit refuses it with a toast
        for (int i = 0; i < 6; i++) {
            list.scrollToPosition(i);   // the row is scrolled into view, as a finger does
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(600);   // past the wall-clock fast-tap guard
            tap(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.contentView));
        }
        TextView count = screen.findViewById(R.id.rightTitleTv);
        assertEquals(screen.getString(R.string.BT_29) + " (5)", count.getText().toString());
        assertEquals(String.format(screen.getString(R.string.Text_1209_L), "5"), ShadowToast.getTextOfLatestToast());
        assertTrue(adapter.getData().get(4).isSelected);
        assertFalse(adapter.getData().get(5).isSelected);
        controller.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    @Test
    public void pickerOfACarWithTracksHandsThePickedTrackBack() throws Exception {
        CarManager.getInstance().getCarBySn("SN01").setProductType("native");   // a type the ride note's car list keeps
        cloud.answer("v5/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":[{\"id\":\"t1\",\"trackId\":\"T1\","
                + "\"date\":\"20261213\",\"startTime\":1765600000000,\"mileage\":2.5}],\"track_mileage\":[]}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openCarTrackList(opener.get(), "SN01", true, true, 1001);
        ActivityController<CarTrackListActivity> controller = Robolectric.buildActivity(CarTrackListActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).setup().visible();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        Thread.sleep(600);   // past the wall-clock fast-tap guard
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentView));
        Thread.sleep(600);
        tap(controller.get().findViewById(R.id.createCyclingLayout));   // the picker's confirm
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        Intent result = shadowOf(controller.get()).getResultIntent();
        assertEquals("SN01", result.getStringExtra("sn"));
        assertTrue(result.getStringExtra("data").contains("\"T1\""));
        controller.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    @Test
    public void homeCardOpensTheHistoryATrackOnTheMapStatisticsAndRankings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CarShareStore.getInstance().saveCarInfo(CarManager.getInstance().getCarBySn("SN01"), "test");
        cloud.answer("v6/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"id\":\"i2\",\"trackId\":\"T2\",\"date\":\"20261213\",\"startTime\":1765620000000,\"endTime\":1765621800000,\"mileage\":5.5},"
                + "{\"id\":\"i1\",\"trackId\":\"T1\",\"date\":\"20261212\",\"startTime\":1765530000000,\"endTime\":1765533600000,\"mileage\":8.5}],"
                + "\"track_mileage\":[{\"date\":\"20261213\",\"mileage\":5.5},{\"date\":\"20261212\",\"mileage\":8.5}]}}");
        cloud.answer("v5/track/statistics", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"mileage_total\":1234567,"
                + "\"mileage_this_week\":12500,\"mileage_last_week\":30250,\"rank_change_last_week\":\"up\",\"rank_change_num_last_week\":3}}");
        // the home screen's riding record card (CARD_0002) opens the car's riding records through the router
        AppRouter.getInstance().openDeviceDetail(app, "SN01", "");
        ActivityController<HistoryTrackRecordActivity> history = Robolectric.buildActivity(HistoryTrackRecordActivity.class,
                started(app, HistoryTrackRecordActivity.class)).setup().visible();
        RecyclerView list = history.get().findViewById(R.id.recyclerView);
        TrackRecordAdapter tracks = (TrackRecordAdapter) list.getAdapter();
        waitFor(() -> tracks.getData().size() == 2 && tracks.getHeaderLayoutCount() == 1);
        assertEquals("SN01", cloud.lastRequest("v6/track/list").params.get("sn"));
        assertEquals("T2", tracks.getData().get(0).trackId);
        assertEquals("T1", tracks.getData().get(1).trackId);
        assertEquals("1234", ((TextView) tracks.getHeaderLayout().findViewById(R.id.tvMillageTotalValue)).getText().toString());
        assertEquals("12.5", ((TextView) tracks.getHeaderLayout().findViewById(R.id.tvMillageCWValue)).getText().toString());

        // the cloud refuses the newest track's points: the map page shows its message and draws no line
        cloud.answer("v5/track/detail", "{\"status\":1,\"desc\":\"Track not ready\"}");
        tapRow(list, 1);
        ActivityController<CarTrackDetailActivity> detail = Robolectric.buildActivity(CarTrackDetailActivity.class,
                started(app, CarTrackDetailActivity.class)).setup().visible();
        waitFor(() -> "Track not ready".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Track not ready", ShadowToast.getTextOfLatestToast());
        assertTrue(lines(find(detail.get().getWindow().getDecorView(), BaseMapView.class)).isEmpty());
        detail.pause().stop().destroy();

        // the older track: its points are drawn on the map
        cloud.answer("v5/track/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"trackItems\":["
                + "{\"lat\":31.2301,\"lng\":121.4701,\"speed\":12},{\"lat\":31.2352,\"lng\":121.4755,\"speed\":20},"
                + "{\"lat\":31.2403,\"lng\":121.4809,\"speed\":15}]}}");
        tapRow(list, 2);
        detail = Robolectric.buildActivity(CarTrackDetailActivity.class, started(app, CarTrackDetailActivity.class)).setup().visible();
        BaseMapView map = find(detail.get().getWindow().getDecorView(), BaseMapView.class);
        waitFor(() -> !lines(map).isEmpty());
        assertEquals("[[lat/lng: (31.2301,121.4701), lat/lng: (31.2352,121.4755), lat/lng: (31.2403,121.4809)]]", lines(map).toString());
        assertEquals("T1", cloud.lastRequest("v5/track/detail").params.get("trackId"));
        assertEquals("20261212", cloud.lastRequest("v5/track/detail").params.get("date"));
        detail.pause().stop().destroy();

        // the header's statistics card: the day page shows the cloud's rides (the longest sets the scale, the newest is picked)
        cloud.answer("motoinfo/travelstatus/v2", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"date\":\"20261213\",\"everdayMileage\":5.5,\"ridingTime\":1800,\"AvgSpeed\":11,\"maxSpeed\":25},"
                + "{\"date\":\"20261212\",\"everdayMileage\":8.5,\"ridingTime\":3600,\"AvgSpeed\":8.5,\"maxSpeed\":22}]}");
        list.scrollToPosition(0);   // a swipe back up to the list's header
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);
        tap(into(tracks.getHeaderLayout().findViewById(R.id.clStatistics)));
        ActivityController<CyclingStatisticsActivity> stats = Robolectric.buildActivity(CyclingStatisticsActivity.class,
                started(app, CyclingStatisticsActivity.class)).setup().visible();
        TextView scaleTop = stats.get().findViewById(R.id.tv_scale_top);
        waitFor(() -> scaleTop.getText().toString().startsWith("8.5"));
        assertEquals("8.5 km", scaleTop.getText().toString());
        assertEquals("12-13", ((TextView) stats.get().findViewById(R.id.tv_date_select)).getText().toString());
        assertEquals("1", cloud.lastRequest("motoinfo/travelstatus/v2").params.get("sortby"));
        // a finger on the second bar picks the day before: its date shows
        RecyclerView bars = stats.get().findViewById(R.id.bar_chart);
        waitFor(() -> bars.findViewHolderForAdapterPosition(2) != null);
        tap(bars.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_bar));
        assertEquals("12-12", ((TextView) stats.get().findViewById(R.id.tv_date_select)).getText().toString());
        stats.pause().stop().destroy();

        // the header's ranking card: this week's two riders (the user's own places refused)
        cloud.answer("v5/ranking/user", "{\"status\":1,\"desc\":\"No places yet\"}");
        cloud.answer("v5/ranking/week", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"rank\":1,\"userName\":\"Ana\",\"mileage\":212,\"userId\":\"u1\"},"
                + "{\"rank\":2,\"userName\":\"Ben\",\"mileage\":180,\"userId\":\"u2\"}]}");
        Thread.sleep(600);
        tap(into(tracks.getHeaderLayout().findViewById(R.id.clRanking)));
        ActivityController<CyclingRankingActivity> ranking = Robolectric.buildActivity(CyclingRankingActivity.class,
                started(app, CyclingRankingActivity.class)).setup().visible();
        RankingAdapter riders = (RankingAdapter) ((RecyclerView) ranking.get().findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> riders.getData().size() == 2);
        assertEquals("No places yet", ShadowToast.getTextOfLatestToast());
        assertEquals("Ana", riders.getData().get(0).getUserName());
        assertEquals("Ben", riders.getData().get(1).getUserName());
        // a pull to refresh (once the list's own ask for a next page is done): the new first page takes the old one's place
        waitFor(() -> riders.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        cloud.answer("v5/ranking/week", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"rank\":1,\"userName\":\"Cid\",\"mileage\":230,\"userId\":\"u3\"},"
                + "{\"rank\":2,\"userName\":\"Ana\",\"mileage\":212,\"userId\":\"u1\"}]}");
        ((SwipeRefreshLayout) ranking.get().findViewById(R.id.freshLayout)).setRefresh(true);
        waitFor(() -> "Cid".equals(riders.getData().get(0).getUserName()));
        assertEquals("Cid", riders.getData().get(0).getUserName());
        assertEquals("Ana", riders.getData().get(1).getUserName());
        ranking.pause().stop().destroy();
        history.pause().stop().destroy();
    }

    @Test
    public void draggedDayChartDrawsEachBarAtItsOwnDaysHeight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // twenty days: 04-20 back to 04-14 ridden (18.5 km each), 04-13 back to 04-01 without a ride
        StringBuilder days = new StringBuilder();
        for (int d = 20; d >= 1; d--) {
            days.append(d < 20 ? "," : "").append("{\"date\":\"202604").append(d < 10 ? "0" : "").append(d)
                    .append("\",\"everdayMileage\":").append(d > 13 ? 18.5 : 0).append("}");
        }
        cloud.answer("motoinfo/travelstatus/v2", "{\"status\":0,\"desc\":\"ok\",\"data\":[" + days + "]}");
        NavigationUtils.openCyclingStatistics(app, "SN01");   // as the riding records' statistics card opens it
        ActivityController<CyclingStatisticsActivity> stats = Robolectric.buildActivity(CyclingStatisticsActivity.class,
                started(app, CyclingStatisticsActivity.class)).setup().visible();
        RecyclerView bars = stats.get().findViewById(R.id.bar_chart);
        // the first day's bar (until the days come, the chart holds only its two spacers)
        waitFor(() -> bars.findViewHolderForAdapterPosition(1) != null
                && bars.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_bar) != null);
        // a finger drags the chart back to the days without a ride, which reuse the ridden days' rows: each is a 2dp stub
        drag(bars, 300, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bars.getChildAdapterPosition(bars.getChildAt(0)) > 7);   // no ridden day (04-14 is bar 7) shows
        for (int i = 0; i < bars.getChildCount(); i++) {
            View bar = bars.getChildAt(i).findViewById(R.id.cb_bar);
            if (bar != null) assertEquals(DensityUtil.dp2px(app, 2), bar.getHeight());
        }
        stats.pause().stop().destroy();
    }

    @Test
    public void unusualMoveMessageOpensItsTrackOnTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long noon = 1797249600000L;
        cloud.answer("v5/niu_mesage/list", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"msgId\":\"m2\",\"msgNo\":\"NC052\",\"title\":\"Shock\",\"date\":" + noon + ",\"sn\":\"SN01\"},"
                + "{\"msgId\":\"m1\",\"msgNo\":\"NC084\",\"title\":\"Moved\",\"date\":" + (noon - 60_000) + ",\"sn\":\"SN01\","
                + "\"msgData\":{\"unusualMoveTrackId\":\"U7\",\"unusualMoveTrackDate\":\"20261214\"}}]}");
        cloud.answer("motoinfo/track/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"startTime\":" + (noon - 600_000)
                + ",\"endTime\":" + (noon - 60_000) + ",\"trackItems\":[{\"lat\":31.2301,\"lng\":121.4701},"
                + "{\"lat\":31.2352,\"lng\":121.4755},{\"lat\":31.2403,\"lng\":121.4809}]}}");
        CarShareStore.getInstance().saveCarInfo(CarManager.getInstance().getCarBySn("SN01"), "test");
        // the car message list (its rows are the only opener of the unusual-movement track)
        ActivityController<CarMessageActivity> messages = Robolectric.buildActivity(CarMessageActivity.class,
                new Intent().putExtra("sn", "SN01")).setup().visible();
        ListView rows = messages.get().findViewById(R.id.listview_content_view);
        waitFor(() -> rows.getAdapter().getCount() == 5);   // list header, the day's line, two messages, list footer
        assertEquals("SN01", cloud.lastRequest("v5/niu_mesage/list").params.get("sn"));

        // the shock message carries no track: its row opens nothing
        tap(listRow(rows, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(listRow(rows, 3));
        Intent opened = started(app, CarUnusualTrackDetailsActivity.class);
        assertEquals("U7", opened.getStringExtra("id"));
        ActivityController<CarUnusualTrackDetailsActivity> track = Robolectric.buildActivity(CarUnusualTrackDetailsActivity.class,
                opened).setup().visible();
        BaseMapView map = find(track.get().getWindow().getDecorView(), BaseMapView.class);
        waitFor(() -> !lines(map).isEmpty());
        // drawn from the last point back to the first
        assertEquals("[[lat/lng: (31.2403,121.4809), lat/lng: (31.2352,121.4755), lat/lng: (31.2301,121.4701)]]", lines(map).toString());
        assertEquals("U7", cloud.lastRequest("motoinfo/track/detail").params.get("trackId"));
        assertEquals("20261214", cloud.lastRequest("motoinfo/track/detail").params.get("date"));
        assertEquals("00:09:00", ((TextView) track.get().findViewById(R.id.vehicle_trajectory_time)).getText().toString());
        track.pause().stop().destroy();
        messages.pause().stop().destroy();
    }

    @Test
    public void rankingOpensWhenTheCloudsAnswerOfNoPlacesComesBeforeItsPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("v5/ranking/user", CloudStandIn.SUCCESS);   // the user has no places yet: no data
        cloud.answer("v5/ranking/week", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"rank\":1,\"userName\":\"Ana\",\"mileage\":212,\"userId\":\"u1\"}]}");
        NavigationUtils.openCyclingRanking(app, "SN01");   // as the car state's ranking card opens it
        ActivityController<CyclingRankingActivity> ranking = Robolectric.buildActivity(CyclingRankingActivity.class,
                started(app, CyclingRankingActivity.class)).create();
        // the pager makes its pages at the first layout: here the user's places are answered before it
        shadowOf(Looper.getMainLooper()).idle();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && (cloud.lastRequest("v5/ranking/user") == null || shadowOf(Looper.getMainLooper()).isIdle()); ) {
            Thread.sleep(10);
        }
        ranking.start().resume().visible();
        RankingAdapter riders = (RankingAdapter) ((RecyclerView) ranking.get().findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> riders.getData().size() == 1);
        assertEquals("Ana", riders.getData().get(0).getUserName());
        assertEquals("SN01", cloud.lastRequest("v5/ranking/user").params.get("sn"));
        ranking.pause().stop().destroy();
    }

    @Test
    public void rankingShowsTheUsersPlaceWhenLastWeekHasNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("v5/ranking/user", "{\"status\":1,\"desc\":\"No places yet\"}");
        cloud.answer("v5/ranking/week", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"rank\":1,\"userName\":\"Ana\",\"mileage\":212,\"userId\":\"u1\"}]}");
        NavigationUtils.openCyclingRanking(app, "SN01");
        ActivityController<CyclingRankingActivity> ranking = Robolectric.buildActivity(CyclingRankingActivity.class,
                started(app, CyclingRankingActivity.class)).setup().visible();
        RankingAdapter riders = (RankingAdapter) ((RecyclerView) ranking.get().findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> riders.getData().size() == 1);
        // the user's places as the screen hands them to its mileage page: this week's place, none the week before
        UserRankNew places = new UserRankNew();
        places.setMileageLastRank("3");
        places.setMileagePreRank(null);
        CyclingRankingWeeklyFragment mileage = (CyclingRankingWeeklyFragment) ranking.get().getSupportFragmentManager().getFragments()
                .stream().filter(page -> page instanceof CyclingRankingWeeklyFragment && page.getArguments().getInt("rankType") == 1).findFirst().get();
        mileage.updateMyRanking(places);
        assertEquals(app.getString(R.string.B_57_C_12) + "3",
                ((TextView) mileage.requireView().findViewById(R.id.rankTv)).getText().toString());
        ranking.pause().stop().destroy();
    }

    private static List<List<LatLng>> lines(BaseMapView map) {
        try {
            Method polylines = AMap.class.getDeclaredMethod("polylines");
            polylines.setAccessible(true);
            List<List<LatLng>> points = new ArrayList<>();
            for (Object line : (List<?>) polylines.invoke(map.getMap())) points.add(((Polyline) line).getPoints());
            return points;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);   // the row is scrolled into view, as a finger does
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);   // past the wall-clock fast-tap guard
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.contentView));
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list's row at the position as the window lays it out, scrolled into the window as a finger's swipe would. */
    private static View listRow(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return into(list.getChildAt(position - list.getFirstVisiblePosition()));
    }
}
