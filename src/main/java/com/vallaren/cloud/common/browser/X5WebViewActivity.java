/*
 * Shows a web page inside an activity with a title bar that can be configured, and connects the
 * page's JavaScript to native features. The static launchers put the URL and display flags into
 * the Intent. initValue copies them into webParams, installs the chrome client and the "NiuApp"
 * JavaScript object, and then calls loadPage, which applies theme, cache and zoom settings and
 * loads either the URL or inline HTML. Pages call JsInterface to share, pay, save images or query
 * app state, and native code replies through callJs or through a function name the page
 * registered. The bridge only acts while pageHost, refreshed on each progress update, matches
 * startHost, which is taken from the launch URL. Picking a file and saving an image both wait for
 * storage permission and resume in onPermissionGranted.
 */
package com.vallaren.cloud.common.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.common.share.SharePlatform;
import com.vallaren.cloud.common.share.ShareActionExtra;
import com.vallaren.cloud.common.share.ShareContent;
import com.vallaren.cloud.common.share.ShareItem;
import com.vallaren.cloud.dialog.SaveToAlbumDialog;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ImageManager;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.statistic.PageStatistic;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.StatusBarUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.TextFormatter;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.ResourceColorUtils;
import com.vallaren.utils.StringUtils;
import com.vallaren.utils.ThreadUtils;
import com.vallaren.utils.keyboard.KeyboardHelper;

