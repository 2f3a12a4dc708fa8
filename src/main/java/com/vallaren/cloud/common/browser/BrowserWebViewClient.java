/*
 * Catches mailto: and tel: links before the WebView loads them and hands them to outside apps,
 * while every other URL falls through to the default WebViewClient behavior.
 * shouldOverrideUrlLoading calls handleSpecialScheme, which subclasses may override; the HTTP auth
 * callback only logs and defers to the base class.
 */
package com.vallaren.cloud.common.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.NavigationUtils;

import app.toast2.ToastUtils;
import log.Logger2;

/**
 * 功能描述：WebViewClient
 * <p>处理mailto/tel等特殊链接
 */
public class BrowserWebViewClient extends WebViewClient {

    /**
     * @param context 上下文
     * @param url     链接
     * @return true表示已处理
     */
    protected boolean handleSpecialScheme(final Context context, @NonNull final String url) {
        // Mail links count as handled only if an activity was started; if startActivity throws,
        // the error is logged and false is returned, so the caller falls back to default handling.
        if (url.startsWith("mailto:")) {
            final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            // NEW_TASK lets the start succeed even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (final Exception e) {
                Logger2.logThrowable(e);
            }
            return false;
        }
        if (url.startsWith("tel:")) {
            if (!NavigationUtils.dialUri(context, Uri.parse(url))) {
                //未找到拨号应用
                ToastUtils.show(R.string.C1_2_Text_02);
            }
            // Phone links always count as handled, even when no dialer was found, so the WebView
            // never tries to load a tel: URL itself.
            return true;
        }
        return false;
    }

    // 处理HTTP认证请求
    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler,
                                          final String host, final String realm) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("SimpleWebViewClient", "onReceivedHttpAuthRequest");
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }


    @Override
    public boolean shouldOverrideUrlLoading(@NonNull final WebView view, @NonNull final WebResourceRequest request) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("SimpleWebViewClient", "shouldOverrideUrlLoading2: " + request.getUrl().toString());
        }
        if (handleSpecialScheme(view.getContext(), request.getUrl().toString())) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
