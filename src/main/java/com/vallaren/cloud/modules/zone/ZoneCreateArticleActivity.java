/*
 * Hosts a web-based article editor in an X5WebView and connects it to native features in both
 * directions. initViews loads the editor page, adding the article id from the intent when one is
 * given. The page reaches JsInterface to open POI or topic pickers, read the login token, follow
 * links and report its publish, save-draft and check-save-draft results, and native code answers
 * it through javascript: URLs. Cancel, back and the PC-edit button first ask the page through
 * checkSaveDraft, with a 250 ms timeout message on customizeHandler, and then either show a save
 * dialog or finish. The shared saveDraftOnStop flag decides whether onStop silently saves a draft;
 * it is cleared before pickers or navigation and recomputed when results return.
 */
package com.vallaren.cloud.modules.zone;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.common.browser.X5WebView;
import com.vallaren.cloud.common.browser.BrowserChromeClient;
import app.config.AppConfig;
import com.vallaren.cloud.dialog.BaseDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.modules.community.search.SearchTopicActivity;
import com.vallaren.cloud.modules.rideblog.RideBlogApi;
import com.vallaren.cloud.modules.zone.bean.ArticleDetailsBean;
import com.vallaren.cloud.modules.zone.event.ArticlePropUpdateEvent;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.utils.PermissionUtils;
import app.toast2.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 Description: 新建文章
 */
public final class ZoneCreateArticleActivity extends BaseRequestPermissionActivity implements View.OnClickListener {
    private static final String LOG_TAG = "ZoneCreateArticleActivityTag";
    /**
     * Handler message for the check-save-draft timeout; it shares the value 1 with
     * REQUEST_STORAGE_PERMISSION, but one is a handler message and the other a permission request
     * code, so they never meet.
     */
    private static final int MSG_CHECK_SAVE_DRAFT_TIMEOUT = 1;
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    /**
     * Value of nextStep that means just finish; the only other value set is 1, which opens the PC
     * editor before finishing.
     */
    private static final int NEXT_STEP_EXIT = 2;
    /**
     * Request codes matched in onActivityResult for the POI picker, the topic picker and the
     * system file chooser.
     */
    private static final int REQUEST_PICK_POI = 10;
    private static final int REQUEST_PICK_TOPIC = 11;
    private static final int REQUEST_FILE_CHOOSER = 12;
    public static final Companion Companion = new Companion();
    /**
     * Pending WebView file-chooser callback stored by FileChooserClient; onActivityResult answers
     * it once and then sets it to null.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Single-Uri callback, answered with the picked Uri or null in onActivityResult.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Empty string for a new article, otherwise the "id" extra read in initViews; whether it is
     * empty decides the editor path and the default of saveDraftOnStop.
     */
    private String articleId = "";
    /**
     * -1 until refresh loads the details; 99 is the only status the code compares against, and it
     * enables draft saving on stop.
     */
    private int articleStatus = -1;
    private int nextStep;
    private boolean isDark;
    private final FileChooserClient simpleWebChromeClient = new FileChooserClient();
    /**
     * Set by FileChooserClient from the page's accept types and read by onPermissionGranted to
     * choose the MIME types.
     */
    private boolean onlyImage;
    /**
     * When true, onStop asks the page to save a draft; it is cleared before any native screen is
     * opened on purpose, so leaving for a picker does not save.
     */
    private boolean saveDraftOnStop;
    /**
     * Last visible frame height seen by the layout listener; it starts at 0, so the first layout
     * pass always runs the resize.
     */
    private int usableHeightPrevious;
    /**
     * Lazy map from view id to View used by findCachedViewById.
     */
    private HashMap viewCache;

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so the save check or publish is not started twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Recomputed on each click because pickers and navigation clear it; for example an empty
        // articleId gives true whatever the status.
        this.saveDraftOnStop = articleId.length() == 0 || articleStatus == 99;
        Integer viewId;
        if (v != null) {
            viewId = v.getId();
        } else {
            viewId = null;
        }

