/*
 * Shows one web page in an X5 WebView, set up through intent extras that give the url, title,
 * title-bar and bottom-navigation visibility, and cache mode. initValue reads the extras, then
 * either loads the page or finishes. loadPage starts the load and installs a chrome client whose
 * progress callback keeps the loading flag, the refresh/stop icon and the back/forward icons in
 * step. The navigation back button, the title-bar back icon and the hardware back key all step
 * back through page history. The title-bar icon and the back key close the screen once no history
 * is left. onDestroy detaches and destroys the WebView.
 */
package com.vallaren.cloud.common.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.view.X5WebView;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.net.MalformedURLException;
import java.net.URL;

public class X5WebViewActivity extends BaseActivityNew
        implements View.OnClickListener, CustomizeHandler.HandlerCallback {

    public static final String TAG = "X5WebViewActivity";

    /**
     * Intent extra keys read by initValue; show-title defaults to false, navigation to true and
     * cache to false.
     */
    public static final String X5_WEBVIEW_TITLE = "x5_webview_title";//标题
    public static final String X5_WEBVIEW_URL = "x5_webview_url";//显示页面的路径
    public static final String X5_WEBVIEW_SHOW_TITLE = "x5_webview_title_show";//是否显示title
    public static final String X5_WEBVIEW_SHOW_NAVIGATION = "x5_webview_navigation_show";//是否显示底部跳转
    public static final String X5_WEBVIEW_CACHE = "x5_webview_cache";//是否处理缓存模式


    @BindView(R.id.layout_webview_title)
    RelativeLayout rlWebViewTitle;
    @BindView(R.id.x5_webview_content)
    X5WebView mWebView;

    @BindView(R.id.rl_webview_navigation)
    RelativeLayout rlWebViewNavigation;

    @BindView(R.id.text_webview_close)
    TextView textClose;
    @BindView(R.id.x5_webview_back)
    ImageView x5Back;
    @BindView(R.id.x5_webview_forward)
    ImageView x5Forward;
    @BindView(R.id.x5_webview_refresh_cancel)
    ImageView x5RefreshCancel;


    /**
     * urlPath holds the raw extra. url is its parsed form, set only when the path is non-empty and
     * parses, and loadPage reads url.
     */
    protected String urlPath = "";
    protected URL url;

    // 是否正在加载
    private boolean loading = false;

    // 是否处理缓存模式
    private boolean cacheEnabled = true;


    @Override
    protected int getContentView() {
        // Sets a translucent pixel format for the window before returning the layout. On API level
        // 11 or higher, parsed from the string Build.VERSION.SDK, it also turns on hardware
        // acceleration.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        /**
         * 开启硬件加速
         */
        if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        return R.layout.common_x5_webview_legacy_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setEventListener() {
        textClose.setOnClickListener(this);
        x5Back.setOnClickListener(this);
        x5Forward.setOnClickListener(this);
        x5RefreshCancel.setOnClickListener(this);
    }

    /**
     * Clears the four click listeners set in setEventListener so the views stop referring to this
     * activity.
     */
    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        textClose.setOnClickListener(null);
        x5Back.setOnClickListener(null);
        x5Forward.setOnClickListener(null);
        x5RefreshCancel.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_webview_close:
                finish();
                break;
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
                    // The same button stops a page while it is loading and reloads otherwise;
                    // loading is kept by the progress callback in loadPage. Stopping resets the
                    // icon and the flag here directly rather than waiting for a callback.
                    if (loading) {
                        x5RefreshCancel.setImageResource(R.mipmap.refresh_red);
                        loading = false;
                        dismissLoading();
                        mWebView.stopLoading();
                    } else {
                        showLoadingDialog();
                        mWebView.reload();
                    }
                }
                break;
        }
    }

    /**
     * The title-bar back icon behaves like the hardware back key: it steps back through page
     * history first and closes only when there is none.
     */
    @Override
    protected void onTitleBarBackIconClick(View v) {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                String title = intent.getStringExtra(X5_WEBVIEW_TITLE);
                urlPath = intent.getStringExtra(X5_WEBVIEW_URL);
                boolean showTitle = intent.getBooleanExtra(X5_WEBVIEW_SHOW_TITLE, false);
                boolean showNavigation = intent.getBooleanExtra(X5_WEBVIEW_SHOW_NAVIGATION, true);

                // Cache handling is off unless the caller asks for it, overriding the field's
                // initial true.
                cacheEnabled = intent.getBooleanExtra(X5_WEBVIEW_CACHE, false);

                // An empty URL closes the activity at once; a malformed URL is caught below and
                // also closes the activity.
                if (!TextUtils.isEmpty(urlPath)) {
                    // Parsing happens before any view changes, so a path that fails to parse
                    // leaves the title and navigation bars untouched.
                    url = new URL(urlPath);
                    if (showTitle) {
                        rlWebViewTitle.setVisibility(View.VISIBLE);
                        setTitleBarText(title);
                    } else {
                        rlWebViewTitle.setVisibility(View.GONE);
                    }
                    if (showNavigation) {
                        rlWebViewNavigation.setVisibility(View.VISIBLE);
                    } else {
                        rlWebViewNavigation.setVisibility(View.GONE);
                    }
                    loadPage();
                } else {
                    finish();
                }
                Log.d(TAG, "urlPath = " + urlPath);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                finish();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    void loadPage() {
        // Does nothing once finish() has been called, as it is on the error paths above.
        if (!isFinishing()) {
            showLoadingDialog();
            mWebView.loadUrl(url.toString());

            // LOAD_CACHE_ELSE_NETWORK uses cached content whenever it exists, even if stale, and
            // goes to the network only when nothing is cached.
            if (cacheEnabled) {
                // 处理缓存
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            // createInstance runs first because getInstance needs an existing instance.
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();


            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int progress) {
                    // Below 100 the page is still loading, so the button shows the stop icon and
                    // loading is set. Back and forward icons are refreshed only below 20, at the
                    // start of a load: progress 10 updates them, but 50 does not. At 100 they are
                    // refreshed again and the loading dialog is dismissed.
                    if (progress < 100) {
                        x5RefreshCancel.setImageResource(R.mipmap.friends_close);
                        loading = true;
                        if (progress < 20) {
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

                    } else {
                        x5RefreshCancel.setImageResource(R.mipmap.refresh_red);
                        loading = false;
                        dismissLoading();
                        if (mWebView != null && mWebView.canGoForward()) {
                            x5Forward.setImageResource(R.mipmap.forward_click);
                        } else {
                            x5Forward.setImageResource(R.mipmap.forward_x5);
                        }

                        if (mWebView != null && mWebView.canGoBack()) {
                            x5Back.setImageResource(R.mipmap.browser_backward);
                        } else {
                            x5Back.setImageResource(R.mipmap.return_unclickable);
                        }
                    }
                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key when the page has history; otherwise the default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        destroyWebView();
        super.onDestroy();
    }

    void destroyWebView() {
        if (mWebView != null) {
            // The view is removed from its parent and its children are cleared, so destroy() runs
            // on a detached WebView.
            ViewParent parent = mWebView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                vg.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

}
