package com.vallaren.cloud.modules.family;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.dialog.TwoButtonDialog;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** A member's row on the family members page opens the member's details (the page had called its own view hook and overflowed the stack), filled from the cloud;
 *  remove's confirm word takes the member off (it stood on the side that only closes the dialog). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")   // a phone's screen: the page does not scroll, and on Robolectric's shorter default remove is squeezed to 0 px
public class FamilyMemberDetailsTest {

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
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void aMembersRowOpensTheMembersDetails() throws Exception {
        cloud.answer("v5/users_bind/master_info", "{\"status\":0,\"data\":{\"userid\":\"u1\",\"nickname\":\"Owner\",\"sn_id\":\"SN01\"}}");
        cloud.answer("v5/users_bind/bind_list", "{\"status\":0,\"data\":[{\"id\":\"b1\",\"userid\":\"u2\",\"nickname\":\"Ann\"}]}");
        cloud.answer("v5/users_bind/bind_user_detail", "{\"status\":0,\"data\":{\"id\":\"b1\",\"userid\":\"u2\",\"nickname\":\"Ann Lee\","
                + "\"country_code\":\"86\",\"tel\":\"13800000001\",\"permission\":{\"track\":false,\"remote_start\":true}}}");
        CarManageBean car = new CarManageBean();   // a native car with no remote start over IoT: track and stats rows only
        car.setSn("SN01");
        car.setProductType("native");
        CarManager.getInstance().addCar(car);
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openFamilyMain(caller.get(), "SN01", true);
        ActivityController<FamilyMainActivity> family = Robolectric.buildActivity(FamilyMainActivity.class,
                shadowOf(caller.get()).getNextStartedActivity()).setup();
        tap(family.get().findViewById(R.id.familyMainUser));
        ActivityController<FamilyMemberMainActivity> members = Robolectric.buildActivity(FamilyMemberMainActivity.class,
                shadowOf(family.get()).getNextStartedActivity()).setup();
        ViewGroup rows = members.get().findViewById(R.id.memberListContainer);
        waitFor(() -> rows.getChildCount() == 1);
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier tap
        tap(rows.getChildAt(0));
        Intent opened = shadowOf(members.get()).getNextStartedActivity();
        assertEquals(FamilyMemberDetailsActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<FamilyMemberDetailsActivity> controller = Robolectric.buildActivity(FamilyMemberDetailsActivity.class, opened).setup();
        FamilyMemberDetailsActivity page = controller.get();
        TextView name = page.findViewById(R.id.memberNameTv);
        waitFor(() -> "Ann Lee".equals(name.getText().toString()));
        assertFalse(page.isFinishing());
        CloudStandIn.Request detail = cloud.lastRequest("v5/users_bind/bind_user_detail");
        assertEquals("SN01", detail.params.get("sn"));
        assertEquals("b1", detail.params.get("id"));
        assertFalse(page.findViewById(R.id.familyMemberRemoteStartSwitch).isShown());   // its row is hidden
        cloud.answer("v5/users_bind/permission", CloudStandIn.SUCCESS);
        tap(page.findViewById(R.id.familyMemberTrackPermissionSwitch));
        waitFor(() -> cloud.lastRequest("v5/users_bind/permission") != null);
        assertEquals("{\"uid\":\"u2\",\"sn\":\"SN01\",\"type\":\"track\",\"value\":\"1\"}", cloud.lastRequest("v5/users_bind/permission").body);
        assertEquals(app.getString(R.string.Text_2291_L), ((TextView) page.findViewById(R.id.base_titleTxtView)).getText().toString());

        // remove: the dialog's confirm word (right) takes the member off the vehicle and closes the page
        tap(into(page.findViewById(R.id.deleteBinderBtn)));
        TextView confirm = ((TwoButtonDialog) ShadowDialog.getLatestDialog()).getRightButton();
        assertEquals(app.getString(R.string.BT_01), confirm.getText().toString());
        tap(confirm);
        waitFor(page::isFinishing);
        assertEquals("b1", cloud.lastRequest("v5/users_bind/user_delete").params.get("id"));
        controller.pause().stop().destroy();
        members.pause().stop().destroy();
        family.pause().stop().destroy();
        caller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
