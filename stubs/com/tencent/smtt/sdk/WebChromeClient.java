/*
 * Stand-in for Tencent X5's WebChromeClient (not served): the callbacks the app overrides, called by the stand-in
 * WebView from android.webkit's chrome client.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
