/*
 * Loads one article by the "id" intent extra, keeps it in mArticleBean, and gives subclasses the
 * shared behaviour for showing and acting on it. refresh fetches the detail, works out isSelf and
 * then calls the abstract refreshContent. setupWebView wraps the article body in an HTML page. Its
 * web clients resize OSS images to the screen width, handle fullscreen custom views, and inject a
 * script so that tapping an image calls back through ImageJsInterface. Share, like, follow, block,
 * report and delete each start a network call. Each callback returns early if the activity is
 * finishing, dismisses the loading dialog, updates mArticleBean in place, and then calls a refresh
 * hook or posts an EventBus event.
 */
package com.vallaren.cloud.modules.zone

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout

import app.config.ThemeManager as ThemeConfig

import com.vallaren.cloud.ActivityStack
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.common.browser.BrowserChromeClient
import com.vallaren.cloud.common.browser.BrowserWebViewClient
import com.vallaren.cloud.common.browser.X5WebView
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.launch.LoginGuard as LoginChecker
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.rideblog.RideBlogApi
import com.vallaren.cloud.modules.rideblog.RideBlogTipOffDialog
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.cloud.modules.zone.bean.ArticleDetailsBean
import com.vallaren.cloud.modules.zone.view.CommentItemView
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.AppRouter as ChatUtils
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.net.http.okhttp.OkHttpUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.StringUtils

import com.vallaren.cloud.modules.zone.event.ArticlePropUpdateEvent as ArticleEvent
import com.vallaren.cloud.modules.zone.event.UserRelationshipEvent as BlacklistEvent
import log.Logger2 as Logger
import app.toast2.ToastUtils

import java.io.IOException
import java.io.InputStream
import java.text.MessageFormat

import org.greenrobot.eventbus.EventBus

/**
 * 文章浏览
 */
abstract class ArticleBrowseBaseActivity : BaseActivityNew(), View.OnClickListener, CommentItemView.CommentOperateListener {
    /**
     * Tag for every Logger call in this class, including those inside the anonymous web clients.
     */
    private val logTag: String = "ArticleBrowseBaseActivity"

    //是否是自己的文章
    protected var isSelf: Boolean = false

    //消息来源标识
    private var fromMain: Boolean = false
    /**
     * Created on the first shield action in moreDialogListener. onDestroy clears its confirm
     * listener.
     */
    private var blacklistHelper: BlacklistHelper? = null
    /**
     * The view passed to onShowCustomView, kept so onHideCustomView can remove it from the decor
     * view. It is null while no fullscreen view is shown.
     */
    private var fullscreenView: View? = null
    /**
     * Non-null while a custom view is showing. onShowCustomView uses it to turn away a second
     * view, and onHideCustomView calls it and then clears it.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * One dialog instance is reused for every call to showMoreDialog, which resets its state
     * before each show.
     */
    private var moreDialog: ZoneArticleMoreDialog? = null

