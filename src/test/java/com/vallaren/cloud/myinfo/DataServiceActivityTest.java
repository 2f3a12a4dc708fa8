package com.vallaren.cloud.myinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.myinfo.activity.DataServiceActivity;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The data-service page answers its web bridge only for pages on the host of the page it was opened with. */
@RunWith(RobolectricTestRunner.class)
public class DataServiceActivityTest {

    @Test
    public void bridgeAnswersTheServicePagesHostOnly() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataServiceActivity.class)
                .putExtra(DataServiceActivity.NIU_DATA_URL, "https://m.vendor.example/ac/flow?sn=SN1");
        ActivityController<DataServiceActivity> controller = Robolectric.buildActivity(DataServiceActivity.class, intent).setup();
        DataServiceActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.x5_webview);
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) web).getChildAt(0);
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // the user follows a link to another site: its page cannot close the screen
        web.loadUrl("https://elsewhere.example/");
        shadowOf(Looper.getMainLooper()).idle();
        activity.callJson("finish", "");
        assertFalse(activity.isFinishing());

        // back on the data service's own site, the page can
        web.loadUrl("https://m.vendor.example/ac/flow/done");
        shadowOf(Looper.getMainLooper()).idle();
        activity.callJson("finish", "");
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
