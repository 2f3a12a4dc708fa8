package com.vallaren.cloud.main.carlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.BaseMapView;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J7: the vehicle's position from the cloud shows on the car location map. */
@RunWith(RobolectricTestRunner.class)
public class CarLocationTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-7", "ref-7", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void carPositionFromTheCloudIsMarkedOnTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        CarManager.requestCarList(false, null);
        waitFor(() -> CarManager.getInstance().getCarBySn("STANDIN0001") != null);
        cloud.answer("motoinfo/currentpos", "{\"status\":0,\"desc\":\"ok\",\"data\":"
                + "{\"lat\":31.2304,\"lng\":121.4737,\"timestamp\":" + (System.currentTimeMillis() - 60_000) + ",\"hdop\":1.5}}");

        NavigationUtils.openCarLocation(app, "STANDIN0001");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CarLocationActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CarLocationActivity> controller = Robolectric.buildActivity(CarLocationActivity.class, opened).setup();
        BaseMapView mapView = find(controller.get().getWindow().getDecorView(), BaseMapView.class);
        assertNotNull(mapView);
        waitFor(() -> !mapView.getMap().getMapScreenMarkers().isEmpty());

        CloudStandIn.Request request = cloud.lastRequest("motoinfo/currentpos");
        assertEquals("STANDIN0001", request.params.get("sn"));
        assertEquals("tok-7", request.params.get("token"));
        List<Marker> markers = mapView.getMap().getMapScreenMarkers();
        Marker car = markers.get(markers.size() - 1);
        assertEquals(31.2304, car.getPosition().latitude, 1e-6);
        assertEquals(121.4737, car.getPosition().longitude, 1e-6);
        controller.pause().stop().destroy();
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

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.yield();
        }
    }
}
