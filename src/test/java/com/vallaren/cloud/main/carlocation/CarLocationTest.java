package com.vallaren.cloud.main.carlocation;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.BaseMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.R;
import com.vallaren.cloud.launch.WelcomeActivity;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.message.CarMessageActivity;
import com.vallaren.cloud.storage.AppRandomIdHelper;
import com.vallaren.cloud.store.AppSettingsStore;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;
import stubs.cloud.CloudStandIn;

/**
 * A tapped "where is my car" push opens the app, which goes on from the main screen to the car's map; a refused
 * position shows the cloud's message, the refresh button puts the car beside the user on the map, and the location
 * type offers its explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class CarLocationTest {

    private static final String POSITION = "motoinfo/currentpos";
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        ActivityStack.INSTANCE.finishAllActivities();   // the app is closed: screens a failed earlier test left open close
        LoginShare.getInstance().saveToken("tok-7", "ref-7", 0);
        cloud = CloudStandIn.start();
        System.setProperty("amap.location", "31.2200,121.4600");   // where the phone is
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
        cloud.stop();
        CarManager.getInstance().clearCars();
    }

    @Test
    public void pushOpensTheCarOnTheMapBesideTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN06\",\"scooter_name\":\"Home\","
                + "\"product_type\":\"native\",\"isMaster\":true,\"isDefault\":true},"
                + "{\"sn_id\":\"SN07\",\"scooter_name\":\"Moved\",\"product_type\":\"native\",\"isMaster\":true}]}");
        cloud.answer("v3/motor_data/index_info", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"battery_level\":64,\"locationType\":1}}");
        cloud.answer(POSITION, "{\"status\":1,\"desc\":\"No fix from the car yet\"}");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppSettingsStore.setFirstLaunch(false);
        AppRandomIdHelper.setRandomId("1");

        // the push for the second car is tapped while the app is closed: launcher, main screen, then the map
        Intent tap = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
        tap.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        tap.putExtra(JPushInterface.EXTRA_EXTRA, "{\"payload\":{\"msgNo\":\"NC022\",\"sn\":\"SN07\"}}");
        app.sendBroadcast(tap);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                started(app, WelcomeActivity.class)).setup().visible();
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class,
                started(app, MainActivityNew.class)).setup().visible();
        Intent opened = started(app, CarLocationActivity.class);
        assertEquals("SN07", opened.getStringExtra("sn"));
        ActivityController<CarLocationActivity> controller = Robolectric.buildActivity(CarLocationActivity.class, opened).setup().visible();
        CarLocationActivity page = controller.get();
        BaseMapView mapView = find(page.getWindow().getDecorView(), BaseMapView.class);
        assertNotNull(mapView);

        // the cloud has no position yet: the page shows its message
        waitFor(() -> "No fix from the car yet".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("No fix from the car yet", ShadowToast.getTextOfLatestToast());
        assertEquals("SN07", cloud.lastRequest(POSITION).params.get("sn"));

        // the refresh button asks again; the car's marker stands beside the user's
        cloud.answer(POSITION, "{\"status\":0,\"desc\":\"ok\",\"data\":"
                + "{\"lat\":31.2304,\"lng\":121.4737,\"timestamp\":" + (System.currentTimeMillis() - 60_000) + ",\"hdop\":1.5}}");
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(page.findViewById(R.id.refreshBtn));
        waitFor(() -> marker(mapView, 31.2304, 121.4737) != null && marker(mapView, 31.2200, 121.4600) != null);
        assertNotNull("car", marker(mapView, 31.2304, 121.4737));
        assertNotNull("user", marker(mapView, 31.2200, 121.4600));
        assertEquals("tok-7", cloud.lastRequest(POSITION).params.get("token"));

        // the location type (unknown here) opens the explanation of the location modes
        TextView type = page.findViewById(R.id.locationTypeTv);
        assertEquals(page.getString(R.string.B_21_C_16), type.getText().toString());
        Thread.sleep(600);
        tap(type);
        ActivityController<CarLocationModeExplainActivity> explain = Robolectric.buildActivity(CarLocationModeExplainActivity.class,
                started(app, CarLocationModeExplainActivity.class)).setup().visible();
        assertEquals(page.getString(R.string.B_24_C_32), ((TextView) explain.get().findViewById(R.id.base_titleTxtView)).getText().toString());
        explain.pause().stop().destroy();
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
        welcome.destroy();
    }

    /**
     * From the home: the vehicle card's bell lists the car's messages, and a "where is my car" row opens the car's
     * map; the map fills the page and the car's marker, at the position the cloud gives, shows between the title bar
     * and the bottom card; the person button turns the map to the user, the recovery button back to the car.
     */
    @Test
    public void homeCardMessageShowsTheCarOnAVisibleMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();   // the message list asks only when online
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN06\",\"scooter_name\":\"Home\","
                + "\"product_type\":\"native\",\"isMaster\":true,\"isDefault\":true}]}");
        cloud.answer("v3/motor_data/index_info", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"battery_level\":64}}");
        cloud.answer("v5/niu_mesage/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"msgId\":\"m1\",\"msgNo\":\"NC023\","
                + "\"title\":\"Where is my car\",\"msgContent\":\"moved\",\"date\":" + System.currentTimeMillis() + ",\"sn\":\"SN06\"}]}");
        cloud.answer(POSITION, "{\"status\":0,\"desc\":\"ok\",\"data\":"
                + "{\"lat\":31.2304,\"lng\":121.4737,\"timestamp\":" + (System.currentTimeMillis() - 60_000) + ",\"hdop\":1.5}}");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppSettingsStore.setFirstLaunch(false);
        AppRandomIdHelper.setRandomId("1");
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible();
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class,
                started(app, MainActivityNew.class)).setup().visible();
        waitFor(() -> CarManager.getInstance().getCarBySn("SN06") != null && cloud.lastRequest("v3/motor_data/index_info") != null);

        Thread.sleep(600);   // the fast-tap guard (wall clock) remembers an earlier test's tap
        tap(main.get().findViewById(R.id.carMessageCountIv));
        ActivityController<CarMessageActivity> messages = Robolectric.buildActivity(CarMessageActivity.class,
                started(app, CarMessageActivity.class)).setup().visible();
        RecyclerView list = messages.get().findViewById(R.id.recyclerView);
        waitFor(() -> messageRow(list) != null);
        cloud.answer("v5/niu_mesage/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[]}");   // no second page
        Thread.sleep(600);
        tap(messageRow(list));
        Intent opened = started(app, CarLocationActivity.class);
        assertEquals("SN06", opened.getStringExtra("sn"));
        ActivityController<CarLocationActivity> controller = Robolectric.buildActivity(CarLocationActivity.class, opened).setup().visible();
        CarLocationActivity page = controller.get();
        BaseMapView mapView = find(page.getWindow().getDecorView(), BaseMapView.class);
        waitFor(() -> marker(mapView, 31.2304, 121.4737) != null);
        Marker car = marker(mapView, 31.2304, 121.4737);
        assertNotNull(car);

        // the map is the page's size, and the car's marker lies in it below the title bar and above the card
        View content = page.findViewById(android.R.id.content);
        assertEquals(content.getWidth(), mapView.getWidth());
        assertEquals(content.getHeight(), mapView.getHeight());
        Rect map = new Rect(), title = new Rect(), card = new Rect();
        mapView.getGlobalVisibleRect(map);
        page.findViewById(R.id.titlebar).getGlobalVisibleRect(title);
        page.findViewById(R.id.rl_show_map_bottom_card).getGlobalVisibleRect(card);
        Point at = mapView.getMap().getProjection().toScreenLocation(car.getPosition());
        at.offset(map.left, map.top);
        assertTrue(at + " in " + map + " between " + title + " and " + card,
                map.contains(at.x, at.y) && at.y > title.bottom && at.y < card.top);

        // person: the map turns to the user; recovery: back to the car
        Thread.sleep(600);
        tap(page.findViewById(R.id.rl_show_map_person));
        waitFor(() -> near(mapView.getMap().getCameraPosition().target, 31.2200, 121.4600));
        assertTrue(mapView.getMap().getCameraPosition().toString(), near(mapView.getMap().getCameraPosition().target, 31.2200, 121.4600));
        Thread.sleep(600);
        tap(page.findViewById(R.id.rl_show_map_recovery));
        waitFor(() -> near(mapView.getMap().getCameraPosition().target, 31.2304, 121.4737));
        assertTrue(mapView.getMap().getCameraPosition().toString(), near(mapView.getMap().getCameraPosition().target, 31.2304, 121.4737));
        controller.pause().stop().destroy();
        messages.pause().stop().destroy();
        main.pause().stop().destroy();
        welcome.destroy();
    }

    /** The message's row (the list starts with its day's heading). */
    private static View messageRow(RecyclerView list) {
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            View row = holder == null ? null : holder.itemView.findViewById(R.id.carMessageContentInnerLayout);
            if (row != null) return row;
        }
        return null;
    }

    private static boolean near(LatLng at, double lat, double lng) {
        return at != null && Math.abs(at.latitude - lat) < 1e-4 && Math.abs(at.longitude - lng) < 1e-4;
    }

    private static Marker marker(BaseMapView mapView, double lat, double lng) {
        List<Marker> markers = mapView.getMap().getMapScreenMarkers();
        for (Marker marker : markers) {
            if (Math.abs(marker.getPosition().latitude - lat) < 1e-6 && Math.abs(marker.getPosition().longitude - lng) < 1e-6) {
                return marker;
            }
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
