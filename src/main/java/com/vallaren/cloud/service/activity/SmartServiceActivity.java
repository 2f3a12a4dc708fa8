/*
 * Hosts a web page in a com.tencent.smtt WebView, loaded from the URL passed under NIU_DATA_URL,
 * with back, forward, refresh-or-stop and close controls and a progress bar. Web view setup is
 * deferred: initValue posts MSG_INIT_UI with a 10 ms delay on a CustomizeHandler, and
 * handleMessage then runs setupWebView. setupWebView configures the view, exposes this activity to
 * JavaScript as "NiuApp" and loads the URL. Pages call callJson to start a Pingpp payment, open
 * LineReportMaintain or close the screen. The payment result returns in onActivityResult and is
 * passed to a JavaScript function that the page named earlier.
 */
package com.vallaren.cloud.service.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.RepairBean;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.pingplusplus.android.Pingpp;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

public class SmartServiceActivity extends BaseActivityNew implements View.OnClickListener, CustomizeHandler.HandlerCallback {

    public static final String TAG = SmartServiceActivity.class.getSimpleName();

    /**
     * The what code of the one message this activity posts to its own handler.
     */
    public static final int MSG_INIT_UI = 0x00;

    @BindView(R.id.x5_webview)
    WebView mWebView;
    @BindView(R.id.x5_webview_back)
    ImageView x5Back;
    @BindView(R.id.x5_webview_forward)
    ImageView x5Forward;
    @BindView(R.id.x5_webview_refresh_cancel)
    ImageView x5RefreshCancel;
    @BindView(R.id.x5_webview_progressbar)
    ProgressBar x5Progressbar;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * True from the first progress update below 100 until progress reaches 100 or the user stops
     * the load; it decides whether the refresh/cancel button stops the load or reloads the page.
     */
    private boolean loadingInProgress = false;

    protected String dataUrl;

    public static final String NIU_DATA_URL = "NIU_DATA_URL";

    protected CustomizeHandler customizeHandler;

    /**
     * Name of the JavaScript function that receives the payment result, taken from the callbackFun
     * field of the latest appToPay request.
     */
    private String payCallbackName;
    /**
     * Host of dataUrl, or null when dataUrl is empty, while pageHost is the host of the page most
     * recently started. Both are volatile so callJson, which the web view may call off the UI
     * thread, sees their latest values.
     */
    private volatile String startHost;
    private volatile String pageHost;

