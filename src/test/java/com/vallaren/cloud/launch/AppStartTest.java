package com.vallaren.cloud.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.main.MainPrivacyDialogActivity;
import com.vallaren.cloud.store.AppSettingsStore;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudStandIn;

/** J1: the app starts from its Application and launcher; the first launch asks for privacy consent, then the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static CloudStandIn standIn;

    @BeforeClass
    public static void startCloud() throws Exception {
        standIn = CloudStandIn.start();
    }

    @AfterClass
    public static void stopCloud() {
        standIn.stop();
    }

    @Test
    public void firstLaunchAsksPrivacyConsentThenOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent consent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPrivacyDialogActivity.class.getName(), consent.getComponent().getClassName());

        ActivityController<MainPrivacyDialogActivity> privacy = Robolectric.buildActivity(MainPrivacyDialogActivity.class, consent).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.optTopTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettingsStore.INSTANCE.isFirstLaunch());

        // the first-run guide waits for its button; then the launch goes on to the main screen
        welcome.get().findViewById(R.id.tvGoMain).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next;
        String reached = null;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            reached = next.getComponent() != null ? next.getComponent().getClassName() : reached;
            if (MainActivityNew.class.getName().equals(reached)) break;
        }
        assertEquals(MainActivityNew.class.getName(), reached);
        assertTrue(welcome.get().isFinishing());
        privacy.destroy();
        welcome.destroy();
    }
}
