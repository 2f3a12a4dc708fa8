package com.vallaren.cloud.modules.carmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSafetyActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J13: the car-link settings show the start-up mode the cloud keeps for the vehicle and open its setting pages. */
@RunWith(RobolectricTestRunner.class)
public class CarLinkSettingTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        CarManageBean car = new CarManageBean();
        car.setSn("SN13");
        car.setMaster(true);
        car.setProductType("native");
        car.setBusProtocolType(1);
        CarManager.getInstance().addCar(car);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void smartStartUpModeFromTheCloudTurnsTheSwitchOn() {
        cloud.answer("v5/scooter/sensing_config", "{\"status\":0,\"data\":{\"cur_select_mode_id\":2,\"auto_off_duration\":10}}");
        NavigationUtils.openCarLinkSetting(app, "SN13");
        ActivityController<CarLinkSettingActivity> controller =
                Robolectric.buildActivity(CarLinkSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        CarLinkSettingActivity page = controller.get();
        CompoundButton smartMode = page.findViewById(R.id.carLinkSmartModeLaunchMenuSwitchBtn);
        waitFor(smartMode::isChecked);
        assertEquals("SN13", cloud.lastRequest("v5/scooter/sensing_config").params.get("sn"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.settingLockBl).getVisibility());
        assertEquals(2, CarManager.getInstance().getCarBySn("SN13").getCarLaunchMode());

        cloud.answer("v5/scooter/smart_key/config", "{\"status\":1,\"desc\":\"vehicle offline\"}");
        KitInstallTest.pastDoubleTapGuard();
        smartMode.performClick();   // switched off over the cloud, which refuses: the switch goes back on
        waitFor(() -> "vehicle offline".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(smartMode::isChecked);
        assertTrue(cloud.lastRequest("v5/scooter/smart_key/config").body.contains("\"cur_select_mode_id\":1"));

        KitInstallTest.pastDoubleTapGuard();
        page.findViewById(R.id.settingSafetyCl).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CarLinkSettingSafetyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN13", next.getStringExtra("sn"));
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