        // These ids are compared against the R.id constants, so a click on any view
        // whose id differs from all three does nothing.
        if (viewId != null && viewId == R.id.articleCreateCancelBtn) {
            this.nextStep = NEXT_STEP_EXIT;
            this.checkSaveDraft();
        } else if (viewId != null && viewId == R.id.articleWithPcBtn) {
            // nextStep 1 makes both handleMessage and returnCheckSaveDraft open the PC editor
            // before finishing.
            this.nextStep = 1;
            this.checkSaveDraft();
        } else if (viewId != null && viewId == R.id.articlePublishBtn) {
            this.nextStep = NEXT_STEP_EXIT;
            // Publishing skips the save check; leaving happens in notifyPublishResult once the
            // page answers.
            this.publishArticle(true);
        }
    }

    @Override
    protected int getContentView() {
        // Asks for a translucent status bar, which initViews later reads through
        // isStatusTranslucent to pad the title bar.
        this.translucentStatusBar();
        return R.layout.zone_create_article_activity;
    }

    @Override
    protected void onTitleBarBackIconClick(View view) {
        this.onBackPressed();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Timeout path for checkSaveDraft: the page did not answer through returnCheckSaveDraft
        // within 250 ms, so the activity leaves without asking.
        if (msg.what == MSG_CHECK_SAVE_DRAFT_TIMEOUT) {
            // Cleared so that the onStop following finish does not also start a silent save.
            this.saveDraftOnStop = false;
            if (this.nextStep == 1) {
                this.editWithPc();
            }

            this.finish();
        }
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        ((TextView) this.findCachedViewById(R.id.articleCreateCancelBtn)).setOnClickListener(this);
        ((ImageView) this.findCachedViewById(R.id.articleWithPcBtn)).setOnClickListener(this);
        ((TextView) this.findCachedViewById(R.id.articlePublishBtn)).setOnClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        ((TextView) this.findCachedViewById(R.id.articleCreateCancelBtn)).setOnClickListener(null);
        ((ImageView) this.findCachedViewById(R.id.articleWithPcBtn)).setOnClickListener(null);
        ((TextView) this.findCachedViewById(R.id.articlePublishBtn)).setOnClickListener(null);
        // Removes a pending timeout, so handleMessage cannot finish the page after listeners are
        // gone.
        Handler handler = this.customizeHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void finish() {
        // Drops the pending save-check timeout and the delayed loading dismissal, so neither runs
        // after finishing.
        Handler handler = this.customizeHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created here, which is why other methods check customizeHandler for null before using
        // it.
        this.customizeHandler = new CustomizeHandler(this);
        final int statusBarHeight = this.getStatusBarHeight();
        // The title bar draws under a translucent status bar, so it grows by the status bar height
        // and uses that height as top padding; for example a 48 px bar with a 24 px status bar
        // becomes 72 px with 24 px padding.
        if (this.isStatusTranslucent()) {
            ViewGroup titleBarLayout = (ConstraintLayout) this.findCachedViewById(R.id.titleBarLayout);
            ViewGroup.LayoutParams layoutParams = titleBarLayout.getLayoutParams();
            layoutParams.height = ((ConstraintLayout) this.findCachedViewById(R.id.titleBarLayout)).getLayoutParams().height + statusBarHeight;
            ((ConstraintLayout) this.findCachedViewById(R.id.titleBarLayout)).setPadding(0, statusBarHeight, 0, 0);
        }

        if (this.isDark) {
            ((LinearLayout) this.findCachedViewById(R.id.rootLayout)).setBackgroundColor(ClickUtils.getColor(this.getApplicationContext(), R.color.app_bg_dark));
        }

        ((FrameLayout) this.findCachedViewById(R.id.webViewLayout)).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Detects the soft keyboard by comparing the visible window frame with the root
                // height, then resizes the web view container and tells the page.
                Rect r = new Rect();
                ((FrameLayout) ZoneCreateArticleActivity.this.findCachedViewById(R.id.webViewLayout)).getWindowVisibleDisplayFrame(r);
                int usableHeightNow = r.bottom - r.top;
                Logger2.d("ZoneCreateArticleActivityTag", "usableHeightNow = " + usableHeightNow);
                // Acting only when the height changes avoids calling requestLayout on every layout
                // pass, since each pass would call this listener again.
                if (usableHeightNow != ZoneCreateArticleActivity.this.usableHeightPrevious) {
                    ZoneCreateArticleActivity.this.usableHeightPrevious = usableHeightNow;
                    LinearLayout rootLayout = (LinearLayout) ZoneCreateArticleActivity.this.findCachedViewById(R.id.rootLayout);
                    // Root height minus the status bar, taken as the height with no keyboard.
                    int usableHeightSansKeyboard = rootLayout.getMeasuredHeight() - statusBarHeight;
                    Logger2.d("ZoneCreateArticleActivityTag", "usableHeightSansKeyboard = " + usableHeightSansKeyboard);
                    int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                    boolean isKeyboardShowing;
                    // Treated as keyboard shown when the difference exceeds a quarter of that
                    // height; for example 1600 px without a keyboard and 900 px visible gives 700
                    // > 400, so the container becomes 900 + 180 × density, which is 1440 px at
                    // density 3.
                    if (heightDifference > usableHeightSansKeyboard / 4) {
                        isKeyboardShowing = true;
                        FrameLayout webViewLayout = (FrameLayout) ZoneCreateArticleActivity.this.findCachedViewById(R.id.webViewLayout);
                        webViewLayout.getLayoutParams().height = usableHeightSansKeyboard - heightDifference + (int) (180 * AppConfig.density);
                    } else {
                        isKeyboardShowing = false;
                        FrameLayout webViewLayout = (FrameLayout) ZoneCreateArticleActivity.this.findCachedViewById(R.id.webViewLayout);
                        webViewLayout.getLayoutParams().height = usableHeightSansKeyboard;
                    }

                    ((FrameLayout) ZoneCreateArticleActivity.this.findCachedViewById(R.id.webViewLayout)).requestLayout();
                    ZoneCreateArticleActivity.this.notifyIMState(isKeyboardShowing);
                }
            }
        });
        ((X5WebView) this.findCachedViewById(R.id.webView)).addJavascriptInterface(new JsInterface(this), "NiuApp");
        ((X5WebView) this.findCachedViewById(R.id.webView)).setBackgroundColor(0);
        // The transparent background above lets the root color, including the dark one, show
        // through the page; zoom is turned off in all three settings.
        WebView webView = (X5WebView) this.findCachedViewById(R.id.webView);
        webView.getSettings().setSupportZoom(false);
        webView = (X5WebView) this.findCachedViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        webView = (X5WebView) this.findCachedViewById(R.id.webView);
        settings = webView.getSettings();
        settings.setDisplayZoomControls(false);
        webView = (X5WebView) this.findCachedViewById(R.id.webView);
        webView.setWebChromeClient(this.simpleWebChromeClient);
        // A missing extra is treated as an empty id, which means a new article.
        String id = this.getIntent().getStringExtra("id");
        String path = "";
        if (id == null) {
            id = "";
        }

        Logger2.d("ZoneCreateArticleActivityTag", "initViews, id=" + id);
        this.articleId = id;
        // An existing article adds its id as a path segment, so id "abc" gives "/abc"; a new
        // article loads the bare editor path.
        if (!TextUtils.isEmpty(id)) {
            path = "/" + id;
        }

        this.showLoadingDialog();
        // The alpha environment switches the host, and the timestamp query gives each load a
        // distinct URL.
        if (AppSettingsStore.isAlphaEnv()) {
            ((X5WebView) this.findCachedViewById(R.id.webView)).loadUrl("https://alpha.app.example/community/editorPhone" + path + "?a=" + System.currentTimeMillis());
        } else {
            ((X5WebView) this.findCachedViewById(R.id.webView)).loadUrl("https://app.example/community/editorPhone" + path + "?a=" + System.currentTimeMillis());
        }

        // The loading dialog closes after a fixed delay, not when the page finishes: 600 ms on
        // Android 9 and later, otherwise 1000 ms.
        long delay;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            delay = 600L;
        } else {
            delay = 1000L;
        }

        this.customizeHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Skipped when finishing, since the dialog may already be gone with the activity.
                if (!ZoneCreateArticleActivity.this.isFinishing()) {
                    ZoneCreateArticleActivity.this.dismissLoading();
                }
            }
        }, delay);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same save check as the cancel button instead of finishing at once.
        this.nextStep = NEXT_STEP_EXIT;
        this.checkSaveDraft();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // A new article always saves on stop and needs no lookup.
        if (this.articleId.length() == 0) {
            this.saveDraftOnStop = true;
            return;
        }

        // Until this callback returns, saveDraftOnStop keeps its earlier value; on error it stays
        // unchanged.
        RideBlogApi.INSTANCE.getArticleDetail(this.articleId, new HttpCallback<ArticleDetailsBean>() {
            @Override
            public void onSuccess(ApiResponse<ArticleDetailsBean> result) {
                if (result.getData() != null) {
                    ZoneCreateArticleActivity.this.articleStatus = result.getData().getStatus();
                }

                Logger2.e("ZoneCreateArticleActivityTag", "getArticleDetails success, mArticleStatus = " + ZoneCreateArticleActivity.this.articleStatus);
                // Only status 99 enables the silent save; any other loaded status disables it.
                ZoneCreateArticleActivity.this.saveDraftOnStop = ZoneCreateArticleActivity.this.articleStatus == 99;
            }

            @Override
            public void onError(String msg, int code) {
                Logger2.e("ZoneCreateArticleActivityTag", "getArticleDetails fail: " + msg);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.e("ZoneCreateArticleActivityTag", "onStop  " + this.saveDraftOnStop);
        // Silent draft save when the activity leaves the foreground with the flag set, for example
        // the home button on a new article; notifySaveDraftResult then sees the flag still set and
        // only records status 99.
        if (this.saveDraftOnStop) {
            this.publishArticle(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // Turns saving back on after the chooser, because onPermissionGranted cleared it
            // before launching.
            this.saveDraftOnStop = this.articleId.length() == 0 || this.articleStatus == 99;
            // Only RESULT_OK delivers a file; every other code is treated as cancel.
            if (resultCode == RESULT_OK) {
                if (this.uploadFile != null) {
                    Logger2.e("ZoneCreateArticleActivityTag", "1 result=" + (data != null ? data.getData() : null));
                    // data may be null, in which case the callback gets null.
                    this.uploadFile.onReceiveValue(data != null ? data.getData() : null);
                    this.uploadFile = null;
                }

                if (this.uploadFiles != null) {
                    Uri result;
                    if (data != null) {
                        result = data.getData();
                    } else {
                        result = null;
                    }

                    Logger2.e("ZoneCreateArticleActivityTag", "2 result=" + result);
                    // A missing Uri is answered with an empty array, so the page's chooser still
                    // gets its answer.
                    if (result != null) {
                        ValueCallback<Uri[]> callback = this.uploadFiles;
                        if (callback != null) {
                            callback.onReceiveValue(new Uri[]{result});
                        }
                    } else {
                        ValueCallback<Uri[]> callback = this.uploadFiles;
                        if (callback != null) {
                            callback.onReceiveValue(new Uri[0]);
                        }
                    }

                    this.uploadFiles = null;
                }
            } else {
                // Cancel or failure answers each pending callback with null and clears it.
                if (this.uploadFile != null) {
                    this.uploadFile.onReceiveValue(null);
                    this.uploadFile = null;
                }

                if (this.uploadFiles != null) {
                    this.uploadFiles.onReceiveValue(null);
                    this.uploadFiles = null;
                }
            }

            ((FrameLayout) this.findCachedViewById(R.id.webViewLayout)).requestLayout();
            this.notifyIMState(false);
        }

        // Picker results; an OK result from the file chooser also passes here but matches neither
        // branch.
        if (resultCode == RESULT_OK && data != null) {
            this.saveDraftOnStop = this.articleId.length() == 0 || this.articleStatus == 99;
            if (requestCode == REQUEST_PICK_POI) {
                Serializable resultExtra = data.getSerializableExtra("resultExtra");
                // A missing extra becomes "", which the length check then skips.
                if (resultExtra == null) {
                    resultExtra = "";
                }

                Logger2.d("ZoneCreateArticleActivityTag", "onActivityResult " + resultExtra);
                String poiJson = resultExtra.toString();
                if (poiJson.length() > 0) {
                    Map<String, Object> poiMap = JsonUtils2.toMap(poiJson);
                    if (poiMap != null) {
                        Object invalidate = poiMap.get("invalidate");
                        // A POI is forwarded unless its JSON holds invalidate equal to "true";
                        // toString makes the boolean and the string form match, so
                        // {"invalidate":true} is dropped.
                        if (!(invalidate != null ? invalidate : "").toString().equals("true")) {
                            this.onPickPoiCallback(poiJson);
                        }
                    }
                }
            } else if (requestCode == REQUEST_PICK_TOPIC) {
                Serializable resultExtra = data.getSerializableExtra("resultExtra");
                Logger2.d("ZoneCreateArticleActivityTag", "onActivityResult " + resultExtra);
                // Only a non-empty String topic is passed to the page; any other type is ignored.
                if (resultExtra instanceof String) {
                    String topicName = (String) resultExtra;
                    if (topicName.length() > 0) {
                        this.onPickTopicCallback(topicName);
                    }
                }
            }
        }
    }

    private final void onPickTopicCallback(String topicName) {
        // The name is escaped because it is placed inside a single-quoted JavaScript string.
        Logger2.d("ZoneCreateArticleActivityTag", "onPickTopicCallback");
        ((X5WebView) this.findCachedViewById(R.id.webView)).loadUrl("javascript:onPickTopicCallback('" + escapeForJs(topicName) + "')");
    }

    private final void editWithPc() {
        Intent intent = NavigationUtils.createIntent(this.getApplicationContext(), ZoneCreateArticleWithPcActivity.class);
        // The PC editor is started from the application context because this activity finishes
        // right after; NavigationUtils is assumed to add any flags that context needs.
        this.getApplicationContext().startActivity(intent);
    }

    private final void checkSaveDraft() {
        // Asks the page whether there is unsaved content; the answer returns as
        // returnCheckSaveDraft through callJson. With no handler yet, no timeout is armed and only
        // the page's answer can close the screen.
        Logger2.d("ZoneCreateArticleActivityTag", "checkSaveDraft");
        ((X5WebView) this.findCachedViewById(R.id.webView)).loadUrl("javascript:checkSaveDraft()");
        CustomizeHandler handler = this.customizeHandler;
        if (handler != null) {
            // Finishes the page if the web page does not answer in time
            handler.sendEmptyMsgDelayed(MSG_CHECK_SAVE_DRAFT_TIMEOUT, 250L);
        }
    }

    final void returnCheckSaveDraft(String result) {
        Logger2.d("ZoneCreateArticleActivityTag", "returnCheckSaveDraft : " + result);
        // Removing the timeout first means only one of this method and handleMessage acts; if the
        // timeout already fired, the activity is finishing and this returns.
        Handler handler = this.customizeHandler;
        if (handler != null) {
            handler.removeMessages(MSG_CHECK_SAVE_DRAFT_TIMEOUT);
        }

        if (this.isFinishing()) {
            return;
        }

        // Only the exact string "true" shows the dialog; anything else, including null, leaves at
        // once as the timeout does.
        if ("true".equals(result)) {
            TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(this);
            dialog.setTitleText(R.string.Text_1202_L);
            dialog.setBackCancelable(false);
            // Back cannot dismiss the dialog but a tap outside can, which leaves the editor open.
            dialog.setOutsideCancelable(true);
            dialog.setLeftButtonText(R.string.BT_25);
            dialog.swapButtonTexts(); // saving is the right button: its word too
            dialog.setMessage(R.string.Text_1204_L);
            dialog.setButtonClickListener(new BaseDialog.ButtonClickListener() {
                @Override
                public void onLeftBtnClick(View view) {
                    // Left button discards the changes: no silent save, then the same exit as the
                    // timeout path.
                    ZoneCreateArticleActivity.this.saveDraftOnStop = false;
                    if (ZoneCreateArticleActivity.this.nextStep == 1) {
                        ZoneCreateArticleActivity.this.editWithPc();
                    }

                    ZoneCreateArticleActivity.this.finish();
                }

                @Override
                public void onRightBtnClick(View view) {
                    // Cleared first so that notifySaveDraftResult takes its leaving path rather
                    // than the silent-save path.
                    ZoneCreateArticleActivity.this.saveDraftOnStop = false;
                    ZoneCreateArticleActivity.this.publishArticle(false);
                }
            });
            dialog.show();
        } else {
            this.saveDraftOnStop = false;
            if (this.nextStep == 1) {
                this.editWithPc();
            }

            this.finish();
        }
    }

    @Override
    protected void onPermissionGranted(int reqCode) {
        if (reqCode == REQUEST_STORAGE_PERMISSION) {
            // Cleared because the system picker stops this activity and onStop would otherwise
            // start a silent save; onActivityResult turns it back on.
            this.saveDraftOnStop = false;
            Logger2.i("ZoneCreateArticleActivityTag", "onRequestPermissionSuccess onlyImage: " + this.onlyImage);
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            // The wildcard type is narrowed by EXTRA_MIME_TYPES: images only, or images and
            // videos.
            intent.setType("*/*");
            String[] mimeTypes;
            if (this.onlyImage) {
                mimeTypes = new String[]{"image/*"};
            } else {
                mimeTypes = new String[]{"image/*", "video/*"};
            }

            intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
            this.startActivityForResult(Intent.createChooser(intent, this.getResources().getString(R.string.E6_1_Title_05_30)), REQUEST_FILE_CHOOSER);
        }
    }

    private final void openFileChooseProcess() {
        // With storage permission already held, the chooser opens at once; otherwise the
        // permission dialog uses REQUEST_STORAGE_PERMISSION, the code onPermissionGranted checks.
        if (PermissionUtils.INSTANCE.hasStoragePermissions(this.getApplicationContext())) {
            this.onPermissionGranted(REQUEST_STORAGE_PERMISSION);
        } else {
            this.initPermissionHelper();
            this.showPermissionDialog(this.createStorageParamsForCode(REQUEST_STORAGE_PERMISSION));
        }
    }

    private final void notifyIMState(boolean show) {
        // The boolean reaches the page as the string 'true' or 'false'.
        Logger2.d("ZoneCreateArticleActivityTag", "notifyIMState");
        ((X5WebView) this.findCachedViewById(R.id.webView)).loadUrl("javascript:notifyIMState('" + show + "')");
    }

    private final void onPickPoiCallback(String poiJson) {
        // The POI JSON is escaped because it is placed inside a single-quoted JavaScript string.
        Logger2.d("ZoneCreateArticleActivityTag", "onPickPoiCallback");
        ((X5WebView) this.findCachedViewById(R.id.webView)).loadUrl("javascript:onPickPoiCallback('" + escapeForJs(poiJson) + "')");
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeForJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so those added for quotes and line breaks are not doubled
        // again; for example a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private final void publishArticle(boolean publishType) {
        // The flag reaches the page as the string 'true' or 'false' and also chooses the loading
        // text; the loading dialog stays until a result method dismisses it.
        Logger2.d("ZoneCreateArticleActivityTag", "publishArticle");
        if (publishType) {
            this.showLoadingDialog(this.getResources().getString(R.string.E_336_L), true);
        } else {
            this.showLoadingDialog(this.getResources().getString(R.string.C4_8_Text_01), true);
        }

        ((X5WebView) this.findCachedViewById(R.id.webView)).loadUrl("javascript:publishArticle('" + publishType + "')");
    }

    final void notifySaveDraftResult(String articleId) {
        Logger2.d("ZoneCreateArticleActivityTag", "notifySaveDraftResult articleId=" + articleId + "  mSaveDraftOnStop=" + this.saveDraftOnStop);
        this.dismissLoading();
        // Still set means this result answers the silent save from onStop, so the draft is
        // recorded as status 99 and the editor stays open.
        if (this.saveDraftOnStop) {
            this.articleStatus = 99;
            this.saveDraftOnStop = false;
            return;
        }

        // An empty id means the save failed; the user gets a toast and stays in the editor.
        if (TextUtils.isEmpty(articleId)) {
            ToastUtils.show(this.getApplicationContext(), R.string.E_163_L);
            return;
        }

        // nextStep 1 opens the PC editor instead of showing the saved toast.
        if (this.nextStep == 1) {
            this.editWithPc();
        } else {
            ToastUtils.show(this.getApplicationContext(), R.string.E_162_L);
        }

        this.finish();
        // The update event is posted only for an article that already had an id, after the page
        // finishes.
        if (!TextUtils.isEmpty(this.articleId)) {
            String uid = LoginShare.getInstance().getUid();
            EventBus.getDefault().post(new ArticlePropUpdateEvent(8, articleId, "2", uid, null));
        }
    }

    final void notifyPublishResult(String articleId) {
        Logger2.d("ZoneCreateArticleActivityTag", "notifyPublishResult articleId=" + articleId);
        this.dismissLoading();
        // An empty id means publishing failed: toast and stay, with the flag untouched.
        if (TextUtils.isEmpty(articleId)) {
            ToastUtils.show(this.getApplicationContext(), R.string.E_338_L);
            return;
        }

        // Cleared so that the onStop following finish does not save the published article as a
        // draft.
        this.saveDraftOnStop = false;
        ArticlePublishSuccessActivity.Companion.start(this.getApplicationContext());
        this.finish();
        if (!TextUtils.isEmpty(this.articleId)) {
            EventBus.getDefault().post(new ArticlePropUpdateEvent(7, articleId, "2", "", null));
        }
    }

    public void clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Ids are boxed as Integer keys; a view not found is stored as null and looked up again on
        // the next call.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Keep
    final class JsInterface {
        /**
         * A SoftReference, so both bridge methods return nothing once the activity has been
         * cleared.
         */
        private final SoftReference<ZoneCreateArticleActivity> activityRef;

        public JsInterface(ZoneCreateArticleActivity act) {
            this.activityRef = new SoftReference<>(act);
        }

        @JavascriptInterface
        public final void callJson(String action, final String data) {
            Logger2.d("ZoneCreateArticleActivityTag", "callJson: " + action + " : " + data);
            // Bridge methods run on a WebView background thread, so the result actions below are
            // posted to the UI thread.
            final ZoneCreateArticleActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            if ("pickPoi".equals(action)) {
                // Cleared so that leaving for the picker does not start a silent save;
                // onActivityResult turns it back on.
                activity.saveDraftOnStop = false;
                NavigationUtils.openRideBlogSearchPoi(activity, false, 0, 0, ZoneCreateArticleActivity.REQUEST_PICK_POI);
            } else if ("pickTopic".equals(action)) {
                activity.saveDraftOnStop = false;
                SearchTopicActivity.Companion.start(activity);
            } else if ("notifyPublishResult".equals(action)) {
                // Unknown actions fall through and are ignored.
                activity.runOnUiThread(() -> activity.notifyPublishResult(data));
            } else if ("notifySaveDraftResult".equals(action)) {
                activity.runOnUiThread(() -> activity.notifySaveDraftResult(data));
            } else if ("returnCheckSaveDraft".equals(action)) {
                activity.runOnUiThread(() -> activity.returnCheckSaveDraft(data));
            }
        }

        @JavascriptInterface
        public final String jsCallNative(String action, String data) {
            Logger2.d("ZoneCreateArticleActivityTag", "jsCallNative: " + action + " : " + data);
            // Returns a string to the page at once; an unknown action or a cleared activity gives
            // "".
            ZoneCreateArticleActivity activity = this.activityRef.get();
            if (activity == null) {
                return "";
            }
            if ("getToken".equals(action)) {
                // Answers with a JSON object holding the login token under "token".
                return JsonUtils2.toJson("token", LoginShare.getInstance().getToken());
            }
            if ("navigatorUrl".equals(action)) {
                boolean res = false;
                if (!TextUtils.isEmpty(data)) {
                    // Navigation is tried only when data parses as a JSON object; otherwise the
                    // result stays false, giving {"result":false}.
                    JSONObject json = JSON.parseObject(data);
                    if (json != null) {
                        String url = json.getString("url");
                        activity.saveDraftOnStop = false;
                        res = AppLinkRouter.INSTANCE.navigate(activity, url, data);
                    }
                }

                Logger2.d("ZoneCreateArticleActivityTag", "jsCallNative, navigatorUrl: " + res);
                return JsonUtils2.toJson("result", Boolean.valueOf(res));
            }
            return "";
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    private final class FileChooserClient extends BrowserChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Stores the callback, derives onlyImage from the accept types and returns true to
            // claim the request, so onActivityResult must answer the callback.
            Logger2.i("ZoneCreateArticleActivityTag", "openFileChooser filePathCallback: " + filePathCallback);
            Logger2.i("ZoneCreateArticleActivityTag", "openFileChooser acceptTypes: " + JsonUtils2.toJson(fileChooserParams.getAcceptTypes()));
            ZoneCreateArticleActivity.this.uploadFiles = filePathCallback;
            boolean hasVideo = false;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null) {
                String[] currentTypes = fileChooserParams.getAcceptTypes();
                if (currentTypes.length != 0) {
                    for (String accType : fileChooserParams.getAcceptTypes()) {
                        // An empty accept type allows any file, videos included
                        if (accType.length() == 0 || accType.contains("video")) {
                            hasVideo = true;
                            break;
                        }
                    }

                    ZoneCreateArticleActivity.this.onlyImage = !hasVideo;
                } else {
                    ZoneCreateArticleActivity.this.onlyImage = false;
                }
            } else {
                ZoneCreateArticleActivity.this.onlyImage = false;
            }

            ZoneCreateArticleActivity.this.openFileChooseProcess();
            return true;
        }

        FileChooserClient() {
        }
    }
}
