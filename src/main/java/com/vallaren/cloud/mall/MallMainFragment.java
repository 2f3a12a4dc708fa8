/*
 * Hosts the mall web page inside an X5 WebView with back, forward and refresh/stop buttons and a
 * progress bar, and passes in-page payment requests to Ping++. initData posts MSG_INIT through a
 * CustomizeHandler, and handleMessage then runs initWebView. initWebView configures the view,
 * registers this fragment as the page object "NiuApp", records the home URL's host in mallHost and
 * loads that URL. The WebViewClient keeps pageHost current on each page start, and callJson only
 * acts when the two hosts match. callJson saves the page's callback name before starting a
 * payment, and onActivityResult later hands the result back by calling that JavaScript function.
 */
package com.vallaren.cloud.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.TextTtitleUtils;
import com.vallaren.cloud.webapi.URLApiConstant;
import com.pingplusplus.android.Pingpp;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

/**
 * The fragment is its own click listener for the three toolbar buttons and its own handler
 * callback for the delayed web view setup.
 */
public class MallMainFragment extends BaseFragmentNew implements View.OnClickListener, CustomizeHandler.HandlerCallback {
    public static final String TAG = "MallMainFragment";

    /**
     * Value of Message.what that makes handleMessage build and load the web view.
     */
    public static final int MSG_INIT = 0;
    protected CustomizeHandler handler;

    @BindView(R.id.x5_webview)
    WebView mWebView;

    @BindView(R.id.x5_webview_back)
    ImageView x5Back; // 返回键

    @BindView(R.id.x5_webview_forward)
    ImageView x5Forward;    // 继续键

    @BindView(R.id.x5_webview_refresh_cancel)
    ImageView x5RefreshCancel; // 刷新键、关闭键

    @BindView(R.id.x5_webview_progressbar)
    ProgressBar x5Progressbar;

    @BindView(R.id.titleheight)
    View titleheight;

