/*
 * Shows newly earned medals one at a time, taken from the JSON list in the "data" intent extra,
 * and lets the user share or save an image of the current one. Each medal shown fills the medal
 * views, posts a status-update event and pre-downloads its large image. Advancing plays a scale
 * animation that disables the close and share buttons until it ends, and then the light image's
 * rotation restarts. Sharing draws the screenshot layout, the cached medal image and the logo
 * layout into one bitmap and saves it on a worker thread. The result comes back through
 * customizeHandler as message 11 (saved) or 10 (failed), and screenShootPath keeps the saved file
 * so later shares of the same medal reuse it.
 */
package com.vallaren.cloud.modules.achievement

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vallaren.image.ImageLoader
import com.vallaren.image.ImageLoader.DownloadCallback as ImageLoadCallback

import com.facebook.drawee.view.SimpleDraweeView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.bean.MedalBean
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareLocalPicBean
import com.vallaren.cloud.event.UpdateMedalStatusEvent
import app.config.AppConfig
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.api.FeedbackApi
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.utils.ScreenShootUtils
import com.vallaren.cloud.store.LoginShare
import com.vallaren.cloud.utils.CustomizeHandler
import com.vallaren.cloud.utils.DateUtils
import log.Logger2 as Logger
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.cloud.utils.ClickUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.bean.ApiResponse
import com.vallaren.cloud.view.CircleImageView
import com.vallaren.cloud.utils.BitmapUtils as BitmapFileUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.ThreadUtils
import app.toast2.ToastUtils

import org.greenrobot.eventbus.EventBus

/**
 * 显示新获得的勋章
 */
class ShowNewMedalActivity : BaseRequestPermissionActivity(), View.OnClickListener, Animation.AnimationListener {

    private val logTag = "ShowNewMedalActivityTAG"

    //存放所得的新勋章
    private val medalList = mutableListOf<MedalBean>()

    //当前播放位置
    private var currentPlayIndex = -1

    /**
     * Path of the saved share image for the current medal. Empty means nothing has been saved yet.
     * fillMedalLayout clears it, and the worker thread in saveToAlbum sets it.
     */
    private var screenShootPath: String = ""

    override fun getContentView(): Int {
        translucentStatusBar()
        return R.layout.medal_show_new_activity
    }

    /**
     * Spins the light image a full turn around its own centre.
     */
    private val rotateAnim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    /**
     * Grows the medal layout from zero to full size around its centre.
     */
    private val scaleAnim = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    /**
     * Runs at construction, so durations are set before any animation starts. The 2200 ms rotation
     * repeats until playNext or finish cancels it, and the 500 ms scale plays once.
     */
    init {
        rotateAnim.duration = 2200
        rotateAnim.repeatCount = Animation.INFINITE
        rotateAnim.repeatMode = Animation.RESTART //重新从头开始旋转
        scaleAnim.duration = 500
    }

