/*
 * Shows the user's points balance and hosts a web page in an X5WebView that the page can drive
 * through a JavaScript bridge. refresh fetches the points info from IntegralApi and stores it in
 * mMyIntegralBean. refreshUI then writes the balance, copies the first HTTP cookie into the
 * WebView cookie store for windowUrl, records that URL's host as startHost and loads the page. The
 * WebViewClient records each loading page's host in pageHost, and both bridge methods act only
 * when pageHost equals startHost, ignoring case. Bridge actions can open a share dialog, save
 * images after a storage-permission round trip (request code 1, pending image in mImageExtra) or
 * start other screens; tel links use request code 5 with callPhoneUrl.
 */
package com.vallaren.cloud.modules.credits

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.permissionmanage.Permission
import com.vallaren.cloud.BuildConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.bean.MyIntegralBean
import com.vallaren.cloud.common.browser.X5WebView
import com.vallaren.cloud.common.browser.BrowserWebViewClient
import com.vallaren.cloud.common.share.ShareLocalPicBean
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.common.share.SharePlatform
import app.config.AppConfig
import com.vallaren.cloud.dialog.PhoneDialog
import com.vallaren.cloud.dialog.SaveToAlbumDialog
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtil
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.api.IntegralApi
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.base.PermissionRequestConfig
import com.vallaren.cloud.store.CarShare
import com.vallaren.cloud.store.LoginShare
import com.vallaren.cloud.store.ShareSwitchStore as FeatureManager
import com.vallaren.cloud.store.AppSettingsStore as AppRandomIdHelper
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.bean.ApiResponse
import com.vallaren.cloud.utils.AppRouter as CustomerServiceHelper
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import log.Logger2 as Logger
import com.vallaren.cloud.utils.AppLinkRouter as DeepLinkHelper
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ClickUtils
import com.vallaren.cloud.utils.BitmapUtils as BitmapFileUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.StringUtils as NumberUtils
import com.vallaren.utils.ThreadUtils
import app.toast2.ToastUtils

import java.lang.ref.SoftReference

class IntegralMainActivity : BaseRequestPermissionActivity(), View.OnClickListener, View.OnLongClickListener {

    private val TAG = "IntegralMainActivityTag"

    /**
     * Latest points info from refresh or onStart, null until a response arrives; refreshUI renders
     * it and the rules icon opens its agreementUrl only once it is set.
     */
    private var mMyIntegralBean: MyIntegralBean? = null

    /**
     * When true, the next onStart clears it and refetches only the balance text, leaving the
     * loaded page and the loading dialog alone.
     */
    private var refreshIntegralInfo = false

    /**
     * toShare fills these five from a share request, turning each null into an empty string, and
     * handleShareItem reads them back after the user picks a platform.
     */
    private var shareTitle: String? = null
    private var shareDesc: String? = null
    private var shareImg: String? = null
    private var shareLinkUrl: String? = null
    private var sharePath: String? = null

    /**
     * Comma-separated platform list from the share request's platform field; getShareItems builds
     * the dialog from it and falls back to the default list when it is null, empty or yields no
     * items.
     */
    private var sharePlatformString: String? = ""

    /**
     * Created on first use by putNativeCallbackFun; maps a bridge action to the JavaScript
     * function name the page supplied as callbackFun.
     */
    private var mNativeCallbackFun: HashMap<String, String>? = null

    /**
     * tel URL held across the permission dialog so that onPermissionGranted(5) can dial it once
     * the phone permission is granted.
     */
    private var callPhoneUrl: String? = null

    /**
     * Image URL or data URI waiting for storage permission: set by toSaveImage, saved by
     * onPermissionGranted(1), dropped by onDialogCancelled(1) and blanked by doSaveImage.
     */
    private var mImageExtra: String? = null

    @Volatile
    private var startHost: String? = null

    /**
     * Host of the page now loading, set in onPageStarted; a null URL or host leaves it null, and
     * then the bridge host check fails.
     */
    @Volatile
    private var pageHost: String? = null

    override fun getContentView(): Int {
        translucentStatusBar()
        return R.layout.integral_main_actiity
    }

