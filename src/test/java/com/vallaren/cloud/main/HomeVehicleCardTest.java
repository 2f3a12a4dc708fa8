package com.vallaren.cloud.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J6: the home tab's vehicle card shows the status the cloud gives; its power button sends the command. */
@RunWith(RobolectricTestRunner.class)
public class HomeVehicleCardTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-6", "ref-6", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void cardShowsTheCloudStatusAndThePowerButtonSendsTheCommand() {
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN06\","
                + "\"scooter_name\":\"Home%20Car\",\"product_type\":\"native\",\"isMaster\":true,\"isDefault\":true,"
                + "\"features\":[{\"featureName\":\"battery_show\",\"isSupport\":true}]}]}");
        cloud.answer("v3/motor_data/index_info", "{\"status\":0,\"desc\":\"ok\",\"data\":"
                + "{\"battery_level\":64,\"estimatedMileage\":\"37.5\",\"isAccOn\":0,\"isCharging\":0}}");
        // as WelcomeActivity.goMain opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, intent).setup();
        MainActivityNew main = controller.get();

        TextView range = main.findViewById(R.id.estimatedMileageValueTv);
        waitFor(() -> range.getText().toString().startsWith("37.5"));
        assertEquals("37.5 km", range.getText().toString());
        assertEquals("SN06", cloud.lastRequest("v3/motor_data/index_info").params.get("sn"));

        main.findViewById(R.id.powerStateIconView).performClick();
        waitFor(() -> cloud.lastRequest("v5/scooter/opt_cmd") != null);
        CloudStandIn.Request command = cloud.lastRequest("v5/scooter/opt_cmd");
        assertNotNull(command);
        JSONObject sent = JSON.parseObject(command.body);
        assertEquals("SN06", sent.getString("sn"));
        assertEquals("acc_on", sent.getString("cmd"));
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
    }
}
