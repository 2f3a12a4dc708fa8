/*
 * Shows a story card dialog with a thumbnail, a like toggle and a share button, and builds a
 * shareable screenshot of a hidden layout from per-story share data. On construction it inflates
 * and sizes the content, fills the like state and requests the share data. show() attaches the
 * click listeners and registers on EventBus, and dismiss() detaches both. Sharing runs
 * loadShareData, then renderShareView, which fills the screenshot layout, waits for its images,
 * saves a bitmap to a file and posts a "share" ActionMessage with that path. The matching
 * ActionResultEvent reports the outcome, and a success opens a RewardDialog and closes this
 * dialog.
 */
package com.vallaren.cloud.main.dialog

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.event.ActionMessage
import app.event.ActionResultEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.MainDialogItemBean
import com.vallaren.cloud.bean.StoryShareBean
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.lib.image.ImageLoader
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.ThreadUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.ShapeDrawableFactory

/**
 * 故事dialog
 */
class StoryDialog(mainActivity: BaseActivityNew, data: MainDialogItemBean) : BaseDialog(mainActivity, R.style.my_dialog), View.OnClickListener {

    private val activity: BaseActivityNew
    private val rootView: View
    private val closeIv: ImageView
    private val storyImage: ImageView
    private val likeCountBtn: LinearLayout
    private val likeImg: ImageView
    private val likeCountTv: TextView
    private val toShareBtn: TextView
    private val toShareImg: ImageView
    private val toShareLayout: LinearLayout
    private val storyData: MainDialogItemBean
    /**
     * Hidden layout inflated from a ViewStub in init, whose pixels become the shared image.
     */
    private val screenshotView: ViewGroup

    /**
     * Stays null until getStoryShareInfo returns data while the dialog is showing; handleToShare
     * uses null to decide whether to fetch before rendering.
     */
    private var shareBean: StoryShareBean? = null
    /**
     * File path of the last saved screenshot, or empty after a failed capture; it is both the
     * share link and the text matched in the share callback.
     */
    private var picPath: String