    /**
     * Trailing empty entries are dropped but inner ones are kept: "a,,b," gives ["a", "", "b"],
     * which is passed to the factory as is.
     */
    override fun getShareItems(): List<ShareItem>? {
        var resultList: List<ShareItem>? = null
        val platforms = sharePlatformString
        if (platforms != null && platforms.isNotEmpty()) {
            // trailing empty entries are dropped, like String.split in Java
            val values = platforms.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            if (values.isNotEmpty()) {
                resultList = ShareItem.FACTORY.getShareListByPlatforms(this, values)
            }
        }
        // A null or empty factory result, or no platform list at all, falls back to the base
        // activity's share items.
        if (resultList == null || resultList.size <= 0) {
            resultList = super.getShareItems()
        }
        return resultList
    }

    override fun handleShareItem(shareMedia: SharePlatform, params: Any?) {
        // The params value is only logged; the payload comes entirely from the fields toShare
        // stored, with null ones sent as empty strings.
        Logger.a(TAG, "onRequestShareDataBean params =${params!!}")
        val shareLocalPicBean = ShareLocalPicBean(shareMedia)
        shareLocalPicBean.setShareTitle(shareTitle ?: "")
        shareLocalPicBean.setTitleImg(shareImg ?: "")
        shareLocalPicBean.setShareDesc(shareDesc ?: "")
        shareLocalPicBean.setUrl(shareLinkUrl ?: "")
        shareLocalPicBean.setPath(sharePath ?: "")
        doShare(shareLocalPicBean.toShareActionExtra())
    }

    override fun onShareCallback(platform: SharePlatform?, success: Boolean, isCancel: Boolean) {
        super.onShareCallback(platform, success, isCancel)
        // A cancelled share reports nothing; otherwise the page's nativeCallJs receives
        // "shareCallback" with {"result":true} or {"result":false}.
        if (!isCancel) {
            val callbackValue = JSONObject()
            callbackValue.put("result", success)
            findViewById<X5WebView>(R.id.webView).loadUrl("javascript:nativeCallJs(\"shareCallback\", ${callbackValue.toJSONString()})")
        }
    }

