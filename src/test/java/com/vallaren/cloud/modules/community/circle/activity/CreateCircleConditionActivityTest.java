package com.vallaren.cloud.modules.community.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J29: creating a circle, opened as the circle list's create button opens it: the owner pact, the check, the form. */
@RunWith(RobolectricTestRunner.class)
public class CreateCircleConditionActivityTest {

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
    public void agreesPassesTheCheckAndOpensTheForm() throws Exception {
        cloud.answer("api/group/group_master_pact", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"title\":\"Be kind\",\"content\":\"No insults\"},{\"title\":\"Stay on topic\",\"content\":\"Rides only\"}]}}");
        cloud.answer("api/group/create_check", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"pass\":1,\"items\":[]}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        CreateCircleConditionActivity.Companion.start(opener.get(), "createcircle");
        Intent intent = shadowOf(opener.get()).getNextStartedActivity();
        ActivityController<CreateCircleConditionActivity> controller = Robolectric.buildActivity(CreateCircleConditionActivity.class, intent).setup();
        CreateCircleConditionActivity activity = controller.get();
        RecyclerView pact = activity.findViewById(R.id.create_problem_rcy);
        waitFor(() -> pact.getAdapter().getItemCount() == 2);
        assertEquals(2, pact.getAdapter().getItemCount());

        activity.findViewById(R.id.select_niu_pact).performClick();
        activity.findViewById(R.id.CircleBottomBtn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(cloud.lastRequest("api/group/create_check"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateCircleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("create", next.getStringExtra("ActivityType"));
        controller.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
