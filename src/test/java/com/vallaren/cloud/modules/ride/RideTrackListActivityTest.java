package com.vallaren.cloud.modules.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static com.vallaren.cloud.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.db.DbManager;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.launch.WelcomeActivity;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.main.carlocation.CarLocationActivity;
import com.vallaren.cloud.modules.cycling.CyclingShareActivity;
import com.vallaren.cloud.modules.cycling.CyclingTrackManager;
import com.vallaren.cloud.modules.cycling.HistoryTrackRecordActivity;
import com.vallaren.cloud.modules.riding.LinkRidingActivity;
import com.vallaren.cloud.modules.riding.dialog.RidingSettingsDialog;
import com.vallaren.cloud.modules.riding.RidingFavoritesActivity;
import com.vallaren.cloud.modules.riding.RidingMapRouteActivity;
import com.vallaren.cloud.modules.riding.RidingMapSearchActivity;
import com.vallaren.cloud.modules.riding.bean.GoTrackPo;
import com.vallaren.cloud.storage.AppRandomIdHelper;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.amap.api.maps.BaseMapView;
import com.amap.api.maps.model.Marker;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.text.MessageFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/**
 * Riding with the phone: the main screen's GO opens the riding screen, which records the phone's way, keeps the
 * ride and asks to upload it; its search finds a destination, whose route is planned and chosen and which is kept as a
 * favourite place (a refusal shows the cloud's message); the rides the phone recorded, opened as the overseas riding
 * screen opens them, listed from the cloud; a tap opens one; a refused refresh shows the message and keeps the rides.
 */
