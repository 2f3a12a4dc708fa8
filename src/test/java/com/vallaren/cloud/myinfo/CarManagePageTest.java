package com.vallaren.cloud.myinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.carbinding.CarVerifySensorActivity;
import com.vallaren.cloud.myinfo.activity.CarManageActivity;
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

import stubs.cloud.CloudStandIn;

/** The older car-management page shows the car it is given and opens its sensor calibration. */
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

        page.findViewById(R.id.rl_ty_manager_senso_calibration).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CarVerifySensorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN77", next.getStringExtra(CarVerifySensorActivity.SN_VALUE));
        assertEquals(2, next.getIntExtra(CarVerifySensorActivity.FROM_ACTIVITY, 0));
    }
}
