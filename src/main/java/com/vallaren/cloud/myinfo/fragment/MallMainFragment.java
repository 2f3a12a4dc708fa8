/*
 * Shows the mall web page in an X5 WebView inside a fragment, with back, forward and refresh/stop
 * buttons and a progress bar. refresh posts MSG_INIT through a CustomizeHandler. handleMessage
 * then runs initWebView, which configures the view, exposes the fragment to page scripts as NiuApp
 * and loads the URL from buildMallUrl. A page on the mall host can call callJson to start a Pingpp
 * payment. The callback name it passes is kept in mJsCallback and invoked with the payment result
 * in onActivityResult. The page and chrome callbacks keep mPageHost, mLoading and the button icons
 * in step with navigation, and onDestroy cancels a pending init and destroys the view.
 */
package com.vallaren.cloud.myinfo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.vallaren.cloud.application.MyApplication;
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

public class MallMainFragment extends BaseFragmentNew implements View.OnClickListener,CustomizeHandler.HandlerCallback {
    public static final String TAG = "MallMainFragment";

    /**
     * Name of the page's JavaScript function to call after payment. callJson sets it from the
     * callbackFun field and onActivityResult reads it, so it holds the value from the most recent
     * appToPay call.
     */
    private String mJsCallback;
    /**
     * True while a page load is in progress; it decides whether the refresh/cancel button stops
     * the load or reloads the page.
     */
    private boolean mLoading = false;
    /**
     * Host of the URL built in initWebView, and host of the page last reported by onPageStarted;
     * callJson acts only when they match. Both are volatile because WebView callbacks write them
     * and callJson reads them, and the JavaScript bridge may run callJson on another thread.
     */
    private volatile String mMallHost;
    private volatile String mPageHost;

    /**
     * Only message handleMessage reacts to; it triggers initWebView.
     */
    public static final int MSG_INIT = 0x00;

