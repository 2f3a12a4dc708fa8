package com.vallaren.cloud.modules.zone;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.bbs.send.SendMomentsActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.UserSessionStore;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/** Older copy (nothing in the build opens it, so the test gives its intent): another user's home page shows the profile the cloud returns, and a refused follow shows the cloud's message. One's own page: its create button opens the add sheet, whose moment row opens the moment editor. */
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
    public void showsTheProfileAndARefusedFollow() throws Exception {
        cloud.answer("api/user/profile", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"user_id\":\"u42\",\"user_nick_name\":\"Rider Forty\","
                + "\"user_signature\":\"Out on two wheels\",\"follow_count\":7,\"fans_count\":12,\"follow_type\":0}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneMainActivity.class).putExtra("id", "u42");
        ActivityController<ZoneMainActivity> controller = Robolectric.buildActivity(ZoneMainActivity.class, intent).create().start().resume().visible();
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

        // the follow button: the cloud refuses and the screen shows its message; the fans count stays
        cloud.answer("v41/niuyou/changefocusstatus", "{\"status\":1,\"desc\":\"You follow too many riders today\"}");
        Thread.sleep(600);   // taps within 500 ms of the last one (by the wall clock) are dropped
        tap(activity.findViewById(R.id.editUserInfoBtn));
        for (long end = System.currentTimeMillis() + 10_000; !"You follow too many riders today".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals("You follow too many riders today", ShadowToast.getTextOfLatestToast());
        assertEquals(true, cloud.lastRequest("v41/niuyou/changefocusstatus").body.contains("\"userid\":\"u42\""));
        assertEquals("12", ((TextView) activity.findViewById(R.id.fansCounterTv)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void ownPageCreatesAMoment() throws Exception {
        UserSessionStore.getInstance().setUid("u7");
        ActivityController<ZoneMainActivity> controller = Robolectric.buildActivity(ZoneMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZoneMainActivity.class)).setup().visible();
        ZoneMainActivity activity = controller.get();

        tap(activity.findViewById(R.id.zoneMainCreateLayout));
        TextView moment = ShadowDialog.getLatestDialog().findViewById(R.id.shareMomentTv);
        waitFor(() -> moment.getTranslationY() == 0f);
        tap(moment);
        started(RuntimeEnvironment.getApplication(), SendMomentsActivity.class);
        controller.pause().stop().destroy();
    }
}
