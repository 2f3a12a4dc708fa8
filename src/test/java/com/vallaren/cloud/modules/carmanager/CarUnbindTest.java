package com.vallaren.cloud.modules.carmanager;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.common.verification.VerifyCodeManager;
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

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The owner unbinds the vehicle: the notes page asks for the SMS code first, then the cloud unbinds it and the car leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class CarUnbindTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        LoginShare.getInstance().setUid("u1");
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void ownerUnbindsAfterTheCode() {
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        car.setMaster(true);
        CarManager.getInstance().addCar(car);
        ActivityController<Activity> hub = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openCarUnbindNotes(hub.get(), car, null, 7);
        Intent opened = shadowOf(hub.get()).getNextStartedActivityForResult().intent;
        ActivityController<CarUnbindNotesActivity> controller = Robolectric.buildActivity(CarUnbindNotesActivity.class, opened).setup();
        CarUnbindNotesActivity page = controller.get();
        shadowOf(app).clearNextStartedActivities();

        tap(page.findViewById(R.id.nextTv));
        Intent verify = shadowOf(page).getNextStartedActivity();
        assertEquals("unbind", verify.getBundleExtra("bundle").getString("action"));
        assertNull(cloud.lastRequest("userinfo/unbindsn"));

        // the verification page reports the code checked
        VerifyCodeManager.Companion.getInstance().notifyCodeCleared();
        waitFor(page::isFinishing);
        CloudStandIn.Request request = cloud.lastRequest("userinfo/unbindsn");
        assertEquals("SN01", request.params.get("sn"));
        assertEquals("2", request.params.get("type"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertNull(CarManager.getInstance().getCarBySn("SN01"));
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
