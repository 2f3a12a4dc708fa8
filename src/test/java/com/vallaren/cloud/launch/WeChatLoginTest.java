package com.vallaren.cloud.launch;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.user.bean.WxCodeEvent;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.utils.ActivityStack;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.cloud.CloudStandIn;

/** WeChat sign-in on the sign-in page; WeChat's code, as WXEntryActivity hands it on, signs in with grant type wx_code. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void weChatCodeSignsInAndClosesThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        CloudStandIn cloud = CloudStandIn.start();
        // nobody signed in: the app's guard opens the sign-in page
        assertTrue(LoginGuard.needLogin(app));
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, open).setup().visible();

        // WeChat is not installed here: the button asks it for nothing
        tap(login.get().findViewById(R.id.ivWeChat));
        assertNull(cloud.lastRequest("v3/api/oauth2/token"));

        // WeChat's answer, posted by WXEntryActivity (SendAuth's type 1 and the code)
        EventBus.getDefault().post(new WxCodeEvent(1, "wx-auth-code-7"));
        for (long end = System.currentTimeMillis() + 10_000; !UserSessionStore.getInstance().isLoggedIn()
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        CloudStandIn.Request token = cloud.lastRequest("v3/api/oauth2/token");
        assertEquals("wx_code", token.params.get("grant_type"));
        assertEquals("wx-auth-code-7", token.params.get("wx_code"));
        assertEquals("stand-in-access-token", UserSessionStore.getInstance().getToken());
        // signed in, the page closes onto the main screen under it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.get().isFinishing());
        login.destroy();
        cloud.stop();
    }
}
