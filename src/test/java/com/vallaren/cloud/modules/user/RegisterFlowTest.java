package com.vallaren.cloud.modules.user;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.vallaren.blesdk.util.MD5Util;
import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.LoadingDialog;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.utils.ActivityStack;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudStandIn;

/** Sign up by e-mail, from the login screen's register intent to the account's token. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void signsUpByMailWithTheCodeSent() throws Exception {
        // LoginActivity.gotoRegin: registerType false is the e-mail mode
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("registerType", false);
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class, open).setup().visible();
        RegisterActivity screen = register.get();
        ((EditText) screen.findViewById(R.id.edit_register_email_info)).setText("rider@example.com");
        tap(screen.findViewById(R.id.btn_register_send_verify_code));
        // the privacy terms are not yet agreed: agreeing, a moment later, sends the code
        pause();
        Dialog privacy = ShadowDialog.getLatestDialog();
        tap(privacy.findViewById(R.id.tv_right_btn));
        Dialog sent = waitForDialogAfter(privacy);
        CloudStandIn.Request code = cloud.lastRequest("v3/api/auth/verify/code");
        assertEquals("signup", code.params.get("type"));
        assertEquals("rider@example.com", code.params.get("email"));
        tap(sent.findViewById(R.id.tv_right_btn));
        Intent verify = shadowOf(screen).getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        register.destroy();

        ActivityController<VerifyCodeActivity> verifier = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().visible();
        verifier.get().onInputOver("12345");   // too short: refused on the screen
        assertNull(cloud.lastRequest("v3/api/auth/user/security/verify"));
        verifier.get().onInputOver("246810");
        Intent names = waitForStart(verifier.get());
        assertTrue(cloud.lastRequest("v3/api/auth/user/security/verify").body.contains("246810"));
        assertEquals(RegisterSetUserNameActivity.class.getName(), names.getComponent().getClassName());
        verifier.destroy();

        ActivityController<RegisterSetUserNameActivity> naming = Robolectric.buildActivity(RegisterSetUserNameActivity.class, names).setup().visible();
        ((EditText) naming.get().findViewById(R.id.edit_username_name)).setText("Ada");
        ((EditText) naming.get().findViewById(R.id.edit_username_nickname)).setText("ada");
        pause();
        tap(naming.get().findViewById(R.id.btn_username_send));
        Intent password = shadowOf(naming.get()).getNextStartedActivity();
        naming.destroy();

        ActivityController<RegisterSettingPwdActivity> setting = Robolectric.buildActivity(RegisterSettingPwdActivity.class, password).setup().visible();
        ((EditText) setting.get().findViewById(R.id.edit_setting_pwd_name)).setText("secret123");
        ((EditText) setting.get().findViewById(R.id.edit_setting_pwd_confirm)).setText("secret123");
        pause();
        tap(setting.get().findViewById(R.id.btn_setting_pwd_finish));
        for (long end = System.currentTimeMillis() + 10_000; (cloud.lastRequest("v3/api/auth/user/signup") == null
                || !UserSessionStore.getInstance().isLoggedIn()) && System.currentTimeMillis() < end; ) {
            idle();
        }
        idle();
        String signup = cloud.lastRequest("v3/api/auth/user/signup").body;
        assertTrue(signup, signup.contains("\"email\":\"rider@example.com\"") && signup.contains("\"security_code\":\"246810\"")
                && signup.contains("\"nick_name\":\"ada\"") && signup.contains(MD5Util.encrypByMd5("secret123")));
        assertTrue(UserSessionStore.getInstance().isLoggedIn());
        setting.destroy();
    }

    @Test
    public void keepsANameOverSixteenCharactersFromGoingOn() throws Exception {
        Intent names = new Intent(RuntimeEnvironment.getApplication(), RegisterSetUserNameActivity.class)
                .putExtra("extra_mode", "extra_email").putExtra("email_address", "rider@example.com");
        ActivityController<RegisterSetUserNameActivity> naming = Robolectric.buildActivity(RegisterSetUserNameActivity.class, names).setup().visible();
        ((EditText) naming.get().findViewById(R.id.edit_username_nickname)).setText("ada");
        ((EditText) naming.get().findViewById(R.id.edit_username_name)).setText("Ada Lovelace Byron");   // 18 characters
        pause();
        tap(naming.get().findViewById(R.id.btn_username_send));
        assertNull(shadowOf(naming.get()).getNextStartedActivity());
        naming.destroy();
    }

    /** the screens ignore a second tap within half a second */
    private static void pause() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(600);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    private static Dialog waitForDialogAfter(Dialog before) throws InterruptedException {
        // the tap itself may already have shown the loading dialog, or even the answer's dialog
        for (long end = System.currentTimeMillis() + 10_000; (ShadowDialog.getLatestDialog() == before
                || ShadowDialog.getLatestDialog() instanceof LoadingDialog) && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertTrue(ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog));
        return ShadowDialog.getLatestDialog();
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }
}
