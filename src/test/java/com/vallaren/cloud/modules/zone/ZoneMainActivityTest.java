package com.vallaren.cloud.modules.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/** J30, older copy: another user's home page, opened with the user id under "id" as a link gives it, shows the profile the cloud returns. */
@RunWith(RobolectricTestRunner.class)
public class ZoneMainActivityTest {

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
    public void showsTheUsersProfile() throws Exception {
        cloud.answer("api/user/profile", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"user_id\":\"u42\",\"user_nick_name\":\"Rider Forty\","
                + "\"user_signature\":\"Out on two wheels\",\"follow_count\":7,\"fans_count\":12,\"follow_type\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneMainActivity.class).putExtra("id", "u42");
        ActivityController<ZoneMainActivity> controller = Robolectric.buildActivity(ZoneMainActivity.class, intent).create().start().resume();
        ZoneMainActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.userNameTv);
        for (long end = System.currentTimeMillis() + 10_000; !"Rider Forty".contentEquals(name.getText()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("api/user/profile");
        assertNotNull(request);
        assertEquals("u42", request.params.get("user_id"));
        assertEquals("Rider Forty", name.getText().toString());
        assertEquals("Out on two wheels", ((TextView) activity.findViewById(R.id.userPersonalSignatureTv)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.fansCounterTv)).getText().toString());
        assertEquals("7", ((TextView) activity.findViewById(R.id.watchCounterTv)).getText().toString());
        controller.pause().stop().destroy();
    }
}