import app.common.JsonUtils;
import app.common.LanguageManager;
import app.config.AppConfig;
import app.config.ThemeManager;
import app.event.SerialNumber;
import app.toast2.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class X5WebViewActivity extends BaseRequestPermissionActivity implements View.OnClickListener,
        View.OnLongClickListener , PageStatistic {
    private static final String TAG = "X5WebViewActivityTag";

    /**
     * Display options read from the launch Intent in initValue. A page can later overwrite the
     * title-bar part of them through the customTitleBar bridge action.
     */
    protected final WebParams webParams = new WebParams();

    protected SimpleWebView webView;
    private ProgressBar progressBar;

    protected ImageButton backButton;

    private ValueCallback<Uri> filePathCallback;
    /**
     * Holds the page's pending file-chooser request from onShowFileChooser until onActivityResult
     * (request 0) or onDialogCancelled (request 1) answers it and sets it back to null.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    private View rootView;
    private View titleBar;
    private ImageButton closeButton;
    private AppCompatTextView titleText;
    /**
     * Host of the launch URL, set in loadPage. It stays null when the page is loaded from inline
     * HTML, and then every bridge call is rejected.
     */
    private volatile String startHost;
    /**
     * Host of the page currently shown, refreshed on every progress update. Both host fields are
     * volatile because the UI thread writes them and the JavaScript bridge thread reads them.
     */
    private volatile String pageHost;


    /**
     * Sends only the URL and title, so initValue uses its defaults for everything else: title bar,
     * title, back and close icons all shown, caching left on and zoom allowed.
     */
    public static void startUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        NavigationUtils.addTaskFlagIfNeeded(context,intent);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Sends each title-bar flag explicitly. Caching and zoom keep the defaults from initValue.
     */
    public static void startUrl(Context context, String url, boolean showTitleBar, String title, boolean showBack, boolean showTitle, boolean showClose) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        NavigationUtils.addTaskFlagIfNeeded(context,intent);
        intent.putExtra("url", url);
        intent.putExtra("showTitleBar", showTitleBar);
        intent.putExtra("title", title);
        intent.putExtra("showBack", showBack);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("showClose", showClose);
        context.startActivity(intent);
    }

    /**
     * Turns caching off and hides the close icon. The title is shown only when it is non-empty, so
     * title must not be null because its length is read here.
     */
    public static void startLicenceUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        NavigationUtils.addTaskFlagIfNeeded(context,intent);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("no_cache", true);
        intent.putExtra("showClose", false);
        intent.putExtra("showTitle", title.length()>0);
        context.startActivity(intent);
    }

    /**
     * Sends no title extra, so initValue stores "" as the title, and onReceivedTitle can then fill
     * in the page's own title if the title is visible.
     */
    public static void startLicenceUrl(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        NavigationUtils.addTaskFlagIfNeeded(context,intent);
        intent.putExtra("url", url);
        intent.putExtra("no_cache", true);
        intent.putExtra("showClose", false);
        intent.putExtra("showTitle", showTitle);
        context.startActivity(intent);
    }

    /**
     * 处理h5页面标题
     *
     * @param title
     * @return true消费跳过， false 不消费，走默认处理流程
     */
    protected boolean interceptTitle(WebView view, String title) {
        // Hook for subclasses, called from onReceivedTitle. This base version never consumes the
        // title, so the default title handling always runs.
        return false;
    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.common_x5_webview_activity;
    }

    @Override
    protected void clearEventListener() {
        // Removes the listeners that setEventListener installed, each of which points back at this
        // activity.
        super.clearEventListener();
        backButton.setOnClickListener(null);
        closeButton.setOnClickListener(null);
        webView.setOnLongClickListener(null);
    }

    protected void loadPage() {
        final String url = webParams.getUrl();
        // Inline HTML, used only when no URL was passed. It is read from the "data" extra through
        // JsonUtils.take.
        String data = (String) JsonUtils.take(getIntent().getStringExtra("data"));

        if (log.Logger2.isDebug()) {
            log.Logger2.verbose(TAG, "load, mWebParams = " + JsonUtils2.toJson(webParams));
        }

        // Runs before the empty check, so the title bar already reflects webParams even when the
        // screen is about to finish.
        updateTitleBar();

        // With neither a URL nor HTML there is nothing to show, so the screen closes.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(data)) {
            // 无地址和数据，关闭界面
            finish();
            return;
        }

        // The root view's tag holds the light-mode flag stored by initValue. Colours are applied
        // again only when the current mode differs from it. For example, tag true with light mode
        // true skips this block.
        Boolean lightModel = webParams.isLightMode();
        if (!lightModel.equals(rootView.getTag())) {
            if (webParams.isLightMode()) {
                rootView.setBackgroundColor(ResourceColorUtils.INSTANCE.getColor(R.color.app_bg_light));
                titleText.setTextColor(ResourceColorUtils.INSTANCE.getColor(R.color.light_text_color));
            } else {
                rootView.setBackgroundColor(ResourceColorUtils.INSTANCE.getColor(R.color.app_bg_dark));
                titleText.setTextColor(Color.WHITE);
            }
        }

        // The cache mode is forced only when no_cache is set. Otherwise the settings from
        // initSettings stay in place.
        if(webParams.isNoCache()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // zoomControlEnable defaults to true in initValue. Turning it off disables both the
        // built-in zoom controls and multiple windows.
        if(!webParams.isZoomControlEnable()) {
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportMultipleWindows(false);
        }

        Uri uri=null;
        if(!TextUtils.isEmpty(url) && webParams.getUrl().contains("target=native")){
            uri=Uri.parse(webParams.getUrl());
        }
        if(uri!=null && "native".equalsIgnoreCase(uri.getQueryParameter("target"))){
            log.Logger2.info(TAG,"\u652f\u6301\u8df3\u8f6c\u539f\u751f\u9875\u9762");
            // Replaces the web view client with one that, after the base scheme handling, tries to
            // open the URL as a native screen.
            webView.setWebViewClient(new BrowserWebViewClient(){

                @Override
                protected boolean handleSpecialScheme(Context context, @NonNull String url) {
                    if(super.handleSpecialScheme(context, url)){
                        return true;
                    }

                    // When AppLinkRouter opens a native screen, the URL counts as handled and this
                    // activity finishes 100 ms later through a posted call, not inline.
                    if(AppLinkRouter.INSTANCE.navigate(context,url,"")){
                        log.Logger2.info(TAG,"\u8df3\u8f6c\u5230\u539f\u751f\uff0c\u5f53\u524d\u9875\u9762\u5173\u95ed");
                        webView.postDelayed(this::closeActivity, 100);
                        return true;
                    }

                    return false;
                }
                private void closeActivity() {
                    finish();
                }
            });
        }

        if (!TextUtils.isEmpty(url)) {
            // The host is recorded before loading. JavaScript bridge calls are accepted only while
            // the page host equals it, compared without regard to case.
            startHost = Uri.parse(url).getHost();
            try {
                // The string is run through java.net.URL first. If that throws, for example for a
                // scheme URL does not accept, the raw string is loaded instead.
                loadUrlPage(new URL(url).toString());
            } catch (Exception e) {
                e.printStackTrace();
                loadUrlPage(url);
            }
        } else if (!TextUtils.isEmpty(data)) {
            loadHtmlData(data);
        }
    }

    private void loadHtmlData(String data) {
        // The progress bar shown here is hidden again by onProgressChanged once progress reaches
        // 100.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadData(data, "text/html; charset=UTF-8", "UTF-8");
    }

    private void loadUrlPage(String url) {
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    protected void closePage() {
        finish();
    }


    @Override
    @NonNull
    protected List<ShareItem> getShareItems() {
        // shareChannels is the comma-separated "platform" value the page sent with its share call.
        // "a,b" gives two names, while "," splits to an empty list. When nothing can be built, the
        // inherited items are used.
        if (null != shareChannels && shareChannels.length() > 0) {
            List<String> sharePlatformList = Arrays.asList(shareChannels.split(","));
            if (sharePlatformList.size() != 0) {
                List<ShareItem> shareItems = ShareItem.FACTORY.createShareItems(this, sharePlatformList);
                if (null != shareItems && shareItems.size() > 0) {
                    return shareItems;
                }
            }
        }
        return super.getShareItems();
    }

    /**
     * 字段名称	字段说明
     * title	分享标题
     * linkUrl	分享 URL
     * thumbImg	分享的缩略图地址
     * desc	分享描述
     */
    protected void shareWebContent(final String title, final String thumbImg,
                                   final String thumbImgBase64Data,
                                   final String desc, final String linkUrl, final String promotionPath) {
        // Each null becomes "". The base64 thumbnail is kept in subTitle and the promotion path in
        // subDescription, and later steps read them back from those fields.
        shareData.setTitle(null == title ? "" : title);
        shareData.setTitleImg(null == thumbImg ? "" : thumbImg);
        shareData.setDescription(null == desc ? "" : desc);
        shareData.setLinkUrl(null == linkUrl ? "" : linkUrl);
        shareData.setSubTitle(null == thumbImgBase64Data ? "" : thumbImgBase64Data);
        shareData.setSubDescription(null == promotionPath ? "" : promotionPath);

        // This is reached from the JavaScript bridge thread, so the share flow is moved to the
        // main thread.
        runOnUiThread(this::dispatchShare);// 运行在主线程分享
    }

    private void dispatchShare() {
        createImageAndVideoParams();
    }

    /**
     * Saving to the album and copying are handled here and report straight back to the page. Every
     * other platform gets a ShareActionExtra filled from shareData and passed to doShare.
     */
    @Override
    protected void handleShareItem(@NonNull SharePlatform shareMedia, @Nullable Object params) {
        log.Logger2.debug(TAG, "onRequestShareDataBean params =" + params);
        if(shareMedia == SharePlatform.SAVE_ALBUM){
            // An embedded base64 thumbnail wins over the thumbnail URL. If neither holds an image,
            // the page is told that the share failed.
            if (ImageUtils.isBase64Image(shareData.getSubTitle())) {
                //保存的base64
                saveImageFromUrl(shareData.getSubTitle());
            } else if(ImageUtils.isImageUrl(shareData.getTitleImg())){
                //保存的图片链接
                saveImageFromUrl(shareData.getTitleImg());
            }else{
                // 不处理
                callbackShareResult(false);
            }
            return;
        }else if(shareMedia == SharePlatform.COPY){
            // Copies the link, confirms it with a toast and always reports success to the page.
            StringUtils.copyToClipboard(shareData.getLinkUrl(),getApplicationContext());
            ToastUtils.show(getString(R.string.E2_1_Text_01));
            callbackShareResult(true);
            return;
        }
        ShareActionExtra shareAction = new ShareActionExtra(shareMedia);
        shareAction.setTitle(shareData.getTitle());
        shareAction.setWebUrl(shareData.getTitleImg());
        shareAction.setDescription(shareData.getDescription());
        shareAction.setImagePath(shareData.getLinkUrl());
        shareAction.setMiniPath(shareData.getSubDescription());
        doShare(shareAction);
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        // Request 1 comes from openFileChooser and request 101 from saveImageFromUrl. The
        // chooser's result returns to onActivityResult as request code 0.
        if(requestCode == 1){// 选择文件
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");//无类型限制
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.E6_1_Title_05_30)), 0);
        }else if(requestCode == 101){
            //保存图片
            saveImage(pendingImageUrl);
        }
    }
    /**
     * The image URL or base64 string that waits while storage permission is requested. Cancelling
     * sets it to null, and saveImage sets it to "" once saving starts.
     */
    private String pendingImageUrl;

    @Override
    protected void onDialogCancelled(int requestCode) {
        super.onDialogCancelled(requestCode);
        if (requestCode == 101) {
            // 重置挂起的图片地址
            pendingImageUrl = null;
        } else if (requestCode == 1) {
            // Answers the page's file request with null when permission is refused, so the request
            // does not stay open.
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
    }

    @Override
    protected void onShareResult(@NonNull SharePlatform shareMedia, boolean success, boolean cancel) {
        super.onShareResult(shareMedia, success, cancel);
        // A cancelled share sends nothing to the page. shareData is cleared in every case, so the
        // next share starts empty.
        if (!cancel) {
            callbackShareResult(success);
        }
        shareData.clear();
    }

    private final BrowserChromeClient chromeClient = new BrowserChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Refreshing the host on each progress step means that after a redirect to another
            // host, bridge calls are rejected.
            pageHost = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
            progressBar.setProgress(progress);
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // When the title view is hidden, page titles are ignored entirely.
            if (titleText.getVisibility() != View.VISIBLE) {
                return;
            }

            if (interceptTitle(view, title)) {
                return;
            }

            // The page's title is used only when onlyDefaultTitle is set or no title was passed
            // in, and only when the page title is non-empty. A title that starts with "http"
            // clears the text instead, and every other branch ends with the page title shown.
            if ((webParams.isOnlyDefaultTitle() || TextUtils.isEmpty(webParams.getTitle())) && !TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(title) && title.startsWith("http")) {
                    titleText.setText("");
                } else {
                    if (!TextUtils.isEmpty(webParams.getUrl()) && view.getUrl().equals(webParams.getUrl())) {
                        titleText.setText(title);
                    } else {
                        if (!TextUtils.isEmpty(title)) {
                            titleText.setText(title);
                        }
                    }
                }
            }
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            log.Logger2.info(TAG, "openFileChooser 4:" + valueCallback.toString());
            // The callback is kept until a result or a cancellation answers it. Returning true
            // tells the WebView that the app opens the chooser itself.
            filePathCallbacks = valueCallback;
            X5WebViewActivity.this.openFileChooser();
            return true;
        }

    };

    private void openFileChooser() {
        Context context = getApplicationContext();
        // With storage permission already granted, this goes straight to the request-1 path.
        // Otherwise it shows the permission dialog, and its result comes back through
        // onPermissionGranted or onDialogCancelled.
        if (PermissionUtils.INSTANCE.hasStoragePermissions(context)) {
            onPermissionGranted(1);
        } else {
            initPermissionHelper();
            showPermissionDialog(createDefaultStorageParams());
        }
    }

    // ========================== JS调用 START ===============================
    /**
     * 告知H5调用结果
     *
     * @param result
     */
    private void callbackShareResult(boolean result) {
        // Sends the page a JSON object keyed "result" through the shareCallback action. The save
        // and share paths call it with the outcome.
        if (null != webView) {
            callJs("shareCallback", JsonUtils2.toJson("result", result));
        }
    }

    /**
     * app call js的函数必须放在主线程执行
     *
     */
    protected void callJs(String action, String data) {
        // action is placed inside double quotes, while data is inserted raw as a JavaScript
        // expression, so it must already be valid JSON. For example, action "shareCallback" with
        // data {"result":true} becomes javascript:nativeCallJs("shareCallback", {"result":true}).
        webView.loadUrl("javascript:nativeCallJs(\"" + action + "\", " + data + ")");
    }

    /**
     * 调用JS并获取返回值
     */
    protected void callJsWithResult(String action, String data, @Nullable ValueCallback<String> callback) {
        // Same call as callJs, but through evaluateJavascript, so the page's return value is
        // passed to callback.
        webView.evaluateJavascript("javascript:nativeCallJs(\"" + action + "\"," + data + ")", callback);
    }

    /**
     * Maps a bridge action to the page function that should receive its result. It is created on
     * first use, and registering the same action again replaces the earlier name.
     */
    private HashMap<String, String> callbackMap = null;

    private void registerCallback(final String action, String funName) {
        if (null == callbackMap)
            callbackMap = new HashMap<>();
        callbackMap.put(action, funName);
    }

    private void destroyWebView() {
        if (null != webView) {
            webView.destroy();
        }
    }

    /**
     * Written on the JavaScript bridge thread by the share action and read by getShareItems, then
     * reset in onDestroy.
     */
    private String shareChannels = ""; // 分享时传下来的平台
    /**
     * One instance reused for every share. It is filled by shareWebContent and cleared in
     * onShareResult.
     */
    private final ShareContent shareData = new ShareContent();

    @Keep
    private final class JsInterface {
        SoftReference<X5WebViewActivity> activityRef;

        JsInterface(X5WebViewActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        //故名思意，h5可通过该方法调用原生
        @JavascriptInterface
        public void callJson(final String action, final String data) {
            if (log.Logger2.isDebug()) {
                log.Logger2.debug(TAG, "callJson: " + action + " : " + data);
            }

            X5WebViewActivity activity = activityRef.get();
            // Does nothing when the activity is gone, when no start host was recorded, or when the
            // current page's host differs from the start host.
            if (activity == null || startHost == null || !startHost.equalsIgnoreCase(pageHost)) return;

            if ("share".equals(action)) {
                JSONObject jsonObj = JsonUtils2.parseJsonObject(data);
                if (null != jsonObj) {
                    // The platform list is stored before sharing starts, so getShareItems can
                    // offer only those platforms.
                    shareChannels = jsonObj.getString("platform");
                    activity.shareWebContent(
                            jsonObj.getString("title"),
                            jsonObj.getString("thumbImg"),
                            jsonObj.getString("thumbImgBase64"),
                            jsonObj.getString("desc"),
                            jsonObj.getString("linkUrl"),
                            jsonObj.getString("path"));
                } else {
                    // Data that fails to parse gets a toast and no share.
                    ToastUtils.show(R.string.B2_8_Text_02);
                }
            } else if ("finish".equals(action)) {
                activity.closePage();
            } else if ("integralMall".equals(action)) {// 积分商城

                // Stops when LoginGuard.needLogin reports true, so the mall is not opened.
                if (LoginGuard.needLogin(activity)) {
                    return;
                }
                AppRouter.getInstance().openIntegralMall(activity.getApplicationContext());
            } else if ("couponMain".equals(action)) {//优惠券主页
                if (LoginGuard.needLogin(activity)) {
                    return;
                }
                NavigationUtils.startCouponMain(activity);
            } else if ("login".equals(action)) {//登录
                LoginGuard.startLogin(activity.getApplicationContext());
            } else if ("contactService".equals(action)) {// 客服
                // With data, the FAQ group named by faqGroupId is opened. Empty data opens the
                // general customer-service screen.
                if (!TextUtils.isEmpty(data)) {
                    long id = JsonUtils2.getLong(data, "faqGroupId");
                    AppRouter.getInstance().openFaqGroup(activity, id);//客服
                } else {
                    AppRouter.getInstance().openCustomerService(activity);
                }
            } else if ("appToPay".equals(action)) {// 支付
                //海外版不支持
                if(AppConfig.isOverseas){
                    return;
                }
                // The page names its result function in callbackFun. onActivityResult calls it
                // after AppRouter.PAY_REQUEST_CODE returns.
                String callbackFun = JsonUtils2.getString(data, "callbackFun");
                registerCallback("appToPay", callbackFun);
                AppRouter.getInstance().createPayment(activity, data);
            }else if ("saveToAlbum".equals(action)) {// 保存图片到相册
                // Posted to the main thread because saving may show the permission dialog and a
                // loading dialog.
                activity.webView.post(()->saveImageFromUrl(data));
            }else if("refreshDeviceInfo".equals(action)){
                if(!AppConfig.isDomesticBuild){
                    return;
                }
                // 刷新车辆信息
                JSONObject jsonObj = JsonUtils2.parseJsonObject(data);
                // Only the type smartVip does anything. The matching car, if one is found, is
                // flagged for a service refresh, and a SerialNumber event is posted even when no
                // car matches.
                if(null != jsonObj && "smartVip".equals(jsonObj.getString("type"))){
                    String sn = jsonObj.getString("sn");
                    CarManageBean carData = CarManager.getInstance().getCarBySn(sn);
                    if (null != carData) {
                        carData.setNeedRefreshSmartService(true);
                    }
                    EventBus.getDefault().post(new SerialNumber(sn));
                }
            }else if("customTitleBar".equals(action)){
                // This local variable hides the field, so X5WebViewActivity.this.webParams is used
                // to reach the screen's own options. The title bar is redrawn only when
                // copyCustomTitleBar reports true.
                WebParams webParams = JsonUtils2.fromJson(data, WebParams.class);
                if(null != webParams && X5WebViewActivity.this.webParams.copyCustomTitleBar(webParams)){
                    activity.runOnUiThread(() -> X5WebViewActivity.this.updateTitleBar());
                }
            }
        }

        //同理，h5通过这样的方式获取native数据，即同步
        @JavascriptInterface
        public String jsCallNative(final String action, final String data) {

            if (log.Logger2.isDebug()) {
                log.Logger2.debug(TAG, "jsCallNative: " + action + " : " + data);
            }

            X5WebViewActivity activity = activityRef.get();
            if (activity == null || startHost == null || !startHost.equalsIgnoreCase(pageHost)) return "";

            if ("getToken".equals(action)) {
                return JsonUtils2.toJson("token", UserSessionStore.getInstance().getToken());
            }else if("appVersion".equals(action)){
                return JsonUtils2.toJson("version", DisplayViewUtils.getVersionName());
            }else if("getAppConfig".equals(action)){
                // data is a comma-separated list of keys. For example, "version,locale" gives a
                // map with those two entries. Unknown keys are skipped, and empty data gives an
                // empty map.
                Map<String, Object> map = new HashMap<>();
                if(!TextUtils.isEmpty(data)){
                    String[] configKeys = data.split(",");
                    for(String configKey: configKeys){
                        if("version".equals(configKey)){
                            map.put("version", DisplayViewUtils.getVersionName());
                        }else if("theme".equals(configKey)){
                            // The theme name depends on this screen's light-mode flag, not on the
                            // global theme.
                            map.put("theme", ThemeManager.Companion.getInstance().modeNameOf(webParams.isLightMode()));
                        }else if("communityV3".equals(configKey)){
                            map.put("communityV3", Boolean.TRUE);
                        }else if("locale".equals(configKey)){
                            //语言环境
                            map.put("locale", LanguageManager.getCurrentLanguage());
                        }
                    }
                }
                return JsonUtils2.toJson(map);
            }else if("navigatorUrl".equals(action)){
                // Without data the result is false. Otherwise the result is whatever
                // AppLinkRouter.navigate returns for the "url" field, and the full data is passed
                // along with it.
                boolean navigator = false;
                if(!TextUtils.isEmpty(data)){
                    String url = JsonUtils2.getString(data,"url");
                    navigator = AppLinkRouter.INSTANCE.navigate(activity, url,data);
                }
                log.Logger2.debug(TAG,  "jsCallNative, navigatorUrl: "+navigator);
                return JsonUtils2.toJson("result", navigator);
            }else if("getVid".equals(action)){
                return JsonUtils2.toJson("vid", AppSettingsStore.getVid());
            }else if("hostWindowName".equals(action)){
                return JsonUtils2.toJson("windowName", "browser");
            }else if("getCurrentVehicle".equals(action)){
                // Each value is read from CarShareStore at call time.
                Map<String, Object> map = new HashMap<>();
                map.put("sn", CarShareStore.getInstance().getSn());
                map.put("productType", CarShareStore.getInstance().getProductType());
                map.put("skuName", CarShareStore.getInstance().getSkuName());

                return JsonUtils2.toJson(map);
            } else if ("getAppTheme".equals(action)) {
                return JsonUtils2.toJson("theme", ThemeManager.Companion.getInstance().modeNameOf(webParams.isLightMode()));
            }
            return "";
        }
    }
    // ========================== JS调用 END ===============================

    @Override
    protected void setEventListener() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The long-press handler is the only one that checks the web view's id, because this
        // activity listens to three views.
        webView.setOnLongClickListener(this);//长按监听
    }

    /**
     * Walks back through the web history while there is any, and finishes the screen once the
     * history is exhausted.
     */
    protected void goBackOrFinish() {
        if (null == webView) {
            return;
        }
        if (webView.canGoBack() == false) {
            finish();
        } else {
            webView.goBack();
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.ibtnBack) {
            // Each icon's behaviour follows the action updateTitleBar used to pick its icon. A
            // left icon with action "close" and a right icon without action "back" call
            // onBackPressed, and the others go back in web history first.
            if("close".equals(webParams.getLeftIconAction())){
                onBackPressed(); // 关闭
            }else{
                goBackOrFinish(); //返回
            }
        } else if (v.getId() == R.id.ibtnClose) {
            if("back".equals(webParams.getRightIconAction())){
                goBackOrFinish();//返回
            }else{
                onBackPressed(); // 关闭
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, and the stored payment callbacks are
        // dropped afterwards.
        destroyWebView();
        shareChannels = "";
        super.onDestroy();

        if (null != callbackMap) {
            callbackMap.clear();
        }
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        super.initValue(savedInstanceState);

        // The chrome client and the JavaScript object are installed before loadPage, so the first
        // page already has progress and title updates and can use the NiuApp bridge.
        webView.initSettings();
        webView.setWebChromeClient(chromeClient);
        webView.addJavascriptInterface(new JsInterface(this), "NiuApp");

        Intent intent = getIntent();
        webParams.setUrl(intent.getStringExtra("url"));
        // Light mode falls back to the app's current theme when the caller did not set it. The
        // other flags fall back to showing everything, caching on and zoom allowed.
        webParams.setLightMode(intent.getBooleanExtra("lightMode", ThemeManager.Companion.getInstance().isLightMode()));
        webParams.setOnlyDefaultTitle(intent.getBooleanExtra("onlyDefaultTitle", false));
        String title = intent.getStringExtra("title");
        webParams.setTitle(title == null ? "" : title);
        webParams.setShowTitleBar(intent.getBooleanExtra("showTitleBar", true));
        webParams.setShowTitle(intent.getBooleanExtra("showTitle", true));
        webParams.setLeftIconVisible(intent.getBooleanExtra("showBack", true));
        webParams.setRightIconVisible(intent.getBooleanExtra("showClose", true));
        webParams.setNoCache(intent.getBooleanExtra("no_cache",false));
        webParams.setZoomControlEnable(intent.getBooleanExtra("zoomControlEnable",true));

        // Storing the mode in the tag lets loadPage skip re-colouring when the mode has not
        // changed. Only dark mode needs colours applied here.
        rootView.setTag(webParams.isLightMode());
        if (!webParams.isLightMode()) {
            rootView.setBackgroundColor(ResourceColorUtils.INSTANCE.getColor(R.color.app_bg_dark));
            titleText.setTextColor(0xFFFFFFFF);
        }

        loadPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        KeyboardHelper.attach(this);
        rootView =  findViewById(R.id.x5_webview_root);
        titleBar = rootView.findViewById(R.id.webViewTitleBar);
        // The title bar grows by the status bar height and puts the same amount in its top
        // padding, so its content sits below the status bar. For example, a 48 px bar with a 24 px
        // status bar becomes 72 px with 24 px of top padding.
        int insert = AppConfig.statusBarHeight;
        titleBar.getLayoutParams().height += insert;
        titleBar.setPadding(0,insert,0,0);

        backButton = (ImageButton) titleBar.findViewById(R.id.ibtnBack);
        closeButton = (ImageButton) titleBar.findViewById(R.id.ibtnClose);
        titleText = (AppCompatTextView) titleBar.findViewById(R.id.atvTitle);

        webView = rootView.findViewById(R.id.x5_webview_content);
        // A transparent web view lets the root view's light or dark background show through.
        webView.setBackgroundColor(0);
        if (log.Logger2.isDebug()) {
            log.Logger2.debug(TAG, "initViews " + webView);
        }
        // The progress bar is inside the title bar, so it is hidden along with the bar when
        // showTitleBar is false.
        progressBar = (ProgressBar) titleBar.findViewById(R.id.pbWebView);
        progressBar.setVisibility(View.GONE);

        // The title text shrinks automatically between sizes 12 and 18 to fit.
        TextFormatter.INSTANCE.setAutoSizeText(titleText,12,18);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied again on every start, so the status bar icons follow this screen's mode after it
        // returns from other screens.
        StatusBarUtils.INSTANCE.setStatusBarLightMode(this,webParams.isLightMode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        log.Logger2.info(TAG, "onActivityResult requestCode = " + requestCode + " ,resultCode = " + resultCode);
        Uri uri;
        // Request 0 is the file chooser opened in onPermissionGranted. An OK result without data
        // still answers with an array holding one null Uri, and any other result answers null.
        // Each callback is cleared after it is answered.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (filePathCallback != null) {
                    uri = data == null ? null : data.getData();
                    filePathCallback.onReceiveValue(uri);
                    filePathCallback = null;
                }
                if (filePathCallbacks != null) {
                    uri = data == null ? null : data.getData();
                    filePathCallbacks.onReceiveValue(new Uri[]{uri});
                    filePathCallbacks = null;
                }
            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
            }
        } else if (requestCode == AppRouter.PAY_REQUEST_CODE) {
            if (log.Logger2.isDebug()) {
                log.Logger2.info(TAG, "onActivityResult data.getExtras() = " + data.getExtras());
            }

            // The three payment extras are wrapped in one JSON object and sent to the function the
            // page registered under "appToPay".
            if (resultCode == AppCompatActivity.RESULT_OK && data.getExtras() != null) {
                String pay_result = data.getExtras().getString("pay_result");
                String error_msg = data.getExtras().getString("error_msg");
                String extra_msg = data.getExtras().getString("extra_msg");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pay_result", pay_result);
                jsonObject.put("error_msg", error_msg);
                jsonObject.put("extra_msg", extra_msg);

                if (log.Logger2.isDebug()) {
                    log.Logger2.debug(TAG, "PingPP " + jsonObject.toJSONString());
                }

                String callbackMethod = "";
                if (null != callbackMap) {
                    callbackMethod = callbackMap.get("appToPay");
                }
                log.Logger2.debug(TAG, "PingPP callbackMethod = " + callbackMethod);
                // The registered name must look like a plain JavaScript identifier. "onPay" or
                // "$cb1" pass, while "a.b" or "f()" are skipped and nothing is sent.
                if (!TextUtils.isEmpty(callbackMethod) && callbackMethod.matches("[A-Za-z_$][\\w$]*")) {
                    if (null != webView) {
                        String result = jsonObject.toJSONString();
                        // For example, the call becomes javascript:onPay({"pay_result":...}).
                        webView.loadUrl("javascript:" + callbackMethod + "(" + result + ")");
                    }
                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the web history. Only when there is none left does
        // the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != webView && webView.canGoBack()) {
                webView.goBack();//返回上一页面
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 长按监听
     * @param v
     * @return
     */
    @Override
    public boolean onLongClick(View v) {
        // Only the web view is handled here. Returning true for an image consumes the long press,
        // and every other hit type falls through with false.
        if (v.getId() != R.id.x5_webview_content) {
            return false;
        }
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        log.Logger2.debug(TAG, "onLongClick hitTestResult.getType() = " + hitTestResult.getType());
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            String imageExtra = hitTestResult.getExtra();

            if (log.Logger2.isDebug()) {
                log.Logger2.debug(TAG, "onLongClick imageExtra = " + imageExtra);
            }

            if (!StringUtils.isEmptyText(imageExtra)) {
                // Saving starts only after the user confirms in the dialog. The hit's extra is the
                // image URL or base64 data that gets saved.
                SaveToAlbumDialog dialog = new SaveToAlbumDialog(this, () -> saveImageFromLongPress(imageExtra));
                dialog.show();
                return true;
            }
        }
        return false;
    }

    private void saveImageFromUrl(String urlOrBase64) {
        // With storage permission the image is saved at once. Otherwise the value waits in
        // pendingImageUrl, permission is requested with code 101, and the save resumes in
        // onPermissionGranted or is cleared by onDialogCancelled.
        if (PermissionUtils.INSTANCE.hasStoragePermissions(this)) {
            pendingImageUrl = null; // 清空挂起的请求
            saveImage(urlOrBase64);
        } else {
            pendingImageUrl = urlOrBase64;
            initPermissionHelper();
            showPermissionDialog(createStorageParamsForCode(101));
        }
    }

    /**
     * @param imageExtra 图片链接或者base64
     */
    private void saveImage(String imageExtra) {
        // Empty input is ignored before any dialog is shown.
        if(StringUtils.isEmptyText(imageExtra)){
            return;
        }
        showLoadingDialog(); // 显示加载对话框
        pendingImageUrl = ""; // 清除挂起状态

        // The file name comes from a current-time string, and the full path is derived from that
        // name.
        String imageName = ImageUtils.getCurrentTimeString();
        String imagePath = ImageUtils.getPicturePath(imageName);

        log.Logger2.debug(TAG, "doSaveImage picPath = " + imagePath);
        if (ImageUtils.isBase64Image(imageExtra)) {
            log.Logger2.debug(TAG, "doSaveImage base64");
            // Decoding base64 and writing the file run on a worker thread, and the result comes
            // back to the main thread in saveBase64Image.
            ThreadUtils.execute(() -> saveBase64Image(imageExtra, imagePath, imageName));
        } else if (imageExtra.startsWith("http")) {
            // Only values that start with "http" are downloaded. Any other string that is not
            // base64 is only logged.
            ImageManager.downloadWithoutHeaders(this, new ImageManager.DownloadBuilder()
                    .setUrl(imageExtra)
                    .setSavePath(imagePath)
                    .bindTarget(null, webView)
                    .setSuccessInBackground(true)
                    .setCallback(new ImageManager.DownloadCallback() {
                        @Override
                        public void onSuccess(String filePath, String imageUrl) {
                            // A screen that is already finishing skips the save and any UI
                            // updates.
                            if (isFinishing()) return;
                            boolean saveResult = false;
                            try {
                                // An exception while writing to the album counts as failure, and
                                // success is reported only when this call returns normally.
                                ImageUtils.saveImageFile(getApplicationContext(),imagePath,imageName);
                                saveResult = true;
                            } catch (Exception e) {
                                log.Logger2.printException(e);
                            }
                            final boolean result = saveResult;
                            webView.post(() -> handleSaveResult(result));
                        }

                        @Override
                        public void onError() {
                            if (isFinishing()) return;
                            dismissLoading();
                            ToastUtils.show(R.string.E_163_L);// 失败
                            // The page is told only when shareData holds an image, as it does when
                            // the save comes from the share flow's save-to-album option.
                            if (canSaveImage()) {
                                callbackShareResult(false);
                            }
                        }

                        private void handleSaveResult(boolean result) {
                            dismissLoading();
                            if (result) {
                                ToastUtils.show(R.string.E_362_L);// 成功
                            } else {
                                ToastUtils.show(R.string.E_163_L);// 失败
                            }
                            if (canSaveImage()) {
                                callbackShareResult(result);
                            }
                        }
                    }));
        } else {
            log.Logger2.debug(TAG, "doSaveImage imageExtra url fail ");
        }
    }

    /**
     * 长按保存图片
     * @param imageExtra 图片链接或者base64
     */
    private void saveImageFromLongPress(String imageExtra) {
        saveImageFromUrl(imageExtra);
    }

    /**
     * True when shareData holds either a thumbnail that ImageUtils.isImageUrl accepts or a base64
     * thumbnail.
     */
    private boolean canSaveImage(){
        return ImageUtils.isImageUrl(shareData.getTitleImg()) || ImageUtils.isBase64Image(shareData.getSubTitle());
    }
    /**
     * 保存base64图片
     */
    private void saveBase64Image(String picBase64, String picPath, String picName) {
        boolean base64ToBitmap = BitmapUtils.saveBase64ToFile(picBase64, picPath);
        if (base64ToBitmap) {
            boolean saveResult = false;
            try {
                ImageUtils.saveImageFile(getApplicationContext(),picPath,picName);
                saveResult = true;
            } catch (Exception e) {
                log.Logger2.printException(e);
            }
            final boolean result = saveResult;
            webView.post(() -> onSaveImageResult(result));
        } else {
            // 切换到主线程显示结果
            webView.post(this::onSaveImageFailed);
        }
    }

    /**
     * Runs on the main thread. It closes the loading dialog, shows a success or failure toast, and
     * notifies the page only when canSaveImage holds.
     */
    private void onSaveImageResult(boolean result) {
        dismissLoading();
        if (result) {
            ToastUtils.show(R.string.E_362_L);// 成功
        } else {
            ToastUtils.show(R.string.E_163_L);// 失败
        }

        if (canSaveImage()) {
            callbackShareResult(result);
        }
    }

    /**
     * Runs on the main thread when the base64 data could not be written to a file, so the image
     * never reached the album.
     */
    private void onSaveImageFailed() {
        dismissLoading();
        ToastUtils.show(R.string.E_163_L);// 失败
        if (canSaveImage()) {
            callbackShareResult(false);
        }
    }

    private void updateTitleBar() {
        // A hidden title bar skips every icon and title update below.
        if(!webParams.isShowTitleBar()){
            titleBar.setVisibility(View.GONE);
            return;
        }
        if (webParams.isShowTitle()) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(webParams.getTitle());
        } else {
            titleText.setVisibility(View.GONE);
        }
        if(webParams.isLeftIconVisible()){
            backButton.setVisibility(View.VISIBLE);
            // The icon follows the configured action, so a left icon set to "close" shows a cross
            // and a right icon set to "back" shows an arrow.
            if("close".equals(webParams.getLeftIconAction())){
                backButton.setImageResource(R.drawable.ic_close);
            }else{
                backButton.setImageResource(R.drawable.ic_arrow_left);
            }
        }else{
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            backButton.setVisibility(View.INVISIBLE);
        }
        if(webParams.isRightIconVisible()){
            closeButton.setVisibility(View.VISIBLE);
            if("back".equals(webParams.getRightIconAction())){
                closeButton.setImageResource(R.drawable.ic_arrow_left);
            }else{
                closeButton.setImageResource(R.drawable.ic_close);
            }
        }else{
            closeButton.setVisibility(View.INVISIBLE);
        }

        // Despite its name, lightModel is true when the screen is not in light mode. In that case
        // the visible icons are tinted white, and otherwise they use the grey text colour. The
        // tint is applied after setImageResource, so it reaches the newly set drawable.
        boolean lightModel = !webParams.isLightMode();
        if(backButton.getVisibility() == View.VISIBLE) {
            Drawable drawable = backButton.getDrawable();
            if (drawable != null) {
                if (lightModel) {
                    drawable.setTint(Color.WHITE);
                } else {
                    drawable.setTint(ResourceColorUtils.INSTANCE.getColor(R.color.main_grey_txt_color));
                }
            }
        }
        if(closeButton.getVisibility() == View.VISIBLE) {
            Drawable drawable = closeButton.getDrawable();
            if (drawable != null) {
                if (lightModel) {
                    drawable.setTint(Color.WHITE);
                } else {
                    drawable.setTint(ResourceColorUtils.INSTANCE.getColor(R.color.main_grey_txt_color));
                }
            }
        }
    }

}
