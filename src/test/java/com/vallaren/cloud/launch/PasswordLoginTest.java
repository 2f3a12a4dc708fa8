package com.vallaren.cloud.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.util.MD5Util;
import com.vallaren.cloud.bean.LoginBean;
import com.vallaren.cloud.bean.user.LoginParam;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudStandIn;

/** J2: password login as LoginActivity.doPasswordLogin runs it, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // The app's Application does this at start; repeating it is harmless whichever Application runs.
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void passwordLoginSendsAccountAndKeepsTheToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(UserSessionStore.getInstance().isNotLoggedIn());

        LoginParam loginParam = new LoginParam();
        loginParam.account = "rider@example.com";
        loginParam.grantType = "password";
        loginParam.password = MD5Util.encrypByMd5("secret123");
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<String> failure = new AtomicReference<>();
        AccountManager.requestToken(loginParam, new RequestCallback<LoginBean>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                failure.set(msg + " (" + status + ")");
                done.set(true);
            }

            @Override
            public void onResult(@NonNull ResultSupport<LoginBean> result) {
                LoginGuard.afterLogin(context, result.getData());
                done.set(true);
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; !done.get() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        assertNull(failure.get());
        assertTrue(done.get());
        CloudStandIn.Request request = cloud.lastRequest("v3/api/oauth2/token");
        assertNotNull(request);
        assertEquals("rider@example.com", request.params.get("account"));
        assertEquals("password", request.params.get("grant_type"));
        assertEquals(MD5Util.encrypByMd5("secret123"), request.params.get("password"));
        UserSessionStore session = UserSessionStore.getInstance();
        assertEquals("stand-in-access-token", session.getToken());
        assertEquals("stand-in-refresh-token", session.getRefreshToken());
        assertTrue(session.isLoggedIn());
    }
}
