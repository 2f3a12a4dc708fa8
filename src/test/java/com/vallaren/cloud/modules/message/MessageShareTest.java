package com.vallaren.cloud.modules.message;

import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.share.SharePlatform;
import com.vallaren.cloud.common.share.ShareItem;
import com.vallaren.cloud.modules.message.bean.MessageBean;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A message page shared on Weibo: the share panel hands the page's link to the Weibo client. */
@RunWith(RobolectricTestRunner.class)
public class MessageShareTest {

    @Test
    public void sharesTheMessagePageOnWeibo() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);

        // the notification list opens the page with the whole message under "data"
        MessageBean message = new MessageBean();
        message.title = "Spring ride";
        message.activeDesc = "Ride with us on Sunday";
        message.url = "https://events.example.com/spring";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("data", message);
        ActivityController<MessageDetailActivity> controller = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup();
        MessageDetailActivity screen = controller.get();
        WebView web = screen.findViewById(R.id.webview_message_detail);
        assertEquals(message.url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, message.url);

        // share icon, then Weibo in the panel
        tap(screen.findViewById(R.id.base_titlebar_right_icon));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        View weiboItem = null;
        for (int id : new int[]{R.id.shareItemView1, R.id.shareItemView2, R.id.shareItemView3, R.id.shareItemView4, R.id.shareItemView5}) {
            ViewGroup item = panel.findViewById(id);
            if (item.getTag() instanceof ShareItem && ((ShareItem) item.getTag()).getPlatform() == SharePlatform.SINA) weiboItem = item;
        }
        tap(weiboItem);

        // the Weibo client gets the title, the description and the page's address
        ShadowActivity shadow = shadowOf(screen);
        long end = System.currentTimeMillis() + 20000;
        ShadowActivity.IntentForResult sent = null;
        while (sent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            sent = shadow.getNextStartedActivityForResult();
        }
        assertNotNull(sent);
        assertEquals("com.sina.weibo", sent.intent.getPackage());
        assertEquals("Spring ride\nRide with us on Sunday\nhttps://events.example.com/spring",
                sent.intent.getStringExtra(Intent.EXTRA_TEXT));
        controller.pause().stop().destroy();
    }
}
