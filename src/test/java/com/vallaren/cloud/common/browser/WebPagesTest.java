package com.vallaren.cloud.common.browser;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.myinfo.activity.AboutActivity;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/** A web page opened in the app, by the current opener and by an older screen's link; its bridge hands the token to the opened page's host only. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensAPageWithItsTitle() {
        NavigationUtils.openWebPageWithTitle(app, "https://help.example.com/faq", "Help");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<X5WebViewActivity> controller = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().visible();

        X5WebView web = controller.get().findViewById(R.id.x5_webview_content);
        assertEquals("https://help.example.com/faq", shadowOf(web).getLastLoadedUrl());
        assertEquals("Help", ((TextView) controller.get().findViewById(R.id.atvTitle)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void hidesTheProgressBarOnceThePageHasLoaded() {
        NavigationUtils.openWebPageWithTitle(app, "https://help.example.com/faq", "Help");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<X5WebViewActivity> controller = Robolectric.buildActivity(X5WebViewActivity.class, intent).create();
        X5WebView web = controller.get().findViewById(R.id.x5_webview_content);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl("https://help.example.com/faq");
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, controller.get().findViewById(R.id.pbWebView).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void handsTheTokenToTheOpenedPagesHostOnly() throws Exception {
        UserSessionStore.getInstance().saveToken("tok-7", "ref-7", 0);
        NavigationUtils.openWebPageWithTitle(app, "https://help.example.com/faq", "Help");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<X5WebViewActivity> controller = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().visible();
        X5WebView web = controller.get().findViewById(R.id.x5_webview_content);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        Object bridge = shadowOf(web).getJavascriptInterface("NiuApp");
        Method jsCallNative = bridge.getClass().getMethod("jsCallNative", String.class, String.class);
        jsCallNative.setAccessible(true);

        // a link on the same site: its page gets the token
        web.loadUrl("https://help.example.com/contact");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((String) jsCallNative.invoke(bridge, "getToken", "")).contains("tok-7"));

        // a link to another site: its page gets none
        web.loadUrl("https://elsewhere.example/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", jsCallNative.invoke(bridge, "getToken", ""));
        controller.pause().stop().destroy();
    }

    @Test
    public void olderAboutPageOpensTheLicenceInTheOlderWebPage() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup().visible();
        tap(about.get().findViewById(R.id.tv_software_agreement));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(com.vallaren.cloud.common.activity.X5WebViewActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(com.vallaren.cloud.common.activity.X5WebViewActivity.class, intent).setup().visible();
        com.vallaren.cloud.view.X5WebView web = controller.get().findViewById(R.id.x5_webview_content);
        // the page normalises the address through java.net.URL, which writes file:/ for file:///
        assertEquals("file:/android_asset/" + app.getString(R.string.lisencescale), web.getUrl());
        controller.pause().stop().destroy();
        about.pause().stop().destroy();
    }

    @Test
    public void olderAboutPageShowsTheInstalledVersion() throws Exception {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup().visible();
        String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("Version " + installed, ((TextView) about.get().findViewById(R.id.tv_version)).getText().toString());
        about.pause().stop().destroy();
    }
}
