package com.vallaren.cloud.myinfo;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.myinfo.activity.ota.OTAUpgradeReadmeActivity;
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

/** The older firmware upgrade's notes page (the car page's update offer opens it): a confirmed upgrade keeps the page blocked until the cloud answers its start. */
@RunWith(RobolectricTestRunner.class)
public class OtaUpgradeReadmeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void theUpgradeStartKeepsTheLoadingUntilItsAnswer() throws Exception {
        OTABean ota = new OTABean();
        ota.setSn("SN15");
        cloud.answer("motorota/getupdateinfo", "{\"status\":0,\"data\":{\"csq\":4,\"centreCtrlBattery\":70}}");
        ActivityController<OTAUpgradeReadmeActivity> controller = Robolectric.buildActivity(OTAUpgradeReadmeActivity.class,
                new Intent(app, OTAUpgradeReadmeActivity.class).putExtra(OTABean.NAME, ota)).setup().visible();
        OTAUpgradeReadmeActivity page = controller.get();
        TextView battery = page.findViewById(R.id.tv_current_battery);
        waitFor(() -> battery.getText().toString().contains("70") && !page.isLoadingDialogShowing());

        cloud.answer("motorota/getupdateinfo", "{\"status\":0,\"data\":{\"csq\":4,\"centreCtrlBattery\":80}}");
        cloud.answer("motorota/updatemotor", "{\"status\":0,\"data\":{\"id\":\"U7\"}}");
        tap(page.findViewById(R.id.bt_ota_confirm_upgrade));
        // the app's tasks one at a time, up to the one that handles the signal and battery (and sends the start)
        for (long end = System.currentTimeMillis() + 10_000; !battery.getText().toString().contains("80") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(1);
        }
        assertTrue(battery.getText().toString().contains("80"));
        assertTrue(page.isLoadingDialogShowing());   // the start's answer is still to come

        waitFor(page::isFinishing);   // then the upgrade runs
        controller.pause().stop().destroy();
    }
}
