package com.vallaren.cloud.modules.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.CarManageActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J9: the owner sees who is bound to the vehicle and grants one of them the ride history. */
@RunWith(RobolectricTestRunner.class)
public class BindManagerTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        CarManager.getInstance().addCar(car);
    }

    @After
    public void tearDown() {
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void boundUsersAreListedAndAPermissionIsGranted() {
        cloud.answer("userinfo/bindlist", "{\"status\":0,\"data\":["
                + "{\"nickname\":\"Ann\",\"userid\":\"u1\",\"tel\":\"13800000001\",\"permission\":{\"track\":false}},"
                + "{\"nickname\":\"Bob\",\"userid\":\"u2\",\"email\":\"bob@example.com\",\"permission\":{\"track\":true}}]}");
        NavigationUtils.toBindManager(app, "SN01", true);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<BindManagerActivity> controller = Robolectric.buildActivity(BindManagerActivity.class, opened).setup();
        BindManagerActivity page = controller.get();
        ListView list = page.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("SN01", cloud.lastRequest("userinfo/bindlist").params.get("sn"));
        TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.phone);
        assertEquals("Bob", name.getText().toString());

        list.performItemClick(null, 0, 0);
        Dialog permissions = ShadowDialog.getLatestDialog();
        CompoundButton track = permissions.findViewById(R.id.perm_track_switch);
        cloud.answer("v3/users_bind/permission", "{\"status\":500,\"desc\":\"busy\"}");
        track.setChecked(true);   // refused: the switch goes back
        waitFor(() -> app.getString(R.string.PN_110).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(track.isChecked());
        cloud.answer("v3/users_bind/permission", CloudStandIn.SUCCESS);
        track.setChecked(true);
        waitFor(() -> app.getString(R.string.PN_109).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        CloudStandIn.Request request = cloud.lastRequest("v3/users_bind/permission");
        assertEquals("track", request.params.get("type"));
        assertEquals("u1", request.params.get("userId"));
        assertEquals("1", request.params.get("value"));
        controller.pause().stop().destroy();
    }

    /** J9 from the car's page: its bound-users row opens the manager, which asks for that car's bound users and lists them. */
    @Test
    public void carPageOpensTheBoundUsersOfItsCar() {
        cloud.answer("userinfo/bindlist", "{\"status\":0,\"data\":["
                + "{\"nickname\":\"Ann\",\"userid\":\"u1\",\"tel\":\"13800000001\",\"permission\":{\"track\":false}},"
                + "{\"nickname\":\"Bob\",\"userid\":\"u2\",\"email\":\"bob@example.com\",\"permission\":{\"track\":true}}]}");
        Intent toCar = new Intent(app, CarManageActivity.class);
        toCar.putExtra("sn", "SN01");   // as the my-info tab's car list opens the car's page
        ActivityController<CarManageActivity> carPage = Robolectric.buildActivity(CarManageActivity.class, toCar).setup();
        carPage.get().findViewById(R.id.rl_binding_manage).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BindManagerActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<BindManagerActivity> controller = Robolectric.buildActivity(BindManagerActivity.class, opened).setup();
        BindManagerActivity page = controller.get();
        ListView list = page.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertFalse(page.isFinishing());
        assertEquals("SN01", cloud.lastRequest("userinfo/bindlist").params.get("sn"));
        assertEquals("Ann", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.phone)).getText().toString());
        controller.pause().stop().destroy();
        carPage.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