    protected CustomizeHandler mHandler;
    protected boolean mShouldInit = true;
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
    @BindView(R.id.titleheight)
    View titleheight;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                initWebView();
                Log.i(TAG,">niu>shop>x5webview>>>init");
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_niu_shop;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // On KitKat and later the titleheight spacer takes the height in
        // Configure.Dimens.statusBarHeight; earlier versions give it zero height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            titleheight.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Configure.Dimens.statusBarHeight));
        }else {
            titleheight.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,0));
        }
    }

    private void initProgressBar() {
        // onProgressChanged reports values from 0 to 100, so the bar's max matches them directly.
        x5Progressbar.setMax(100);
        x5Progressbar.setProgressDrawable(this.getResources().getDrawable(R.drawable.x5_progressbar));
    }

    @Override
    protected void refresh() {
        super.refresh();

        // A new handler is made on each refresh, and the init runs 10 ms later through MSG_INIT
        // rather than inline. onDestroy removes that message only from the most recent handler.
        mHandler = new CustomizeHandler(this);
        mHandler.sendEmptyMessageDelayed(MSG_INIT, 10);
    }

    @Override
    protected void setEventListener() {
        x5Back.setOnClickListener(this);
        x5Forward.setOnClickListener(this);
        x5RefreshCancel.setOnClickListener(this);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // The delayed MSG_INIT can arrive after the fragment has been detached, so setup is
        // skipped when the fragment is not added.
        if (!isAdded()) {
            return;
        }
        // A white colour is set and then its alpha is dropped to zero, which leaves the WebView
        // background transparent.
        mWebView.setBackgroundColor(Color.WHITE);
        mWebView.getBackground().setAlpha(0);
        initProgressBar();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d(TAG,"shouldOverrideUrlLoading="+url);
                // Returning false lets the WebView load every URL itself; the URL is only logged.
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                Log.d(TAG,"onPageStarted="+url);
                // Records the host of each page that starts loading, for callJson to compare with
                // mMallHost. Uri.getHost gives null for a URL without a host, and
                // equalsIgnoreCase(null) is false, so such a page never matches.
                mPageHost = Uri.parse(url).getHost();
                super.onPageStarted(webView, url, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.d(TAG,"onPageFinished="+url);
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
                // The bound views become null once the binding is cleared, so progress updates are
                // ignored then.
                if (null!=x5Progressbar&&null!=x5RefreshCancel) {
                    x5Progressbar.setProgress(newProgress);
                    // Below 100, the bar, the loading dialog and the stop icon are shown only when
                    // the bar was hidden, which is the first update of a new load; later updates
                    // just move the bar. Example: updates of 10, 40 and 100 show the bar at 10,
                    // move it at 40 and hide it at 100.
                    if (newProgress != 100) {
                        if (x5Progressbar.getVisibility() == View.GONE) {
                            x5Progressbar.setVisibility(View.VISIBLE);
                            showLoadingDialog();
                            x5RefreshCancel.setImageResource(R.mipmap.friends_close);
                            mLoading = true;
                            // Back and forward icons are refreshed at load start only if that
                            // first update is below 20. A load whose first report is 30 keeps the
                            // old icons until it reaches 100.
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
                        }
                    } else {
                        // At 100 the load counts as finished. The stop icon becomes refresh, the
                        // loading flag and dialog are cleared, and the navigation icons follow
                        // canGoBack and canGoForward. The page title goes to TextTtitleUtils, with
                        // an empty string when the title is missing.
                        x5RefreshCancel.setImageResource(R.mipmap.refresh_red);
                        mLoading = false;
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
                        TextTtitleUtils.getInstance().updateTitle(
                                TextUtils.isEmpty(mWebView.getTitle()) ? "" : mWebView.getTitle(), "", "");
                    }
                }
            }
        });

        WebSettings webSetting = mWebView.getSettings();
        // App cache, database and geolocation data are stored in private directories from getDir
        // on the application context, and the app cache has no size limit.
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
        webSetting.setAppCachePath(MyApplication.mContext.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(MyApplication.mContext.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(MyApplication.mContext.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pages see the default user agent with " niuapp/android" appended.
        webSetting.setUserAgent(webSetting.getUserAgentString().concat(" niuapp/android"));
        Log.d(TAG,webSetting.getUserAgentString());
        webSetting.setJavaScriptEnabled(true);
        // Page scripts reach callJson through the NiuApp object registered here.
        mWebView.addJavascriptInterface(this,"NiuApp");

        long start = System.currentTimeMillis();
        String mallUrl = buildMallUrl();
        // mMallHost is set before loadUrl, so it is already in place when the first page's
        // onPageStarted and any callJson run.
        mMallHost = Uri.parse(mallUrl).getHost();
        mWebView.loadUrl(mallUrl);
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - start));
        CookieSyncManager.createInstance(MyApplication.mContext);
        CookieSyncManager.getInstance().sync();
    }

    private String buildMallUrl(){
        String token = LoginShare.getInstance().getToken();
        String urlFormat = "https://m.shop.example/api/account/callback?accesstoken=%TOKEN%&callback=https%3A%2F%2Fm.shop.example%2Fstore%2F";
        urlFormat = URLApiConstant.concat(urlFormat,"");
        // Without a token, the URL is returned with the %TOKEN% placeholder still in it. With a
        // token, String.replace swaps every occurrence of %TOKEN% for the token.
        if (TextUtils.isEmpty(token)){
            return urlFormat;
        } else{
            return urlFormat.replace("%TOKEN%",token);
        }
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void callJson(String jsonParamName, String jsonValue) {
        // Calls are ignored until initWebView has set mMallHost, and whenever the current page's
        // host differs from it, ignoring case. For example, a page on another host that calls
        // NiuApp.callJson has no effect.
        if (mMallHost == null || !mMallHost.equalsIgnoreCase(mPageHost)) {
            return;
        }
        Log.d(TAG,"JS call:" + jsonValue);
        // Only appToPay is acted on, and its value must parse as a JSON object. The callbackFun
        // field (null if absent) replaces mJsCallback, then the full JSON string is passed
        // unchanged to Pingpp.createPayment with this fragment. The result comes back in
        // onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
        if ("appToPay".equals(jsonParamName)) {
            JSONObject object = JSON.parseObject(jsonValue);
            mJsCallback = object.getString("callbackFun");
            Log.d(TAG,object.toJSONString());
            Pingpp.createPayment(this, jsonValue);
        }
    }

    @Override
    public void onDestroy() {
        // Removes a pending MSG_INIT so initWebView cannot run after the WebView is destroyed
        // below.
        mHandler.removeMessages(MSG_INIT);
        releaseWebView();
        super.onDestroy();
    }
    void releaseWebView() {
        if (null!=mWebView){
            // The WebView is detached from its parent before destroy. Every branch ends in a
            // removeView call on the parent; the layout-type checks only choose the cast.
            ViewParent viewParent = mWebView.getParent();
            if (viewParent!=null){
                if (viewParent instanceof FrameLayout){
                    ((FrameLayout) viewParent).removeView(mWebView);
                }else if(viewParent instanceof LinearLayout){
                    ((LinearLayout) viewParent).removeView(mWebView);
                }else if(viewParent instanceof RelativeLayout){
                    ((RelativeLayout) viewParent).removeView(mWebView);
                }else if(viewParent instanceof TableLayout){
                    ((TableLayout) viewParent).removeView(mWebView);
                }else if(viewParent instanceof ViewGroup){
                    ((ViewGroup) viewParent).removeView(mWebView);
                }
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x5_webview_back:
                if(null!=mWebView && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.x5_webview_forward:
                if(null!=mWebView && mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                break;
            case R.id.x5_webview_refresh_cancel:
                if (null != mWebView) {
                    // While a page loads, the button acts as stop. The UI is reset as at 100
                    // percent, the bar is set to 0, and then stopLoading runs. When no load is in
                    // progress, the button reloads the current page.
                    if (mLoading) {
                        x5RefreshCancel.setImageResource(R.mipmap.refresh_red);
                        mLoading = false;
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only payment results are handled, and only while the fragment is added; a result code
        // other than RESULT_OK sends nothing back to the page.
        if (isAdded() && requestCode==Pingpp.REQUEST_CODE_PAYMENT){
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                JSONObject object = new JSONObject();
                object.put("pay_result",result);
                object.put("error_msg",errorMsg);
                object.put("extra_msg",extraMsg);
                Log.d(TAG,object.toJSONString());
                // The callback name must be a bare JavaScript identifier: a letter, _ or $,
                // followed by word characters or $. So payDone and $cb pass, while window.pay or
                // a(1) are rejected, and only a plain function name is placed in the javascript:
                // URL.
                if(!TextUtils.isEmpty(mJsCallback) && mJsCallback.matches("[A-Za-z_$][\\w$]*")){
                    if(null!=mWebView){
                        Log.d(TAG,"callback:" + mJsCallback);
                        StringBuilder log = new StringBuilder();
                        // Builds, for example,
                        // javascript:payDone({"pay_result":...,"error_msg":...,"extra_msg":...})
                        // and runs it in the current page by loading it as a URL.
                        log.append("javascript:");
                        log.append(mJsCallback);
                        log.append("(");
                        log.append(object.toJSONString());
                        log.append(")");
                        mWebView.loadUrl(log.toString());
                    }
                }
            }
        }
    }

}
