package com.vallaren.cloud.modules.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J37: the vehicle's last self-examination is fetched from the cloud, its faults shown and its report opened. */
@RunWith(RobolectricTestRunner.class)
public class SmartExamineResultTest {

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
    public void showsTheScoreAndOpensTheReport() {
        cloud.answer("v3/service/intelligent_detection", "{\"status\":0,\"data\":{\"id\":\"ex7\",\"score\":76,"
                + "\"faultsCount\":1,\"items\":[{\"title\":\"Brakes\"},{\"title\":\"Battery\"}]}}");
        Application app = RuntimeEnvironment.getApplication();
        // the vehicle card's opener
        SmartExamineResultActivity.start(app, "SN01", false);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<SmartExamineResultActivity> controller =
                Robolectric.buildActivity(SmartExamineResultActivity.class, opened).setup();
        SmartExamineResultActivity screen = controller.get();

        // one fault of the cloud's answer is counted on the result
        TextView problems = screen.findViewById(R.id.problemCountTv);
        waitFor(() -> problems.getText().toString().contains(" 1 "));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.examineScoreTv).getVisibility());
        assertEquals("SN01", cloud.lastRequest("v3/service/intelligent_detection").params.get("sn"));

        screen.findViewById(R.id.goDetailsBtn).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(SmartExamDetailActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("data").contains("ex7"));
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
