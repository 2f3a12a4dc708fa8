package com.vallaren.cloud.modules.cycling

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.databinding.CyclingShareActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.utils.StringUtils
import com.vallaren.utils.ThreadUtils

/**
 * Share card of a cycling track: the rider, the car, the track's core figures and its acceleration
 * outline. The title bar's share icon captures the card as an image and hands it to the chosen
 * platform through the base's doShare, or saves it to the album.
 */
class CyclingShareActivity : BaseActivityNew() {

    private var trackId: String = ""
    private var trackDate: String = ""
    private var trackType: String = ""
    private var sn: String = ""
    private var fromRiding: Boolean = false
    private var trackDetails: CarTrackDetailsBean? = null
    private var screenshotPath: String = ""

    private val viewBinding by lazy { CyclingShareActivityBinding.inflate(layoutInflater) }

    override fun createContentView(): View = viewBinding.root

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        trackId = bundle.getString("trackId") ?: ""
        trackDate = bundle.getString("trackDate") ?: ""
        trackType = bundle.getString("trackType") ?: ""
        sn = bundle.getString("sn") ?: ""
        fromRiding = bundle.getBoolean("fromRiding")
        val json = bundle.getString("data") ?: ""
        if (!TextUtils.isEmpty(json)) {
            trackDetails = JsonUtils.fromJson(json, CarTrackDetailsBean::class.java)
        }
    }

    override fun initViews() {
        super.initViews()
        setTitleBarRightIcon(R.mipmap.icon_share_white)
        bindHeader()
        trackDetails?.let { bindTrack(it) }
        // A finished track named by id is fetched again for its points; a ride in progress is
        // shared as it was handed in.
        if (!fromRiding && !TextUtils.isEmpty(trackId)) {
            loadTrackDetails()
        } else if (trackDetails == null) {
            ToastUtils.show(R.string.B44_Text_01)
            finish()
        }
    }

    private fun bindHeader() {
        val userSession = UserSessionStore.getInstance()
        var name = userSession.getNickname()
        if (TextUtils.isEmpty(name)) {
            name = userSession.getMobile()
        }
        viewBinding.tvUserNick.text = name
        val headImg = userSession.getHeadImg()
        if (!TextUtils.isEmpty(headImg)) {
            ImageLoader.getInstance().loadImage(viewBinding.ivAvatar, headImg)
        }
        val car = CarManager.getInstance().getCarBySn(sn) ?: return
        viewBinding.tvCarNick.text = car.getName()
        if (!TextUtils.isEmpty(car.getIndexScooterImg())) {
            ImageLoader.getInstance().loadImage(viewBinding.carImageIv, car.getIndexScooterImg())
        }
    }

    private fun bindTrack(track: CarTrackDetailsBean) {
        val useMiles = AppSettingsStore.isMileageUnitMiles()
        val mileage = if (useMiles) UnitUtils.roundValue(track.mileage) else track.mileage
        val mileageText = StringUtils.formatFloatOneDecimal(mileage) + UnitUtils.getUnitSymbol("mileage", !useMiles)
        viewBinding.tiLayout.setTexts(mileageText, DateUtils.formatDuration(track.duration), track.battery.toString() + "%")
        viewBinding.tiLayout.setBatteryConsumeVisible(track.batteryInvisible())

        val trackItems = track.trackItems
        if (trackItems.isNullOrEmpty() || track.accelerationValue() <= 0f) {
            viewBinding.groupRide.visibility = View.GONE
        } else {
            viewBinding.groupRide.visibility = View.VISIBLE
            viewBinding.ttvView.setPoints(
                Array(trackItems.size) { trackItems[it].accelerX },
                Array(trackItems.size) { trackItems[it].accelerY })
            viewBinding.tvAccSpeedValue.text = StringUtils.formatFloatTwoDecimals(track.accelerationValue()) +
                UnitUtils.getUnitSymbol("acceleration", true)
        }
        // A new track makes a new share image.
        screenshotPath = ""
    }

    private fun loadTrackDetails() {
        showLoadingDialog()
        CarManager.getTrackDetailWithCategory(trackId, trackDate, sn, trackType.ifEmpty { null },
            object : RequestCallback<CarTrackDetailsBean?>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<CarTrackDetailsBean?>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    val track = result.data ?: trackDetails ?: return
                    trackDetails = track
                    bindTrack(track)
                }
            })
    }

    override fun onTitleBarRightIconClick(view: View?) {
        super.onTitleBarRightIconClick(view)
        if (trackDetails != null) {
            showShareDialog()
        }
    }

    override fun getShareItems(): List<ShareItem> = ShareItem.createList(this)

    /**
     * The card is captured once and its file reused for later shares; saving to the album ends
     * once the image is written.
     */
    override fun handleShareItem(shareMedia: SharePlatform, params: Any?) {
        if (!TextUtils.isEmpty(screenshotPath)) {
            shareImage(shareMedia)
            return
        }
        val bitmap = ScreenShotUtils.captureView(viewBinding.clShareView)
        if (bitmap == null) {
            ToastUtils.show(R.string.B2_8_Text_02)
            return
        }
        showLoadingDialog()
        ThreadUtils.execute {
            val fileName = "cycling_share_img_" + System.currentTimeMillis()
            val path = ImageUtils.getPicturePath(fileName)
            BitmapUtils.saveBitmap(bitmap, path)
            if (shareMedia == SharePlatform.SAVE_ALBUM) {
                ImageUtils.insertBitmapToMediaStore(applicationContext, bitmap, fileName, "")
            }
            runOnUiThread {
                dismissLoading()
                screenshotPath = path
                shareImage(shareMedia)
            }
        }
    }

    private fun shareImage(shareMedia: SharePlatform) {
        if (shareMedia == SharePlatform.SAVE_ALBUM) {
            ToastUtils.show(R.string.E2_1_Text_02)
            return
        }
        val share = ShareActionExtra(shareMedia)
        share.imagePath = screenshotPath
        doShare(share)
    }

    companion object {
        fun start(
            context: Context, trackId: String, trackDate: String, trackType: String, sn: String,
            trackDetailsBean: CarTrackDetailsBean?, fromRiding: Boolean
        ) {
            val intent = Intent(context, CyclingShareActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("trackId", trackId)
            intent.putExtra("trackDate", trackDate)
            intent.putExtra("trackType", trackType)
            intent.putExtra("sn", sn)
            intent.putExtra("data", JsonUtils.toJson(trackDetailsBean))
            intent.putExtra("fromRiding", fromRiding)
            context.startActivity(intent)
        }
    }
}
