/*
 * Shows the screen that follows a ride blog's publication. It loads the blog's detail and the
 * share reward score, offers four share buttons, and saves the blog's first image to the gallery
 * before sharing it. A share tap stores its item in pendingShareItem. If savePath already holds a
 * file, the tap shares at once; otherwise saveToAlbum runs and posts MSG_SAVE_OK or MSG_SAVE_FAIL
 * to customizeHandler, and handleMessage then continues the share. A successful share is reported
 * to the server, and if the reward check is armed and the server returns a positive score, a
 * treasure box appears whose screenshot can itself be shared.
 */
package com.vallaren.cloud.modules.rideblog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallaren.cloud.ActivityStack
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.databinding.RideBlogPublishSuccessActivityBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.modules.cycling.CarTrackListActivity
import com.vallaren.cloud.modules.rideblog.bean.RideBlogBean
import com.vallaren.cloud.modules.zone.ZoneFollowActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.FileUtils
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.ThreadUtils
import log.Logger2 as Logger
import app.toast2.ToastUtils

class RideBlogPublishSuccessActivity : BaseRequestPermissionActivity(), View.OnClickListener {

    private val viewBinding by lazy { RideBlogPublishSuccessActivityBinding.inflate(layoutInflater) }
    /**
     * Replaced when the detail request succeeds, which also fills rideBlogImg from the first entry
     * of imgs; saveToAlbum reads that URL.
     */
    private var mRideBlogBean = RideBlogBean()
    /**
     * Path of the last image saved to the gallery. Empty means nothing has been saved yet; once
     * set, share taps skip saving and share this file directly.
     */
    private var savePath = ""
    /**
     * Set by the most recent share tap. handleMessage shares its platform after a save and shows
     * the failure toast only when it is non-null.
     */
    private var pendingShareItem: ShareItem? = null
    private var awardScore = 0
    private var treasureBoxLayout: TreasureBoxLayout? = null
    /**
     * Armed only when getRideBlogAwardScore finds a positive score, and cleared after the first
     * successful share-count report.
     */
    private var shouldCheckShareScore = false
    private var treasureBoxImagePath = ""
    /**
     * One-shot switch read by handleShareItem, which clears it so later shares go back to
     * savePath.
     */
    private var shareTreasureBoxImage = false

