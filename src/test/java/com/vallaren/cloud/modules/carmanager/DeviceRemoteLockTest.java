package com.vallaren.cloud.modules.carmanager;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.cloud.CloudStandIn;

/** The remote-lock page, opened by its own start call: it shows the cloud's lock state under its title, a refused lock leaves it as it was, an accepted one waits for the vehicle. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRemoteLockTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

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
    public void theOwnerLocksAnUnlockedVehicle() throws Exception {
        cloud.answer("v5/scooter/remote_lock", "{\"status\":0,\"data\":{\"status\":\"0\",\"type\":\"unlock\"}}");
        DeviceRemoteLockActivity.Companion.start(app, "SN34");
        ActivityController<DeviceRemoteLockActivity> controller = Robolectric.buildActivity(DeviceRemoteLockActivity.class,
                Screens.started(app, DeviceRemoteLockActivity.class)).setup().visible();
        DeviceRemoteLockActivity page = controller.get();
        TextView state = page.findViewById(R.id.lockStateTv);
        Screens.waitFor(() -> app.getString(R.string.Text_1476_L).equals(state.getText().toString()));
        assertEquals(app.getString(R.string.Text_1476_L), state.getText().toString());
        assertEquals("SN34", cloud.lastRequest("v5/scooter/remote_lock").params.get("sn"));
        TextView title = page.findViewById(R.id.base_titleTxtView);
        assertEquals(app.getString(R.string.Text_1475_C), title.getText().toString());
        assertTrue(title.getGlobalVisibleRect(new Rect()));   // the title shows below the status bar

        // the cloud refuses the lock: its message shows and the page stays as it was
        cloud.answer("v5/scooter/remote_lock/cmd", "{\"status\":1,\"desc\":\"vehicle offline\"}");
        TextView lockButton = page.findViewById(R.id.lockCmdOperateBtn);
        Thread.sleep(600);
        tap(lockButton);
        shadowOf(Looper.getMainLooper()).idle();   // the dialog's buttons answer once it is attached
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn));
        Screens.waitFor(() -> "vehicle offline".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("vehicle offline", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(cloud.lastRequest("v5/scooter/remote_lock/cmd").body.contains("\"type\":\"lock\""));
        assertEquals(View.VISIBLE, lockButton.getVisibility());

        // accepted: the page waits for the vehicle, offering only a refresh
        cloud.answer("v5/scooter/remote_lock/cmd", CloudStandIn.SUCCESS);
        Thread.sleep(600);
        tap(lockButton);
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn));
        Screens.waitFor(() -> app.getString(R.string.Text_1483_L).equals(state.getText().toString()));
        assertEquals(app.getString(R.string.Text_1483_L), state.getText().toString());
        assertEquals(View.GONE, lockButton.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lockRefreshBtn).getVisibility());
        controller.pause().stop().destroy();
    }
}
