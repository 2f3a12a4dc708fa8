package com.vallaren.cloud.modules.bind;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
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
import com.vallaren.cloud.Swipe;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.CarManageActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.view.SettingItemChooseLayout;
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

/** The owner sees who is bound to the vehicle and grants one of them the ride history. */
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

    /** The requests page is opened from the manager and draws its rows; its title bar's right text opens the vehicle's black list, which draws its rows. */
    @Test
    public void theRequestsPageOpensTheBlackListFromItsTitleBar() throws Exception {
        cloud.answer("userinfo/bindsn/apply_bind", "{\"status\":0,\"data\":{\"items\":["
                + "{\"id\":\"r1\",\"status\":\"0\",\"nickname\":\"Ann\",\"phone\":\"13800000001\"},"
                + "{\"id\":\"r2\",\"status\":\"0\",\"nickname\":\"Bob\",\"phone\":\"13800000002\"}]}}");
        NavigationUtils.toBindManager(app, "SN01", true);
        ActivityController<BindManagerActivity> manager =
                Robolectric.buildActivity(BindManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(manager.get().findViewById(R.id.bind_req_msg));
        ActivityController<BindRequestListActivity> controller =
                Robolectric.buildActivity(BindRequestListActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        BindRequestListActivity page = controller.get();
        ListView list = page.findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 2);   // both requests drawn as rows
        assertEquals("13800000001(Ann)", ((TextView) list.getChildAt(0).findViewById(R.id.nameTxtView)).getText().toString());
        assertEquals(app.getString(R.string.E2_5_Title_02_20), ((TextView) page.findViewById(R.id.base_titleTxtView)).getText().toString());
        TextView right = page.findViewById(R.id.base_titlebar_right);
        assertEquals(app.getString(R.string.E2_9_Header_01_20), right.getText().toString());

        tap(right);
        Intent blackList = shadowOf(app).getNextStartedActivity();
        assertEquals(BindBlackListActivity.class.getName(), blackList.getComponent().getClassName());
        assertEquals("SN01", blackList.getStringExtra("sn"));
        cloud.answer("userinfo/black_list", "{\"status\":0,\"data\":{\"items\":["
                + "{\"uid\":\"b1\",\"phone\":\"13800000005\",\"countryCode\":\"86\"},{\"uid\":\"b2\",\"email\":\"x@example.com\"}]}}");
        ActivityController<BindBlackListActivity> black = Robolectric.buildActivity(BindBlackListActivity.class, blackList).setup().visible();
        ListView blocked = black.get().findViewById(R.id.listview);
        waitFor(() -> blocked.getChildCount() == 2);   // the black list's two users drawn as rows
        assertEquals("x@example.com", ((TextView) blocked.getChildAt(1).findViewById(R.id.nameTxtView)).getText().toString());
        black.pause().stop().destroy();
        controller.pause().stop().destroy();
        manager.pause().stop().destroy();
    }

    /** The bind verification setting, opened from the manager: a refused change keeps the choice, an accepted one shows. */
    @Test
    public void bindSettingIsChangedFromTheManager() throws Exception {
        cloud.answer("userinfo/bindlist", "{\"status\":0,\"data\":[]}");
        cloud.answer("userinfo/bindsn/setting", "{\"status\":0,\"data\":{\"bindSetting\":\"1\"}}");
        NavigationUtils.toBindManager(app, "SN01", true);
        ActivityController<BindManagerActivity> manager =
                Robolectric.buildActivity(BindManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(manager.get().findViewById(R.id.bind_setting));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BindSettingActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<BindSettingActivity> controller = Robolectric.buildActivity(BindSettingActivity.class, opened).setup();
        BindSettingActivity page = controller.get();
        SettingItemChooseLayout allowAll = page.findViewById(R.id.allowAll);
        SettingItemChooseLayout needVerification = page.findViewById(R.id.needVerification);
        waitFor(allowAll::isChoosed);
        assertEquals("SN01", cloud.lastRequest("userinfo/bindsn/setting").params.get("sn"));

        cloud.answer("userinfo/bindsn/setting", "{\"status\":500,\"desc\":\"busy\"}");
        Thread.sleep(600);   // the page drops a tap within half a second of the last one
        tap(needVerification);
        waitFor(() -> "busy".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(allowAll.isChoosed());
        assertFalse(needVerification.isChoosed());
        cloud.answer("userinfo/bindsn/setting", CloudStandIn.SUCCESS);
        Thread.sleep(600);
        tap(needVerification);
        waitFor(needVerification::isChoosed);
        assertFalse(allowAll.isChoosed());
        assertEquals("2", cloud.lastRequest("userinfo/bindsn/setting").params.get("value"));
        controller.pause().stop().destroy();
        manager.pause().stop().destroy();
    }

    /** From the car's page: its bound-users row opens the manager, which asks for that car's bound users and lists them. */
    @Test
    public void carPageOpensTheBoundUsersOfItsCar() {
        cloud.answer("userinfo/bindlist", "{\"status\":0,\"data\":["
                + "{\"nickname\":\"Ann\",\"userid\":\"u1\",\"tel\":\"13800000001\",\"permission\":{\"track\":false}},"
                + "{\"nickname\":\"Bob\",\"userid\":\"u2\",\"email\":\"bob@example.com\",\"permission\":{\"track\":true}}]}");
        Intent toCar = new Intent(app, CarManageActivity.class);
        toCar.putExtra("sn", "SN01");   // as the my-info tab's car list opens the car's page
        ActivityController<CarManageActivity> carPage = Robolectric.buildActivity(CarManageActivity.class, toCar).setup();
        tap(into(carPage.get().findViewById(R.id.rl_binding_manage)));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BindManagerActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<BindManagerActivity> controller = Robolectric.buildActivity(BindManagerActivity.class, opened).setup().visible();
        BindManagerActivity page = controller.get();
        ListView list = page.findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 2);   // both rows laid out on the page
        assertFalse(page.isFinishing());
        assertEquals("SN01", cloud.lastRequest("userinfo/bindlist").params.get("sn"));
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.phone)).getText().toString());
        controller.pause().stop().destroy();
        carPage.pause().stop().destroy();
    }

    /** The only bound user was removed on another phone; the owner pulls the list down and the row is gone. */
    @Test
    public void aBinderRemovedElsewhereLeavesTheListOnAPull() {
        cloud.answer("userinfo/bindlist", "{\"status\":0,\"data\":["
                + "{\"nickname\":\"Ann\",\"userid\":\"u1\",\"tel\":\"13800000001\",\"permission\":{\"track\":false}}]}");
        NavigationUtils.toBindManager(app, "SN01", true);
        ActivityController<BindManagerActivity> controller =
                Robolectric.buildActivity(BindManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        ListView list = controller.get().findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 1);
        int asked = cloud.requests().size();

        cloud.answer("userinfo/bindlist", "{\"status\":0,\"data\":[]}");
        Swipe.drag(list, 0, 400);   // the finger pulls the list down and lets go
        waitFor(() -> cloud.requests().stream().skip(asked).anyMatch(r -> r.path.endsWith("userinfo/bindlist")));
        waitFor(() -> list.getAdapter().getCount() == 0 && list.getChildCount() == 0);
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
