package com.vallaren.cloud.service.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.vallaren.cloud.R;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The older smart-service page answers its web bridge only for pages on the host of the page it was opened with. */
@RunWith(RobolectricTestRunner.class)
public class SmartServiceActivityTest {

    @Test
    public void bridgeAnswersTheServicePagesHostOnly() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartServiceActivity.class)
                .putExtra(SmartServiceActivity.NIU_DATA_URL, "https://m.vendor.example/ac/services?sn=SN1");
        ActivityController<SmartServiceActivity> controller = Robolectric.buildActivity(SmartServiceActivity.class, intent).setup();
        SmartServiceActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.x5_webview);
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) web).getChildAt(0);
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // the user follows a link to another site: its page cannot close the screen
        web.loadUrl("https://elsewhere.example/");
        shadowOf(Looper.getMainLooper()).idle();
        activity.callJson("finish", "");
        assertFalse(activity.isFinishing());

        // back on the service's own site, the page can
        web.loadUrl("https://m.vendor.example/ac/services/done");
        shadowOf(Looper.getMainLooper()).idle();
        activity.callJson("finish", "");
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
