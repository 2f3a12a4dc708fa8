package com.vallaren.cloud.launch;

import static com.vallaren.cloud.Screens.tap;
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
import com.vallaren.cloud.storage.AppRandomIdHelper;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.LoginShare;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.cloud.CloudStandIn;

/** The app starts from its Application and launcher; the first launch asks for privacy consent, a later one refreshes the sign-in, then the main screen opens. */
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

        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible();
        Intent consent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPrivacyDialogActivity.class.getName(), consent.getComponent().getClassName());

        ActivityController<MainPrivacyDialogActivity> privacy = Robolectric.buildActivity(MainPrivacyDialogActivity.class, consent).setup().visible();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.optTopTv));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettingsStore.INSTANCE.isFirstLaunch());

        // the first-run guide waits for its button; then the launch goes on to the main screen
        tap(welcome.get().findViewById(R.id.tvGoMain));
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

    @Test
    public void laterLaunchRefreshesTheTokenAndAnExpiredOneAsksToSignInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppSettingsStore.setFirstLaunch(false);
        AppRandomIdHelper.setRandomId("1");   // the first-run guide was seen
        LoginShare.getInstance().saveToken("tok-old", "ref-old", 0);
        // last refreshed seven hours ago: past the launch's six-hour window
        LoginShare.getInstance().getPreferences().edit()
                .putLong("refreshLoginTimestamp", System.currentTimeMillis() - 7 * 3600_000L).commit();

        // the cloud refuses: the refresh token has run out, so the app asks to sign in again
        standIn.answer("v3/api/oauth2/token", "{\"status\":20020,\"desc\":\"refresh token expired\"}");
        ActivityController<WelcomeActivity> launch = Robolectric.buildActivity(WelcomeActivity.class).setup().visible();
        List<String> opened = openedUntil(app, LoginActivity.class.getName());
        assertEquals("refresh_token", standIn.lastRequest("v3/api/oauth2/token").params.get("grant_type"));
        assertEquals("ref-old", standIn.lastRequest("v3/api/oauth2/token").params.get("refresh_token"));
        assertEquals(app.getString(R.string.Text_2255_L), ShadowToast.getTextOfLatestToast());
        assertTrue(opened.contains(MainActivityNew.class.getName()));
        assertEquals("tok-old", LoginShare.getInstance().getToken());
        launch.destroy();

        // the next launch's refresh goes through: the new tokens are kept and the main screen opens, no sign-in
        standIn.answer("v3/api/oauth2/token", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"token\":\"tok-new\","
                + "\"refresh_token\":\"ref-new\",\"token_expires_in\":2592000}}");
        launch = Robolectric.buildActivity(WelcomeActivity.class).setup().visible();
        for (long end = System.currentTimeMillis() + 10_000; !"tok-new".equals(LoginShare.getInstance().getToken())
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("ref-new", LoginShare.getInstance().getRefreshToken());
        opened = openedUntil(app, MainActivityNew.class.getName());
        assertEquals(MainActivityNew.class.getName(), opened.get(opened.size() - 1));
        assertFalse(opened.contains(LoginActivity.class.getName()));
        launch.destroy();
    }

    /** The screens the app starts, in order, until the given one (waiting up to ten seconds). */
    private static List<String> openedUntil(Application app, String last) throws InterruptedException {
        List<String> opened = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; !opened.contains(last) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) opened.add(next.getComponent().getClassName());
            }
            Thread.sleep(10);
        }
        return opened;
    }
}
