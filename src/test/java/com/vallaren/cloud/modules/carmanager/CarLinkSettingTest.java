package com.vallaren.cloud.modules.carmanager;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Swipe;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSafetyActivity;
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSoundActivity;
import com.vallaren.cloud.modules.carmanager.sound.SoundPersonalizedActivity;
import com.vallaren.cloud.modules.carmanager.sound.SoundPersonalizedAddOptionActivity;
import com.vallaren.cloud.modules.carmanager.sound.SoundPersonalizedAddOrEditActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.view.CardSwitchLayout;
import com.vallaren.utils.ActivityStack;
import com.vallaren.view.wheelview.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The car-link settings show the start-up mode the cloud keeps for the vehicle and open its setting pages; the sound page outlives a refused list;
 * its personalised sounds stand one under another above the add entry, and a yearly one turned to a shorter month saves the day shown. */
@RunWith(RobolectricTestRunner.class)
public class CarLinkSettingTest {

    private CloudStandIn cloud;
    private final List<ActivityController<?>> screens = new ArrayList<>();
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
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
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

    /** The festival sound switch, saved over the cloud with no Bluetooth link, is refused: the switch goes back off. */
    @Test
    public void aRefusedFestivalSoundSwitchGoesBackOff() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        cloud.answer("v5/scooter/personality_sound", "{\"status\":0,\"data\":{\"festival_sound\":false,\"sound_list\":["
                + "{\"sound_cfg_index\":4,\"sound_cfg_name\":\"Morning\",\"sound_index\":1,\"sound_name\":\"Bell\",\"sound_mode\":1,\"sound_set\":3,\"sound_time\":\"0-2\"}]}}");
        cloud.answer("v5/scooter/personality_sound/festival", "{\"status\":1,\"desc\":\"vehicle offline\"}");
        Activity page = open(SoundPersonalizedActivity.class, new Intent(app, SoundPersonalizedActivity.class).putExtra("sn", "SN13"));
        CompoundButton festival = ((CardSwitchLayout) page.findViewById(R.id.soundFestivalCl)).getSbBtn();
        ViewGroup rows = page.findViewById(R.id.soundEventLL);
        waitFor(() -> rows.getChildCount() == 1);   // the cloud's answer is shown
        assertFalse(festival.isChecked());

        tap(festival);
        waitFor(() -> "vehicle offline".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idle();
        String sent = cloud.lastRequest("v5/scooter/personality_sound/festival").body;
        assertTrue(sent, sent.contains("\"festival_sound\":true") && sent.contains("SN13"));
        assertFalse(festival.isChecked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the wheels' rows take their height from the text's measures
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void personalisedSoundsStandOneUnderAnotherAndAYearlyOneTurnedToNovemberSavesTheDayShown() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);   // online: the sound is saved over the cloud
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        cloud.answer("v5/scooter/sound_theme", "{\"status\":0,\"data\":{\"cur_sound_type\":\"a\",\"cur_sound_volume\":2,"
                + "\"sup_sound_volume_max\":5,\"sup_personality_sound\":true,\"sup_sound_type_infos\":[{\"sound_type\":\"a\",\"sound_name\":\"Classic\"}]}}");
        cloud.answer("v5/scooter/personality_sound", "{\"status\":0,\"data\":{\"festival_sound\":false,\"sound_list\":["
                + "{\"sound_cfg_index\":4,\"sound_cfg_name\":\"Morning\",\"sound_index\":1,\"sound_name\":\"Bell\",\"sound_mode\":1,"
                + "\"sound_set\":1,\"sound_week\":[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\"]},"
                + "{\"sound_cfg_index\":5,\"sound_cfg_name\":\"New Year\",\"sound_index\":2,\"sound_name\":\"Horn\",\"sound_mode\":1,"
                + "\"sound_set\":2,\"sound_time\":\"12-31\"}]}}");

        // the car's link settings, its sound page, then the personalised sounds entry
        NavigationUtils.openCarLinkSetting(app, "SN13");
        Activity settings = open(CarLinkSettingActivity.class, started(app, CarLinkSettingActivity.class));
        tap(into(settings.findViewById(R.id.settingSoundCl)));
        Activity sound = open(CarLinkSettingSoundActivity.class, started(app, CarLinkSettingSoundActivity.class));
        View personalized = sound.findViewById(R.id.soundPersonalizedCl);
        waitFor(personalized::isShown);
        tap(personalized);
        Activity page = open(SoundPersonalizedActivity.class, started(app, SoundPersonalizedActivity.class));

        // both saved sounds stand one under another across the page, and the add entry shows below them with its word
        ViewGroup rows = page.findViewById(R.id.soundEventLL);
        waitFor(() -> rows.getChildCount() == 2);
        View first = rows.getChildAt(0);
        View second = rows.getChildAt(1);
        assertFalse(page.findViewById(R.id.titleLayout).isShown());   // one title bar: the layout's own copy is no blank band under it
        assertEquals(first.getWidth(), second.getWidth());
        assertTrue(second.getHeight() > 0 && second.getTop() >= first.getBottom());
        TextView add = page.findViewById(R.id.tvEventAdd);
        Rect shown = new Rect();
        assertTrue(add.getGlobalVisibleRect(shown) && shown.height() == add.getHeight());
        assertFalse(add.getText().toString().isEmpty());
        assertTrue(add.getHeight() >= 48 * page.getResources().getDisplayMetrics().density);
        tap(add);
        Intent adding = started(app, SoundPersonalizedAddOrEditActivity.class);
        assertFalse(adding.getBooleanExtra("is_edit", true));
        assertEquals(6, adding.getIntExtra("cfg_index", 0));   // the first free slot after the two saved ones

        // the second sound (yearly, 12-31) is edited: its date's month wheel is turned back one row, to November
        tap(second);
        Activity edit = open(SoundPersonalizedAddOrEditActivity.class, started(app, SoundPersonalizedAddOrEditActivity.class));
        assertFalse(edit.findViewById(R.id.titleLayout).isShown());
        tap(edit.findViewById(R.id.blTime));
        Activity date = open(SoundPersonalizedAddOptionActivity.class, started(app, SoundPersonalizedAddOptionActivity.class));
        assertFalse(date.findViewById(R.id.titleLayout).isShown());
        View wheels = date.findViewById(R.id.tmwMonth);
        WheelView month = wheels.findViewById(R.id.wheelMonth);
        WheelView day = wheels.findViewById(R.id.wheelDay);
        assertEquals(11, month.getCurrentItem());
        assertEquals(30, day.getCurrentItem());
        Swipe.tapWheelRow(month, -1);
        assertEquals(10, month.getCurrentItem());   // 11
        assertEquals(0, day.getCurrentItem());      // 1: November has no 31st
        tap(date.findViewById(R.id.base_backIcon));

        // saved: the cloud gets the date the wheels showed
        tap(edit.findViewById(R.id.tvSubmit));
        waitFor(() -> cloud.lastRequest("v5/scooter/personality_sound/update") != null);
        CloudStandIn.Request saved = cloud.lastRequest("v5/scooter/personality_sound/update");
        assertTrue(saved.body, saved.body.contains("\"sound_time\":\"11-1\"") && saved.body.contains("\"sound_cfg_index\":5"));
    }

    private Activity open(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        screens.add(controller);
        return controller.get();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
