package com.vallaren.cloud.modules.user;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Checkable;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.system.AccountSecurityActivity;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.wxapi.WXEntryActivity;
import com.vallaren.utils.ActivityStack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import social.SocialSdk;
import stubs.cloud.CloudStandIn;

/** WeChat binding: from account and security, a WeChat account bound to the user's; a refused bind shows the cloud's message, then WeChat's answer goes to the cloud's bind. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindTest {

    private static final String LIST = "v3/api/auth/user/third/bind-list";
    private static final String BIND = "v3/api/auth/user/third/bind";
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
    public void weChatCodeIsBoundAtTheCloudAndTheSwitchShowsIt() throws Exception {
        cloud.answer(LIST, "{\"status\":0,\"desc\":\"ok\",\"data\":{\"wechat\":{\"bind\":false}}}");
        // account and security, then its third-party accounts row
        NavigationUtils.openAccountSecurity(RuntimeEnvironment.getApplication());
        ActivityController<AccountSecurityActivity> security = Robolectric.buildActivity(AccountSecurityActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible();
        Thread.sleep(600);   // the fast-tap guard (wall clock) remembers the last tap, an earlier test's too
        tap(security.get().findViewById(R.id.thirdAccountBtn));
        ActivityController<ManagerThirdAccountActivity> controller = Robolectric.buildActivity(ManagerThirdAccountActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible();
        Checkable wechat = controller.get().findViewById(R.id.wechatSb);
        // the page has the cloud's answer (a later answer would set the switch after the tap below)
        waitFor(() -> controller.get().getViewModel().getThirdAccountEvent().getValue() != null);
        assertFalse(wechat.isChecked());

        // the cloud refuses the first code: its message shows and the switch goes back off
        cloud.answer(BIND, "{\"status\":1,\"desc\":\"WeChat bound to another account\"}");
        tap(controller.get().findViewById(R.id.wechatSb));
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class).setup().visible();
        entry.get().onResp(authCode("wx-code-6"));
        waitFor(() -> "WeChat bound to another account".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("WeChat bound to another account", ShadowToast.getTextOfLatestToast());
        assertFalse(wechat.isChecked());
        entry.destroy();

        // the switch asks WeChat for a code again; WeChat answers on the app's WeChat entry page
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        cloud.answer(BIND, CloudStandIn.SUCCESS);
        tap(controller.get().findViewById(R.id.wechatSb));
        cloud.answer(LIST, "{\"status\":0,\"desc\":\"ok\",\"data\":{\"wechat\":{\"bind\":true}}}");
        entry = Robolectric.buildActivity(WXEntryActivity.class).setup().visible();
        entry.get().onResp(authCode("wx-code-7"));

        waitFor(() -> wechat.isChecked() && "wx-code-7".equals(bindCode()));
        JSONObject bind = new JSONObject(cloud.lastRequest(BIND).body);
        assertEquals("wechat", bind.getString("third_type"));
        assertEquals("wx-code-7", bind.getString("code"));
        assertEquals(SocialSdk.INSTANCE.getWxAppId(), bind.getString("third_app_id"));
        assertTrue(wechat.isChecked());
        entry.destroy();
        controller.pause().stop().destroy();
        security.pause().stop().destroy();
    }

    /** Account and security shows the account's email masked: its first letter, a star for each other letter
     * before the @, then the domain. */
    @Test
    public void theEmailRowShowsTheAddressMasked() {
        UserSessionStore.getInstance().setEmail("rider@example.com");
        NavigationUtils.openAccountSecurity(RuntimeEnvironment.getApplication());
        ActivityController<AccountSecurityActivity> security = Robolectric.buildActivity(AccountSecurityActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible();
        TextView email = security.get().findViewById(R.id.accountEmailBtn).findViewById(R.id.right_txt);
        assertEquals("r****@example.com", email.getText().toString());
        security.pause().stop().destroy();
    }

    private String bindCode() {
        try {
            CloudStandIn.Request bind = cloud.lastRequest(BIND);
            return bind == null ? null : new JSONObject(bind.body).getString("code");
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    private static SendAuth.Resp authCode(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return resp;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
