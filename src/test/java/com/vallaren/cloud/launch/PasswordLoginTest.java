package com.vallaren.cloud.launch;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.vallaren.blesdk.util.MD5Util;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.user.RetrievePasswordActivity;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.utils.ActivityStack;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.cloud.CloudStandIn;

/** The sign-in page the app's guard opens; its forgotten-password link opens the reset page; a too-short password is refused, then phone and password sign in; a code sign-in passes the captcha first. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Test
    public void passwordLoginSendsAccountAndKeepsTheToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        CloudStandIn cloud = CloudStandIn.start();
        assertTrue(LoginGuard.needLogin(app));
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, open).setup().visible();
        LoginActivity page = login.get();
        assertFalse(page.findViewById(R.id.titleLayout).isShown());   // one bar: the base bar, with the title and the switch

        // the title bar's right text switches from code to password sign-in
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(page.findViewById(R.id.base_titlebar_right));
        // a forgotten password: the link under the password field opens the reset page
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(page.findViewById(R.id.tvLoginForgetPwd));
        assertEquals(RetrievePasswordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(600);   // the sign-in tap below would fall within the guard
        ((EditText) page.findViewById(R.id.phoneNumberEt)).setText("13800138000");
        ((EditText) page.findViewById(R.id.pwdEt)).setText("12345");
        ((SoftwareLicenceLayout) page.findViewById(R.id.softwareLicenceText)).clickCheckBoxIfUnchecked();
        tap(page.findViewById(R.id.doLoginBtn));
        assertEquals(page.getString(R.string.Text_1439_L), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("v3/api/oauth2/token"));

        Thread.sleep(600); // the page ignores a second tap within half a second
        ((EditText) page.findViewById(R.id.pwdEt)).setText("secret123");
        tap(page.findViewById(R.id.doLoginBtn));
        for (long end = System.currentTimeMillis() + 10_000; !UserSessionStore.getInstance().isLoggedIn()
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("v3/api/oauth2/token");
        assertEquals("13800138000", request.params.get("account"));
        assertEquals("password", request.params.get("grant_type"));
        assertEquals(MD5Util.encrypByMd5("secret123"), request.params.get("password"));
        assertEquals("stand-in-access-token", UserSessionStore.getInstance().getToken());
        assertEquals("stand-in-refresh-token", UserSessionStore.getInstance().getRefreshToken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
        login.destroy();
        cloud.stop();
    }

    @Test
    public void codeLoginPassesTheCaptchaBeforeTheCodeIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        CloudStandIn cloud = CloudStandIn.start();
        assertTrue(LoginGuard.needLogin(app));
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        LoginActivity page = login.get();
        ((EditText) page.findViewById(R.id.phoneNumberEt)).setText("13800138000");
        ((SoftwareLicenceLayout) page.findViewById(R.id.softwareLicenceText)).clickCheckBoxIfUnchecked();

        // the cloud wants the behaviour check first (1401): the captcha's result goes to the cloud, then the code is sent
        cloud.answer(CODE, "{\"status\":1401,\"desc\":\"verify first\"}");
        Thread.sleep(600);   // the fast-tap guard (wall clock) remembers the last tap, an earlier test's too
        tap(page.findViewById(R.id.sendMobileVerificationCodeTv));
        waitFor(() -> cloud.lastRequest(GEETEST) != null);
        cloud.answer(CODE, CloudStandIn.SUCCESS);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13800138000", new org.json.JSONObject(cloud.lastRequest(GEETEST).body).getString("account"));
        assertEquals("13800138000", cloud.lastRequest(CODE).params.get("mobile"));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) page.findViewById(R.id.verificationCodeEt)).setText("246810");
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(page.findViewById(R.id.doLoginBtn));
        waitFor(() -> UserSessionStore.getInstance().isLoggedIn());
        CloudStandIn.Request request = cloud.lastRequest("v3/api/oauth2/token");
        assertEquals("captcha", request.params.get("grant_type"));
        assertEquals("246810", request.params.get("captcha"));
        assertEquals("13800138000", request.params.get("account"));
        assertEquals("stand-in-access-token", UserSessionStore.getInstance().getToken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.destroy();
        cloud.stop();
    }

    private static final String CODE = "v3/api/auth/verify/code";
    private static final String GEETEST = "v3/api/auth/geetest4/validate";

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