    override fun initViews() {
        super.initViews()
        // MATCH_PARENT in both directions, so the window fills the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        findViewById<FrameLayout>(R.id.titleBarLayout).run {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            // On KitKat and later the status bar is translucent, so the title bar is pushed below
            // it by the status bar height.
            lp.topMargin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) statusBarHeight else 0
            layoutParams = lp
        }

        // customizeHandler must exist before the share flow sends or posts anything to it.
        customizeHandler = CustomizeHandler(this)
        screenShootPath = ""

        (JsonUtils.parseJson(intent.getStringExtra("data")) as List<MedalBean>?)?.let {
            // A missing or unparsable extra leaves medalList empty.
            medalList.addAll(it)
        }

        // With no medals, the activity finishes with a toast. The return keeps fillMedalLayout
        // from indexing an empty list.
        if (medalList.isEmpty()) {
            finish()
            ToastUtils.show(applicationContext, R.string.E1_2_Text_03)
            return
        }
        // Index moves from -1 to the first medal, so fillMedalLayout reads medalList[0].
        currentPlayIndex = 0
        fillMedalLayout()

        // Posted through medalLayout, the rotation starts about 200 ms after the views are set up.
        this.findViewById<FrameLayout>(R.id.medalLayout).postDelayed({
            findViewById<ImageView>(R.id.medalLightImgView).startAnimation(rotateAnim)
        }, 200)
    }

    override fun setEventListener() {
        super.setEventListener()
        findViewById<ImageView>(R.id.closeImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.shareImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.closeMedalBtn).setOnClickListener(this)
        // This activity listens to the scale animation, so onAnimationStart and onAnimationEnd can
        // toggle the buttons around it.
        scaleAnim.setAnimationListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        findViewById<ImageView>(R.id.closeImg).setOnClickListener(null)
        findViewById<ImageView>(R.id.shareImg).setOnClickListener(null)
        findViewById<ImageView>(R.id.closeMedalBtn).setOnClickListener(null)
        scaleAnim.setAnimationListener(null)
    }

    /**
     * Domestic builds offer four targets and others offer two. COPY is in both lists, and
     * handleMessage treats it as a save to the album rather than a share.
     */
    override fun getShareItems(): MutableList<ShareItem> {
        val res = application.resources
        if (AppConfig.isDomestic) {
            val weixin = res.getString(R.string.E_14_C_10)
            val weixinCircle = res.getString(R.string.E_15_C_10)
            val sina = res.getString(R.string.E_18_C_10)
            val copy = res.getString(R.string.E_19_C_10)
            return mutableListOf(
                ShareItem(SharePlatform.WEIXIN, R.mipmap.niu_wechat, weixin),
                ShareItem(SharePlatform.WEIXIN_CIRCLE, R.mipmap.niu_wechatzone, weixinCircle),
                ShareItem(SharePlatform.SINA, R.mipmap.niu_weibo, sina),
                ShareItem(SharePlatform.COPY, R.mipmap.niu_save_pic, copy)
            )
        } else {
            val whatsapp = res.getString(R.string.B2_8_Title_07_10)
            val copy = res.getString(R.string.E_19_C_10)
            return mutableListOf(
                ShareItem(SharePlatform.WHATSAPP, R.mipmap.niu_whatsapp, whatsapp),
                ShareItem(SharePlatform.COPY, R.mipmap.niu_save_pic, copy)
            )
        }
    }

    /**
     * Sets the scale_out exit transition and cancels both animations, so the infinite rotation
     * does not keep running.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.scale_out)
        rotateAnim.cancel()
        scaleAnim.cancel()
    }

    override fun onClick(v: View?) {
        // A click that ClickUtils counts as too fast is dropped, so a double tap cannot skip two
        // medals.
        if (ClickUtils.isFastClick()) {
            return
        }

        when (v?.id) {
            // Advances to the next medal. After the last one, playNext finishes the activity.
            R.id.closeMedalBtn -> {
                playNext()
            }
            R.id.closeImg -> {
                finish()
            }
            R.id.shareImg -> {
                showShareDialog()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it re-enables the buttons and
     * restarts the rotation that playNext cancelled before the scale started.
     */
    override fun onAnimationEnd(animation: Animation) {
        if (isFinishing) {
            return
        }
        findViewById<ImageView>(R.id.closeImg).isEnabled = true
        findViewById<ImageView>(R.id.shareImg).isEnabled = true
        findViewById<ImageView>(R.id.medalLightImgView).startAnimation(rotateAnim)
    }

    /**
     * Close and share stay disabled for the 500 ms the scale animation runs.
     */
    override fun onAnimationStart(animation: Animation) {
        findViewById<ImageView>(R.id.closeImg).isEnabled = false
        findViewById<ImageView>(R.id.shareImg).isEnabled = false
    }

    /**
     * Loads the user's avatar, using the placeholder when there is no avatar URL, and sets the
     * display name shown in the share image.
     */
    private fun fillUserInfoLayout() {
        LoginShare.getInstance().let {
            val headerUrl = it.getHeadImg()
            if (!TextUtils.isEmpty(headerUrl)) {
                ImageLoader.getInstance().loadImageWithPlaceholder(this, headerUrl, findViewById<CircleImageView>(R.id.userHeaderImg), R.mipmap.user_photos_placehoder)
            } else {
                findViewById<CircleImageView>(R.id.userHeaderImg).setImageResource(R.mipmap.user_photos_placehoder)
            }
        }

        val userInfo = LoginShare.getInstance().getPreferences()
        // The name falls back from nickname to mobile to email. If all three are empty, the text
        // stays empty, and handleShareItem calls this method again on each share.
        var name = userInfo.getString("nickname", "")
        if (name.isNullOrEmpty()) {
            name = userInfo.getString("mobile", "")
        }
        if (name.isNullOrEmpty()) {
            name = userInfo.getString("email", "")
        }
        findViewById<TextView>(R.id.userNameTv).text = name
    }

    //填充勋章布局内容
    private fun fillMedalLayout() {
        Logger.info(logTag, "---fillMedalLayout---")
        // currentPlayIndex must already be a valid index. initViews sets it to 0 after the empty
        // check, and playNext checks the bounds before calling.
        val medalBean = medalList[currentPlayIndex]

        findViewById<TextView>(R.id.medalNameTv).text = medalBean.name
        findViewById<TextView>(R.id.medalDescTv).text = medalBean.desc

        // When middlesize is empty, no image is loaded into medalImgView for this medal.
        if (!medalBean.middlesize.isNullOrEmpty()) {
            ImageLoader.getInstance().loadImage(this, medalBean.middlesize, findViewById<SimpleDraweeView>(R.id.medalImgView)
                , findViewById<SimpleDraweeView>(R.id.medalImgView).layoutParams.width
                , findViewById<SimpleDraweeView>(R.id.medalImgView).layoutParams.height
            )
        }

        if (!medalBean.bigsize.isNullOrEmpty()) { //预先下载勋章用于合成到截屏图片的那张勋章图片，不然点击分享时，如果未下载完成，导致合成图片没有medal图片
            // The downloaded bitmap is only logged and then dropped. saveToAlbum later picks up
            // the cached file through getCachedFile, sized to screenShootMedalImgView.
            ImageLoader.getInstance().downloadImage(applicationContext, medalBean.bigsize,
                this.findViewById<View>(R.id.screenShootMedalImgView).layoutParams.width,
                this.findViewById<View>(R.id.screenShootMedalImgView).layoutParams.height,
                object : ImageLoadCallback {
                    override fun onSuccess(resource: Bitmap?) {
                        Logger.info(logTag, "download image success")
                    }

                    override fun onFail(e: Throwable?) {
                        Logger.error(logTag, "download image fail")
                    }
                })
        }

        // Clearing the path makes the next share of this medal build and save a fresh image.
        screenShootPath = ""
        // Formats the medal's date as yyyy-MM-dd and appends a localized suffix.
        findViewById<TextView>(R.id.getDateTv).text = DateUtils.formatDate(medalBean.date, "yyyy-MM-dd") + resources.getString(R.string.E_9_C_30)
        // Copies the on-screen name and description into the hidden screenshot layout that gets
        // captured.
        findViewById<TextView>(R.id.screenShootMedalNameTv).text = findViewById<TextView>(R.id.medalNameTv).text

        findViewById<TextView>(R.id.screenShootMedalDescTv).text = findViewById<TextView>(R.id.medalDescTv).text

        //先更新状态再设置
        EventBus.getDefault().post(UpdateMedalStatusEvent(medalBean.typeid))
        // Runs after the event is posted, and both use this medal's typeid.
        AccountManager.updateBadgeStatus(medalBean.typeid)
    }

    /**
     * 播放下一个获得的勋章
     */
    private fun playNext() {
        Logger.info(logTag, "---playNext---$currentPlayIndex")
        // With three medals, pressing at index 2 makes the index 3, which is out of range, so the
        // activity finishes.
        currentPlayIndex++
        if (currentPlayIndex < 0 || currentPlayIndex >= medalList.size) {
            this.finish()
            return
        }
        // Both animations are cancelled so the rotation restarts cleanly in onAnimationEnd once
        // the new scale animation completes.
        rotateAnim.cancel()
        scaleAnim.cancel()

        fillMedalLayout()

        //缩放动画
        this.findViewById<FrameLayout>(R.id.medalLayout).startAnimation(scaleAnim)
    }

    private fun saveToAlbum() {
        // handleMessage dismisses this dialog whichever message arrives.
        showLoadingDialog("", false)

        Logger.debug(logTag, "screenShootLayoutBmp")
        // Captured on the main thread. A null capture reports failure through message 10.
        val screenShootLayoutBmp = ScreenShootUtils.captureView(findViewById<LinearLayout>(R.id.screenShootLayout))
        Logger.debug(logTag, "screenShootLayoutBmp end")
        if (screenShootLayoutBmp == null) {
            customizeHandler.sendEmptyMessage(10)
            return
        }

        Logger.debug(logTag, "medalImgBmp")
        // Looks up the large image that fillMedalLayout pre-downloaded for the current medal.
        val medalImgFile = ImageLoader.getInstance().getCachedFile(this, medalList[currentPlayIndex].bigsize)
        Logger.info(logTag, "medalImgBmp cached img file: $medalImgFile")

        var medalImgBmp: Bitmap? = null
        if (medalImgFile != null) { //加载缓存的medal图片
            medalImgBmp = BitmapFileUtils.decodeSampledBitmap(medalImgFile.path
                , this.findViewById<View>(R.id.screenShootMedalImgView).layoutParams.width
                , this.findViewById<View>(R.id.screenShootMedalImgView).layoutParams.height)
        }
        // If no cached file decodes, the visible medal view is captured instead.
        if (medalImgBmp == null) {//未加载到缓存的medal图片，就取布局中的medal图片
            Logger.debug(logTag, "medalImgBmp medalImgBmp is null, to get medalImgView bmp")
            medalImgBmp = ScreenShootUtils.captureView(findViewById<SimpleDraweeView>(R.id.medalImgView))
        }
        Logger.debug(logTag, "medalImgBmp end")
        if (medalImgBmp == null) {
            customizeHandler.sendEmptyMessage(10)
            return
        }

        val canvas = Canvas(screenShootLayoutBmp)
        // Centres the medal bitmap inside the view's box. For example, a 300-wide view and a
        // 240-wide bitmap give 30, so it is drawn at left + 30.
        val paddingLeft = (this.findViewById<View>(R.id.screenShootMedalImgView).layoutParams.width - medalImgBmp.width) / 2
        val paddingTop = (this.findViewById<View>(R.id.screenShootMedalImgView).layoutParams.height - medalImgBmp.height) / 2
        // The view's left and top are its position within its parent.
        canvas.drawBitmap(medalImgBmp, (this.findViewById<View>(R.id.screenShootMedalImgView).left + paddingLeft).toFloat(),
            (this.findViewById<View>(R.id.screenShootMedalImgView).top + paddingTop).toFloat(), null)
        Logger.debug(logTag, "merge medalImgBmp end")

        val logoBmp = ScreenShootUtils.captureView(findViewById<LinearLayout>(R.id.screenShootLogoLayout))
        if (logoBmp == null) {
            customizeHandler.sendEmptyMessage(10)
            return
        }

        // The logo capture is merged with the drawn screenshot to give the final image.
        val resultBmp = ScreenShootUtils.mergeBitmap(screenShootLayoutBmp, logoBmp)
        Logger.debug(logTag, "merge resultBmp end")

        // Writing the file and adding it to the gallery run on a worker thread. That thread then
        // stores the path and posts message 11 back to the handler.
        ThreadUtils.execute(Runnable {
            // The millisecond timestamp keeps each saved file name distinct.
            val picName = "medal_share_img_" + System.currentTimeMillis()
            val picPath = ImageUtils.getSavePath(picName)
            BitmapFileUtils.saveBitmap(resultBmp, picPath)

            ImageUtils.saveToGallery(applicationContext, picPath, picName, "Acme medal")
            screenShootPath = picPath
            Logger.debug(logTag, "---save success")
            customizeHandler.sendEmptyMessage(11)
        })
    }

    override fun handleShareItem(shareMedia: SharePlatform, param: Any?) {
        Logger.debug(logTag, "handleShareItem, screenShootPath = $screenShootPath")

        // An empty name means the user info was never filled. The capture is then delayed 200 ms
        // so the name and avatar can be laid out first.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.userNameTv).text)) {
            fillUserInfoLayout()
            customizeHandler.postDelayed({
                val view = findViewById<LinearLayout>(R.id.screenShootLayout)
                view.drawingCache
                doHandleShareItem()
            }, 200)
        } else {
            doHandleShareItem()
        }
    }

    private fun doHandleShareItem() {
        // A path that is already saved skips capturing again and goes straight to message 11.
        if (TextUtils.isEmpty(screenShootPath)) {
            if (PermissionUtils.hasStoragePermissions(applicationContext)) { //先申请读写sd卡权限
                saveToAlbum()
            } else {
                // Without storage permission, the dialog is shown instead. onPermissionGranted
                // then resumes with saveToAlbum.
                initPermissionHelper()
                showPermissionDialog(createDefaultStorageParams())
            }
        } else {
            customizeHandler.sendEmptyMessage(11)
        }
    }

    /**
     * Message 11 means the image is saved and ready, and message 10 means building it failed. The
     * loading dialog is dismissed first in both cases.
     */
    override fun handleMessage(msg: Message) {
        dismissLoading()
        when (msg.what) {
            11 -> { //处理分享
                if (sharePlatform == SharePlatform.COPY) { //保存到相册
                    ToastUtils.showWithIcon(applicationContext, R.mipmap.icon_toast_success, R.string.E2_1_Text_02)
                } else {
                    // sharePlatform is expected to be set by the share dialog before handleShareItem
                    // runs, so it is non-null here.
                    val shareLocalPicBean = ShareLocalPicBean(sharePlatform!!)
                    // The share uses the saved file path set by the worker thread.
                    shareLocalPicBean.setPicPath(screenShootPath)
                    // customizeHandler is passed along, so results from the share action come back
                    // to this activity.
                    doShare(shareLocalPicBean.toShareActionExtra(), customizeHandler)
                }
            }

            // The failure toast differs between saving to the album and sharing to a platform.
            10 -> {
                if (sharePlatform == SharePlatform.COPY) { //保存到相册
                    ToastUtils.showWithIcon(applicationContext, R.mipmap.icon_toast_fail, R.string.E2_1_Text_03)
                } else {
                    ToastUtils.showWithIcon(applicationContext, R.mipmap.icon_toast_fail, R.string.B2_8_Text_02)
                }
            }
        }
    }

    /**
     * Picks up the share flow that doStorage permission interrupted and builds the image.
     */
    override fun onPermissionGranted(reqCode: Int) {
        saveToAlbum()
    }

    /**
     * Cancelling the dialog only logs the request code. No image is built and the loading dialog
     * has not been shown.
     */
    override fun onDialogCancelled(reqCode: Int) {
        Logger.error(logTag, "---onRequestPermissionCancel----$reqCode")
    }
}
