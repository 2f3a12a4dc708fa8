/*
 * A WebView that sets itself up on construction: both constructors run initSettings, which
 * installs BrowserWebViewClient and BrowserChromeClient and sets JavaScript, zoom, storage, cache
 * and layout options. It then calls configureSettings so subclasses can adjust the result.
 * Downloads are handled only after setupDownloadListener registers the view as its own
 * DownloadListener; onDownloadStart then passes the URL to an outside app through an ACTION_VIEW
 * intent, with a browser fallback.
 */
package com.vallaren.cloud.common.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vallaren.cloud.utils.NavigationUtils;

import log.Logger2;

/**
 * 功能描述：简单的WebView，需要通过[setupDownloadListener]开启下载监听
 */
public class SimpleWebView extends WebView implements DownloadListener {

    public SimpleWebView(Context context) {
        super(context);
        initSettings();
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    /**
     * Because this runs inside the constructor, a subclass override of configureSettings runs
     * before that subclass's own field initializers.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings() {
        // 设置Client
        setWebViewClient(new BrowserWebViewClient());
        setWebChromeClient(new BrowserChromeClient());
        final WebSettings webSettings = getSettings();
        // 8.0以上关闭安全浏览
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Guarded so that a failure from the safe-browsing setter is logged instead of
            // breaking construction.
            try {
                webSettings.setSafeBrowsingEnabled(false);
            } catch (Throwable e) {
                Logger2.logThrowable(e);
            }
        }
        // 设置JavaScript可用
        webSettings.setJavaScriptEnabled(true);
        // Together with setSupportMultipleWindows(true) below, this lets pages open new windows,
        // which then reach BrowserChromeClient.onCreateWindow.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true); // 设置所有网络图片都自动加载
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 设置自适应屏幕,支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置默认缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持DB
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Called last, so a subclass override sees, and can replace, every value set above.
        configureSettings(webSettings);
    }

    /**
     * 开启下载监听
     */
    public void setupDownloadListener() {
        setDownloadListener(this);
    }

    /**
     * 子类可重写此方法进行自定义
     *
     * @param webSettings 当前WebView的设置
     */
    protected void configureSettings(final WebSettings webSettings) {
    }

    /**
     * 监听下载,交由系统外部处理
     *
     * @param url                下载链接
     * @param userAgent          userAgent
     * @param contentDisposition 文件说明
     * @param mimetype           媒体类型
     * @param contentLength      文件长度
     */
    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype,
                                final long contentLength) {
        if (Logger2.isDebugEnabled()) {
            Logger2.info("SimpleWebView", "onDownloadStart mimetype = " + mimetype + " url: " + url);
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final Context context = getContext();
        // Starting an activity from a non-Activity context needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A missing type or a generic application/ type is left off the intent, so apps are
        // matched by URL alone; for example, image/png is kept and narrows the choice to apps that
        // accept that type.
        if ((mimetype == null) || mimetype.startsWith("application/")) {
            intent.setData(Uri.parse(url));
        } else {
            intent.setDataAndType(Uri.parse(url), mimetype);
        }
        try {
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            Logger2.warn("SimpleWebView", "onDownloadStart not found");
            NavigationUtils.openUrlInBrowser(getContext(), url);
        }
    }
}