    protected boolean shouldLoad = true;
    /**
     * True from the first progress update below 100 until the load finishes or the user stops it;
     * onClick reads it to choose between stopping and reloading.
     */
    private boolean loading = false;
    /**
     * Name of the page's JavaScript function that receives the payment result, taken from the most
     * recent appToPay request.
     */
    private String payCallback;
    /**
     * Host of the home URL, set once in initWebView; volatile so callJson reads the value written
     * on the UI thread.
     */
    private volatile String mallHost;
    /**
     * Host of the page being loaded, replaced at each onPageStarted.
     */
    private volatile String pageHost;

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_INIT:
                initWebView();
                Log.i(TAG, ">app>shop>x5webview>>>init");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_niu_shop;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // From KitKat on, the spacer view is as tall as the status bar; older versions collapse it
        // to zero height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleheight.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Configure.Dimens.statusBarHeight));
        } else {
            titleheight.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0));
        }
    }

    /**
     * 设置进度条
     */
    private void initProgressBar() {
        // onProgressChanged reports values from 0 to 100, so the maximum matches that range.
        x5Progressbar.setMax(100);
        x5Progressbar.setProgressDrawable(this.getResources().getDrawable(R.drawable.x5_progressbar));
    }

    @Override
    protected void initData() {
        super.initData();
        // The setup is posted with a 10 ms delay instead of running inline, so initWebView runs in
        // a later message-loop turn after initData has returned.
        handler = new CustomizeHandler(this);
        handler.sendEmptyMessageDelayed(MSG_INIT, 10);
    }

    @Override
    protected void initListeners() {
        x5Back.setOnClickListener(this);
        x5Forward.setOnClickListener(this);
        x5RefreshCancel.setOnClickListener(this);
    }

    private void initWebView() {
        // The delayed message can arrive after the fragment is detached; getResources needs an
        // attached fragment, so setup is skipped then.
        if(isAdded()) {
            mWebView.setBackgroundColor(Color.WHITE);
            // A white background drawable with alpha 0 leaves the web view's background
            // transparent.
            mWebView.getBackground().setAlpha(0);
            initProgressBar();

            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    Log.d(TAG, "shouldOverrideUrlLoading=" + url);
                    // Returning false lets the web view load every link itself instead of handing
                    // it to another app.
                    return false;
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    Log.d(TAG, "onPageStarted=" + url);
                    // Recorded before each load so callJson compares against the page now showing,
                    // not the one before it.
                    pageHost = Uri.parse(url).getHost();
                    super.onPageStarted(webView, url, bitmap);
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    Log.d(TAG, "onPageFinished=" + url);
                }

                @Override
                public void onLoadResource(WebView webView, String url) {
                    super.onLoadResource(webView, url);
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    super.onReceivedTitle(webView, title);
                }

                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    // After unbind these fields are null, while a load may still report progress.
                    if (x5Progressbar == null || x5RefreshCancel == null) {
                        return;
                    }
                    x5Progressbar.setProgress(newProgress);
                    // Only the first update of a load finds the bar hidden. For example, 10 shows
                    // the bar, the loading dialog and the close icon, while a later 60 only moves
                    // the bar.
                    if (newProgress != 100 && x5Progressbar.getVisibility() == View.GONE) {
                        x5Progressbar.setVisibility(View.VISIBLE);
                        showLoadingDialog();
                        x5RefreshCancel.setImageResource(R.mipmap.friends_close);
                        loading = true;

                        // The arrow icons are updated here only when the first update is below 20;
                        // a first update of 30 leaves them unchanged until 100.
                        if (newProgress < 20) {
                            if (mWebView != null && mWebView.canGoBack()) {
                                x5Back.setImageResource(R.mipmap.browser_backward);
                            } else {
                                x5Back.setImageResource(R.mipmap.return_unclickable);
                            }

                            if (mWebView != null && mWebView.canGoForward()) {
                                x5Forward.setImageResource(R.mipmap.forward_click);
                            } else {
                                x5Forward.setImageResource(R.mipmap.forward_x5);
                            }
                        }
                    } else if (newProgress == 100) {
                        // At 100 the button goes back to refresh, the bar and dialog are hidden,
                        // and the arrows match the new history.
                        x5RefreshCancel.setImageResource(R.mipmap.refresh_red);
                        loading = false;
                        x5Progressbar.setVisibility(View.GONE);
                        dismissLoading();

                        if (mWebView != null && mWebView.canGoBack()) {
                            x5Back.setImageResource(R.mipmap.browser_backward);
                        } else {
                            x5Back.setImageResource(R.mipmap.return_unclickable);
                        }

                        if (mWebView != null && mWebView.canGoForward()) {
                            x5Forward.setImageResource(R.mipmap.forward_click);
                        } else {
                            x5Forward.setImageResource(R.mipmap.forward_x5);
                        }

                        String title = mWebView.getTitle();
                        // A null or empty page title is passed as an empty string.
                        TextTtitleUtils.getInstance().setTitles(TextUtils.isEmpty(title) ? "" : title, "", "");
                    }
                }
            });

            WebSettings webSetting = mWebView.getSettings();
            webSetting.setAllowFileAccess(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(false);
            webSetting.setDisplayZoomControls(false);
            webSetting.setUseWideViewPort(true);
            webSetting.setSupportMultipleWindows(false);
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setAppCacheEnabled(true);
            webSetting.setDatabaseEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
            webSetting.setAppCachePath(this.getApplicationContext().getDir("appcache", 0).getPath());// 设置应用缓存的路径
            webSetting.setDatabasePath(this.getApplicationContext().getDir("databases", 0).getPath());// 设置数据库缓存路径
            webSetting.setGeolocationDatabasePath(this.getApplicationContext().getDir("geolocation", 0).getPath());// 设置定位的数据库路径
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Appends " niuapp/android" to the default agent, so pages can detect the app from
            // this suffix.
            webSetting.setUserAgent(webSetting.getUserAgentString().concat(" niuapp/android"));
            Log.d(TAG, webSetting.getUserAgentString());
            // JavaScript is enabled before the bridge object is added and before the first load.
            webSetting.setJavaScriptEnabled(true);

            // Exposes this fragment's @JavascriptInterface method, callJson, to page scripts as
            // window.NiuApp.
            mWebView.addJavascriptInterface(this, "NiuApp");

            long startTime1 = System.currentTimeMillis();
            String homeUrl = buildHomeUrl();
            // mallHost is set before loadUrl so that a page calling callJson during its first load
            // already has a host to match.
            mallHost = Uri.parse(homeUrl).getHost();
            mWebView.loadUrl(homeUrl);
            TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - startTime1));

            // createInstance runs before getInstance, because getInstance needs an existing
            // instance to sync cookies.
            CookieSyncManager.createInstance(getApplicationContext());
            CookieSyncManager.getInstance().sync();
        }
    }

    private String buildHomeUrl() {
        // With a token, every %TOKEN% in the URL returned by URLApiConstant.concat is replaced by
        // it; with a null or empty token, no replacement is made.
        String token = LoginShare.getInstance().getToken();
        return TextUtils.isEmpty(token) ? URLApiConstant.concat("https://m.mall.example/api/account/callback?accesstoken=%TOKEN%&callback=https%3A%2F%2Fm.mall.example%2Fstore%2F", "")
                : URLApiConstant.concat("https://m.mall.example/api/account/callback?accesstoken=%TOKEN%&callback=https%3A%2F%2Fm.mall.example%2Fstore%2F", "").replace("%TOKEN%", token);
    }

    @JavascriptInterface
    public void callJson(String funcName, String params) {
        // Calls are dropped while mallHost is unknown or differs from the current page's host,
        // ignoring case; a null pageHost also fails the match.
        if (mallHost == null || !mallHost.equalsIgnoreCase(pageHost)) {
            return;
        }
        Log.d(TAG, "JS call:" + params);
        // Only "appToPay" is handled. Its callbackFun is kept for onActivityResult, and the
        // unchanged params string goes to Pingpp.createPayment.
        if ("appToPay".equals(funcName)) {
            JSONObject jsonObj = JSON.parseObject(params);
            payCallback = jsonObj.getString("callbackFun");
            Log.d(TAG, jsonObj.toJSONString());

            Pingpp.createPayment(this, params);
        }
    }

    @Override
    public void onDestroy() {
        // The pending MSG_INIT is removed first, so initWebView cannot run against a destroyed web
        // view.
        handler.removeMessages(MSG_INIT);
        destroyWebView();

        super.onDestroy();
    }

    void destroyWebView() {
        if (mWebView == null) {
            return;
        }
        // The web view is detached from whatever ViewGroup holds it before destroy; every branch
        // ends in the same removeView call.
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            if (parent instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) parent;
                frameLayout.removeView(mWebView);
            } else if (parent instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) parent;
                linearLayout.removeView(mWebView);
            } else if (parent instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) parent;
                relativeLayout.removeView(mWebView);
            } else if (parent instanceof TableLayout) {
                TableLayout tableLayout = (TableLayout) parent;
                tableLayout.removeView(mWebView);
            } else if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(mWebView);
            }
        }
        // Child views are removed before destroy releases the web view itself.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x5_webview_back:
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.x5_webview_forward:
                if (mWebView != null && mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                break;
            case R.id.x5_webview_refresh_cancel:
                if (mWebView != null) {
                    // While loading, the button stops the page and resets the same UI that the
                    // 100% branch sets; otherwise it reloads the current page.
                    if (loading) {
                        x5RefreshCancel.setImageResource(R.mipmap.refresh_red);
                        loading = false;
                        x5Progressbar.setProgress(0);
                        x5Progressbar.setVisibility(View.GONE);
                        dismissLoading();
                        mWebView.stopLoading();
                    } else {
                        mWebView.reload();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付页面返回处理
        if (isAdded() && requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Cancelled or other non-OK results are ignored, and payCallback is left as it was.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息

                // The three extras are copied into one JSON object whose keys match the extra
                // names, such as {"pay_result":...,"error_msg":...,"extra_msg":...}.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pay_result", result);
                jsonObject.put("error_msg", errorMsg);
                jsonObject.put("extra_msg", extraMsg);
                Log.d(TAG, jsonObject.toJSONString());

                // The callback must be one JavaScript identifier: a letter, _ or $, then word
                // characters or $. For example, "onPaid" builds javascript:onPaid({...}), while
                // "a.b" or "f();x" sends nothing.
                if (!TextUtils.isEmpty(payCallback) && payCallback.matches("[A-Za-z_$][\\w$]*") && mWebView != null) {
                    Log.d(TAG, "callback:" + payCallback);
                    StringBuilder sb = new StringBuilder();
                    sb.append("javascript:").append(payCallback);
                    sb.append("(");
                    sb.append(jsonObject.toJSONString());
                    sb.append(")");
                    mWebView.loadUrl(sb.toString());
                }
            }
        }
    }
}
