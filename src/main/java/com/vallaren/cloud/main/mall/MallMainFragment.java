/*
 * Shows the mall web page in a WebView inside a fragment and connects that page to native
 * features. Setup starts from a main-looper handler message posted in initViews. It loads the mall
 * URL chosen by login state, after copying the HTTP client's cookie into the WebView cookie store.
 * The WebViewClient records each visited URL in currentUrl, and the JavaScript bridge compares it
 * against the mall origins before it acts. A file input stores its WebView callback, which is
 * answered in onActivityResult or released with null on cancel or missing permission. A payment
 * call saves the page's callback name, and the Pingpp result is later pushed back through a
 * javascript: URL.
 */
package com.vallaren.cloud.main.mall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.permissionmanage.Permission;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.common.browser.BaseWebViewClient;
import com.vallaren.cloud.common.browser.FileChooserWebChromeClient;
import com.vallaren.cloud.event.MainActivityActionEvent;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.OptionDialog;
import com.vallaren.cloud.dialog.SaveImageDialog;
import com.vallaren.cloud.image.ImageDownloader;
import com.vallaren.cloud.image.ImageUrlUtil;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.CustomizeHandler;
import log.Logger2;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.Navigator;
import com.vallaren.cloud.utils.http.HttpClient;
import com.vallaren.cloud.constant.UrlConstants;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.utils.FileUtils;
import com.vallaren.utils.StringUtils;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.ThreadUtils;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.ShareSwitchStore;
import com.vallaren.cloud.store.AppSettingsStore;
import app.toast2.ToastUtils;
import com.pingplusplus.android.Pingpp;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MallMainFragment extends BaseFragmentNew implements CustomizeHandler.HandlerCallback, View.OnLongClickListener {

    private static final String TAG = "MallMainFragment";

    /**
     * Message codes dispatched by handleMessage. MSG_INIT_WEBVIEW is posted from initViews.
     * MSG_RELOAD_URL is sent by the bridge's finish command, so reloadUrl runs on the main looper
     * rather than on the bridge thread.
     */
    private static final int MSG_INIT_WEBVIEW = 0;
    private static final int MSG_RELOAD_URL = 1;

    private ProgressBar progressBar;

    private WebView webView;

    private ValueCallback<Uri> fileChooserCallback; //5.0 以下的回调
    /**
     * The WebView waits for one onReceiveValue on the pending callback. Results are delivered in
     * onActivityResult, and the cancel and permission-denied paths pass null through
     * clearFileCallbacks, which also clears the field.
     */
    private ValueCallback<Uri[]> filePathCallback; //5.0 及以上的回调

    /**
     * Camera output target: the path comes from ImageDownloader.getCameraImagePath and the Uri
     * from NavigationUtils.openCameraForPhoto. Below Android N, onActivityResult rebuilds the Uri
     * from this path.
     */
    private String cameraImagePath;
    private Uri cameraImageUri;

    /**
     * Bound to the main looper and routed to handleMessage. saveImage, the download callback and
     * the JS bridge also post Runnables to it, so toasts, dialogs and WebView calls run on the UI
     * thread.
     */
    private final CustomizeHandler handler = new CustomizeHandler(this, Looper.getMainLooper());

    /**
     * Set by reloadUrl and consumed by the next doUpdateVisitedHistory, which clears history once
     * the reloaded page has committed.
     */
    private boolean reloading = false;

    /**
     * Volatile because doUpdateVisitedHistory writes it on the UI thread while JsInterface reads
     * it on the WebView's bridge thread for origin checks.
     */
    private volatile String currentUrl;

    /**
     * Created lazily by putCallbackParam and keyed by bridge command name. It currently holds only
     * the JS function name sent with appToPay.
     */
    private HashMap<String, String> callbackParams = null;

    @NonNull
    private String getShopUrl() {
        // The URL differs by login state. When logged in, syncCookies runs before the URL is
        // returned, so the page request carries the session cookie. Both initWebView and reloadUrl
        // go through here.
        String url = UrlConstants.getMallUrl(LoginShare.getInstance().isLoggedIn());
        if (LoginShare.getInstance().isLoggedIn()) {
            syncCookies(url);
        }
        return url;
    }

    //初始化Webview
    private void initWebView() {
        // This runs from a delayed message, so the fragment may already be detached; it then skips
        // setup and never loads a page.
        if (!isAdded()) {
            return;
        }

        //设置WebViewClient, 这里采用继承基类实现
        webView.setWebViewClient(new BaseWebViewClient() {
            @Override
            protected boolean overrideUrlLoading(@NonNull String url) {
                // Mail links open an ACTION_SENDTO activity. If starting it throws, for example
                // because no mail app exists, the error is logged and the base client's handling
                // decides what happens next.
                if (url.startsWith("mailto:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                        return true;

                    } catch (Exception e) {
                        Logger2.printException(e);
                    }

                    return super.overrideUrlLoading(url);

                } else if (url.startsWith("tel:")) {
                    // A dial intent starts only when the phone permission is already held.
                    // Otherwise the main activity is asked through EventBus to request it. Both
                    // branches return true, so the WebView never tries to load the tel: URL
                    // itself.
                    if (PermissionUtils.hasPermission(getApplicationContext(), Permission.PHONE)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);

                    } else {
                        EventBus.getDefault().post(new MainActivityActionEvent("actionGetCallPhonePermission"));
                    }
                    return true;

                } else {
                    return super.overrideUrlLoading(url);
                }
            }

            // 重新加载后清空历史记录, 避免返回到旧页面
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Updated on every history change, including same-page navigations, so the
                // bridge's origin checks see the page actually shown.
                currentUrl = url;

                // Only the first update after a reloadUrl clears history. The flag is reset right
                // away, so later navigation keeps its back stack for onBackPressed.
                if (reloading) {
                    reloading = false;
                    MallMainFragment.this.webView.clearHistory();
                }
            }
        });

        //设置WebChromeClient
        webView.setWebChromeClient(new FileChooserWebChromeClient() {
            //处理Progress Bar的加载进度情况
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar is visible while progress is below 100. It is hidden with INVISIBLE
                // rather than GONE, so it keeps the layout height that initViews subtracts from
                // the top padding.
                progressBar.setProgress(newProgress);

                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            // 处理input标签
            // For Android>=5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The callback is stored before the dialog or picker opens. Returning true tells
                // the WebView the app will answer through that callback.
                MallMainFragment.this.filePathCallback = filePathCallback;
                MallMainFragment.this.openFileChooser(fileChooserParams);
                return true;
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        // With multiple windows off, links that target a new window load in this same WebView
        // instead of asking the chrome client to create one.
        settings.setSupportMultipleWindows(false);
        // App cache and database files go into the app's private "appcache" and "databases"
        // directories.
        settings.setAppCachePath(getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(getApplicationContext().getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        Logger2.d(TAG, settings.getUserAgentString());

        // JS interface
        webView.addJavascriptInterface(new JsInterface(this), "NiuApp");

        // The measured time covers only getShopUrl, including the cookie sync, and the loadUrl
        // call, which returns before the page finishes loading.
        long start = System.currentTimeMillis();
        String url = getShopUrl();
        Logger2.d(TAG, "init url: " + url);

        //Load the url of the mall page.
        webView.loadUrl(url);

        start = System.currentTimeMillis() - start;
        Logger2.d(TAG, "cost time: " + start);
        // Long presses on images open the save dialog in onLongClick.
        webView.setOnLongClickListener(this);
    }

    /**
     * 清除5.0以下和以上的webview 文件选择框的回调处理
     */
    private void clearFileCallbacks() {
        // Passing null tells the WebView that the chooser was cancelled, which frees the file
        // input for another attempt. Nulling the fields stops a late activity result from
        // answering the same request again.
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        }

        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    private void hideSystemUi() {
        // On M and above this asks for dark status-bar icons and lets content draw under the
        // status bar. initViews applies the matching top padding. It needs a non-null activity,
        // which holds in onAttach and when the fragment is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private void showImageChooser() {
        // Option keys "1" and "2" are matched in the listener. "1" launches the camera with
        // request code 100 and "2" a gallery pick with 201, and onActivityResult branches on those
        // codes.
        final ArrayList<OptionDialog.Option> options = new ArrayList<>(2);
        options.add(new OptionDialog.Option("1", getResources().getString(R.string.E1_4_Title_02_38)));
        options.add(new OptionDialog.Option("2", getResources().getString(R.string.A_3_C_22)));

        OptionDialog dialog = new OptionDialog(getActivity(),
                getResources().getString(R.string.E1_4_Title_01_40),
                options,
                new OptionDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(@NonNull Object whichOne) {
                        if ("1".equals(whichOne)) {
                            // Without camera permission, the request goes to the main activity and
                            // the pending file callback is released with null, so the user has to
                            // tap the input again after granting.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasCameraPermission(getActivity())) {
                                EventBus.getDefault().post(new MainActivityActionEvent("getCameraPermission"));
                                clearFileCallbacks();

                            } else {
                                // The path is stored before launch because the camera result
                                // carries no data, and onActivityResult needs the path or Uri to
                                // answer the WebView.
                                cameraImagePath = ImageDownloader.getCameraImagePath();
                                cameraImageUri = NavigationUtils.openCameraForPhoto(getActivity(), cameraImagePath, 100);
                            }

                        } else if ("2".equals(whichOne)) {   // 从相册选择
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.INSTANCE.hasStoragePermissions(getApplicationContext())) {
                                EventBus.getDefault().post(new MainActivityActionEvent("getStoragePermission"));
                                clearFileCallbacks();

                            } else {
                                // The picked item's Uri comes back in data.getData under request
                                // code 201.
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 201);
                            }
                        }
                    }
                });

        // An outside touch cannot dismiss the dialog, so cancelling goes through the back key and
        // the cancel listener, which releases the pending callback. Choosing an option leaves the
        // callback pending until the activity result.
        dialog.setCanceledOnTouchOutside(false);  //外部不可取消
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearFileCallbacks();
            }
        });
        dialog.show();
    }

    private void showVideoChooser() {
        final ArrayList<OptionDialog.Option> options = new ArrayList<>(2);
        options.add(new OptionDialog.Option("1", getResources().getString(R.string.text_take_shoot)));
        options.add(new OptionDialog.Option("2", getResources().getString(R.string.A_3_C_22)));

        OptionDialog dialog = new OptionDialog(getActivity(), getResources().getString(R.string.text_select_video_), options, new OptionDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(Object whichOne) {
                if ("1".equals(whichOne)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasCameraPermission(getActivity())) {
                        EventBus.getDefault().post(new MainActivityActionEvent("getCameraPermission"));
                        clearFileCallbacks();

                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        startActivityForResult(intent, 200);
                    }

                } else if ("2".equals(whichOne)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.INSTANCE.hasStoragePermissions(getApplicationContext())) {
                        EventBus.getDefault().post(new MainActivityActionEvent("getStoragePermission"));
                        clearFileCallbacks();

                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                        startActivityForResult(intent, 201);
                    }
                }
            }
        });

        dialog.setCanceledOnTouchOutside(false);  //外部不可取消
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearFileCallbacks();
            }
        });
        dialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        // Both messages come from this fragment, so any other code is ignored.
        switch (msg.what) {
            case MSG_INIT_WEBVIEW:
                initWebView();
                Logger2.i(TAG, ">niu>shop>x5webview>>>init");
                break;

            case MSG_RELOAD_URL:
                reloadUrl();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initViews(@NonNull View contentView, Bundle savedInstanceState) {
        // Binds the views and posts the WebView setup instead of running it here.
        webView = (WebView)contentView.findViewById(R.id.webview);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pbWebView);

        // On KitKat and later the top padding is the status bar height minus the progress bar
        // height, while the bottom padding is kept. For example, a 72px status bar and a 6px bar
        // give 66px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup wrapper = (ViewGroup) webView.getParent();
            wrapper.setPadding(0, getStatusBarHeight() - progressBar.getLayoutParams().height, 0, wrapper.getPaddingBottom());
        }

        // Setup runs 10 ms later on the main looper rather than inside initViews. onDestroy
        // removes this message if the fragment goes away first.
        handler.sendEmptyMessageDelayed(MSG_INIT_WEBVIEW, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing by request code: a Pingpp payment result goes back to the page's JavaScript.
        // Codes 100, 201, 200 and 0 deliver one Uri to the pending file callback. A non-OK result
        // for any other request releases the callbacks with null.
        Logger2.d(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode);
        if (!isAdded()) {
            return;
        }

        // The three extras are copied into a JSON object that becomes the argument of the page
        // callback.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                JSONObject obj = new JSONObject();
                obj.put("pay_result", result);
                obj.put("error_msg", errorMsg);
                obj.put("extra_msg", extraMsg);

                if (Logger2.DEBUG) {
                    Logger2.d(TAG, "PingPP " + obj.toJSONString());
                }

                // The name comes from the latest appToPay bridge call, and it is empty when no
                // call has stored one.
                String callbackMethod = callbackParams != null ? callbackParams.get("appToPay") : "";
                Logger2.d(TAG, "PingPP callbackMethod = " + callbackMethod);

                // The name must be a plain JavaScript identifier: a letter, underscore or $ first,
                // then word characters or $. "onPaid" passes but "a();b" fails, so the injected
                // URL stays a single call, such as javascript:onPaid({"pay_result":...}).
                if (!TextUtils.isEmpty(callbackMethod) && callbackMethod.matches("[A-Za-z_$][\\w$]*") && webView != null) {
                    Logger2.d(TAG, "callback:" + callbackMethod);
                    String jsonString = obj.toJSONString();
                    webView.loadUrl("javascript:" + callbackMethod + "(" + jsonString + ")");
                }
            }

        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {     //相机
                // Below N, the Uri is built from the saved camera file. On N and later, the Uri
                // returned by openCameraForPhoto is used as it is.
                if (!FileUtils.isAndroidNOrAbove()) {
                    cameraImageUri = FileUtils.fileToUri(new File(cameraImagePath));
                }

                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(cameraImageUri);
                    fileChooserCallback = null;
                }

                if (filePathCallback != null) {
                    // The newer callback takes an array, so the single Uri is wrapped in a
                    // one-element array.
                    filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                    filePathCallback = null;
                }
            } else if (requestCode == 201) {    //从相册返回
                if (fileChooserCallback != null) {
                    // A missing data intent gives a null Uri, which is passed on unchanged.
                    Uri result = data == null ? null : data.getData();
                    fileChooserCallback.onReceiveValue(result);
                    fileChooserCallback = null;
                }

                if (filePathCallback != null) {
                    Uri result = data == null ? null : data.getData();
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                }

            } else if (requestCode == 200) {   //摄像头
                // The video camera returns the recorded clip's Uri in data.getData.
                if (fileChooserCallback != null) {
                    Uri result = data == null ? null : data.getData();
                    fileChooserCallback.onReceiveValue(result);
                    fileChooserCallback = null;
                }

                if (filePathCallback != null) {
                    Uri result = data == null ? null : data.getData();
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                }

            } else if (requestCode == 0) {
                // 5.0以下的处理回调
                if (fileChooserCallback != null) {
                    Uri result = data == null ? null : data.getData();
                    fileChooserCallback.onReceiveValue(result);
                    fileChooserCallback = null;
                }

                // 5.0+ 走这里
                if (filePathCallback != null) {
                    Uri result = data == null ? null : data.getData();
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                }
            }
        } else {
            // Cancelled or failed non-payment results release both callbacks so the page's file
            // input works again.
            clearFileCallbacks();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The status-bar flags are set as soon as the fragment attaches to its activity.
        hideSystemUi();
    }

    public boolean onBackPressed() {         // 是否拦截返回事件 false 未拦截，true拦截

        // Back is consumed only while the WebView has history. reloadUrl clears that history, so
        // back leaves the mall right after a reload.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();

            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        // Removing the pending init stops initWebView from running on a WebView that has already
        // been destroyed. The WebView is destroyed before super.onDestroy.
        handler.removeMessages(MSG_INIT_WEBVIEW);
        destroyWebView();
        super.onDestroy();

        if (callbackParams != null) {
            callbackParams.clear();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The flags live on the shared activity window, so they are applied again each time this
        // fragment becomes visible.
        if (!hidden) {
            hideSystemUi();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Only image hits with a non-empty extra (the image URL or data URI) open the save dialog,
        // and returning true consumes the press. Other hits return false and keep the WebView's
        // default long-press handling.
        if (view != webView) {
            return false;
        }

        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        Logger2.d(TAG, "onLongClick hitTestResult.getType() = " + hitTestResult.getType());

        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            String imageExtra = hitTestResult.getExtra();
            if (Logger2.DEBUG) {
                Logger2.d(TAG, "onLongClick imageExtra = " + imageExtra);
            }

            if (!StringUtils.isEmptyText(imageExtra)) {

                SaveImageDialog dialog = new SaveImageDialog(getActivity(), () -> checkPermissionAndSaveImage(imageExtra));

                dialog.showDialog();

                return true;
            }
        }

        //看源码, 判断系统是否处理, false正常处理, true系统没有处理
        return false;
    }

    @Override
    public void refresh() {
        Logger2.d(TAG, "refresh");

        if (isAdded() && webView != null) {
            // This reloads the current page and keeps its history, unlike reloadUrl, which goes
            // back to the mall entry URL and clears history.
            webView.reload();
        }
    }

    private void syncCookies(String url) {
        // The HTTP client's cookie string is set for url. An empty cookie removes every WebView
        // cookie, so a logged-out client also logs out the page. API 20 and below use the legacy
        // CookieSyncManager, and newer versions flush to disk.
        String cookie = HttpClient.getInstance().getCookie();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {   //  android 5.0以下版本
            CookieSyncManager.createInstance(getApplicationContext());
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (TextUtils.isEmpty(cookie)) {
            cookieManager.removeSessionCookie();  //移除
            cookieManager.removeAllCookie();
        } else {
            cookieManager.setCookie(url, cookie);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            CookieSyncManager.getInstance().sync();

        } else {
            cookieManager.flush();
        }
    }

    private void checkPermissionAndSaveImage(String url) {
        // Without storage permission the main activity is asked to request it, and no save happens
        // on this call.
        if (PermissionUtils.INSTANCE.hasStoragePermissions(getActivity())) {
            saveImage(url);

        } else {
            EventBus.getDefault().post(new MainActivityActionEvent("getStoragePermission"));
        }
    }

    /**
     * 保存图片
     */
    private void saveImage(String url) {
        if (StringUtils.isEmptyText(url)) {
            return;
        }

        showLoadingDialog();

        // The file name is the current time in milliseconds plus ".JPG", whatever the source
        // format.
        String fileName = System.currentTimeMillis() + ".JPG";

        String picPath = ImageUrlUtil.getSavePath(fileName);
        Logger2.d(TAG, "doSaveImage picPath = " + picPath);

        // A PNG data URI is decoded and written on a background thread. Any other value is treated
        // as a URL and downloaded by ImageDownloader.
        if (url.contains("data:image/png;base64,")) {
            Logger2.d(TAG, "doSaveImage base64");

            ThreadUtils.runOnBackground(() -> {
                if (BitmapUtils.saveBase64ToFile(url, picPath)) {
                    boolean success;

                    try {
                        // If the gallery insert throws, the saved file stays where it is, but the
                        // failure toast is shown.
                        ImageUrlUtil.insertImageToGallery(getApplicationContext(), picPath, fileName);
                        success = true;

                    } catch (Exception e) {
                        Logger2.printException(e);
                        success = false;
                    }

                    // A final copy is needed because the lambda can only capture effectively final
                    // locals.
                    boolean finalSuccess = success;
                    // The loading dismissal and the toast are posted to the main-looper handler
                    // because this code runs on the background thread.
                    handler.post(() -> {
                        dismissLoading();

                        if (finalSuccess) {
                            ToastUtils.show(getApplicationContext(), R.string.E_362_L);

                        } else {
                            ToastUtils.show(getApplicationContext(), R.string.E_163_L);
                        }
                    });
                } else {
                    handler.post(() -> {
                        dismissLoading();
                        ToastUtils.show(getApplicationContext(), R.string.E_163_L);
                    });
                }
            });

            return;
        }

        // The main handler goes to the downloader. Both callbacks check isAdded first and return
        // silently once the fragment is detached.
        ImageDownloader.Builder downloader = new ImageDownloader.Builder()
                .setUrl(url)
                .setSavePath(picPath)
                .setHandler(handler, null)
                .setDownLoadImage(true)
                .setCallback(new ImageDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(String source, String output) {
                        if (!isAdded()) {
                            return;
                        }

                        boolean success;
                        try {
                            // The file is already written at picPath here, so only the gallery
                            // registration can fail.
                            ImageUrlUtil.insertImageToGallery(getApplicationContext(), picPath, fileName);
                            success = true;
                        } catch (Exception e) {
                            Logger2.printException(e);
                            success = false;
                        }

                        boolean finalSuccess = success;
                        handler.post(() -> {
                            dismissLoading();

                            if (finalSuccess) {
                                ToastUtils.show(getApplicationContext(), R.string.E_362_L);

                            } else {
                                ToastUtils.show(getApplicationContext(), R.string.E_163_L);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        if (!isAdded()) {
                            return;
                        }

                        dismissLoading();

                        ToastUtils.show(getApplicationContext(), R.string.E_163_L);
                    }
                });

        ImageDownloader.download(getActivity(), downloader);
    }

    private void destroyWebView() {
        if (webView != null) {
            // The WebView is detached from its parent, its children are removed, and then it is
            // destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 重新加载URL
     */
    public void reloadUrl() {
        Logger2.d(TAG, "reloadUrl");

        // This marks the reload, stops loading and clears history, then loads a fresh mall URL
        // with cookies resynced by getShopUrl. History added by the new load commits later, which
        // is why doUpdateVisitedHistory clears it again when the reloading flag is set.
        if (isAdded() && webView != null) {
            reloading = true;
            webView.stopLoading();
            webView.clearHistory();

            String url = getShopUrl();
            Logger2.d(TAG, "reloadUrl url: " + url);

            webView.loadUrl(url);
            webView.clearHistory();
        }
    }

    private void openFileChooser(WebChromeClient.FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length > 0) {
                String type = acceptTypes[0];
                if (type.equals("image/*")) {            //可选图片
                    showImageChooser();

                } else if (type.equals("video/*")) {        //可选视频
                    showVideoChooser();

                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.E6_1_Title_05_30)), 0);
                }
            }
        } else {
            // Versions before Lollipop have no FileChooserParams, so they always get the image
            // dialog.
            showImageChooser();
        }
    }

    /**
     * The bridge's saveToAlbum command calls this, posted to the main handler, so the permission
     * check and the loading dialog run on the UI thread.
     */
    static void saveImageFromJs(MallMainFragment fragment, String data) {
        fragment.checkPermissionAndSaveImage(data);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_niu_shop;
    }

    private static boolean isMallOrigin(String url) {
        // Scheme and host are compared without regard to case, and the port exactly, against both
        // the logged-in and logged-out mall URLs; path and query are ignored. Uri.getPort returns
        // -1 when no port is written, so an explicit default port does not match a mall URL
        // without one.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        for (boolean loggedIn : new boolean[]{true, false}) {
            Uri mall = Uri.parse(UrlConstants.getMallUrl(loggedIn));
            if (page.getScheme() != null && page.getScheme().equalsIgnoreCase(mall.getScheme())
                    && page.getHost() != null && page.getHost().equalsIgnoreCase(mall.getHost())
                    && page.getPort() == mall.getPort()) {
                return true;
            }
        }
        return false;
    }

    private void putCallbackParam(String name, String value) {
        // The map is created on first use. Storing the same name again replaces the earlier value.
        if (callbackParams == null) {
            callbackParams = new HashMap<>();
        }
        callbackParams.put(name, value);
    }

    /**
     * WebView calls these methods on its own bridge thread, not the main thread, so UI and WebView
     * work is routed through the fragment's handler. Once the SoftReference is cleared, each call
     * returns early.
     */
    @SuppressWarnings(value = {"unused", "JavaReflectionMemberAccess"})
    @Keep
    private static final class JsInterface {

        SoftReference<MallMainFragment> fragmentRef;

        JsInterface(MallMainFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        @JavascriptInterface
        public void callJson(String name, String data) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Runs one-way commands chosen by name, and every one of them requires the current
            // page to be on a mall origin. Unknown names do nothing.
            Logger2.d(TAG, "callJson: " + name + " : " + data);

            MallMainFragment fragment = fragmentRef.get();
            if (fragment == null || !isMallOrigin(fragment.currentUrl)) {
                return;
            }

            if ("share".equals(name)) {
                // Share is forwarded only when data is not empty; the main activity handles the
                // event.
                if (!TextUtils.isEmpty(data)) {
                    EventBus.getDefault().post(new MainActivityActionEvent("share", data));
                }

            } else if ("finish".equals(name)) {
                // The reload goes through the handler because loading a URL on the WebView has to
                // happen on the main thread.
                fragment.handler.sendEmptyMessage(MSG_RELOAD_URL);

            } else if ("integralMall".equals(name)) {
                // When LoginGuard.needLogin returns true, the call stops here without opening the
                // screen.
                if (LoginGuard.needLogin(fragment.getApplicationContext())) {
                    return;
                }

                // 打开积分商城
                NavigationUtils.openIntegralMall(fragment.getApplicationContext());

            } else if ("couponMain".equals(name)) {
                if (LoginGuard.needLogin(fragment.getApplicationContext())) {
                    return;
                }

                NavigationUtils.startCouponMain(fragment.getApplicationContext());

            } else if ("login".equals(name)) {
                LoginGuard.startLogin(fragment.getApplicationContext());

            } else if ("contactService".equals(name)) {   // 联系客服
                // With this ShareSwitchStore flag on, data opens its faqGroupId group, and
                // fastjson's getLongValue gives 0 when the key is absent; empty data opens
                // customer service. With the flag off, a call dialog is shown instead.
                if (ShareSwitchStore.getInstance().isEnabled(4)) {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject json = JSON.parseObject(data);
                        long faqGroupId = json.getLongValue("faqGroupId");

                        AppRouter.getInstance().openFaqGroup(fragment.mActivity, faqGroupId);

                    } else {
                        AppRouter.getInstance().openCustomerService(fragment.mActivity);
                    }
                } else {
                    PhoneDialog.getInstance().showCallDialog(fragment.mActivity,
                            "400-000-0000",
                            fragment.getResources().getString(R.string.PN_94),
                            fragment.getResources().getString(R.string.C1_2_Text_01_64));
                }

            } else if ("appToPay".equals(name)) {
                // The page's callbackFun name is stored before the payment starts, and
                // onActivityResult reads it when the result returns. A later appToPay call
                // overwrites it.
                fragment.putCallbackParam("appToPay", JsonUtils2.getString(data, "callbackFun"));
                Pingpp.createPayment(fragment, data);

            } else if ("saveToAlbum".equals(name)) {   // 长按图片弹框保存
                // Data can be an image URL or a PNG data URI; saveImage handles both.
                fragment.handler.post(() -> saveImageFromJs(fragment, data));
            }
        }

        @JavascriptInterface
        public String jsCallNative(String name, String data) {
            // Answers synchronous queries with a JSON string. An unknown name or a cleared
            // fragment reference returns an empty string.
            Logger2.d(TAG, "jsCallNative: " + name + " : " + data);

            MallMainFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return "";
            }

            String result = "";
            if ("getToken".equals(name)) {
                // Of these queries, only the token one checks the mall origin; other pages get an
                // empty string.
                if (isMallOrigin(fragment.currentUrl)) {
                    result = JsonUtils2.toJson("token", LoginShare.getInstance().getToken());
                }

            } else if ("appVersion".equals(name)) {
                result = JsonUtils2.toJson("version", "4.5.6");

            } else if ("navigatorUrl".equals(name)) {
                // deal reports whether Navigator handled the url. It stays false when data is
                // empty or parses to null, and the full data string is passed along with the url.
                boolean deal = false;

                if (!TextUtils.isEmpty(data)) {
                    JSONObject json = JSON.parseObject(data);
                    if (json != null) {
                        String url = json.getString("url");

                        deal = Navigator.INSTANCE.navigate(fragment.mActivity, url, data);
                    }
                }

                Logger2.d(TAG, "jsCallNative, navigatorUrl: " + deal);
                result = JsonUtils2.toJson("result", deal);

            } else if ("getVid".equals(name)) {
                result = JsonUtils2.toJson("vid", AppSettingsStore.getVid());

            } else if ("hostWindowName".equals(name)) {
                result = JsonUtils2.toJson("windowName", "appMain");

            } else if ("getCurrentVehicle".equals(name)) {

                // The serial number, product type and SKU name of the current vehicle from
                // CarShare are serialized into one JSON object.
                HashMap<String, Object> map = new HashMap<>();
                map.put("sn", CarShare.getInstance().getSn());
                map.put("productType", CarShare.getInstance().getProductType());
                map.put("skuName", CarShare.getInstance().getSkuName());

                result = JsonUtils2.toJson(map);
            }
            return result;
        }
    }
}
