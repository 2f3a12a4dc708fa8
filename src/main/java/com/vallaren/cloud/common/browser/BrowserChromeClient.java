/*
 * Handles a page's request to open a new window by building a second web view of the same kind as
 * the opener, from the opener's context, and handing it back through the transport message. The
 * new view never loads pages itself: its client drops about:blank and sends every other URL to
 * AppLinkRouter.
 */
package com.vallaren.cloud.common.browser;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vallaren.cloud.utils.AppLinkRouter;

import log.Logger2;

/**
 * 功能描述：WebView
 * <p>
 *     新窗口使用[webView]的上下文创建,其中的跳转交由路由处理
 * </p>
 */
public class BrowserChromeClient extends WebChromeClient {

    @Override
    public boolean onCreateWindow(final WebView webView, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
        if (Logger2.isDebugEnabled()) {
            Logger2.info("SimpleWebChromeClient", "onCreateWindow isDialog=" + isDialog + " ,isUserGesture=" + isUserGesture);
        }
        // 创建一个新的弹窗页面的webView
        final WebView newWebView;
        // Matching the opener's class keeps the popup an X5WebView when the opener is one; any
        // other WebView gets a SimpleWebView.
        if (webView instanceof X5WebView) {
            newWebView = new X5WebView(webView.getContext(), null);
        } else {
            newWebView = new SimpleWebView(webView.getContext(), null);
        }
        newWebView.setWebViewClient(new BrowserWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug("SimpleWebChromeClient", "newWebView.shouldOverrideUrlLoading: " + url);
                }
                // about:blank is swallowed here, so the router is never asked to open an empty
                // page.
                if ("about:blank".equals(url)) {
                    Logger2.warn("SimpleWebChromeClient", "未知地址");
                    return true;
                }
                // 交由路由处理跳转
              AppLinkRouter.INSTANCE.navigate(view.getContext(), url, "", true);
                return true;
            }
        });
        // 将新创建的 webView 传递给 resultMsg 的 obj 属性
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
        // 发送消息通知系统 WebView 已经被处理
        resultMsg.sendToTarget();
        // 返回 true 表示 WebView 已经处理完毕，不需要再做其他操作
        return true;
    }
}
