package com.vallaren.cloud.modules.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** Zone, older copy: a new article is written in the editor page; publishing asks the page, and its answer opens the success page. */
@RunWith(RobolectricTestRunner.class)
public class ZoneCreateArticleActivityTest {

    @Test
    public void publishesThroughTheEditorPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        ActivityController<ZoneCreateArticleActivity> controller = Robolectric.buildActivity(ZoneCreateArticleActivity.class,
                new Intent(app, ZoneCreateArticleActivity.class)).create().start().resume();
        ZoneCreateArticleActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/community/editorPhone?a="));

        Thread.sleep(600);   // the page drops a tap within 500 ms of the last one, by the wall clock
        activity.findViewById(R.id.articlePublishBtn).performClick();
        assertEquals("javascript:publishArticle('true')", shadowOf(web).getLastLoadedUrl());

        Object page = shadowOf(web).getJavascriptInterface("NiuApp");
        Method callJson = page.getClass().getMethod("callJson", String.class, String.class);
        callJson.setAccessible(true);
        // the page reports a failed publish (no id): the editor stays, with a notice
        callJson.invoke(page, "notifyPublishResult", "");
        assertEquals(app.getString(R.string.E_338_L), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        callJson.invoke(page, "notifyPublishResult", "a55");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticlePublishSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
