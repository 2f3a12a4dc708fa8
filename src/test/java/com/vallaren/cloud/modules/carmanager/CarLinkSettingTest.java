package com.vallaren.cloud.modules.carmanager;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSafetyActivity;
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSoundActivity;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J13: the car-link settings show the start-up mode the cloud keeps for the vehicle and open its setting pages; the sound page outlives a refused list. */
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
        car.setFeatures(java.util.Arrays.asList(new ScooterDeviceFeatures("sound_theme", true), new ScooterDeviceFeatures("push_setting", true)));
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
        tap(smartMode);   // switched off over the cloud, which refuses: the switch goes back on
        waitFor(() -> "vehicle offline".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(smartMode::isChecked);
        assertTrue(cloud.lastRequest("v5/scooter/smart_key/config").body.contains("\"cur_select_mode_id\":1"));

        KitInstallTest.pastDoubleTapGuard();
        tap(into(page.findViewById(R.id.settingSafetyCl)));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CarLinkSettingSafetyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN13", next.getStringExtra("sn"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedSoundListKeepsTheSoundPageThenAnAcceptedOneListsTheSounds() {
        NavigationUtils.openCarLinkSetting(app, "SN13");
        ActivityController<CarLinkSettingActivity> controller =
                Robolectric.buildActivity(CarLinkSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        CarLinkSettingActivity page = controller.get();

        // the cloud refuses the sound list: its message shows and the page stays
        cloud.answer("v5/scooter/sound_theme", "{\"status\":1,\"desc\":\"vehicle asleep\"}");
        KitInstallTest.pastDoubleTapGuard();
        tap(into(page.findViewById(R.id.settingSoundCl)));
        ActivityController<CarLinkSettingSoundActivity> refused =
                Robolectric.buildActivity(CarLinkSettingSoundActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        waitFor(() -> "vehicle asleep".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refused.get().isFinishing());
        assertEquals("SN13", cloud.lastRequest("v5/scooter/sound_theme").params.get("sn"));
        refused.pause().stop().destroy();

        // opened again, the cloud answers with two sounds: both are listed
        cloud.answer("v5/scooter/sound_theme", "{\"status\":0,\"data\":{\"cur_sound_type\":\"b\",\"cur_sound_volume\":2,\"cur_voice_box\":\"0\","
                + "\"sup_sound_volume_max\":5,\"sup_sound_type_infos\":[{\"sound_type\":\"a\",\"sound_name\":\"Classic\"},"
                + "{\"sound_type\":\"b\",\"sound_name\":\"Sport\"}]}}");
        KitInstallTest.pastDoubleTapGuard();
        tap(into(page.findViewById(R.id.settingSoundCl)));
        ActivityController<CarLinkSettingSoundActivity> sounds =
                Robolectric.buildActivity(CarLinkSettingSoundActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        RecyclerView list = sounds.get().findViewById(R.id.soundRv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // a finger picks Classic: the save bar shows, and its word sends the choice (the bar had been an empty 0 px row)
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        waitFor(() -> list.getChildCount() == 2);
        tap(list.getChildAt(0));
        assertEquals(View.VISIBLE, sounds.get().findViewById(R.id.carLinkSaveRl).getVisibility());
        tap(sounds.get().findViewById(R.id.carLinkSaveRl));
        waitFor(() -> cloud.lastRequest("v5/scooter/sound_theme/update") != null);
        String sent = cloud.lastRequest("v5/scooter/sound_theme/update").body;
        assertTrue(sent, sent.contains("\"sound_type\":\"a\"") && sent.contains("\"sn\":\"SN13\""));
        sounds.pause().stop().destroy();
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
