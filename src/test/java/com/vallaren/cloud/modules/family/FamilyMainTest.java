package com.vallaren.cloud.modules.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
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
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * J10: the owner's family page shows how many members, NFC keys and passwords share the vehicle and opens the
 * members' list; a member is added by phone (Next without a number is refused) and the list grows.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMainTest {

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
    public void familyCountsAreShownAndAMemberIsAddedByPhone() throws Exception {
        cloud.answer("v5/scooter/key/share_statistics",
                "{\"status\":0,\"data\":{\"user_num\":2,\"nfc_num\":1,\"password_num\":3}}");
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openFamilyMain(caller.get(), "SN01", true);
        Intent opened = shadowOf(caller.get()).getNextStartedActivity();
        ActivityController<FamilyMainActivity> controller = Robolectric.buildActivity(FamilyMainActivity.class, opened).setup();
        FamilyMainActivity page = controller.get();
        View users = page.findViewById(R.id.familyMainUser);
        TextView userCount = users.findViewById(R.id.tvSubTitle);
        waitFor(() -> "2/5".equals(userCount.getText().toString()));

        assertEquals("SN01", cloud.lastRequest("v5/scooter/key/share_statistics").params.get("sn"));
        assertEquals("1/5", ((TextView) page.findViewById(R.id.familyMainNfc).findViewById(R.id.tvSubTitle)).getText().toString());
        assertEquals("3/3", ((TextView) page.findViewById(R.id.familyMainPwd).findViewById(R.id.tvSubTitle)).getText().toString());

        users.performClick();
        Intent members = shadowOf(page).getNextStartedActivity();
        assertEquals(FamilyMemberMainActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("SN01", members.getStringExtra("sn"));
        cloud.answer("v5/users_bind/master_info", "{\"status\":0,\"data\":{\"userid\":\"u1\",\"nickname\":\"Owner\",\"sn_id\":\"SN01\"}}");
        cloud.answer("v5/users_bind/bind_list", "{\"status\":0,\"data\":[{\"id\":\"b1\",\"userid\":\"u2\",\"nickname\":\"Ann\"},"
                + "{\"id\":\"b2\",\"userid\":\"u3\",\"nickname\":\"Bob\"}]}");
        ActivityController<FamilyMemberMainActivity> memberPage = Robolectric.buildActivity(FamilyMemberMainActivity.class, members).setup();
        ViewGroup rows = memberPage.get().findViewById(R.id.memberListContainer);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("SN01", cloud.lastRequest("v5/users_bind/bind_list").params.get("sn"));

        // the owner adds a member by phone; Next without a number is refused before any request
        memberPage.get().findViewById(R.id.addMemberBtn).performClick();
        ActivityController<FamilyMemberAddActivity> addPage = Robolectric.buildActivity(FamilyMemberAddActivity.class,
                shadowOf(memberPage.get()).getNextStartedActivity()).setup();
        FamilyMemberAddActivity adder = addPage.get();
        Thread.sleep(600);
        adder.findViewById(R.id.familyMemberIndexPhoneBg).performClick();
        Thread.sleep(600);
        adder.findViewById(R.id.familyMemberInfoNextBtn).performClick();
        assertEquals(app.getString(R.string.A3_1_Title_02_44), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("v5/users_bind/check_user_info"));

        cloud.answer("v5/users_bind/check_user_info", "{\"status\":0,\"data\":{\"id\":\"b3\",\"userid\":\"u4\",\"nickname\":\"Cid\"}}");
        ((EditText) adder.findViewById(R.id.familyMembersAddNameEt)).setText("Cid");
        ((EditText) adder.findViewById(R.id.familyMembersAddPhoneEt)).setText("13800000003");
        Thread.sleep(600);
        adder.findViewById(R.id.familyMemberInfoNextBtn).performClick();
        waitFor(() -> adder.findViewById(R.id.familyMemberAuthorityConfirmBtn) != null);
        JSONObject checked = JSON.parseObject(cloud.lastRequest("v5/users_bind/check_user_info").body);
        assertEquals("13800000003", checked.getString("mobile"));
        assertEquals("SN01", checked.getString("sn"));

        cloud.answer("v5/users_bind/bind_list", "{\"status\":0,\"data\":[{\"id\":\"b1\",\"userid\":\"u2\",\"nickname\":\"Ann\"},"
                + "{\"id\":\"b2\",\"userid\":\"u3\",\"nickname\":\"Bob\"},{\"id\":\"b3\",\"userid\":\"u4\",\"nickname\":\"Cid\"}]}");
        Thread.sleep(600);
        adder.findViewById(R.id.familyMemberAuthorityConfirmBtn).performClick();
        waitFor(() -> rows.getChildCount() == 3);   // the members page reloads when the member is added
        JSONObject added = JSON.parseObject(cloud.lastRequest("v5/users_bind/user_update").body);
        assertEquals("u4", added.getString("user_id"));
        assertEquals("Cid", added.getString("nickname"));
        addPage.pause().stop().destroy();
        memberPage.pause().stop().destroy();
        controller.pause().stop().destroy();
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
