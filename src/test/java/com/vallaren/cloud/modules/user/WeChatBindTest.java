package com.vallaren.cloud.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Checkable;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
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

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import social.SocialSdk;
import stubs.cloud.CloudStandIn;

/** L15: a WeChat account bound to the user's: WeChat's answer to the switch's request goes to the cloud's bind. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindTest {

    private static final String LIST = "v3/api/auth/user/third/bind-list";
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerThirdAccountActivity.class);
        ActivityController<ManagerThirdAccountActivity> controller = Robolectric.buildActivity(ManagerThirdAccountActivity.class, intent).setup();
        Checkable wechat = controller.get().findViewById(R.id.wechatSb);
        waitFor(() -> cloud.lastRequest(LIST) != null);
        assertFalse(wechat.isChecked());

        // the switch asks WeChat for a code; WeChat answers on the app's WeChat entry page
        controller.get().findViewById(R.id.wechatSb).performClick();
        cloud.answer(LIST, "{\"status\":0,\"desc\":\"ok\",\"data\":{\"wechat\":{\"bind\":true}}}");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-7";
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class).setup();
        entry.get().onResp(resp);

        waitFor(() -> cloud.lastRequest("v3/api/auth/user/third/bind") != null);
        JSONObject bind = new JSONObject(cloud.lastRequest("v3/api/auth/user/third/bind").body);
        assertEquals("wechat", bind.getString("third_type"));
        assertEquals("wx-code-7", bind.getString("code"));
        assertEquals(SocialSdk.INSTANCE.getWxAppId(), bind.getString("third_app_id"));
        waitFor(wechat::isChecked);
        assertTrue(wechat.isChecked());
        entry.destroy();
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
