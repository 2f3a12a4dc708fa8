package com.vallaren.cloud.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.annotation.NonNull;

import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/** A token close to expiry is refreshed at v3/api/oauth2/token on the next request, and the new one is kept. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        // As BaseApplication.initSDK starts the app's HTTP client (the requests' OkHttpUtils then use it).
        HttpManager.getInstance().getClient();
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void expiringTokenIsRefreshedAndTheRequestStillGoesOut() throws Exception {
        UserSessionStore session = UserSessionStore.getInstance();
        session.saveToken("tok-old", "ref-old", 600);
        boolean[] done = new boolean[1];
        CarManager.requestCarList(false, new RequestCallback<List<CarManageBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<CarManageBean>> result) {
                done[0] = true;
            }

            @Override
            public void onFailure(@NonNull String msg, int status) {
                done[0] = true;
            }
        });
        for (long end = System.currentTimeMillis() + 20_000;
             !(done[0] && "stand-in-access-token".equals(session.getToken())) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        CloudStandIn.Request refresh = cloud.lastRequest("v3/api/oauth2/token");
        assertNotNull(refresh);
        assertEquals("refresh_token", refresh.params.get("grant_type"));
        assertEquals("ref-old", refresh.params.get("refresh_token"));
        assertEquals("tok-old", cloud.lastRequest("motoinfo/list").params.get("token"));
        assertEquals("stand-in-access-token", session.getToken());
        assertEquals("stand-in-refresh-token", session.getRefreshToken());
    }
}