@RunWith(RobolectricTestRunner.class)
public class RideTrackListActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();   // the phone is online
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
        System.clearProperty("amap.places");
        cloud.stop();
        CarManager.getInstance().clearCars();
        CyclingTrackManager.INSTANCE.clearCurrentTrack();
    }

    /** The main screen's GO button opens the riding screen, which records the phone's way until stopped. */
    @Test
    public void goOnTheMainScreenRecordsARideWithThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN24\",\"scooter_name\":\"Rider\","
                + "\"product_type\":\"native\",\"isMaster\":true,\"isDefault\":true},"
                + "{\"sn_id\":\"SN25\",\"scooter_name\":\"Spare\",\"product_type\":\"native\",\"isMaster\":true}]}");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("amap.location", "31.2200,121.4600");
        AppSettingsStore.setFirstLaunch(false);
        AppRandomIdHelper.setRandomId("1");
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class,
                started(app, MainActivityNew.class)).setup().visible();
        welcome.destroy();
        TextView carName = main.get().findViewById(R.id.carNameTextView);
        waitFor(() -> "Rider".contentEquals(carName.getText()));

        // GO: the riding screen opens for the current car and starts recording at once
        tap(((ViewGroup) main.get().findViewById(R.id.niuStateGoBtn)).getChildAt(0));
        Intent opened = started(app, LinkRidingActivity.class);
        assertEquals("SN24", opened.getStringExtra("sn"));
        ActivityController<LinkRidingActivity> riding = Robolectric.buildActivity(LinkRidingActivity.class, opened).setup().visible();
        View stop = riding.get().findViewById(R.id.ridingStopGoBtn);
        assertEquals(View.VISIBLE, stop.getVisibility());

        // the phone moves north about 110 m a second for four seconds
        for (int i = 1; i <= 4; i++) {
            System.setProperty("amap.location", (31.2200 + i * 0.001) + ",121.4600");
            for (int tick = 0; tick < 10; tick++) {   // the track points are written in the background
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        }
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(stop);
        shadowOf(Looper.getMainLooper()).idle();
        tap(((TwoButtonMsgDialog) ShadowDialog.getLatestDialog()).getLeftButton());
        waitFor(() -> cloud.lastRequest("v5/track/oss/certificate") != null);
        assertEquals("SN24", cloud.lastRequest("v5/track/oss/certificate").params.get("sn"));
        List<GoTrackPo> kept = DbManager.getReadableSession(app).getGoTrackPoDao().queryBuilder().list();
        assertEquals(1, kept.size());
        assertEquals("SN24", kept.get(0).getSn());
        assertTrue(String.valueOf(kept.get(0).getMileage()), kept.get(0).getMileage() > 0.3f);
        assertEquals(View.VISIBLE, riding.get().findViewById(R.id.ridingStartGoBtn).getVisibility());

        // the track card, with the car's latest track (as the home screen asks for it): settings open with the meet
        // feature off, and the light colour mode picked there turns the card light; the track is shared, the car's place
        // opens where it is shared, more tracks opens the history; the card shows the track's distance under its title
        cloud.answer("v6/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":[{\"trackId\":\"T9\",\"date\":\"20261213\"}]}}");
        cloud.answer("v5/track/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"mileage\":4.5,"
                + "\"startPoint\":{\"lat\":31.22,\"lng\":121.46},\"lastPoint\":{\"lat\":31.224,\"lng\":121.46}}}");
        CyclingTrackManager.INSTANCE.queryLatestTrack("SN24");
        waitFor(() -> "T9".equals(CyclingTrackManager.INSTANCE.getCurrentTrackId()));
        CardView card = riding.get().findViewById(R.id.trackDetailsWidget);
        tap(into(riding.get().findViewById(R.id.ridingSettingsBtn)));
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof RidingSettingsDialog && settings.isShowing());
        assertEquals(app.getColor(R.color.app_bg_dark), card.getCardBackgroundColor().getDefaultColor());
        Thread.sleep(600);   // the dialog ignores a tap within half a second of the last one (wall clock)
        tap(settings.findViewById(R.id.lightColorLayout));
        assertEquals(app.getColor(R.color.app_bg_light), card.getCardBackgroundColor().getDefaultColor());
        Thread.sleep(600);
        tap(settings.findViewById(R.id.ridingSettingsClose));
        assertFalse(settings.isShowing());
        tap(into(riding.get().findViewById(R.id.shareTrackBtn)));
        assertTrue(started(app, CyclingShareActivity.class).getStringExtra("data").contains("\"trackId\":\"T9\""));
        tap(into(riding.get().findViewById(R.id.ridingShareCarLocationBtn)));
        assertEquals("SN24", started(app, CarLocationActivity.class).getStringExtra("sn"));
        tap(into(riding.get().findViewById(R.id.moreTrackListTv)));
        assertEquals("SN24", started(app, HistoryTrackRecordActivity.class).getBundleExtra("bundle").getString("sn"));
        TextView distance = riding.get().findViewById(R.id.trackHas).findViewById(R.id.distanceValueTv);
        assertEquals("4.5km", distance.getText().toString());
        assertTrue(into(distance).getGlobalVisibleRect(new Rect()));
        TextView distanceTitle = riding.get().findViewById(R.id.trackHas).findViewById(R.id.distanceTittleTv);
        assertTrue(distanceTitle.length() > 0 && into(distanceTitle).getGlobalVisibleRect(new Rect()));
        riding.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void listsLocalRidesAndOpensOne() throws Exception {
        cloud.answer("v5/riding/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"id\":\"r2\",\"trackId\":\"R2\",\"sn\":\"\",\"date\":\"20261213\",\"startTime\":1765620000000},"
                + "{\"id\":\"r1\",\"trackId\":\"R1\",\"sn\":\"SN1\",\"date\":\"20261212\",\"startTime\":1765530000000}],"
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

        shadowOf(Looper.getMainLooper()).idle();   // the window lays the rows out
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentView));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LocalRidingTrackDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R1", next.getStringExtra("id"));
        // the ride opens on its details, whose map shows the way ridden
        cloud.answer("v5/riding/track/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"sn\":\"SN1\",\"mileage\":4.5,"
                + "\"points\":[{\"latitude\":31.22,\"longitude\":121.46},{\"latitude\":31.23,\"longitude\":121.47}]}}");
        ActivityController<LocalRidingTrackDetailsActivity> details = Robolectric.buildActivity(LocalRidingTrackDetailsActivity.class, next).setup().visible();
        BaseMapView map = details.get().findViewById(R.id.car_map);
        waitFor(() -> "4.5km".contentEquals(((TextView) details.get().findViewById(R.id.ridingDistanceTv)).getText()));
        Rect shown = new Rect();
        assertTrue(map.getGlobalVisibleRect(shown) && shown.height() > 100);
        assertEquals("R1", cloud.lastRequest("v5/riding/track/detail").params.get("id"));
        details.pause().stop().destroy();

        cloud.answer("v5/riding/track/list", "{\"status\":1001,\"desc\":\"server busy\"}");
        ((SwipeRefreshLayout) controller.get().findViewById(R.id.freshLayout)).setRefresh(true);
        for (long end = System.currentTimeMillis() + 10_000;
             !"server busy".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals("server busy", ShadowToast.getTextOfLatestToast());
        assertEquals(3, cloud.requests().size());
        assertEquals("0", cloud.lastRequest("v5/riding/track/list").params.get("index"));
        assertEquals(2, adapter.getData().size());
        controller.pause().stop().destroy();
    }

    /** From the riding screen: a destination searched, its route planned and chosen, kept as a favourite place, the favourites listed. */
    @Test
    public void searchesADestinationPlansTheRouteAndKeepsItAsAFavourite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String office = "{\"id\":\"f1\",\"lat\":31.2100,\"lng\":121.4500,\"poi_id\":\"p1\",\"location_type\":\"2\","
                + "\"addr_name\":\"Office\",\"addr\":\"8 Work Road\"}";
        cloud.answer("v5/cycling_mode/favorite_location", "{\"status\":0,\"desc\":\"ok\",\"data\":[" + office + "]}");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("amap.location", "31.2200,121.4600,Shanghai,Shanghai,Huangpu");
        System.setProperty("amap.places", "Lakeside Park|1 Lake Road|31.2300|121.4700;Lakeside Mall|9 Mall Street|31.2400|121.4800;"
                + "Hill Top|3 Hill Road|31.2500|121.4900");
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openRiding(home.get(), "main", false);   // as the main screen opens it
        ActivityController<LinkRidingActivity> riding = Robolectric.buildActivity(LinkRidingActivity.class,
                started(app, LinkRidingActivity.class)).setup().visible();
        waitFor(() -> riding.get().findViewById(R.id.favoriteLocationIv2).getVisibility() == View.GONE);   // one favourite
        assertEquals(View.VISIBLE, riding.get().findViewById(R.id.favoriteLocationIv1).getVisibility());

        // the search box: "lakeside" finds two of the three places
        Thread.sleep(600);
        tap(riding.get().findViewById(R.id.ridingSearchBoxView));
        ActivityController<RidingMapSearchActivity> search = Robolectric.buildActivity(RidingMapSearchActivity.class,
                started(app, RidingMapSearchActivity.class)).setup().visible();
        ((EditText) search.get().findViewById(R.id.ridingMapSearchEditText)).setText("lakeside");
        RecyclerView results = search.get().findViewById(R.id.ridingMapSearchInputRv);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        assertEquals(2, results.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();   // the window lays the results out
        assertEquals("Lakeside Mall", ((TextView) results.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.ridingMapSearchPoiNameTv)).getText().toString());

        // the first place: the route page puts it on the map and plans the ride there from the phone's place (the map
        // stand-in's straight line, 1.46 km: 5 minutes at its 15 km/h)
        tap(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parentLayout));
        ActivityController<RidingMapRouteActivity> route = Robolectric.buildActivity(RidingMapRouteActivity.class,
                started(app, RidingMapRouteActivity.class)).setup().visible();
        TextView option = route.get().findViewById(R.id.ridingMapRouteOptionBtn);
        String minutes = MessageFormat.format(route.get().getString(R.string.N_115_C_20), 5L);
        waitFor(() -> minutes.contentEquals(option.getText()));
        assertEquals(minutes, option.getText().toString());
        BaseMapView map = route.get().findViewById(R.id.car_map);
        assertTrue(marker(map, 31.2300, 121.4700));
        assertEquals("Lakeside Park", ((TextView) route.get().findViewById(R.id.ridingMapRouteName)).getText().toString());

        // kept as a favourite ("home"): the cloud first refuses, and the page shows why; then it keeps it
        cloud.answer("v5/cycling_mode/favorite_location", "{\"status\":1,\"desc\":\"Too many places\"}");
        Thread.sleep(600);
        tap(route.get().findViewById(R.id.ridingMapRouteFavoriteBtn));
        Thread.sleep(600);
        tap(into(route.get().findViewById(R.id.ridingMapRouteFavoriteHouseTv)));
        waitFor(() -> "Too many places".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Too many places", ShadowToast.getTextOfLatestToast());
        cloud.answer("v5/cycling_mode/favorite_location", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":\"f2\"}}");
        Thread.sleep(600);
        tap(route.get().findViewById(R.id.ridingMapRouteFavoriteBtn));
        Thread.sleep(600);
        tap(into(route.get().findViewById(R.id.ridingMapRouteFavoriteHouseTv)));
        waitFor(() -> route.get().getString(R.string.C_50_L).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(route.get().getString(R.string.C_50_L), ShadowToast.getTextOfLatestToast());
        List<String> saves = new ArrayList<>();
        for (CloudStandIn.Request request : cloud.requests()) {
            if ("POST".equals(request.method) && request.path.equals("v5/cycling_mode/favorite_location")) saves.add(request.body);
        }
        assertEquals(2, saves.size());   // the refused one and the kept one
        assertTrue(saves.get(1), saves.get(1).contains("\"addr_name\":\"Lakeside Park\"") && saves.get(1).contains("\"location_type\":\"1\""));

        // the ride button shows the planned route, the one in the list; a second tap chooses it for the ride
        Thread.sleep(600);
        tap(into(route.get().findViewById(R.id.ridingMapRouteRideBtn)));
        RecyclerView routes = route.get().findViewById(R.id.ridingMapRoutePathRv);
        assertEquals(1, routes.getAdapter().getItemCount());
        Thread.sleep(600);
        tap(into(route.get().findViewById(R.id.ridingMapRouteRideBtn)));
        assertTrue(route.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(route.get()).getResultCode());

        // the favourite places (the search page's entry): both listed
        cloud.answer("v5/cycling_mode/favorite_location", "{\"status\":0,\"desc\":\"ok\",\"data\":[" + office + ","
                + "{\"id\":\"f2\",\"lat\":31.2300,\"lng\":121.4700,\"location_type\":\"1\",\"addr_name\":\"Lakeside Park\"}]}");
        route.pause().stop().destroy();
        Thread.sleep(600);
        tap(search.get().findViewById(R.id.ridingMapSearchCollectBtn));
        ActivityController<RidingFavoritesActivity> favourites = Robolectric.buildActivity(RidingFavoritesActivity.class,
                started(app, RidingFavoritesActivity.class)).setup().visible();
        RecyclerView places = favourites.get().findViewById(R.id.ridingFavoritePoiRv);
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getItemCount() == 2);
        assertEquals(2, places.getAdapter().getItemCount());
        favourites.pause().stop().destroy();
        search.pause().stop().destroy();
        riding.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** A favourite shop, tapped in the favourites list, opens the route to that shop. */
    @Test
    public void aFavouriteShopOpensTheRouteToTheShop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("v5/cycling_mode/favorite_location", "{\"status\":0,\"desc\":\"ok\",\"data\":[]}");
        cloud.answer("v2/api/station/collection/collected", "{\"status\":0,\"data\":[{\"id\":42,\"name\":\"South Store\","
                + "\"address\":\"2 South Rd\",\"lat\":31.2300,\"lng\":121.4700}]}");
        ActivityController<RidingFavoritesActivity> favourites = Robolectric.buildActivity(RidingFavoritesActivity.class).setup().visible();
        RecyclerView shops = favourites.get().findViewById(R.id.ridingFavoriteShopRv);
        waitFor(() -> shops.getAdapter() != null && shops.getChildCount() == 1);
        Thread.sleep(600);
        tap(shops.getChildAt(0).findViewById(R.id.contentLayout));
        Intent route = started(app, RidingMapRouteActivity.class);
        assertEquals(42, ((BranchesListBean) route.getSerializableExtra("data")).getId());
        favourites.pause().stop().destroy();
    }

    private static boolean marker(BaseMapView map, double lat, double lng) {
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (Math.abs(marker.getPosition().latitude - lat) < 1e-6 && Math.abs(marker.getPosition().longitude - lng) < 1e-6) {
                return true;
            }
        }
        return false;
    }
}
