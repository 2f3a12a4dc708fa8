package com.vallaren.cloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.cloud.CloudStandIn;

/** The vehicle list CarManager loads goes through HttpManager to the cloud and back. */
@RunWith(RobolectricTestRunner.class)
public class CarListCloudTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void carListReachesCloudAndAnswersReachTheCallback() {
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN01\",\"scooter_name\":\"My%20Car\"}]}");
        Outcome ok = load();
        CloudStandIn.Request request = cloud.lastRequest("motoinfo/list");
        assertEquals("POST", request.method);
        assertEquals("tok-1", request.params.get("token"));
        assertEquals("0", request.params.get("masterOnly"));
        assertNull(ok.failure);
        assertEquals(1, ok.cars.size());
        assertEquals("SN01", ok.cars.get(0).getSn());
        assertEquals("My Car", ok.cars.get(0).getName());

        cloud.answer("motoinfo/list", "{\"status\":1401,\"desc\":\"token expired\",\"trace\":\"\"}");
        Outcome failed = load();
        assertNull(failed.cars);
        assertEquals("1401 token expired", failed.status + " " + failed.failure);
    }

    private static final class Outcome {
        volatile boolean done;
        List<CarManageBean> cars;
        String failure;
        int status;
    }

    private static Outcome load() {
        final Outcome outcome = new Outcome();
        CarManager.requestCarList(false, new RequestCallback<List<CarManageBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<CarManageBean>> result) {
                outcome.cars = result.getData();
                outcome.done = true;
            }

            @Override
            public void onFailure(@NonNull String msg, int status) {
                outcome.failure = msg;
                outcome.status = status;
                outcome.done = true;
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return outcome;
    }
}