    /**
     * Receives the delayed MSG_INIT_UI from initValue; any other code is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT_UI:
                setupWebView();
                Log.d(TAG, ">niu>shop>x5webview>>>init");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The hardware acceleration flag is applied only from API 11 (HONEYCOMB) on, and any
        // exception it raises is printed without stopping the screen.
        try {
            // hardwareAccelerated
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.smart_service_activity;
    }

    @Override
    protected void setEventListener() {
        x5Back.setOnClickListener(this);
        x5Forward.setOnClickListener(this);
        x5RefreshCancel.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    protected void initValue(Bundle bundle) {
        // May be null when the extra is missing; startHost then stays null and every callJson
        // request is dropped.
        dataUrl = getIntent().getStringExtra(NIU_DATA_URL);
        Log.d(TAG, "dataUrl=" + dataUrl);

        // The handler calls back into handleMessage. The 10 ms delay lets setupWebView run on a
        // later pass of the message loop, and onDestroy removes the message if the screen closes
        // first.
        customizeHandler = new CustomizeHandler(this);
        //延时加载html
        customizeHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    private void setupProgressBar() {
        // onProgressChanged reports percentages, so the maximum is 100.
        x5Progressbar.setMax(100);
        Drawable drawable = getResources().getDrawable(R.drawable.x5_progressbar);
        x5Progressbar.setProgressDrawable(drawable);
    }

    private void setupWebView() {
        // The delayed message can still arrive after the activity has started finishing, and in
        // that case configuring and loading is skipped.
        if (isFinishing()) return;

        mWebView.setBackgroundColor(Color.WHITE);
        // Alpha 0 makes the white background drawable fully transparent.
        mWebView.getBackground().setAlpha(0);

        setupProgressBar();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the web view load each navigated URL itself instead of
                // handing it to the app.
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Updated on every page start, including pages reached with back and forward, so
                // callJson compares against the page now loading.
                pageHost = Uri.parse(s).getHost();
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The first update below 100 while the bar is hidden shows the bar, switches the
                // button to its close icon and marks loading; if that first value is below 20, the
                // back and forward icons are refreshed as well. Later updates below 100 only move
                // the bar. At 100 the bar hides, the loading dialog closes, the button returns to
                // refresh and both arrows are refreshed. Example: updates 10, 60, 100 show the bar
                // and refresh the icons at 10, move the bar at 60 and reset everything at 100.
                if (x5Progressbar != null) {
                    x5Progressbar.setProgress(i);
                    if (i != 100 && x5Progressbar.getVisibility() == View.GONE) {
                        x5Progressbar.setVisibility(View.VISIBLE);
                        x5RefreshCancel.setImageResource(R.mipmap.friends_close);
                        loadingInProgress = true;
                        if (i < 20) {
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
                    } else if (i == 100) {
                        x5RefreshCancel.setImageResource(R.mipmap.refresh_red);
                        loadingInProgress = false;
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
                    }
                }

            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        // Long.MAX_VALUE sets no app-level cap on the application cache. The cache, the databases
        // and geolocation each get their own private app directory (mode 0 is MODE_PRIVATE).
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(getDir("appcache", 0).getPath());
        settings.setDatabasePath(getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级

        // 其他细节操作
        settings.setUserAgent(settings.getUserAgentString().concat(" niuapp/android"));// 设置用户代理
        Log.i(TAG,settings.getUserAgentString());

        // JavaScript must be on for pages to reach callJson through the object named NiuApp;
        // callJson is the one method in this class annotated @JavascriptInterface.
        settings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, "NiuApp");

        long time = System.currentTimeMillis();
        showLoadingDialog();
        // The host is captured before loadUrl so it is already set when a page first calls
        // callJson.
        startHost = TextUtils.isEmpty(dataUrl) ? null : Uri.parse(dataUrl).getHost();
        mWebView.loadUrl(dataUrl);
        // Because loadUrl returns before the page finishes, this only measures the time from
        // showLoadingDialog through the start of the load.
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));

        // createInstance must come before getInstance, which needs an existing instance.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @JavascriptInterface
    public void callJson(String json, String data) {
        // A request is dropped unless a starting host exists and the current page's host equals
        // it, ignoring case. For example, a page that starts on host A and later navigates to host
        // B makes every call return here.
        if (startHost == null || !startHost.equalsIgnoreCase(pageHost)) {
            return;
        }
        Log.i(TAG, "JS call:" + data);
        // The first argument selects the action and the second carries its JSON payload; an
        // unknown action name does nothing. For appToPay the callbackFun name is saved first,
        // because the result only arrives later in onActivityResult under
        // Pingpp.REQUEST_CODE_PAYMENT, and the payload goes to Pingpp unchanged.
        if ("appToPay".equals(json)) {
            JSONObject _Object = JSON.parseObject(data);
            payCallbackName = _Object.getString("callbackFun");
            Log.i(TAG, _Object.toJSONString());
            Pingpp.createPayment(this, data);
        } else if ("openRepairsPage".equals(json)) {
            // The payload is mapped to a RepairBean. Its message becomes the defaultExplain extra,
            // and LineReportMaintain is opened with the fixed line-repair extras.
            RepairBean bean = JSON.parseObject(data, RepairBean.class);
            bean.setmIsMater(true);
            Intent intent = new Intent(getApplicationContext(), LineReportMaintain.class);
            intent.putExtra("service_line_report_maintain", "type_line_maintain");
            intent.putExtra("postType", "lineRepair");
            intent.putExtra("repairBean", bean);
            intent.putExtra("defaultExplain", bean.getMessage());
            startActivity(intent);
        } else if ("finish".equals(json)) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While there is web history, the back key steps back through it; only on the first page
        // does the key fall through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            //返回上一页面
            mWebView.goBack();
            Log.d(TAG, ">>>>>>>>>>>onKeyDown" + mWebView.getUrl());
            Log.d(TAG, ">>>>>>>>>>>onKeyDown" + mWebView.getOriginalUrl());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending MSG_INIT_UI first keeps setupWebView from running against a web
        // view that has been destroyed.
        customizeHandler.removeMessages(MSG_INIT_UI);
        destroyWebView();
        super.onDestroy();
    }

    void destroyWebView() {
        if (mWebView != null) {
            // The view is detached from its parent before removeAllViews and destroy, so the
            // layout no longer holds the destroyed view.
            ViewParent parent = mWebView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x5_webview_back:
                if (mWebView != null || mWebView.canGoBack()) mWebView.goBack();
                break;
            case R.id.x5_webview_forward:
                if (mWebView != null || mWebView.canGoForward()) mWebView.goForward();
                break;
            case R.id.x5_webview_refresh_cancel:
                if (mWebView != null) {
                    // While a load is running, the same button stops it and resets the bar, icon
                    // and dialog just as a finished load would. Otherwise it shows the loading
                    // dialog and reloads, and onProgressChanged closes the dialog when progress
                    // reaches 100.
                    if (loadingInProgress) {
                        x5RefreshCancel.setImageResource(R.mipmap.refresh_red);
                        loadingInProgress = false;
                        x5Progressbar.setProgress(0);
                        x5Progressbar.setVisibility(View.GONE);
                        dismissLoading();
                        mWebView.stopLoading();
                    } else {
                        showLoadingDialog();
                        mWebView.reload();
                    }
                }
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK for the payment request code reaches the page; any other result
            // leaves the page uncalled.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");

                // The three extras are packed into one JSON object with keys pay_result, error_msg
                // and extra_msg, and that object becomes the single argument of the page callback.
                JSONObject _Object = new JSONObject();
                _Object.put("pay_result", result);
                _Object.put("error_msg", errorMsg);
                _Object.put("extra_msg", extraMsg);
                Log.i(TAG, _Object.toJSONString());

                // The call is built only when the saved name looks like a JavaScript identifier: a
                // letter, underscore or dollar sign first, then word characters or dollar signs. A
                // name payDone yields javascript:payDone({...}), while a name such as a.b, or any
                // name containing parentheses, fails the match and nothing is called.
                if (!TextUtils.isEmpty(payCallbackName) && payCallbackName.matches("[A-Za-z_$][\\w$]*")) {
                    Log.i(TAG, "callback:" + payCallbackName);
                    StringBuilder builder = new StringBuilder();
                    builder.append("javascript:").append(payCallbackName).append("(").append(_Object.toJSONString()).append(")");
                    mWebView.loadUrl(builder.toString());
                }
            }
        }
    }
}
