package com.vallaren.cloud.modules.carmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.OTABean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.event.MainThreadEvent;

/** J16: the OTA result page shows the versions and the release notes, and closing it tells the vehicle screens. */
@RunWith(RobolectricTestRunner.class)
public class OtaUpgradeResultTest {

    private final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(MainThreadEvent event) {
        codes.add(event.getCode());
    }

    @Test
    public void successPageShowsVersionsAndNotesAndReportsSuccessOnClose() {
        OTABean ota = new OTABean();
        ota.setNowVersion("1.0.1");
        ota.setVersion("1.0.2");
        ota.setOtaDescribe("<b>Brake</b> light fix");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTAUpgradeSuccessActivity.class)
                .putExtra("data", ota);
        ActivityController<OTAUpgradeSuccessActivity> controller =
                Robolectric.buildActivity(OTAUpgradeSuccessActivity.class, intent).setup();
        OTAUpgradeSuccessActivity page = controller.get();

        assertEquals("1.0.1", ((TextView) page.findViewById(R.id.tv_current_version)).getText().toString());
        assertEquals("1.0.2", ((TextView) page.findViewById(R.id.tv_new_version)).getText().toString());
        assertEquals("Brake light fix", ((TextView) page.findViewById(R.id.tv_abstract)).getText().toString());

        EventBus.getDefault().register(this);
        try {
            page.onBackPressed();
            assertTrue(page.isFinishing());
            controller.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of(0), codes);
    }
}
