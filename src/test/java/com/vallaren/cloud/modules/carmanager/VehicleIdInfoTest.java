package com.vallaren.cloud.modules.carmanager;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.bean.CarManageBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** From the vehicle-management hub the owner opens the vehicle's ID file, which shows the cloud's archive, no error panel over it. */
@RunWith(RobolectricTestRunner.class)
public class VehicleIdInfoTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        car.setMaster(true);
        CarManager.getInstance().addCar(car);
    }

    @After
    public void tearDown() {
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void hubOpensTheIdFile() throws Exception {
        cloud.answer("v5/scooter/archives", "{\"status\":0,\"data\":{"
                + "\"productionInfo\":{\"sku\":\"N1S\",\"sn\":\"SN01\",\"carframe_id\":\"F123\",\"dynamo_id\":\"D456\"},"
                + "\"purchaseHistory\":{\"date\":\"2024-05-01\",\"from\":\"Shop A\"}}}");
        NavigationUtils.openCarManagerMain(app, "SN01");
        ActivityController<CarManagerMainActivity> hub =
                Robolectric.buildActivity(CarManagerMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier tap
        tap(into(hub.get().findViewById(R.id.carIdBtn)));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VehicleIdInfoActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<VehicleIdInfoActivity> controller = Robolectric.buildActivity(VehicleIdInfoActivity.class, opened).setup();
        VehicleIdInfoActivity page = controller.get();
        TextView sn = page.findViewById(R.id.txt_idinfo_hardware_sn);
        waitFor(() -> "SN01".equals(sn.getText().toString()));
        assertEquals("SN01", cloud.lastRequest("v5/scooter/archives").params.get("sn"));
        assertEquals("N1S", ((TextView) page.findViewById(R.id.txt_idinfo_hardware_cartype)).getText().toString());
        assertEquals("F123", ((TextView) page.findViewById(R.id.txt_idinfo_hardware_carnum)).getText().toString());
        assertEquals("Shop A", ((TextView) page.findViewById(R.id.txt_idinfo_record_buyaddress)).getText().toString());
        assertTrue(page.findViewById(R.id.scroll_idinfo_msg).isShown());
        View retry = page.findViewById(R.id.stateRetryBtn);
        assertTrue("the no-network panel covers the file", retry == null || !retry.isShown());

        // online, the title bar's save icon offers the album; Save draws the title, the whole file and the date into one picture
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Thread.sleep(600);
        tap(page.findViewById(R.id.base_titlebar_right_icon));
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_album_dialog_save));
        Screens.waitFor(() -> app.getString(R.string.E_162_L).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));   // saved after the handler's delay
        assertEquals(app.getString(R.string.E_162_L), ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        hub.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