    init {
        activity = mainActivity
        storyData = data

        rootView = LayoutInflater.from(mainActivity).inflate(R.layout.main_story_dialog, null)

        var metrics = mainActivity.applicationContext.resources.displayMetrics
        // Width is the screen width minus 36dp, e.g. 1080px at density 3 gives 1080 - 108 = 972px;
        // height wraps the content.
        setContentView(rootView, ViewGroup.LayoutParams(metrics.widthPixels - (36 * metrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))

        // Neither back nor an outside touch closes the dialog, so the close icon is the only way
        // out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        closeIv = rootView.findViewById(R.id.closeDialogIv)

        storyImage = rootView.findViewById(R.id.storyImage)

        likeCountBtn = rootView.findViewById(R.id.likeCountBtn)
        toShareLayout = rootView.findViewById(R.id.toShareLayout)

        likeImg = likeCountBtn.findViewById(R.id.likeImg)
        likeCountTv = likeCountBtn.findViewById(R.id.likeCountTv)

        toShareBtn = rootView.findViewById(R.id.toShareBtn)
        toShareImg = rootView.findViewById(R.id.toShareImg)

        // inflate() replaces the stub in the hierarchy and can be called only once, which is why
        // this happens in init.
        screenshotView = rootView.findViewById<ViewStub>(R.id.storyScreenshotViewStub).inflate() as ViewGroup

        var layoutParams = screenshotView.layoutParams
        // The capture area is sized in raw pixels, not scaled by density; the params object is the
        // view's own, so the change applies at its next layout.
        layoutParams.width = 909
        layoutParams.height = 1755

        // 22.5dp, e.g. 45px at density 2, shared by both button backgrounds.
        var radius = 22.5f * metrics.density

        toShareLayout.background = ShapeDrawableFactory.createCornerDrawable(radius, DisplayViewUtils.getColor(mainActivity, R.color.l_black))
        // Outline is 1dp wide with a transparent fill.
        likeCountBtn.background = ShapeDrawableFactory.createStrokedDrawable(radius, Color.TRANSPARENT, DisplayViewUtils.getColor(mainActivity, R.color.main_grey_txt_color), 1 * metrics.density)

        // 点赞和分享数据
        ImageLoader.loadImage(mainActivity.applicationContext, storyData.thumb, storyImage)
        ImageLoader.loadImage(mainActivity.applicationContext, storyData.buttonIcon, toShareImg)
        toShareBtn.text = storyData.pointButtonTitle

        updateLikeState()

        // testFlag false means the reply only pre-renders the screenshot, with no loading dialog
        // or toast; if the dialog is not showing when it arrives, shareBean stays null and a later
        // share tap fetches again.
        loadShareData(data.storyId, false)

        picPath = ""
    }

    /**
     * 添加车队
     * @param llCarList
     * @param carList
     */
    private fun addCarList(llCarList: LinearLayout, carList: Array<String>) {
        // 避免重新绘制
        if (llCarList.childCount > 0) {
            // A second render, such as another share tap, would otherwise append the same logos
            // again.
            return
        }
        val ac = getHostActivity()
        if (ac != null && !ac.isFinishing) {
            for ((_, url) in carList.withIndex()) {
                if (ac.isFinishing) {
                    break
                }
                if (!TextUtils.isEmpty(url)) {
                    // Each logo is added from its own load callback, so one that fails adds
                    // nothing.
                    ImageLoader.getBitmap(ac, url) { resource ->
                        if (!ac.isFinishing && resource.width > 0 && resource.height > 0) {
                            // Keeps the aspect ratio at a 24px height, e.g. a 200x100 bitmap gives
                            // ratio 2, so 48x24px.
                            val iw = resource.width * 1f / resource.height
                            val targetH = 24.0f
                            val targetW = iw * targetH

                            val imageView = ImageView(ac)
                            val layoutParams = LinearLayout.LayoutParams(targetW.toInt(), targetH.toInt())
                            imageView.layoutParams = layoutParams
                            imageView.scaleType = ImageView.ScaleType.FIT_START
                            // 15px right margin between logos, set on the params object already
                            // attached to the view.
                            layoutParams.setMargins(0, 0, 15, 0)
                            llCarList.addView(imageView)
                            imageView.setImageBitmap(resource)
                        }
                    }
                }
            }
        }
    }

    /**
     * 渲染截图和分享dialog
     */
    private fun renderShareView(testFlag: Boolean) {
        // testFlag is true only for a user-started share, which shows loading now and later either
        // posts the share or shows an error toast.
        if (testFlag) {
            activity.showLoadingDialog()
        }

        val shareImage = screenshotView.findViewById<ImageView>(R.id.shareImage)
        val ivAvatar = screenshotView.findViewById<ImageView>(R.id.ivAvatar)

        val tvNickName = screenshotView.findViewById<TextView>(R.id.tvNickName)
        // These are looked up from rootView, which also contains the inflated screenshot layout.
        val llCarList = rootView.findViewById<LinearLayout>(R.id.llCarList)
        val bgCarList = rootView.findViewById<View>(R.id.bgCarList)
        val groupMandC = rootView.findViewById<Group>(R.id.groupMandC)
        val ivHint = rootView.findViewById<ImageView>(R.id.ivHint)
        // 截图使用新的view
        val tvTotalMileageValue = screenshotView.findViewById<TextView>(R.id.tvTotalMileageValue)
        val tvTotalCarbonValue = screenshotView.findViewById<TextView>(R.id.tvTotalCarbonValue)

        val carListImage = shareBean?.avatarImage
        val bgSubImg = shareBean?.bgSubImg
        val scooterListImg = shareBean?.scooterListImg
        if (scooterListImg != null && scooterListImg.isNotEmpty()) {
            llCarList.visibility = View.VISIBLE
            bgCarList.visibility = View.VISIBLE
            addCarList(llCarList, scooterListImg)
        } else {
            llCarList.visibility = View.GONE
            bgCarList.visibility = View.GONE
        }
        tvNickName.text = shareBean?.nickName
        // A missing shareBean or a mileage of zero or less hides the mileage and carbon group and
        // shows the hint image instead.
        if ((shareBean?.totalMileage ?: 0F) <= 0F) {
            groupMandC.visibility = View.GONE
            ivHint.visibility = View.VISIBLE
        } else {
            groupMandC.visibility = View.VISIBLE
            ivHint.visibility = View.GONE
            var mileageStr = shareBean?.totalMileage.toString()
            // The Float is printed as is with the unit symbol appended, e.g. 12.5 becomes "12.5"
            // followed by the mileage symbol.
            tvTotalMileageValue.text = if (!TextUtils.isEmpty(mileageStr)) "$mileageStr${UnitUtils.getUnitSymbol("mileage", true)}" else mileageStr
            var carbonReduction = shareBean?.saveEmission.toString()
            tvTotalCarbonValue.text = if (!TextUtils.isEmpty(carbonReduction)) "$carbonReduction${UnitUtils.getUnitSymbol("weight", true)}" else carbonReduction
        }

        // 避免和dialog dismiss冲突
        if (!isShowing) {
            // Stops before loading images and capturing once the dialog has been dismissed.
            return
        }
        // The screenshot is taken only once each image loaded below has been set or has failed,
        // so it shows ivAvatar and shareImage. After a set the capture is posted, so it runs once
        // the view has been laid out with its image.
        var pendingImages = 1
        fun captureWhenImagesSet() {
            if (--pendingImages > 0) {
                return
            }
            // Capture runs on the calling thread; only writing the file moves to a background
            // thread.
            val viewBitmap = ScreenShotUtils.captureViewBitmap(screenshotView)
            if (viewBitmap != null) {
                ThreadUtils.execute {
                    val file = ImageUtils.getPicturePath("storyId${storyData.storyId}")
                    BitmapUtils.saveBitmap(viewBitmap, file)
                    // Set before postShareEvent reads it, so the event and the later callback
                    // match use this file.
                    picPath = file
                    Logger2.f("viewBitmap download", "storageFilePath=$picPath")
                    if (testFlag && isShowing) {
                        // Back on the UI thread to hide the loading dialog and post the share
                        // event.
                        activity.runOnUiThread { // 分享内容
                            activity.dismissLoading()
                            postShareEvent()
                        }
                    }
                }
            } else {
                // A failed capture clears the path; only a user-started share reports the failure.
                picPath = ""
                if (testFlag && isShowing) {
                    activity.dismissLoading()
                    ToastUtils.showToast(R.string.B2_8_Text_02)
                }
            }
        }

        // 加载图片
        if (!TextUtils.isEmpty(carListImage)) {
            pendingImages++
            ImageLoader.loadBitmap(context, carListImage!!, {
                // Success sets the bitmap and defers counting until after layout; the failure
                // lambda counts at once, so one bad URL does not block the capture.
                ivAvatar.setImageBitmap(it)
                ivAvatar.post { captureWhenImagesSet() }
            }, { captureWhenImagesSet() })
        }

        if (!TextUtils.isEmpty(bgSubImg)) {
            pendingImages++
            ImageLoader.loadBitmap(context, bgSubImg!!, {
                shareImage.setImageBitmap(it)
                shareImage.post { captureWhenImagesSet() }
            }, { captureWhenImagesSet() })
        }
        captureWhenImagesSet()
    }

    /**
     * 分享
     */
    private fun postShareEvent() {
        // Title and description come from the story; linkUrl is the local screenshot file, not a
        // web URL.
        val map = HashMap<String, String>()
        map["title"] = storyData.title
        map["desc"] = storyData.content
        // 图片url路径
        map["linkUrl"] = picPath

        // Posted on the default EventBus; the outcome comes back through
        // onMainActionResultCallbackEvent.
        EventBus.getDefault().post(
            ActionMessage(
                "share",
                JsonUtils.toJson(map)
            )
        )
    }

    /**
     * 更新点赞状态
     */
    private fun updateLikeState() {
        likeImg.setImageResource(if (storyData.liked) R.mipmap.icon_like else R.mipmap.icon_unlike)
        // A count of 0 shows empty text, e.g. 3 shows "3".
        likeCountTv.text = if (storyData.likeCount > 0) storyData.likeCount.toString() else ""
    }

    private fun handleToShare() {
        // Reported before the id check, so every tap is counted, even one that then fails.
        StatisticReporter.reportStoryShare(storyData.storyId)
        if (TextUtils.isEmpty(storyData.storyId)) {
            ToastUtils.showToast(R.string.B2_8_Text_02)
            return
        }

        // Without share data, fetch with testFlag true so the reply renders and shares; otherwise
        // re-render, which captures a fresh screenshot on each tap.
        if (shareBean == null) {
            loadShareData(storyData.storyId, true)
        } else {
            renderShareView(true)
        }
    }

    /**
     * Listeners are removed and the EventBus registration from show() is undone, so show and
     * dismiss must alternate.
     */
    override fun dismiss() {
        super.dismiss()
        closeIv.setOnClickListener(null)
        likeCountBtn.setOnClickListener(null)
        toShareLayout.setOnClickListener(null)
        EventBus.getDefault().unregister(this)

        StatisticReporter.reportStoryDialogClose(storyData.storyId)
    }

    override fun onClick(v: View?) {
        // Clicks are ignored whenever DisplayViewUtils.checkNetworkState() returns true.
        if (DisplayViewUtils.checkNetworkState() || v == null) {
            return
        }
        when (v.id) {
            R.id.closeDialogIv -> {
                dismiss()

                // The tag is set after a successful share, so closing then skips the skip report.
                if (this.toShareBtn.tag == "shared") {
                    return
                }

                // 上报跳过分享
                ServiceApi.postSurveyReject(storyData.type, storyData.storyId, false, null)
            }
            R.id.likeCountBtn -> {
                val likeState = !storyData.liked
                StatisticReporter.reportStoryLike(storyData.storyId, likeState)
                activity.showLoadingDialog()
                // The server takes 1 to like and 2 to unlike.
                ServiceApi.postStoryLikeDialog(storyData.storyId, if (likeState) 1 else 2, object: RequestCallback<String>(){
                    override fun onFailure(msg: String, errCode: Int) {
                        if (!isShowing) {
                            return
                        }
                        activity.dismissLoading()

                        ToastUtils.showToast(msg)
                    }

                    override fun onResult(result: ResultSupport<String>) {
                        if (!isShowing) {
                            return
                        }
                        activity.dismissLoading()

                        // Local state changes only after the server accepts; the count is clamped
                        // at zero, e.g. unliking at 0 gives -1, reset to 0.
                        storyData.liked = likeState
                        if (storyData.liked) {
                            storyData.likeCount ++
                        } else {
                            storyData.likeCount --
                        }
                        if (storyData.likeCount < 0) {
                            storyData.likeCount = 0
                        }
                        updateLikeState()
                    }
                })
            }
            R.id.toShareLayout -> {
                handleToShare()
            }
        }
    }

    /**
     * Delivered on the main thread, so views and dialogs can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainActionResultCallbackEvent(event: ActionResultEvent) {
        if (!isShowing) {
            return
        }
        // Only "share" results whose extraCallback text contains the current picPath belong to
        // this dialog.
        if ("share" == event.actionCallback && event.extraCallback is String && event.extraCallback.contains(picPath)) {

            Logger2.f("StoryDialog", "share callback: ${event.result}")

            // A non-Boolean result is logged but not reported.
            if (event.result is Boolean) {
                StatisticReporter.reportStoryShareResult(storyData.storyId, event.result)

                if (event.result) {
                    // true marks the story as shared; on server success the dialog shows the
                    // reward and closes, and a failure leaves it open with no message.
                    ServiceApi.postSurveyReject(storyData.type, storyData.storyId, true, object: RequestCallback<String>(){
                        override fun onResult(result: ResultSupport<String>) {
                            toShareBtn.tag = "shared"

                            RewardDialog(activity).show()

                            dismiss()
                        }

                        override fun onFailure(msg: String, errCode: Int) {

                        }
                    })
                    return
                }
                return
            }
            return
        }
    }

    /**
     * Listeners are attached only while showing, pairing with their removal in dismiss().
     */
    override fun show() {
        super.show()
        closeIv.setOnClickListener(this)
        likeCountBtn.setOnClickListener(this)
        toShareLayout.setOnClickListener(this)

        EventBus.getDefault().register(this)

        StatisticReporter.reportStoryDialogOpen(storyData.storyId)
    }

    /**
     * 加载分享的数据
     * @param storyId String
     */
    private fun loadShareData(storyId: String, testFlag: Boolean) {

        // Replies are ignored once the dialog is no longer showing; null data toasts only for a
        // user-started share, and a request failure is silent.
        ServiceApi.getStoryShareInfo(storyId, object: RequestCallback<StoryShareBean>() {
            override fun onResult(result: ResultSupport<StoryShareBean>) {
                if (!isShowing) {
                    return
                }
                shareBean = result.data
                if (shareBean == null) {
                    if (testFlag) {
                        ToastUtils.showToast(R.string.B2_8_Text_02)
                    }
                    return
                }

                renderShareView(testFlag)
            }

            override fun onFailure(msg: String, errCode: Int) {

            }

        })
    }
}
