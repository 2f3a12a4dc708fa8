package com.vallaren.cloud.launch.activity;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.carbinding.CaptureSNActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.SettingShare;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.cloud.CloudStandIn;

/** In the older sign-in chain: the last step (password) signs up at the cloud, keeps the session, then opens the bind scan. */
@RunWith(RobolectricTestRunner.class)
public class LegacySignUpTest {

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
    public void signsUpAndKeepsTheSession() throws Exception {
        cloud.answer("appv2/signup", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"token\":\"legacy-token\","
                + "\"user\":{\"uid\":\"u-7\",\"nickname\":\"Ada\",\"mobile\":\"13800000000\",\"countryCode\":\"86\"}}}");
        cloud.answer("appv2/setting/getvalue", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"value\":1}}");
        // The extras UserNameActivity.goToRegisterSettingPwd hands on.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RegisterSettingPwdActivity.class)
                .putExtra("user_name", "Ada").putExtra("user_nickname", "Ada")
                .putExtra("phone_number", "13800000000").putExtra("country_code", "+86").putExtra("verify_code", "123456");
        ActivityController<RegisterSettingPwdActivity> screen = Robolectric.buildActivity(RegisterSettingPwdActivity.class, open).setup().visible();
        RegisterSettingPwdActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.edit_setting_pwd_name)).setText("secret1");
        ((EditText) activity.findViewById(R.id.edit_setting_pwd_confirm)).setText("secret1");
        ((CheckBox) activity.findViewById(R.id.checkbox_setting_pwd_accept)).setChecked(true);
        tap(activity.findViewById(R.id.btn_setting_pwd_finish));

        Intent next = null;
        // the account's unit setting is fetched beside the next screen's start
        for (long end = System.currentTimeMillis() + 10_000;
                (next == null || SettingShare.getInstance().getUnitType() != 1) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
            next = next != null ? next : shadowOf(activity).getNextStartedActivity();
        }
        CloudStandIn.Request request = cloud.lastRequest("appv2/signup");
        assertNotNull(request);
        assertEquals("86", request.params.get("countryCode"));
        assertEquals("secret1", request.params.get("password"));
        assertEquals("123456", request.params.get("code"));
        assertEquals("legacy-token", LoginShare.getInstance().getToken());
        assertEquals("u-7", LoginShare.getInstance().getUid());
        assertEquals(1, SettingShare.getInstance().getUnitType());
        assertNotNull(next);
        assertEquals(CaptureSNActivity.class.getName(), next.getComponent().getClassName());
        screen.destroy();
    }

    /** The code step: a code the cloud refused (say, on a dropped connection) can be sent again as typed. */
    @Test
    public void sendsARefusedCodeAgain() throws Exception {
        cloud.answer("appv2/verifycode", "{\"status\":1,\"desc\":\"try again\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class).putExtra("phone_number", "13800000000")
                .putExtra("country_code", "+86").putExtra("from_activity", VerifyCodeActivity.FromActivity_Register);
        ActivityController<VerifyCodeActivity> screen = Robolectric.buildActivity(VerifyCodeActivity.class, open).setup().visible();
        screen.get().onInputOver("123456");
        TextView error = screen.get().findViewById(R.id.text_verifycode_error);
        waitFor(() -> error.getText().toString().contains("try again"));
        cloud.answer("appv2/verifycode", CloudStandIn.SUCCESS);
        screen.get().onInputOver("123456");
        Screens.started(RuntimeEnvironment.getApplication(), UserNameActivity.class);
        screen.destroy();
    }
}
