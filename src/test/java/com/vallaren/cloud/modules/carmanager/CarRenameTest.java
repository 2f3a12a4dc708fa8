package com.vallaren.cloud.modules.carmanager;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.vallaren.cloud.R;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** From the vehicle-management hub the owner renames the vehicle; the cloud and the cached car get the new name. */
@RunWith(RobolectricTestRunner.class)
public class CarRenameTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        for (String sn : new String[]{"SN00", "SN01"}) {
            CarManageBean car = new CarManageBean();
            car.setSn(sn);
            car.setName(sn.equals("SN01") ? "Old" : "Other");
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
        }
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void hubRenamesTheVehicle() {
        NavigationUtils.openCarManagerMain(app, "SN01");
        ActivityController<CarManagerMainActivity> hub =
                Robolectric.buildActivity(CarManagerMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        tap(into(hub.get().findViewById(R.id.carNameBtn)));
        ShadowActivity.IntentForResult forResult = shadowOf(hub.get()).getNextStartedActivityForResult();
        assertEquals(UpdateDeviceNameActivity.class.getName(), forResult.intent.getComponent().getClassName());

        ActivityController<UpdateDeviceNameActivity> rename =
                Robolectric.buildActivity(UpdateDeviceNameActivity.class, forResult.intent).setup();
        UpdateDeviceNameActivity page = rename.get();
        EditText name = page.findViewById(R.id.nameEditText);
        assertEquals("Old", name.getText().toString());
        tap(page.findViewById(R.id.clearInputBtn));
        assertEquals("", name.getText().toString());
        tap(page.findViewById(R.id.base_titlebar_right));
        assertEquals(app.getString(R.string.A_49_L), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("motoinfo/setsnname"));
        name.setText("Blue");
        tap(page.findViewById(R.id.base_titlebar_right));
        waitFor(page::isFinishing);

        CloudStandIn.Request request = cloud.lastRequest("motoinfo/setsnname");
        assertEquals("Blue", request.params.get("name"));
        assertEquals("SN01", request.params.get("sn"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("Blue", shadowOf(page).getResultIntent().getStringExtra("name"));
        assertEquals("Blue", CarManager.getInstance().getCarBySn("SN01").getName());
        assertEquals("Other", CarManager.getInstance().getCarBySn("SN00").getName());
        rename.pause().stop().destroy();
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
