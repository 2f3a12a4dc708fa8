package com.vallaren.cloud.application;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A web view takes the place its parent lays it out in, as on a phone: android.webkit.WebView hands setFrame on to
 * its engine, which sets the view's frame; Robolectric's engine is an empty stand-in that does nothing, so every web
 * view stayed 0 x 0 px whatever its layout gave it. The page itself is still not drawn (no engine renders here).
 * Named in robolectric.properties.
 */
@Implements(WebView.class)
public class WebViewFrame extends ShadowWebView {
    @RealObject private WebView webView;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, webView).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