    override fun initViews() {
        super.initViews()
        // Forces the window to fill the screen; when the status bar is translucent, the title
        // bar's top margin becomes the status bar height so it sits below it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        if (isStatusTranslucent()) {
            //适配沉浸式状态栏
            val titleLayout = findViewById<FrameLayout>(R.id.titleLayout)
            val layoutParams = titleLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = getStatusBarHeight()
            titleLayout.layoutParams = layoutParams

            val myIntegralLayout = findViewById<LinearLayout>(R.id.myIntegralLayout)
            val lotLayoutParams = myIntegralLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Places the points block 15dp up into the title bar: with a 72px status bar, a 132px
            // title bar and 15dp = 45px at density 3, topMargin = 72 + 132 - 45 = 159px.
            lotLayoutParams.topMargin = layoutParams.topMargin + layoutParams.height - DensityUtils.dp2px(applicationContext, 15f)
        }
        findViewById<X5WebView>(R.id.webView).apply {
            setWebViewClient(object : BrowserWebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // A mailto link opens ACTION_SENDTO; if starting it throws, the error is
                    // logged and the URL falls through to the default handling below.
                    if (url.startsWith("mailto:")) {
                        try {
                            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                            return true
                        } catch (e: Exception) {
                            Logger.a(e)
                        }
                    } else if (url.startsWith("tel:")) {
                        // tel links are always consumed and go through callPhone, which asks for
                        // the phone permission first when it is not held.
                        callPhone(url)
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    Logger.a(TAG, "WebViewClient.onReceivedError=$errorCode==$description==$failingUrl")
                    // Both error callbacks hide the loading dialog shown by refresh, so a failed
                    // load does not leave it on screen; this overload covers the older callback
                    // and the next one covers the request-based one.
                    dismissLoading()
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    dismissLoading()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    Logger.c(TAG, "WebViewClient.onPageStarted=$url")
                    // Recorded before super, so the bridge host check compares against the page
                    // now loading rather than the previous one.
                    pageHost = url?.let { Uri.parse(it).host }
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Logger.a(TAG, "WebViewClient.onPageFinished=$url")
                    // The loading dialog from refresh stays up until the page finishes or one of
                    // the error callbacks fires.
                    dismissLoading()
                }
            })
        }
        // The page reaches JsInterface as window.NiuApp; both its methods return without acting
        // unless the current page host matches the host of windowUrl.
        findViewById<X5WebView>(R.id.webView).addJavascriptInterface(JsInterface(this), "NiuApp")
    }

    override fun setEventListener() {
        super.setEventListener()
        findViewById<ImageButton>(R.id.backIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.scoreTipsImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.scanImg).setOnClickListener(this)
        findViewById<TextView>(R.id.myScoreValueTv).setOnClickListener(this)
        findViewById<X5WebView>(R.id.webView).setOnLongClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        findViewById<ImageButton>(R.id.backIcon).setOnClickListener(null)
        findViewById<ImageView>(R.id.scoreTipsImg).setOnClickListener(null)
        findViewById<ImageView>(R.id.scanImg).setOnClickListener(null)
        findViewById<TextView>(R.id.myScoreValueTv).setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // Any click is dropped when ClickUtils.a() returns true.
        if (ClickUtils.a()) return
        when(v?.id) {
            R.id.backIcon -> {
                finish()
            }

            R.id.scoreTipsImg -> {
                //积分规则
                mMyIntegralBean?.apply {
                    // Nothing opens before mMyIntegralBean is loaded, since this block runs only
                    // on a non-null bean.
                    IntentUtils.openWebPageWithTitle(applicationContext, agreementUrl, resources.getString(R.string.E_225_C_24))
                }
            }

            R.id.scanImg -> {
                //扫码
                if (!CustomerServiceHelper.getInstance().a(this as Context?, false)) {
                    // The scanner opens only when the CustomerServiceHelper check above returns
                    // false.
                    IntentUtils.openQrCodeScanner(applicationContext, "", "url")
                }
            }

            R.id.myScoreValueTv -> {
                //我的积分明细
                startActivity(Intent(application, IntegralHistoryActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<X5WebView>(R.id.webView).destroy()
    }

    override fun refresh() {
        super.refresh()
        // Loading stays visible until refreshUI dismisses it for null data or the page load
        // finishes or fails; onError dismisses it at once and shows the server message.
        showLoadingDialog()
        IntegralApi.getMyIntegralInfo(object : HttpCallback<MyIntegralBean>() {
            override fun onSuccess(response: ApiResponse<MyIntegralBean>) {
                // Responses that arrive after finish are ignored here and in every callback below.
                if (isFinishing) return
                Logger.a(TAG, "getMyIntegralInfo success")
                val data = response.a()
                // A null body is stored too, which makes refreshUI close the loading dialog
                // without loading a page.
                mMyIntegralBean = data
                refreshUI()
            }

            override fun onError(msg: String, code: Int) {
                if (isFinishing) return
                Logger.e(TAG, "getMyIntegralInfo fail: $msg")
                dismissLoading()
                ToastUtils.show(applicationContext, msg)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Cleared before the request, so another onStart during the call does not start a second
        // one.
        if (refreshIntegralInfo) {
            refreshIntegralInfo = false
            IntegralApi.getMyIntegralInfo(object : HttpCallback<MyIntegralBean>() {
                override fun onSuccess(response: ApiResponse<MyIntegralBean>) {
                    if (isFinishing) return
                    Logger.a(TAG, "onStart   getMyIntegralInfo success")
                    val data = response.a()
                    // A null body keeps the previous bean and balance; errors are only logged,
                    // with no toast or dialog.
                    if (data != null) {
                        mMyIntegralBean = data
                        findViewById<TextView>(R.id.myScoreValueTv).text = data.userPoints.toString()
                    }
                }

                override fun onError(msg: String, code: Int) {
                    if (isFinishing) return
                    Logger.e(TAG, "onStart   getMyIntegralInfo fail: $msg")
                }
            })
        }
    }

    override fun onPermissionGranted(reqCode: Int) {
        // Code 5 comes from callPhone and code 1 from toSaveImage; callPhone also calls this
        // directly when the permission is already held.
        when (reqCode) {
            5 -> {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(callPhoneUrl)))
            }

            1 -> {
                // mImageExtra is the image parked by toSaveImage while the storage dialog was
                // shown.
                doSaveImage(mImageExtra)
            }
        }
    }

    override fun onDialogCancelled(reqCode: Int) {
        super.onDialogCancelled(reqCode)
        // Cancelling the storage request forgets the parked image, so a later grant cannot save
        // it.
        if (reqCode == 1) {
            mImageExtra = null
        }
    }

    override fun onLongClick(v: View): Boolean {
        if (v != findViewById<X5WebView>(R.id.webView)) {
            return false
        }
        val webView = findViewById<X5WebView>(R.id.webView)
        val result = webView.hitTestResult
        Logger.a(TAG, "onLongClick hitTestResult.getType() = " + result.type)
        // Only an image hit with a non-empty URL or data URI shows the save dialog and consumes
        // the long press; anything else returns false so the WebView handles it normally.
        if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
            val imageExtra = result.extra
            if (Logger.a) {
                Logger.a(TAG, "onLongClick imageExtra = $imageExtra")
            }
            if (!NumberUtils.isEmptyText(imageExtra)) {
                val saveImageDialog = SaveToAlbumDialog(this, object : SaveToAlbumDialog.SaveToAlbumListener {
                    override fun saveToAlbum() {
                        // Saves the extra captured at long-press time, even if the page changed
                        // before the user confirmed.
                        toSaveImage(imageExtra!!)
                    }
                })
                saveImageDialog.show()
                return true
            }
        }
        return false
    }

    private fun toShare(title: String?, img: String?, desc: String?, linkUrl: String?, path: String?) {
        // Nulls become empty strings here, so the share fields are never null once a share request
        // has arrived.
        shareTitle = title ?: ""
        shareDesc = desc ?: ""
        shareImg = img ?: ""
        shareLinkUrl = linkUrl ?: ""
        sharePath = path ?: ""
        showShareDialog()
    }

    private fun refreshUI() {
        val integralBean = this.mMyIntegralBean
        if (integralBean != null) {
            findViewById<TextView>(R.id.myScoreValueTv).text = integralBean.userPoints.toString()
            // Cookies go into the WebView store before loadUrl, so the first request for windowUrl
            // already carries them.
            val windowUrl = integralBean.windowUrl
            val cookies = HttpManager.getInstance().getFirstCookie()
            if (Logger.a) {
                Logger.a(TAG, "cookies length: ${cookies?.length ?: 0}")
            }
            synchronousWebCookies(applicationContext, windowUrl, cookies)
            // startHost is set before loading, so bridge calls from this page pass the host check
            // once onPageStarted records the same host.
            startHost = Uri.parse(windowUrl).host
            findViewById<X5WebView>(R.id.webView).loadUrl(windowUrl)
        } else {
            // With no bean there is no page to load, so the dialog is closed here instead of in
            // onPageFinished.
            dismissLoading()
        }
    }

    private fun callPhone(url: String) {
        // Stored first, because dialing happens in onPermissionGranted(5), either straight away or
        // after the dialog grants the permission.
        callPhoneUrl = url
        if (PermissionUtils.hasPermissions(applicationContext, Permission.PHONE)) {
            onPermissionGranted(5)
        } else {
            initPermissionHelper()
            showPermissionDialog(PermissionRequestConfig(5, this).apply { permissionGroups = arrayListOf(Permission.PHONE) })
        }
    }

    private fun notifySaveResult(saveSuccess: Boolean) {
        dismissLoading()
        if (saveSuccess) {
            ToastUtils.show(baseContext, R.string.E_362_L)
        } else {
            ToastUtils.b(baseContext, R.string.E_163_L)
        }
    }

    private fun doSaveImage(imageExtra: String?) {
        // A null or empty source returns without a dialog or message.
        if (NumberUtils.isEmptyText(imageExtra)) {
            return
        }
        showLoadingDialog()
        // Marks the parked image as consumed before any work starts.
        mImageExtra = ""
        // The file name is the current millisecond time plus .JPG; it is kept in picPath and
        // reused for the gallery entry.
        val filename = System.currentTimeMillis().toString() + ".JPG"
        val picPath = ImageUrlUtil.getSavePath(filename)
        Logger.a(TAG, "doSaveImage picPath = $picPath")
        // Only a source containing the PNG data URI prefix is decoded locally; every other value
        // is downloaded as a URL.
        if (imageExtra!!.contains("data:image/png;base64,")) {
            Logger.a(TAG, "doSaveImage base64")
            // Decoding and the gallery insert run on a worker thread; results are posted to the
            // WebView so the dialog and toasts change on the main thread.
            ThreadUtils.execute(Runnable {
                // Two failure points share one message: writing the decoded file, or the gallery
                // insert throwing.
                var saveSuccess = BitmapFileUtils.saveBase64ToFile(imageExtra, picPath)
                if (saveSuccess) {
                    saveSuccess = try {
                        ImageUrlUtil.saveToGallery(applicationContext, picPath, filename, "")
                        true
                    } catch (e: Exception) {
                        Logger.a(e)
                        false
                    }
                    findViewById<X5WebView>(R.id.webView).post {
                        dismissLoading()
                        if (saveSuccess) {
                            ToastUtils.show(applicationContext, R.string.E_362_L)
                        } else {
                            ToastUtils.b(applicationContext, R.string.E_163_L)
                        }
                    }
                    return@Runnable
                }
                findViewById<X5WebView>(R.id.webView).post {
                    dismissLoading()
                    ToastUtils.b(applicationContext, R.string.E_163_L)
                }
            })
            return
        }
        // The download writes to picPath; onSuccess then copies that file into the gallery and
        // posts the result to the WebView, while onError reports failure directly.
        ImageManager.downloadWithoutHeaders(this,
                ImageManager.DownloadBuilder()
                        .setUrl(imageExtra)
                        .setSavePath(picPath)
                        .bindTarget(null, findViewById<X5WebView>(R.id.webView))
                        .setSuccessInBackground(true)
                        .setCallback(object : ImageManager.DownloadCallback{
                            override fun onSuccess(filePathCallback: String, urlCallback: String) {
                                if (isFinishing) return
                                var saveSuccess = false
                                try {
                                    ImageUrlUtil.saveToGallery(applicationContext, picPath, filename, "")
                                    saveSuccess = true
                                } catch (e: Exception) {
                                    Logger.a(e)
                                }
                                findViewById<X5WebView>(R.id.webView).post {
                                    notifySaveResult(saveSuccess)
                                }
                            }

                            override fun onError() {
                                if (isFinishing) return
                                notifySaveResult(false)
                            }
                        }))
    }

    private fun toSaveImage(imageExtra: String) {
        // With storage permission the image is saved now; otherwise it is parked in mImageExtra
        // and request code 1 asks for permission, continuing in onPermissionGranted or
        // onDialogCancelled.
        if (PermissionUtils.hasStoragePermissions(this)) {
            mImageExtra = null
            doSaveImage(imageExtra)
        } else {
            mImageExtra = imageExtra
            initPermissionHelper()
            showPermissionDialog(createStorageParamsForCode(1))
        }
    }

    private fun synchronousWebCookies(context: Context, url: String, cookies: String) {
        // Nothing is written when either the URL or the cookie string is empty.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookies)) {
            // Up to API 20, CookieSyncManager is created before CookieManager is used and synced
            // afterwards; later versions persist the cookie with flush.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                CookieSyncManager.createInstance(context)
            }
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie(url, cookies)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                CookieSyncManager.getInstance().sync()
            } else {
                cookieManager.flush()
            }
        }
    }

    @Keep
    private inner class JsInterface(activity: IntegralMainActivity) {
        /**
         * Held as a SoftReference; actions that need the activity return early once the reference
         * has been cleared.
         */
        private val activityRef: SoftReference<IntegralMainActivity> = SoftReference(activity)

        /**
         * Answers synchronously with a JSON string; a host mismatch, an unknown action or a
         * cleared activity reference gives an empty string.
         */
        @JavascriptInterface
        fun jsCallNative(action: String, data: String): String {
            Logger.a(TAG, "jsCallNative: $action : $data")
            // Runs on the WebView bridge thread; a page from a host other than windowUrl's, or any
            // call before refreshUI sets startHost, gets nothing.
            if (startHost == null || !startHost.equals(pageHost, ignoreCase = true)) return ""
            when (action) {
                "getToken" -> {
                    val share = LoginShare.getInstance()
                    return JsonUtils.toJson("token", share.getToken())
                }

                "appVersion" -> {
                    return JsonUtils.toJson("version", BuildConfig.VERSION_NAME)
                }

                "navigatorUrl" -> {
                    val activity = activityRef.get() ?: return ""
                    var jumpSuccess = false
                    // Needs JSON data with a url field; empty data reports result false without
                    // trying to navigate, and the full data string is passed along with the url.
                    if (!TextUtils.isEmpty(data)) {
                        val jsonObject = JSON.parseObject(data)
                        val url = jsonObject?.getString("url") ?: ""
                        jumpSuccess = DeepLinkHelper.Navigator.a(activity, url, data)
                    }
                    Logger.a(TAG, "jsCallNative, navigatorUrl: $jumpSuccess")

                    return JsonUtils.toJson("result", jumpSuccess)
                }

                "getVid" -> {
                    return JsonUtils.toJson("vid", AppRandomIdHelper.d())
                }

                "hostWindowName" -> {
                    return JsonUtils.toJson("windowName", "integralMall")
                }

                "getCurrentVehicle" -> {
                    // Returns the three CarShare values under the keys sn, productType and
                    // skuName.
                    val map = HashMap<String, String>()
                    map["sn"] = CarShare.p().h()
                    map["productType"] = CarShare.p().e()
                    map["skuName"] = CarShare.p().j()
                    return JsonUtils.toJson(map)
                }

                else -> {
                    return ""
                }
            }
        }

        /**
         * Fire-and-forget counterpart of jsCallNative with the same host check; results reach the
         * page only through later nativeCallJs calls.
         */
        @JavascriptInterface
        fun callJson(action: String, data: String) {
            Logger.a(TAG, "callJson: $action : $data")
            if (startHost == null || !startHost.equals(pageHost, ignoreCase = true)) return
            val activity = activityRef.get() ?: return
            when(action) {
                "share" -> {
                    //分享
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            val jsonObject = JSON.parseObject(data)
                            // Stored before toShare opens the dialog, so getShareItems builds the
                            // list from this request's platforms.
                            sharePlatformString = jsonObject.getString("platform")
                            activity.toShare(jsonObject.getString("title"),
                                    jsonObject.getString("thumbImg"),
                                    jsonObject.getString("desc"),
                                    jsonObject.getString("linkUrl"),
                                    jsonObject.getString("path"))
                        }
                    } catch (e: Exception) {
                        // Any exception while parsing or opening the share shows a failure toast
                        // instead of propagating into the WebView.
                        Logger.e(TAG, "share fail:  ${e.message}")
                        ToastUtils.b(applicationContext, R.mipmap.icon_toast_fail, R.string.B2_8_Text_02)
                    }
                }

                "finish" -> {
                    //关闭页面
                    activity.finish()
                }

                "integralMall" -> {
                    //跳转至积分商城
                    if (LoginGuard.needLogin(activity)) return
                    // Reached only when LoginGuard.needLogin returned false; couponMain below uses
                    // the same gate, while login starts the login screen without one.
                    CustomerServiceHelper.getInstance().openIntegralMall(activity.applicationContext)
                }

                "couponMain" -> {
                    //跳转到我的优惠劵页面
                    if (LoginGuard.needLogin(activity)) return
                    IntentUtils.startCouponMain(activity)
                }

                "login" -> {
                    //跳转登录页面
                    LoginGuard.startLogin(activity.applicationContext)
                }

                "contactService" -> {
                    //跳转人工客服
                    if (FeatureManager.g().isFlagSet(4)) {
                        if (!TextUtils.isEmpty(data)) {
                            val jsonObject = JSON.parseObject(data)
                            // getLongValue gives 0 when faqGroupId is missing; empty data opens
                            // the general customer-service page, and when isFlagSet(4) is false a
                            // call dialog is shown instead.
                            val groupId = jsonObject.getLongValue("faqGroupId")
                            CustomerServiceHelper.getInstance().openFaqGroup(activity, groupId)
                        } else {
                            CustomerServiceHelper.getInstance().openCustomerService(activity)
                        }
                    } else {
                        PhoneDialog.getInstance().showCallDialog(activity, "400-000-0000", resources.getString(R.string.PN_94), resources.getString(R.string.C1_2_Text_01_64))
                    }
                }

                "appToPay" -> {
                    //支付接口
                    if (AppConfig.b) return
                    // The page's callbackFun name is stored under appToPay before the payment
                    // starts, and the whole data string goes to createPayment; the action is
                    // skipped when AppConfig.b is set.
                    putNativeCallbackFun("appToPay", JsonUtils.getString(data, "callbackFun"))
                    CustomerServiceHelper.getInstance().createPayment(activity, data)
                }

                "saveToAlbum" -> {
                    //保存图片到本地
                    activity.findViewById<X5WebView>(R.id.webView).post {
                        // Posted to the main thread because toSaveImage may show the permission
                        // dialog; data is the image URL or data URI itself, not JSON.
                        toSaveImage(data)
                    }
                }
            }
        }
    }

    /**
     * A later call for the same action replaces the stored function name.
     */
    private fun putNativeCallbackFun(action: String, funName: String) {
        if (mNativeCallbackFun == null) {
            mNativeCallbackFun = HashMap()
        }
        mNativeCallbackFun?.put(action, funName)
    }
}
