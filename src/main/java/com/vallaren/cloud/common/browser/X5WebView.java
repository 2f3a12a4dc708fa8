package com.vallaren.cloud.common.browser;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The in-app browser's web view, set up like SimpleWebView (JavaScript on, zoom, the browser
 * clients); the name is the one the layouts and screens of the browser use.
 */
public class X5WebView extends SimpleWebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
