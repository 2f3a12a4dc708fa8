package com.vallaren.cloud.myinfo;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.carbinding.CarVerifySensorActivity;
import com.vallaren.cloud.myinfo.activity.CarManageActivity;
import com.vallaren.cloud.myinfo.activity.bind.BindManagerActivity;
import com.vallaren.cloud.myinfo.activity.bind.BindSettingActivity;
import com.vallaren.cloud.store.CarShareStore;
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

import java.time.Duration;

import stubs.cloud.CloudStandIn;

/** The older car-management page shows the car it is given and opens its sensor calibration and its bound users. */
@RunWith(RobolectricTestRunner.class)
public class CarManagePageTest {

    private CloudStandIn cloud;
    private ActivityController<CarManageActivity> controller;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-5", "ref-5", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        cloud.stop();
    }

    @Test
    public void pageShowsTheCarAndOpensItsCalibration() {
        CarManageBean car = new CarManageBean();
        car.setSn("SN77");
        car.setProductType("nct");
        car.setProcess(2);
        car.setMaster(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarManageActivity.class);
        intent.putExtra("data", car);
        controller = Robolectric.buildActivity(CarManageActivity.class, intent).setup();
        CarManageActivity page = controller.get();
        assertEquals("SN77", ((TextView) page.findViewById(R.id.sn_value)).getText().toString());

        tap(into(page.findViewById(R.id.rl_ty_manager_senso_calibration)));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CarVerifySensorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN77", next.getStringExtra(CarVerifySensorActivity.SN_VALUE));
        assertEquals(2, next.getIntExtra(CarVerifySensorActivity.FROM_ACTIVITY, 0));
    }

    /** The older car page's binding row opens the older bind manager: the car's bound users are drawn as rows, and its
     * setting row opens the bind setting, which shows the cloud's choice. */
    @Test
    public void bindingRowListsTheBoundUsersAndOpensTheirSetting() throws Exception {
        cloud.answer("userinfo/bindlist", "{\"status\":0,\"data\":["
                + "{\"nickname\":\"Ann\",\"userid\":\"u1\",\"tel\":\"13800000001\"},"
                + "{\"nickname\":\"Bob\",\"userid\":\"u2\",\"email\":\"bob@example.com\"}]}");
        cloud.answer("userinfo/bindsn/setting", "{\"status\":0,\"data\":{\"bindSetting\":\"3\"}}");
        CarManageBean car = new CarManageBean();
        car.setSn("SN77");
        car.setProductType("native");
        car.setMaster(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarManageActivity.class);
        intent.putExtra("data", car);
        controller = Robolectric.buildActivity(CarManageActivity.class, intent).setup();
        tap(into(controller.get().findViewById(R.id.rl_binding_manage)));
        Intent toManager = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BindManagerActivity.class.getName(), toManager.getComponent().getClassName());
        ActivityController<BindManagerActivity> manager = Robolectric.buildActivity(BindManagerActivity.class, toManager).setup().visible();
        ListView list = manager.get().findViewById(R.id.listview);
        Screens.waitFor(() -> list.getChildCount() == 2);   // two rows laid out on the page
        assertEquals(2, list.getChildCount());
        assertEquals("SN77", cloud.lastRequest("userinfo/bindlist").params.get("sn"));
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.phone)).getText().toString());

        tap(manager.get().findViewById(R.id.bind_setting));
        ActivityController<BindSettingActivity> setting = Robolectric.buildActivity(BindSettingActivity.class,
                Screens.started(RuntimeEnvironment.getApplication(), BindSettingActivity.class)).setup().visible();
        View allowAllCheck = setting.get().findViewById(R.id.allowAll).findViewById(R.id.iv_icon);
        Screens.waitFor(() -> allowAllCheck.getVisibility() == View.INVISIBLE);   // the cloud's choice has come
        assertEquals(View.INVISIBLE, allowAllCheck.getVisibility());
        assertEquals(View.VISIBLE, setting.get().findViewById(R.id.refuseAll).findViewById(R.id.iv_icon).getVisibility());
        assertEquals("SN77", cloud.lastRequest("userinfo/bindsn/setting").params.get("sn"));
        setting.pause().stop().destroy();
        manager.pause().stop().destroy();
    }

    /** A car that is not the user's asks for its parameters; an answer without data hides the parameter row. */
    @Test
    public void nonOwnersCarPageTakesAParameterAnswerWithoutData() throws Exception {
        cloud.answer("v3/motor_data/nct_parameter", CloudStandIn.SUCCESS);
        CarManageBean car = new CarManageBean();
        car.setSn("SN78");
        car.setProductType("nct");
        car.setProcess(2);
        car.setMaster(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarManageActivity.class);
        intent.putExtra("data", car);
        controller = Robolectric.buildActivity(CarManageActivity.class, intent).setup();
        Screens.waitFor(() -> cloud.lastRequest("v3/motor_data/nct_parameter") != null);
        for (int i = 0; i < 20; i++) {   // the answer reaches the page
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertFalse(controller.get().isFinishing());
        assertEquals(View.GONE, controller.get().findViewById(R.id.rl_ty_manager_param).getVisibility());
    }

    /** The older bind manager opened with a car whose sn is empty works on the stored car's sn: its setting row opens
     * the bind setting for that sn. */
    @Test
    public void bindManagerWithoutACarOpensTheSettingForTheStoredSn() throws Exception {
        CarShareStore.getInstance().setSn("SN79");
        CarManageBean car = new CarManageBean();
        car.setSn("");
        car.setProductType("nct");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindManagerActivity.class);
        intent.putExtra("car", car);
        ActivityController<BindManagerActivity> manager = Robolectric.buildActivity(BindManagerActivity.class, intent).setup().visible();
        tap(manager.get().findViewById(R.id.bind_setting));
        Intent next = shadowOf(manager.get()).getNextStartedActivity();
        assertEquals(BindSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN79", next.getStringExtra("sn"));
        manager.pause().stop().destroy();
    }
}
