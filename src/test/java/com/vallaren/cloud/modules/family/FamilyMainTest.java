package com.vallaren.cloud.modules.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J10: the owner's family page shows how many members, NFC keys and passwords share the vehicle, and opens the members' list. */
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
    public void familyCountsAreShownAndMembersOpen() {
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
        cloud.answer("v5/users_bind/master_info", "{\"status\":0,\"data\":{\"userid\":\"u1\",\"nickname\":\"Owner\"}}");
        cloud.answer("v5/users_bind/bind_list", "{\"status\":0,\"data\":[{\"id\":\"b1\",\"userid\":\"u2\",\"nickname\":\"Ann\"},"
                + "{\"id\":\"b2\",\"userid\":\"u3\",\"nickname\":\"Bob\"}]}");
        ActivityController<FamilyMemberMainActivity> memberPage = Robolectric.buildActivity(FamilyMemberMainActivity.class, members).setup();
        ViewGroup rows = memberPage.get().findViewById(R.id.memberListContainer);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("SN01", cloud.lastRequest("v5/users_bind/bind_list").params.get("sn"));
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
