package com.vallaren.aero;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/** J22: adding a bike to the bike computer's stored bikes offers the cloud's bike models, the first one chosen. */
@RunWith(RobolectricTestRunner.class)
public class AeroBikeModelsTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        UserSessionStore.getInstance().saveToken("tok-1", "ref-1", 0);
        CarShareStore.getInstance().setSn("SN-AERO");
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void newBikeGetsTheFirstCloudModel() throws Exception {
        cloud.answer("v5/aero/bike/params", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"skuName\":\"Aero Road\",\"weight\":8.2},{\"skuName\":\"Aero Gravel\",\"weight\":9.5}]}");
        // The stored bikes' page (AeroSwUserActivity's entry) opens it from its add button: no bike given, so a new one.
        ActivityController<AeroSwCarStoreActivity> store = Robolectric.buildActivity(AeroSwCarStoreActivity.class).setup();
        store.get().onAddClicked(null);
        Intent intent = Shadows.shadowOf(store.get()).getNextStartedActivity();
        assertEquals(AeroSwCarInfoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AeroSwCarInfoActivity> controller = Robolectric.buildActivity(AeroSwCarInfoActivity.class, intent).setup();
        TextView model = controller.get().findViewById(R.id.carTypeMenu).findViewById(R.id.right_txt);
        for (long end = System.currentTimeMillis() + 20_000;
             !"Aero Road".contentEquals(model.getText()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        assertEquals("0", cloud.lastRequest("v5/aero/bike/params").params.get("onlyEnabled"));
        assertEquals("Aero Road", model.getText().toString());
        store.destroy();
        controller.destroy();
    }
}
