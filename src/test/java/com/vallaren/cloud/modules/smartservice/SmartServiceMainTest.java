package com.vallaren.cloud.modules.smartservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallaren.cloud.R;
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

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J36 (smart service): the car's smart-service page shows what the cloud gives for its sn and opens the purchase page. */
@RunWith(RobolectricTestRunner.class)
public class SmartServiceMainTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void showsThePackageOfTheCarAndOpensThePurchase() throws Exception {
        cloud.answer("v5/service/smart_service/main", "{\"status\":0,\"data\":{\"name\":\"My N1\","
                + "\"scootorSkuName\":\"N1 Sport\",\"deadline\":\"2027-06-30\",\"remainingTime\":200}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartServiceMainActivity.class)
                .putExtra("sn", "SN-1");
        ActivityController<SmartServiceMainActivity> controller =
                Robolectric.buildActivity(SmartServiceMainActivity.class, intent).setup();
        SmartServiceMainActivity screen = controller.get();

        TextView carName = screen.findViewById(R.id.carNameTv);
        waitFor(() -> "My N1".contentEquals(carName.getText()));
        assertEquals("SN-1", cloud.lastRequest("v5/service/smart_service/main").params.get("sn"));
        assertEquals("N1 Sport", ((TextView) screen.findViewById(R.id.carSkuTv)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.deadlineTv)).getText().toString().endsWith("2027-06-30"));

        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        screen.findViewById(R.id.toBuyTv).performClick();
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(SmartServiceBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("SN-1", buy.getStringExtra("sn"));
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
