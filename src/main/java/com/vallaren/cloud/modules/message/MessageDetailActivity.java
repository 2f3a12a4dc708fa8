/*
 * Shows one message's web page in a WebView and lets the user share it from the title bar icon
 * once the page has loaded. initValue reads the MessageBean from the intent extra "data" and
 * finishes the activity when it is missing. initViews attaches a WebView client that records load
 * success and failure in pageLoaded and loadFailed, and refresh loads message.url. The share icon
 * opens the share dialog only while pageLoaded is true, and handleShareItem then turns the chosen
 * platform and the message fields into a share action.
 */
package com.vallaren.cloud.modules.message;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.common.browser.BrowserWebViewClient;
import com.vallaren.cloud.common.share.SharePlatform;
import com.vallaren.cloud.common.share.ShareActionExtra;
import com.vallaren.cloud.modules.message.bean.MessageBean;
import com.vallaren.cloud.statistic.StatisticReporter;

public class MessageDetailActivity extends BaseActivityNew {
    private static final String TAG = "MessageDetailActivityTag";


    private WebView webView;
    private MessageBean message;

    private boolean pageLoaded;
    private boolean loadFailed;

    @Override
    protected int getContentView() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void handleShareItem(@NonNull final SharePlatform shareMedia, @Nullable Object params) {

        // params is only logged; the share content comes from message alone.
        Logger2.log(TAG, "onRequestShareDataBean params =" + params);

        {
            ShareActionExtra actionExtra = new ShareActionExtra(shareMedia);
            actionExtra.setTitle(message.title);
            actionExtra.setWebUrl(message.wechatShareImg);
            actionExtra.setDescription(message.activeDesc);
            actionExtra.setImagePath(message.url);
            doShare(actionExtra);
        }
    }

    @Override
    protected String getTitleBarText() {
        return getString(R.string.B2_7_Header_01_32);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

        message = (MessageBean) getIntent().getSerializableExtra("data");
        if (message == null) {
            finish();
        }
    }

    @Override
    protected void initViews() {

        setTitleBarRightIcon(R.mipmap.icon_share_white);

        webView = findViewById(R.id.webview_message_detail);
        webView.setWebViewClient(new BrowserWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger2.log(TAG, "WebViewClient.onPageFinished=" + url);
                dismissLoading();
                // Sharing is enabled only after a page has finished loading without an error. A
                // later load error turns it off again.
                pageLoaded = !loadFailed;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                Logger2.log(TAG, "WebViewClient.onReceivedError=" + errorCode + "==" + description + "==" + failingUrl);
                dismissLoading();
                // loadFailed stays true until the next loadMessageUrl, so any onPageFinished in
                // between keeps pageLoaded false.
                loadFailed = true;
                pageLoaded = false;
            }
        });
    }

    @Override
    protected void refresh() {
        // When initValue has called finish for a missing message, this check keeps loadMessageUrl
        // from reading the null message.
        if (isFinishing()) {
            return;
        }
        loadMessageUrl();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    private void loadMessageUrl() {
        showLoadingDialog();
        // Cleared before every load so that a reload after an earlier error can set pageLoaded
        // again in onPageFinished.
        loadFailed = false;
        webView.loadUrl(message.url);
    }

    @Override
    protected void onTitleBarRightIconClick(View v) {
        // Taps before a successful load do nothing; a share also reports the message URL to
        // statistics.
        if (pageLoaded) {
            showShareDialog();
            StatisticReporter.instance.reportServiceMessageShare(message.url);
        }
    }
}
