/*
 * Hosts a web page in an SDK WebView with back, forward, refresh/stop and close controls, and
 * exposes a script bridge named NiuApp to it. initValue reads the URL from the NIU_DATA_URL extra
 * and posts MSG_INIT_UI through messageHandler. handleMessage then runs initWebView, which
 * configures the view, records the start host and loads the page. Progress callbacks drive the
 * progress bar, the loading dialog, isLoading and the arrow icons that onClick and onKeyDown act
 * on. callJson acts on page calls only while the current page's host matches the start host, and a
 * payment started that way reports back through onActivityResult by calling a page function the
 * page named.
 */
package com.vallaren.cloud.myinfo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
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
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.RepairBean;
import com.vallaren.cloud.service.activity.LineReportMaintain;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.pingplusplus.android.Pingpp;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

public class DataServiceActivity extends BaseActivityNew implements View.OnClickListener,CustomizeHandler.HandlerCallback {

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
     * What value for messageHandler; when it arrives, handleMessage starts the WebView set-up.
     */
    public static final int MSG_INIT_UI = 0;
    /**
     * Intent extra key holding the URL that initValue reads and initWebView loads.
     */
    public static final String NIU_DATA_URL  ="NIU_DATA_URL";
    public static final String TAG = DataServiceActivity.class.getSimpleName();
    protected String url;
    protected CustomizeHandler messageHandler;
    protected boolean isReady = true;
    /**
     * Name of the page function given as callbackFun in an appToPay call; onActivityResult calls
     * it with the payment result.
     */
    private String payCallback;
    /**
     * Host of the URL first loaded, or null when that URL was empty. It is volatile because
     * callJson, which compares it with pageHost, may run on a thread other than the one that sets
     * it.
     */
    private volatile String startHost;
    /**
     * Host of the page most recently started, updated in onPageStarted.
     */
    private volatile String pageHost;
    /**
     * True from the first progress report under 100 until completion or a user stop; it decides
     * whether the refresh/cancel button stops or reloads.
     */
    private boolean isLoading = false;

    @Override
    protected int getContentView() {
        // The window format and the hardware acceleration flag are set before the layout id is
        // returned. The flag is requested only on Honeycomb and later, and any exception from it
        // is only printed.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (getIntent() != null){
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_niu_data;
    }