    /**
     * Starts as an empty bean and is replaced only when refresh gets non-null data. The action
     * callbacks change its like, follow and black fields in place, and the refresh hooks read them
     * from here.
     */
    internal var mArticleBean: ArticleDetailsBean = ArticleDetailsBean()
    /**
     * Scratch buffer reused by isPointInsideView so that no array is allocated on each check.
     * Index 0 holds screen x and index 1 holds screen y.
     */
    private val locationOnScreen: IntArray = IntArray(2)
    /**
     * 设置webview，内容，注入js代码
     */
    protected fun setupWebView(webView: X5WebView, content: String) {
        // Zoom is turned off to match the user-scalable=no viewport written into the page below.
        webView.settings.setSupportZoom(false)
        webView.settings.setBuiltInZoomControls(false)
        // The WebView does not download files itself. The URL goes to any app that can browse it,
        // and a failure such as no matching activity is only logged.
        webView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String?, userAgent: String?,
                                                  contentDisposition: String?, mimetype: String?, contentLength: Long) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.setData(Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
        })
        webView.setWebChromeClient(object : BrowserChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                Logger.d(
                    logTag,
                    "onProgressChanged  newProgress=$newProgress"
                )
                // The click script is injected once per WebView, the first time progress reaches
                // 80. The tag "1" marks it as done, and nothing shown here resets the tag, so
                // later progress events and reloads of the same view skip it.
                if (newProgress >= 80) {
                    if (view?.tag == null) {
                        view?.tag = "1"
                        Logger.d(
                            logTag,
                            "onProgressChanged  addImageClickListener"
                        )
                        // Passes the outer webView, not the nullable view parameter, so the script
                        // always goes to the view this method set up.
                        injectImageClickListener(webView)
                    }
                }
            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                // While a custom view is already shown, a new request is refused at once through
                // its own callback.
                if (customViewCallback != null) {
                    callback?.onCustomViewHidden()
                    return
                }
                // The fullscreen view is laid over the whole window at MATCH_PARENT on a dark
                // background. The cast assumes the decor view is a FrameLayout.
                val decorView = window.decorView as FrameLayout
                view?.setBackgroundColor(
                    ViewUtils.getColor(baseContext, R.color.app_bg_dark)
                )
                decorView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                fullscreenView = view
                this@ArticleBrowseBaseActivity.customViewCallback = callback
            }

            override fun onHideCustomView() {
                // Does nothing unless a view is showing. It notifies the callback first, then
                // removes the view and clears both fields.
                if (fullscreenView != null) {
                    if (customViewCallback != null) {
                        customViewCallback?.onCustomViewHidden()
                        customViewCallback = null
                    }
                    (window.decorView as FrameLayout).removeView(fullscreenView)
                    fullscreenView = null
                }
            }
        })
        webView.setWebViewClient(object : BrowserWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.d(logTag, "onPageFinished")
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
                var url = request.url.toString()
                if (Logger.isDebug()) {
                    Logger.d(logTag, url)
                }
                // Non-OSS requests go unchanged to the default handling. Only OSS images are
                // fetched here.
                if (!ImageUrlUtils.isOssImage(url)) {
                    return super.shouldInterceptRequest(view, request)
                }
                // 图片按屏幕宽度请求，自行下载后交给webview
                url = ImageUrlUtils.appendOssImageParamsW(
                    url,
                    DensityUtils.getScreenWidth(applicationContext)
                )
                if (Logger.isDebug()) {
                    Logger.i(logTag, url)
                }
                var inputStream: InputStream? = null
                try {
                    // A blocking request that copies the original request headers. The WebView
                    // waits for this call before it gets the image.
                    val response = OkHttpUtils.get()
                        .url(url)
                        .headers(request.requestHeaders)
                        .build()
                        .execute()
                    // A null body or an IOException leaves inputStream null, which takes the
                    // fallback path below.
                    inputStream = response.body?.byteStream()
                } catch (e: IOException) {
                    Logger.e(e)
                }
                if (inputStream == null) {
                    Logger.w(logTag, "inputStream is null")
                    // Fallback: hands the default handler a copy of the request with the resized
                    // URL and every other field from the original, so even this path asks for the
                    // width-adjusted image.
                    return super.shouldInterceptRequest(
                        view,
                        object : WebResourceRequest {
                            override fun getUrl(): Uri = Uri.parse(url)

                            override fun isForMainFrame(): Boolean = request.isForMainFrame

                            override fun isRedirect(): Boolean = request.isRedirect

                            override fun hasGesture(): Boolean = request.hasGesture()

                            override fun getMethod(): String = request.method

                            override fun getRequestHeaders(): Map<String, String> = request.requestHeaders
                        }
                    )
                }
                Logger.i(logTag, "use custom inputStream")
                // Returns the stream as a generic image type with an empty encoding.
                return WebResourceResponse("image/*", "", inputStream)
            }
        })
        // The name must match window.niuAppImageListener in the script built by
        // injectImageClickListener.
        webView.addJavascriptInterface(ImageJsInterface(), "niuAppImageListener")
        // Initial capacity is twice the content length, with a floor of 200. For example, 500
        // characters of content gives 1000 and 30 characters gives 200.
        val builder = StringBuilder(
            2 * (Math.max(content.length, 100))
        )
        builder.append(
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
        )
        builder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">")
        // The stylesheet is pulled in by @import, and the script tag is added only when its URL is
        // non-empty. Both are read from mArticleBean, so they must be set before this call.
        if (!TextUtils.isEmpty(mArticleBean.css)) {
            builder.append("<style type=\"text/css\">")
            builder.append("  @import url(\"" + mArticleBean.css + "\");")
            builder.append(" </style>")
        }
        if (!TextUtils.isEmpty(mArticleBean.js)) {
            builder.append(
                "<script src=\"" + mArticleBean.js + "\"></script>"
            )
        }
        builder.append("</head> <body>").append(content).append("</body>").append(
            "</html>"
        )
        // The page is built entirely from the string, with null base and history URLs.
        webView.loadDataWithBaseURL(
            null,
            builder.toString(),
            "text/html",
            "charset=UTF-8",
            null
        )
    }

    /**
     * 注入点击事件
     */
    private fun injectImageClickListener(webView: X5WebView) {
        val builder = StringBuilder()
        // Gives every img a click handler that passes its src to the bridge. It skips images whose
        // direct parent is an anchor, so linked images keep their link.
        builder.append("javascript:(function(){")
            .append("   var objs = document.getElementsByTagName(\"img\"); ")
            .append("     for (var i = 0; i < objs.length; i++) {")
            .append("         if (objs[i].parentNode != null && (objs[i].parentNode.tagName == 'a' || objs[i].parentNode.tagName == 'A')) {continue;}")
            .append("         objs[i].onclick = function() {")
            .append("             window.niuAppImageListener.openImage(this.src);")
            .append("         }")
            .append("     }")
            .append("  }")
            .append(")()")
        // Runs through a javascript: URL, so only images already in the document at that moment
        // get handlers.
        webView.loadUrl(builder.toString())
    }

    protected fun saveImage(imageUrl: String) {
        // Opens the image viewer with a one-item list, positioned at index 0.
        IntentUtils.showImageListDefault(applicationContext, arrayListOf(imageUrl), 0)
    }

    override fun initViews() {
        super.initViews()
        Logger.d(logTag, "initViews")
        // When this flag is set and ZoneMainActivity is on the stack, openAuthorProfile finishes
        // this screen instead of opening another zone page.
        fromMain = intent.getBooleanExtra("from", false)
    }

    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        // A missing "id" extra sends an empty id.
        RideBlogApi.getArticleDetail(
            intent.getStringExtra("id") ?: "",
            object : HttpCallback<ArticleDetailsBean>() {
                override fun onError(msg: String, status: Int) {
                    // Every callback in this class returns early once the activity is finishing,
                    // so it never touches a closing screen.
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onSuccess(result: ResultSupport<ArticleDetailsBean>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // Null data keeps the previous bean, but isSelf and refreshContent still run
                    // against it.
                    if (result.getData() != null) {
                        mArticleBean = result.getData()!!
                    }
                    val userId = mArticleBean.userId ?: ""
                    // An empty author id is never treated as the current user, even when the
                    // stored uid is also empty.
                    isSelf = userId.isNotEmpty() && UserStore.getInstance().getUid() == userId
                    refreshContent()
                }
            })
    }

    /**
     * Called after each successful detail load, with mArticleBean and isSelf already updated.
     */
    protected abstract fun refreshContent()

    protected abstract fun refreshLikeUi()
    protected abstract fun refreshFollowUi()

    override fun handleShareItem(shareMedia: SharePlatform, param: Any?) {
        super.handleShareItem(shareMedia, param)
        val shareContent = ShareActionExtra(shareMedia)
        var imgUrl = ""
        // The image is chosen in this order: the cover with quality 75, then the video image as it
        // is, then the first listed image with quality 75. If none exists, imagePath is left
        // unset.
        if (!TextUtils.isEmpty(mArticleBean.coverImg)) {
            imgUrl = ImageUrlUtils.appendQuality(mArticleBean.coverImg, 75)
        } else if (!TextUtils.isEmpty(mArticleBean.videoImg)) {
            imgUrl = mArticleBean.videoImg
        } else {
            val listUrl = mArticleBean.getImageUrlList()
            if (listUrl != null && !listUrl.isEmpty()) {
                imgUrl = ImageUrlUtils.appendQuality(listUrl[0], 75)
            }
        }
        if (imgUrl.isNotEmpty()) {
            shareContent.imagePath = imgUrl
        }
        // Type 2 shares its content text as the title. Every other type uses the title field.
        if (mArticleBean.type == 2) {
            shareContent.title = mArticleBean.content ?: ""
        } else {
            shareContent.title = mArticleBean.title ?: ""
        }
        shareContent.webUrl = RideBlogApi.getShareUrl(mArticleBean.id ?: "")
        doShare(shareContent)
    }

    override fun onShareResult(platform: SharePlatform?, success: Boolean, isCancel: Boolean) {
        super.onShareResult(platform, success, isCancel)
        // Only successful shares are reported. Failures and cancels stop here.
        if (!success) {
            return
        }
        RideBlogApi.reportShare(mArticleBean.id ?: "", platform, null)
    }

    /**
     * Uses the on-screen position plus the measured size, and both edges are inclusive. A view at
     * (100, 200) measuring 50 by 40 accepts x from 100 to 150 and y from 200 to 240. An unmeasured
     * view accepts only its top-left point.
     */
    protected fun isPointInsideView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }
        view.getLocationOnScreen(locationOnScreen)
        val left: Int = locationOnScreen.get(0)
        val top: Int = locationOnScreen.get(1)
        val right: Int = left + view.measuredWidth
        val bottom: Int = top + view.measuredHeight
        // 判断触摸点是否在当前view中
        return y in top..bottom && x >= left && x <= right
    }

    //-------------------------------------评论item点击事件相关
    override fun onCommentUserClick(userId: String) {
        Logger.v(logTag, "onCommentUserClick")
        // A tap on the article author goes through openAuthorProfile, with its own login check and
        // fromMain handling. Other users need a login check here.
        if (TextUtils.equals(mArticleBean.userId, userId)) {
            openAuthorProfile()
        } else {
            if (LoginChecker.needLogin(applicationContext)) {
                return
            }
            IntentUtils.openNiutronZoneMain(this, userId)
            // Any ZoneFollowActivity on the stack is finished after the zone page is opened.
            ActivityStack.finishActivity(
                ZoneFollowActivity::class.java
            )
        }
    }

    override fun onCommentReplyLayoutClick(comment: RideBlogCommentBean) {
        // Every comment action checks login first and stops if it is needed.
        if (LoginChecker.needLogin(applicationContext)) {
            return
        }
        Logger.v(logTag, "onCommentReplyLayoutClick")
        IntentUtils.openRideBlogCommentDetail(
            this,
            mArticleBean.id,
            comment.id,
            30
        )
    }

    override fun onCommentLikeClick(comment: RideBlogCommentBean?, commentItemView: CommentItemView?) {
        if (LoginChecker.needLogin(applicationContext)) {
            return
        }
        // A null comment or view is ignored inside likeComment.
        likeComment(comment, commentItemView)
    }

    override fun onCommentReport(comment: RideBlogCommentBean, reason: String) {
        if (LoginChecker.needLogin(applicationContext)) {
            return
        }
        reportComment(comment.id, reason)
    }

    override fun onDestroy() {
        // Pending handler messages are dropped and the blacklist confirm listener is cleared
        // before the base teardown.
        handler.removeCallbacksAndMessages(null)
        blacklistHelper?.setOnConfirmListener(null)
        super.onDestroy()
    }

    /**
     * 查看作者主页
     */
    protected fun openAuthorProfile() {
        if (LoginChecker.needLogin(applicationContext)) {
            return
        }
        // Both conditions must hold for the screen to finish. Otherwise it opens the author's zone
        // page, but only if an author id is known.
        if (fromMain && ActivityStack.contains(
                ZoneMainActivity::class.java
            )
        ) {
            finish()
        } else {
            if (TextUtils.isEmpty(mArticleBean.userId)) {
                return
            }
            IntentUtils.openNiutronZoneMain(this, mArticleBean.userId)
            ActivityStack.finishActivity(
                ZoneFollowActivity::class.java
            )
        }
    }

    internal fun reportArticle(reason: String) {
        // The report callbacks show fixed success and failure messages rather than the server
        // text.
        showLoadingDialog(resources.getString(R.string.E_373_L), true)
        RideBlogApi.reportArticle(
            mArticleBean.id,
            reason,
            object : HttpCallback<String>() {
                override fun onError(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(R.string.E_375_L)
                }

                override fun onSuccess(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(R.string.E_374_L)
                }
            })
    }

    /**
     * 评论点赞
     * @param comment 需要点赞的评论
     * @param view 点赞后，需要更新的view
     */
    private fun likeComment(comment: RideBlogCommentBean?, view: CommentItemView?) {
        // Returns silently with no loading dialog when either argument is null.
        if (comment == null) {
            return
        }
        if (view == null) {
            return
        }
        showLoadingDialog()
        RideBlogApi.likeComment(comment.id ?: "",
            object : HttpCallback<String>() {
                override fun onError(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.showToast(msg)
                }

                override fun onSuccess(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // An empty or unparsable result leaves the comment unchanged and skips the UI
                    // update.
                    val dataMap = JsonUtils.toMap(result.getData())
                    if (dataMap == null || dataMap.isEmpty()) {
                        return
                    }
                    // isLike is stored as the string form of "islike", or an empty string if the
                    // key is absent.
                    comment.setIsLike((dataMap["islike"] ?: "").toString())
                    val likeCount = dataMap["likecount"]
                    // The like count changes only when "likecount" parsed as an Int. Any other
                    // type keeps the old count, but the UI still refreshes.
                    if (likeCount is Int) {
                        comment.setLikeCount(likeCount)
                    }
                    view.setLikeUi(comment)
                }
            })
    }

    /**
     * 评论举报
     */
    private fun reportComment(commentId: String, reason: String) {
        // An empty id sends nothing and gives no feedback.
        if (TextUtils.isEmpty(commentId)) {
            return
        }
        showLoadingDialog(resources.getString(R.string.E_373_L), true)
        RideBlogApi.reportComment(commentId, reason, "2",
            object : HttpCallback<String>() {
                override fun onError(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(R.string.E_375_L)
                }

                override fun onSuccess(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(R.string.E_374_L)
                }
            })
    }

    /**
     * 显示更多弹窗
     */
    protected fun showMoreDialog() {
        // No dialog appears until an article id has been loaded.
        if (TextUtils.isEmpty(mArticleBean.id)) {
            return
        }
        if (moreDialog == null) {
            moreDialog = ZoneArticleMoreDialog(this)
        }
        moreDialog?.setArticleInfo(
            mArticleBean.type.toString(),
            isSelf,
            ""
        )
        // isBlack is passed for both shield parameters.
        moreDialog?.updateShieldState(mArticleBean.isBlack, mArticleBean.isBlack)
        // isFollow values 1 and 2 are handled alike here and in followWithConfirm. Any other value
        // counts as not followed.
        moreDialog?.updateFollowText(mArticleBean.isFollow == 1 || mArticleBean.isFollow == 2)
        moreDialog?.setListener(moreDialogListener)
        moreDialog?.show()
    }

    private val moreDialogListener: ZoneArticleMoreDialog.MoreDialogListener = object : ZoneArticleMoreDialog.MoreDialogListener {
        override fun onCopyLink() {
            StringUtils.copyToClipboard(
                RideBlogApi.getShareUrl(
                    mArticleBean.id ?: ""
                ), applicationContext
            )
            ToastUtils.showToast(R.string.C_3_L)
        }

        // Picks the unblock or block dialog from the current isBlack. The confirm listener is set
        // again on each call and reads isBlack when confirm is pressed, so it acts on the state at
        // that moment.
        override fun onShield() {
            if (blacklistHelper == null) {
                blacklistHelper =
                    BlacklistHelper(ThemeConfig.getInstance().isDarkMode())
            }
            if (mArticleBean.isBlack) {
                blacklistHelper?.showUnblockDialog(
                    this@ArticleBrowseBaseActivity,
                    mArticleBean.userId,
                    mArticleBean.username
                )
            } else {
                blacklistHelper?.showBlockDialog(
                    this@ArticleBrowseBaseActivity,
                    mArticleBean.userId,
                    mArticleBean.username
                )
            }
            // 确认后根据当前状态移出或加入黑名单
            blacklistHelper?.setOnConfirmListener {
                if (mArticleBean.isBlack) {
                    removeFromBlacklist()
                } else {
                    addToBlacklist()
                }
            }
        }

        override fun delete() {
            val dialog = TwoButtonMsgDialog(this@ArticleBrowseBaseActivity)
            dialog.setTitleVisibility(View.VISIBLE)
            // The title depends on type 1, 2 or 3. Any other type keeps the dialog's default
            // title. Only the left button starts deleteArticle.
            if (mArticleBean.type == 2) {
                dialog.setTitle(R.string.Text_1073_L)
            } else if (mArticleBean.type == 3) {
                dialog.setTitle(R.string.Text_1074_L)
            } else if (mArticleBean.type == 1) {
                dialog.setTitle(R.string.Text_1059_L)
            }
            dialog.setMessageRes(R.string.Text_1058_L)
            dialog.setLeftButtonText(R.string.N_29_C)
            dialog.setRightButtonText(R.string.BT_02)
            dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    deleteArticle()
                }

                override fun onRightBtnClick(rightBtn: View?) {}
            })
            dialog.show()
        }

        override fun onReport() {
            val dialog = RideBlogTipOffDialog(this@ArticleBrowseBaseActivity)
            // The reason the user picked is passed straight to reportArticle.
            dialog.setListener { reason -> reportArticle(reason) }
            dialog.show()
        }

        override fun share() {
            showShareDialog()
            StatisticReporter.reportArticleShare(mArticleBean.id.toString(), mArticleBean.type.toString())
        }

        override fun onEdit(articleType: String) {
            // articleType is ignored, and forwarding goes through the overridable forwardArticle.
            forwardArticle()
        }

        override fun onMessage() {
            ChatUtils.getInstance().openImSession(
                applicationContext,
                mArticleBean.userId
            )
        }

        override fun onFollow() {
            // Falls back to a placeholder name string when the author has no username.
            val userName = if (TextUtils.isEmpty(mArticleBean.username))
                resources.getString(R.string.B26_Title_02_36) else
                mArticleBean.username
            followWithConfirm(userName)
        }
    }
    protected fun followWithConfirm(userName: CharSequence) {
        // Nothing happens on one's own article.
        if (isSelf) {
            return
        }
        // Users who are already followed get a confirm dialog with their name formatted into the
        // message, and its left button calls followAuthor. This check runs before the isBlacked
        // check, so a followed author who has blocked the reader still gets the dialog.
        if (mArticleBean.isFollow == 1 || mArticleBean.isFollow == 2) {
            val dialogFollow = TwoButtonMsgDialog(this)
            dialogFollow.setTitleVisibility(View.GONE)
            dialogFollow.setMessage(
                MessageFormat.format(getString(R.string.E_317_L), userName)
            )
            dialogFollow.setLeftButtonText(R.string.BT_01)
            dialogFollow.setRightButtonText(R.string.BT_02)
            dialogFollow.setAutoDismiss(true)
            dialogFollow.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    followAuthor()
                }

                override fun onRightBtnClick(rightBtn: View?) {}
            })
            dialogFollow.show()
            return
        }
        if (mArticleBean.isBlacked) {
            //被作者加入黑名单，不能关注他
            ToastUtils.showToast(R.string.Text_1185_L)
            return
        }
        followAuthor()
    }

    /**
     * 转发
     */
    protected open fun forwardArticle() {
        // Forwarding is just the share dialog, gated on login. Subclasses may override it.
        if (LoginChecker.needLogin(applicationContext)) {
            return
        }
        showShareDialog()
    }

    /**
     * 赞
     */
    protected fun likeArticle() {
        // No login check here, so callers must gate it.
        showLoadingDialog()
        RideBlogApi.likeArticle(mArticleBean.id, object : HttpCallback<String>() {
            override fun onError(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                val dataMap = JsonUtils.toMap(result.getData())
                // An empty or unparsable result keeps the previous praise state and count, but the
                // event and refreshLikeUi below still run with those values.
                if (dataMap == null || dataMap.isEmpty()) {
                } else {
                    mArticleBean.setIspraised(("1" == (dataMap["islike"] ?: "").toString()))
                    val likeCount = dataMap["likecount"]
                    if (likeCount is Int) {
                        mArticleBean.setLikeCount(likeCount)
                    }
                }

                // Posts event code 1 when the article is now praised and 2 otherwise, with the
                // current like count, so other screens can sync.
                if (mArticleBean.isIspraised) {
                    //进行点赞操作
                    EventBus.getDefault().post(
                        ArticleEvent(
                            1,
                            mArticleBean.id,
                            mArticleBean.type.toString(),
                            mArticleBean.userId,
                            mArticleBean.likeCount
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        ArticleEvent(
                            2,
                            mArticleBean.id,
                            mArticleBean.type.toString(),
                            mArticleBean.userId,
                            mArticleBean.likeCount
                        )
                    )
                }

                refreshLikeUi()
            }
        })
    }

    protected fun checkArticleAvailable(): Boolean {
        // Status -1 shows a one-button message and finishes the activity when it is dismissed. The
        // method returns false at once, without waiting for the dialog.
        if (mArticleBean.status == -1) {
            val dialog = OneButtonMsgDialog(this)
            dialog.setTitleVisibility(View.GONE)
            dialog.setMessageRes(R.string.Text_1454_L)
            dialog.show()
            dialog.setOnDismissListener {
                finish()
            }
            return false
        }
        return true
    }

    inner class ImageJsInterface {
        @JavascriptInterface
        fun openImage(imgUrl: String) {
            Logger.d(logTag, "openImage: $imgUrl")
            saveImage(imgUrl)
        }
    }

    /**
     * 关注
     */
    private fun followAuthor() {
        showLoadingDialog()
        // The result data is stored as the new isFollow value. Null data leaves the value
        // unchanged and skips refreshFollowUi.
        AccountManager.changeFollowStatus(mArticleBean.userId, object : RequestCallback<Int>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                ToastUtils.showToast(msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<Int>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                if (result.getData() != null) {
                    mArticleBean.isFollow = result.getData() ?: 0
                    refreshFollowUi()
                }
            }
        })
    }

    internal fun removeFromBlacklist() {
        showLoadingDialog()
        AccountManager.removeFromBlacklist(mArticleBean.userId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // On success, unblocking clears isBlack, refreshes the follow UI and posts event
                // code 2 with a null second argument.
                mArticleBean.isBlack=false
                refreshFollowUi()
                ToastUtils.showToast(R.string.Text_1205_L)
                EventBus.getDefault().post(
                    BlacklistEvent(2, null)
                )
            }
        })
    }

    internal fun addToBlacklist() {
        showLoadingDialog()
        AccountManager.addToBlacklist(mArticleBean.userId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // Blocking also resets isFollow to 0 before the refresh, then posts event code 1.
                mArticleBean.isBlack=true
                mArticleBean.isFollow = 0
                refreshFollowUi()
                ToastUtils.showToast(R.string.Text_1120_L)
                EventBus.getDefault().post(
                    BlacklistEvent(1, null)
                )
            }
        })
    }
    /**
     * 删除文章
     */
    internal fun deleteArticle() {
        showLoadingDialog()
        // On success, a delete event with code 6 is posted before the activity finishes. On
        // failure, the screen stays open and shows the server message.
        RideBlogApi.deleteArticle(
            mArticleBean.id,
            object : HttpCallback<String>() {
                override fun onError(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onSuccess(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(R.string.E_366_L)
                    //通知删除
                    EventBus.getDefault().post(
                        ArticleEvent(
                            6,
                            mArticleBean.id,
                            mArticleBean.type.toString(),
                            mArticleBean.userId,
                            mArticleBean.id
                        )
                    )
                    finish()
                }
            })
    }

}