    companion object {
        private const val TAG = "RideBlogPublishSuccessActivityTag"
        private const val MSG_SAVE_OK = 2
        private const val MSG_SAVE_FAIL = 3
        fun start(context: Context, rideBlogId: String) {
            val intent = Intent(context, RideBlogPublishSuccessActivity::class.java)
            intent.putExtra("id", rideBlogId)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity;
            // initData reads the id extra back.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun createContentView(): View? {
        translucentStatusBar()
        return viewBinding.root
    }

    override fun initData() {
        super.initData()
        // Both requests run at once, and only the detail request dismisses the loading dialog. A
        // missing id is sent as an empty string.
        showLoadingDialog()
        val id = intent.getStringExtra("id")
        getRideBlogInfo(id ?: "")
        getRideBlogAwardScore()
    }

    override fun initViews() {
        super.initViews()

        // Under a translucent status bar the title bar would sit beneath the bar, so its height
        // grows by the bar height and the same amount pads its top.
        if (isStatusTranslucent) {
            val statusBarHeight = getStatusBarHeight()
            getTitleBarView()?.apply {
                layoutParams.height = layoutParams.height + statusBarHeight
                setPadding(0, statusBarHeight, 0, 0)
            }
        }
        setTitleBarLeftIcon(R.mipmap.icon_close_white)

        initTitleBar()

        // Items map by position onto the four fixed share views; an index above 3 matches no
        // branch and is not shown.
        for ((index, item) in createShareItems().withIndex()) {
            when (index) {
                0 -> bindShareItem(viewBinding.shareItemView1, item)
                1 -> bindShareItem(viewBinding.shareItemView2, item)
                2 -> bindShareItem(viewBinding.shareItemView3, item)
                3 -> bindShareItem(viewBinding.shareItemView4, item)
            }
        }

        // Keeps its space while hidden until getRideBlogAwardScore either shows the score or
        // collapses the view with GONE.
        ViewUtils.setVisibility(viewBinding.publishAwardScoreTv, View.INVISIBLE)

    }

    private fun createShareItems(): List<ShareItem> {
        val resources = resources
        return listOf(
            ShareItem(SharePlatform.WEIXIN, R.mipmap.niu_wechat_new, resources.getString(R.string.E_14_C_10)),
            ShareItem(SharePlatform.WEIXIN_CIRCLE, R.mipmap.niu_wechatzone_new, resources.getString(R.string.E_15_C_10)),
            ShareItem(SharePlatform.QQ, R.mipmap.niu_qq_new, resources.getString(R.string.E_16_C_10)),
            ShareItem(SharePlatform.SINA, R.mipmap.niu_weibo_new, resources.getString(R.string.E_18_C_10))
        )
    }

    private fun bindShareItem(itemView: ViewGroup, shareBtnItem: ShareItem) {
        // Stored as the tag so onClick can recover the item. The icon is drawn above the text, and
        // an iconRes of 0 leaves the drawable as it is.
        itemView.tag = shareBtnItem
        itemView.visibility = View.VISIBLE
        (itemView.getChildAt(0) as TextView).apply {
            text = shareBtnItem.title
            if (shareBtnItem.iconRes != 0) {
                setCompoundDrawablesWithIntrinsicBounds(null, ViewUtils.getDrawable(applicationContext, shareBtnItem.iconRes), null, null)
            }
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.shareItemView1.setOnClickListener(this)
        viewBinding.shareItemView2.setOnClickListener(this)
        viewBinding.shareItemView3.setOnClickListener(this)
        viewBinding.shareItemView4.setOnClickListener(this)
        viewBinding.goMyZoneBtn.setOnClickListener(this)
        viewBinding.goBackBtn.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.shareItemView1.setOnClickListener(null)
        viewBinding.shareItemView2.setOnClickListener(null)
        viewBinding.shareItemView3.setOnClickListener(null)
        viewBinding.shareItemView4.setOnClickListener(null)
        viewBinding.goMyZoneBtn.setOnClickListener(null)
        viewBinding.goBackBtn.setOnClickListener(null)
        // Drops save results still queued, so handleMessage cannot continue a share after
        // teardown.
        customizeHandler.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View?) {
        if (v == null || ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.shareItemView1, R.id.shareItemView2, R.id.shareItemView3, R.id.shareItemView4 -> {
                val shareBtnItem = v.tag as? ShareItem ?: return
                Logger.debug(TAG, "toShare  savePath = $savePath")
                // Kept so the share can resume after the permission dialog or the asynchronous
                // save.
                pendingShareItem = shareBtnItem
                if (PermissionUtils.hasStoragePermissions(applicationContext)) {
                    if (savePath.isNotEmpty()) {
                        onSharePanelItemClick(shareBtnItem.platform)
                    } else {
                        saveToAlbum()
                    }
                } else {
                    // onPermissionGranted resumes with saveToAlbum once the dialog grants storage
                    // access.
                    initPermissionHelper()
                    showPermissionDialog(createDefaultStorageParams())
                }
                // Reported on every tap, before any save or share has finished.
                StatisticReporter.reportArticleShare(mRideBlogBean.id.toString(), "4")
            }
            R.id.goMyZoneBtn -> {
                IntentUtils.openNiutronZoneMain(this, UserStore.getInstance().getUid())
                ActivityStack.finishActivity(ZoneFollowActivity::class.java)
                ActivityStack.finishActivity(CarTrackListActivity::class.java)
                finish()
            }

            R.id.goBackBtn -> finish()
            else -> {
                // Any other id is passed to handleTreasureBoxClick, since the treasure box layout
                // is given this same listener.
                handleTreasureBoxClick(v)
            }
        }
    }

    override fun onPermissionGranted(reqCode: Int) {
        saveToAlbum()
    }

    override fun onDialogCancelled(reqCode: Int) {
        Logger.info(TAG, "---onRequestPermissionCancel----$reqCode")
    }

    /**
     * 保存到相册
     */
    private fun saveToAlbum() {
        Logger.debug(TAG, "saveToAlbum  savePath = $savePath")
        val imgUrl = mRideBlogBean.rideBlogImg
        // Without an image URL nothing can be saved; the fail message leads to a toast if a share
        // is pending.
        if (imgUrl.isNullOrEmpty()) {
            customizeHandler.sendEmptyMessage(MSG_SAVE_FAIL)
            return
        }

        //保存图片
        val fileName = System.currentTimeMillis().toString()
        val picPath = ImageUtils.getPicturePath(fileName)
        val blogImgPath = savePath
        // A previously saved file that still exists is copied on a worker thread instead of being
        // downloaded again, and savePath then points at the new copy.
        if (blogImgPath.isNotEmpty() && BitmapUtils.isFileExists(blogImgPath)) {
            ThreadUtils.execute {
                try {
                    FileUtils.copyFile(blogImgPath, picPath)
                    ImageUtils.insertImageToMediaStore(applicationContext, picPath, fileName, "NIU_${mRideBlogBean.title}")
                    savePath = picPath
                    customizeHandler.sendEmptyMessage(MSG_SAVE_OK)
                } catch (e: Exception) {
                    Logger.error(e)
                    customizeHandler.sendEmptyMessage(MSG_SAVE_FAIL)
                }
            }
            return
        }
        // Only the download path shows the loading dialog; handleMessage dismisses it for either
        // result.
        showLoadingDialog()
        // The timestamp file name keeps each save separate.
        val downloadRequest = ImageManager.DownloadBuilder().setUrl(imgUrl).setSavePath(picPath).bindTarget(customizeHandler, null)
        ImageManager.downloadWithoutHeaders(this, downloadRequest.setCallback(object : ImageManager.DownloadCallback {
            override fun onSuccess(filePathCallback: String?, urlCallback: String?) {
                // A result that arrives after the screen has begun finishing is ignored.
                if (isFinishing) {
                    return
                }
                try {
                    ImageUtils.insertImageToMediaStore(applicationContext, picPath, fileName, "NIU_${mRideBlogBean.title}")
                    savePath = picPath
                    customizeHandler.sendEmptyMessage(MSG_SAVE_OK)
                } catch (e: Exception) {
                    Logger.error(e)
                    customizeHandler.sendEmptyMessage(MSG_SAVE_FAIL)
                }
            }

            override fun onError() {
                if (isFinishing) {
                    return
                }
                customizeHandler.sendEmptyMessage(MSG_SAVE_FAIL)
            }
        }))
    }

    override fun handleShareItem(shareMedia: SharePlatform, params: Any?) {
        Logger.debug(TAG, "handleShareItem, savePath = $savePath")
        // The screenshot is used for one share only; clearing the flag first sends the next share
        // back to savePath.
        if (shareTreasureBoxImage) {
            shareTreasureBoxImage = false
            doShare(ShareActionExtra(sharePlatform!!).apply {
                title = mRideBlogBean.title
                imagePath = treasureBoxImagePath
            }, customizeHandler)
        } else {
            doShare(ShareActionExtra(sharePlatform!!).apply {
                title = mRideBlogBean.title
                imagePath = savePath
            }, customizeHandler)
        }

    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_SAVE_OK -> {
                dismissLoading()
                // Continues the share the user tapped before the save started.
                pendingShareItem?.let { onSharePanelItemClick(it.platform) }
            }
            MSG_SAVE_FAIL -> {
                dismissLoading()
                pendingShareItem?.let { ToastUtils.showToast(R.string.B2_8_Text_02) }
            }
            else -> {}
        }
    }

    /**
     * 当用户分享至平台用户完成了分享操作
     */
    override fun onShareResult(platform: SharePlatform?, success: Boolean, isCancel: Boolean) {
        super.onShareResult(platform, success, isCancel)
        // Failed or cancelled shares are not counted.
        if (!success) {
            return
        }
        addShareCount(platform)
    }

    /**
     * 增加分享记录
     */
    private fun addShareCount(platform: SharePlatform?) {
        RideBlogApi.addShareCount(mRideBlogBean.id, platform, object : HttpCallback<Int>() {
            override fun onSuccess(result: ResultSupport<Int>) {
                if (isFinishing) return
                Logger.info(TAG, "addShareCount onSuccess")
                // A positive score returned for the share, for example 10, is stored and opens the
                // treasure box, but only while a reward was announced.
                if (shouldCheckShareScore) {
                    result.getData()?.let {
                        if (it > 0) {
                            awardScore = it
                            showTreasureBoxLayout()
                        }
                    }
                }
                // Cleared after any successful report, so later shares do not reopen the box. An
                // error leaves the check armed for the next share.
                shouldCheckShareScore = false
            }

            override fun onError(msg: String, status: Int) {
                Logger.info(TAG, "addShareCount onError $msg")
            }
        })
    }

    /**
     * 获取分享奖励的积分
     */
    private fun getRideBlogAwardScore() {
        RideBlogApi.getAwardScore(object : HttpCallback<Int>() {
            override fun onSuccess(result: ResultSupport<Int>) {
                if (isFinishing) return
                // A missing score counts as 0. A score of 5 displays "+5" and arms the treasure
                // box check.
                val score = result.getData() ?: 0
                if (score > 0) {
                    shouldCheckShareScore = true
                    ViewUtils.setVisibility(viewBinding.publishAwardScoreTv, View.VISIBLE)
                    viewBinding.publishAwardScoreTv.text = "+$score"
                } else {
                    ViewUtils.setVisibility(viewBinding.publishAwardScoreTv, View.GONE)
                }
            }

            override fun onError(msg: String, status: Int) {
                if (isFinishing) return
                Logger.info(TAG, "getAwardScore fail $msg")
                ViewUtils.setVisibility(viewBinding.publishAwardScoreTv, View.GONE)
            }
        })
    }

    /**
     * 获取路书信息
     */
    private fun getRideBlogInfo(rideBlogId: String) {
        RideBlogApi.getRideBlogDetail(rideBlogId, object : HttpCallback<RideBlogBean>() {
            override fun onSuccess(result: ResultSupport<RideBlogBean>) {
                if (isFinishing) return
                dismissLoading()
                result.getData()?.let {
                    mRideBlogBean = it
                    // Only the url field of the first image becomes rideBlogImg. A null or empty
                    // list leaves rideBlogImg unchanged.
                    mRideBlogBean.imgs?.let { imgs ->
                        if (imgs.isNotEmpty()) {
                            mRideBlogBean.rideBlogImg = JsonUtils.getString(imgs[0], "url")
                        }
                    }
                }
            }

            override fun onError(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    override fun onBackPressed() {
        // Back first hides an open treasure box, so a second press is needed to leave the screen.
        if (treasureBoxLayout?.visibility == View.VISIBLE) {
            ViewUtils.setVisibility(treasureBoxLayout, View.INVISIBLE)
            return
        }
        super.onBackPressed()
    }

    private fun handleTreasureBoxClick(v: View) {
        // Nothing is handled before the box has been inflated.
        val treasureBoxLayout = treasureBoxLayout ?: return
        when (v.id) {
            R.id.openTreasureBoxBtn -> {
                // If the box is still closed, the first press reveals awardScore; a press on the
                // already opened box hides it.
                if (treasureBoxLayout.hasOpenedView()) {
                    ViewUtils.setVisibility(treasureBoxLayout, View.INVISIBLE)
                } else {
                    treasureBoxLayout.showOpenedState(awardScore)
                }
            }
            R.id.treasureBoxCloseBtn -> {
                ViewUtils.setVisibility(treasureBoxLayout, View.INVISIBLE)
            }
            R.id.treasureBoxShareBtn -> {
                // An empty screenshot path shows the failure toast. Otherwise the path and flag
                // make the share dialog's choice use the screenshot.
                treasureBoxLayout.captureScreenShot(object : Consumer<String> {
                    override fun accept(path: String) {
                        if (TextUtils.isEmpty(path)) {
                            ToastUtils.showToast(R.string.B2_8_Text_02)
                        } else {
                            treasureBoxImagePath = path
                            shareTreasureBoxImage = true
                            showShareDialog()
                        }
                    }
                }, customizeHandler)
            }
        }
    }

    private fun showTreasureBoxLayout() {
        // A ViewStub can be inflated only once, so later rewards reuse the layout, make it visible
        // and reset it to its closed state.
        if (treasureBoxLayout == null) {
            treasureBoxLayout = viewBinding.treasureBoxViewStub.inflate() as TreasureBoxLayout
            treasureBoxLayout?.setOnClickListener(this)
        } else {
            ViewUtils.setVisibility(treasureBoxLayout, View.VISIBLE)
            treasureBoxLayout?.showClosedState()
        }
    }

}