    @Override
    protected void initViews() {

    }
    @Override
    protected void setEventListener() {
        x5Back.setOnClickListener(this);
        x5Forward.setOnClickListener(this);
        x5RefreshCancel.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

        // May be null when the extra is absent; initWebView then records no start host, so
        // callJson ignores every page call.
        url = getIntent().getStringExtra(NIU_DATA_URL);

        messageHandler = new CustomizeHandler(this);

        // Set-up is deferred through the handler by 10 ms instead of being done here;
        // handleMessage receives the message and calls initWebView.
        messageHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);

    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    private void setupProgressBar() {
        // A max of 100 matches the 0 to 100 percentage passed to onProgressChanged.
        x5Progressbar.setMax(100);
        x5Progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.x5_progressbar));
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        // Skips all set-up if the activity is already finishing by the time the delayed message
        // arrives.
        if (!isFinishing()) {

            mWebView.setBackgroundColor(Color.WHITE);
            mWebView.getBackground().setAlpha(0);

            setupProgressBar();

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                    Log.v(TAG,"shouldOverrideUrlLoading="+url);
                    // Returning false lets the WebView load every link itself, so navigation stays
                    // inside this view.
                    return false;
                }

                @Override
                public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
                    Log.v(TAG,"onPageStarted="+url);
                    // Each page start refreshes pageHost, which callJson compares with startHost.
                    pageHost = Uri.parse(url).getHost();
                    super.onPageStarted(webView, url, bitmap);
                }

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    Log.v(TAG,"onPageFinished="+url);
                }

                @Override
                public void onLoadResource(com.tencent.smtt.sdk.WebView webView, String url) {
                    super.onLoadResource(webView, url);
                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String title) {
                    super.onReceivedTitle(webView, title);
                }

                @Override
                public void onProgressChanged(com.tencent.smtt.sdk.WebView wv, int newProgress) {


                    // A load start is detected as any progress below 100 while the bar is hidden.
                    // For example, 10 shows the bar and loading dialog, switches the button to its
                    // close icon, sets isLoading and, being under 20, updates the arrow icons from
                    // canGoBack and canGoForward. A later 60 finds the bar visible and only moves
                    // it. 100 always takes the second branch, even if the bar was never shown: it
                    // restores the refresh icon, hides the bar and dialog, and updates the arrows.
                    if (x5Progressbar != null) {
                        x5Progressbar.setProgress(newProgress);
                        if (newProgress != 100 && x5Progressbar.getVisibility() == View.GONE) {
                            x5Progressbar.setVisibility(View.VISIBLE);
                            showLoadingDialog();
                            x5RefreshCancel.setImageResource(R.mipmap.friends_close);
                            isLoading = true;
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
                            x5RefreshCancel.setImageResource(R.mipmap.refresh_red);
                            isLoading = false;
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

            com.tencent.smtt.sdk.WebSettings webSetting = mWebView.getSettings();
            // Enables file access, DOM storage, databases, app cache and geolocation, with their
            // storage in private app directories from getDir. Zoom works by gesture with no
            // on-screen controls, and pages are laid out to a wide viewport shown zoomed out.
            webSetting.setAllowFileAccess(true);
            webSetting.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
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

            String appCachePath = getDir("appcache", Context.MODE_PRIVATE).getPath();
            webSetting.setAppCachePath(appCachePath);

            webSetting.setDatabasePath(getDir("databases", Context.MODE_PRIVATE).getPath());
            webSetting.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
            webSetting.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);
            webSetting.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);

            StringBuilder ua = new StringBuilder();
            // Appends a fixed token to the default user agent, which pages can read to tell they
            // run inside this app.
            ua.append(webSetting.getUserAgentString()).append(" niuapp/android");

            webSetting.setUserAgent(ua.toString());
            Log.i(TAG,webSetting.getUserAgentString());

            webSetting.setJavaScriptEnabled(true);
            // Exposes this activity's @JavascriptInterface methods, here callJson, to page scripts
            // as the object NiuApp.
            mWebView.addJavascriptInterface(this, "NiuApp");

            long time = System.currentTimeMillis();
            // The start host comes from the same URL just before it is loaded, so it is the
            // reference for every later host check.
            startHost = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
            mWebView.loadUrl(url);
            TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));

            // The cookie sync manager is created and synced after the load has been issued.
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Entry point for page scripts, taking a method name and a JSON string; a method name other
     * than the three handled below does nothing.
     */
    @JavascriptInterface
    public void callJson(String method, String json) {
        // Calls are dropped unless the current page host equals the start host, ignoring case, and
        // a null startHost or pageHost fails the test. If the start host is h and the user follows
        // a link to host g, calls stay ignored until a page on h starts again.
        if (startHost == null || !startHost.equalsIgnoreCase(pageHost)) {
            return;
        }

        Log.i(TAG,"JS call:"+json);

        if ("appToPay".equals(method)) {
            JSONObject jsonObject = JSON.parseObject(json);
            // The whole JSON goes to Pingpp unchanged; only callbackFun is kept here, for
            // onActivityResult.
            payCallback = jsonObject.getString("callbackFun");
            Log.i(TAG,jsonObject.toJSONString());
            Pingpp.createPayment(this, json);
        } else if ("openRepairsPage".equals(method)) {

            // The JSON is mapped to a RepairBean and flagged with setmIsMater(true). It is then
            // handed to LineReportMaintain together with fixed type extras, with its message as
            // the default explanation.
            RepairBean bundleBean = JSON.parseObject(json, RepairBean.class);
            bundleBean.setmIsMater(true);
            Intent intent = new Intent(MyApplication.mContext, LineReportMaintain.class);
            intent.putExtra("service_line_report_maintain", "type_line_maintain");
            intent.putExtra("postType", "lineRepair");
            intent.putExtra("repairBean", bundleBean);
            intent.putExtra("defaultExplain", bundleBean.getMessage());
            this.startActivity(intent);
        } else if ("finish".equals(method)) {
            finish();
        }

    }


    @Override
    public void handleMessage(Message msg) {
        // Only MSG_INIT_UI is handled; other values are ignored.
        switch (msg.what) {
            case MSG_INIT_UI:
                initWebView();
                Log.d(TAG,">niu>shop>x5webview>>>init");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and falls through to the default behaviour only when
        // there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            Log.d(TAG,">>>>>>>>>>>onKeyDown"+mWebView.getUrl());
            Log.d(TAG,">>>>>>>>>>>onKeyDown"+mWebView.getOriginalUrl());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending message keeps initWebView from running after the WebView has been
        // destroyed.
        messageHandler.removeMessages(MSG_INIT_UI);
        destroyWebView();
        super.onDestroy();
    }

    // Destroy the WebView to avoid the window leak.
    void destroyWebView() {
        if (mWebView != null) {
            // The view is detached from its parent and emptied of children before destroy is
            // called.
            ViewParent parent = mWebView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.destroy();
        }

    }


    @Override
    public  void onClick(View v){
        switch (v.getId()){
            case R.id.tv_close:
                DataServiceActivity.this.finish();
                break;
            case R.id.x5_webview_back:
                if (mWebView != null && mWebView.canGoBack()){
                    mWebView.goBack();
                }
                break;
            case R.id.x5_webview_forward:
                if (mWebView != null && mWebView.canGoForward()){
                    mWebView.goForward();
                }
                break;
            case R.id.x5_webview_refresh_cancel:
                if (mWebView != null){
                    // While a page is loading, the button acts as stop: it resets the UI that
                    // onProgressChanged set and stops the load. Otherwise it reloads the current
                    // page.
                    if (isLoading){
                        x5RefreshCancel.setImageResource(R.mipmap.refresh_red);
                        isLoading = false;
                        x5Progressbar.setProgress(0);
                        x5Progressbar.setVisibility(View.GONE);
                        dismissLoading();
                        mWebView.stopLoading();
                    }else {
                        mWebView.reload();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //支付页面返回处理

        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only an OK result is forwarded; any other result code leaves the page uncalled.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pay_result", result);
                jsonObject.put("error_msg", errorMsg);
                jsonObject.put("extra_msg", extraMsg);
                Log.i(TAG,jsonObject.toJSONString());
                // The callback name must look like a single script identifier (a letter,
                // underscore or dollar, then word characters or dollars) before it is spliced into
                // a javascript: URL. For callbackFun "onPaid" the page runs
                // onPaid({...result...}), while a name such as "a.b" or "f()" is not called.
                if(!TextUtils.isEmpty(payCallback) && payCallback.matches("[A-Za-z_$][\\w$]*")) {
                    Log.i(TAG,"callback:"+payCallback);
                    StringBuilder builder = new StringBuilder();
                    builder.append("javascript:").append(payCallback).append("(").append(jsonObject.toJSONString())
                            .append(")");
                    mWebView.loadUrl(builder.toString());
                }
            }
        }
    }
}
