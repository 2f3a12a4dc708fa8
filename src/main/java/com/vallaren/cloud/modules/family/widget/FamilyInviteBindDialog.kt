/*
 * A dialog that shows a vehicle's invite QR code and lets the user save the invite image or share
 * it to WEIXIN. The init block sizes the dialog from the screen width and derives the on-screen QR
 * size from it. bindCarInfo must run before save or share, since both return early without a car,
 * and both also need the separate capture view given to setScreenShootView, which buildShareBitmap
 * fills and captures into a bitmap. Saving needs storage permission, requested through the object
 * passed to setPermissionRequester; show attaches the save-button listener and dismiss detaches
 * it.
 */
package com.vallaren.cloud.modules.family.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.StoragePermissionRequester
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareCallback
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.FamilyInviteBindDialogBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.QRCodeUtils as QrCodeUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.PermissionUtils
import ui.ShapeDrawableFactory

/**
 * Implements OnClickListener itself; onClick dispatches on the save and WEIXIN view ids.
 */
class FamilyInviteBindDialog(private val activity: Activity) : Dialog(activity, R.style.my_dialog), View.OnClickListener {
    /**
     * Inflated without a parent; the init block is the first to touch it and installs it as
     * content with explicit layout params.
     */
    private val binding by lazy {
        FamilyInviteBindDialogBinding.inflate(
            LayoutInflater.from(
                context
            ), null, false
        )
    }
    private val shareUtil by lazy { UMShareUtil(activity) }
    /**
     * Success shows one toast; error and cancel show the same failure string, and start does
     * nothing.
     */
    private  val shareListener: ShareCallback = object : ShareCallback {
        override fun onShareStart(platform: SharePlatform) {

        }

        override fun onShareSuccess(platform: SharePlatform) {
            ToastUtils.show(context.getString(R.string.B2_8_Text_01))
        }

        override fun onShareError(platform: SharePlatform, throwable: Throwable?) {
            ToastUtils.show(context.getString(R.string.B2_8_Text_02))
        }

        override fun onShareCancel(platform: SharePlatform) {
            ToastUtils.show(context.getString(R.string.B2_8_Text_02))
        }

    }
    /**
     * Path of the last image written for sharing, handed to the share request.
     */
    private var savedImagePath = ""
    /**
     * Bound to the main looper; dismiss clears all of its pending callbacks and messages.
     */
    private val shareHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Read once on first access, so the theme seen by the first show is kept for the dialog's
     * lifetime.
     */
    private val isDarkMode: Boolean by lazy { ThemeManager.getInstance().isDarkMode() }

    /**
     *动态屏幕尺寸 计算的二维码大小
     */
    private var qrSize = 0
    private var carBean: CarManageBean? = null
    /**
     * Guards repeated saves within one showing; show resets it to false.
     */
    private var imageSaved = false
    /** 统一存储权限请求*/
    private var permissionRequester: StoragePermissionRequester? = null
    /**
     * 用于展示截屏的view
     */
    private var screenShootView: View? = null


    init {
        val displayWidth = DensityUtil.getDisplayWidth(activity)
        // For example, a 1080px screen at density 3 loses 240px (80dp), giving an 840px dialog.
        val dialogWidth = displayWidth - DensityUtil.dp2px(activity, 80f)
        val params = ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(binding.root, params)

        //cal qrcode size
        qrSize = dialogWidth - DensityUtil.dp2px(context, 100f)
        val dp180 = DensityUtil.dp2px(context, 180f)
        // Continuing that example, 840 − 300 = 540px, equal to 180dp, so it stays 540; on a 600px
        // screen at density 2 the result (440 − 200 = 240) is raised to the 360px floor.
        if (qrSize <= dp180) {
            qrSize = dp180
        }
        // The cast requires the QR image's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException.
        val qrLayoutParams: ConstraintLayout.LayoutParams = binding.qrCodeIv.layoutParams as ConstraintLayout.LayoutParams
        qrLayoutParams.width = qrSize
        qrLayoutParams.height = qrSize
        binding.qrCodeIv.layoutParams = qrLayoutParams
    }

    /**保存分享图片*/
    private fun saveShareImage(){
        // Without a car or capture view it returns before the toast, so nothing is saved and
        // nothing is shown.
        val carManageInfo = carBean ?: return
        val screenShootView = screenShootView ?: return
        val shareBitmap = buildShareBitmap(screenShootView, carManageInfo)
        // The image goes into the media store only when a bitmap was built, but the toast is shown
        // either way.
        if (null != shareBitmap) {//保存到系统相册中
            ImageUtils.insertBitmapToMediaStore(context, shareBitmap, carManageInfo.sn, binding.carNameTv.text.toString())
        }
        showToast()
    }

    /** 构建分享图*/
    private fun buildShareBitmap(screenShootView: View, carBean: CarManageBean): Bitmap? {
        // NctV1 and NctV3 product types switch the label to "ID", add tips text and encode a link
        // built from the serial; every other type encodes the raw serial under "SN".
        val productType: String = carBean.productType
        var contentTips = ""
        val sn: String = carBean.sn
        var qrContent = sn
        var snKey = "SN"
        if (CarType.isNctV1(productType)) {
            snKey = "ID"
            //替换二维码的链接地址
            contentTips = context.resources.getString(R.string.Text_1181_L)
            qrContent = "https://app.example/nctv/$sn"
        } else if (CarType.isNctV3(productType)) {
            snKey = "ID"
            //替换二维码的链接地址
            contentTips = context.resources.getString(R.string.Text_1181_L)
            qrContent = "https://app.example/nctv3/$sn"
        }
        // Uses a fixed size and padding for the captured image, independent of qrSize; a null QR
        // aborts with null.
        val qrBitmap = QrCodeUtils.createQrCodeWithPadding(qrContent, 560, 30)
        if (null == qrBitmap) return null
        // These lookups assume the capture view contains all of these ids.
        val nameTv = screenShootView.findViewById<TextView>(R.id.nameTv)
        val qrCodeIv = screenShootView.findViewById<ImageView>(R.id.qrCodeIv)
        val carTypeValueTv = screenShootView.findViewById<TextView>(R.id.carTypeValueTv)
        val carSnKeyTv = screenShootView.findViewById<TextView>(R.id.carSnKeyTv)
        val carSnValueTv = screenShootView.findViewById<TextView>(R.id.carSnValueTv)
        qrCodeIv.setImageBitmap(qrBitmap)
        nameTv.text = UserSessionStore.instance.nickname
        carTypeValueTv.text = carBean.skuName
        carSnKeyTv.text = snKey
        carSnValueTv.text = sn
        // Tips text is written only when non-empty, so with no tips the layout's existing text
        // remains.
        if (!TextUtils.isEmpty(contentTips)) {
            screenShootView.findViewById<TextView>(R.id.tipsTv).text = contentTips
        }
        return ScreenShotUtils.captureView(screenShootView)
    }

    /**
     * The first tap in a showing saves; later taps only repeat the toast. Without permission it
     * just asks the requester and leaves the flag false, so a later tap tries again.
     */
    fun saveImageWithPermission(){
        if (imageSaved){
            showToast()
            return
        }
        if (PermissionUtils.hasStoragePermissions(context)) {
            // The flag is set before saving, so a second tap during the save does not start
            // another.
            imageSaved = true
            saveShareImage()
        } else {
            permissionRequester?.toRequestStoragePermission()
        }
    }


    /**设置车辆数据 */
    fun bindCarInfo(carBean: CarManageBean) {
        this.carBean = carBean
        // Fills the title template with the current user's nickname.
        val title = String.format(context.getString(R.string.Text_2417_L), UserSessionStore.instance.nickname)
        binding.titleTv.text = title
        val sn = carBean.sn
        // The on-screen QR always encodes the raw serial, whatever the product type, sized to
        // qrSize with 20dp padding.
        val qrCode = QrCodeUtils.createQrCodeWithPadding(sn, qrSize, DensityUtil.dp2px(context, 20f))
        binding.qrCodeIv.setImageBitmap(qrCode)
        // Falls back to the SKU name when the vehicle name is null or empty.
        binding.carNameTv.text = if (TextUtils.isEmpty(carBean.name)) carBean.skuName else carBean.name
        binding.snTv.text = sn
    }

    override fun dismiss() {
        super.dismiss()
        shareHandler.removeCallbacksAndMessages(null)
        // Detaches the save listener; show attaches it again.
        binding.familySaveTv.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.familySaveTv -> {
                saveImageWithPermission()
            }
            R.id.weChatTv -> {
                // Sharing needs both the car and the capture view; without either the tap does
                // nothing.
                val carManageInfo = carBean ?: return
                val screenShootView = screenShootView ?: return
                StatisticReporter.reportInviteShare(carManageInfo.sn?:"")
                val shareBitmap = buildShareBitmap(screenShootView, carManageInfo)
                // When the serial is null, the current time in milliseconds names the file.
                val fileName = carManageInfo.sn ?: System.currentTimeMillis().toString()
                savedImagePath = ImageUtils.getPicturePath(fileName)
                // The bitmap is written to disk first because the share request takes a file path;
                // the outcome comes back through shareListener.
                BitmapUtils.saveBitmap(shareBitmap, savedImagePath)

                val shareData = ShareActionExtra(SharePlatform.WEIXIN)
                shareData.imagePath = savedImagePath
                shareUtil.shareItemLocalImage(shareData, shareListener)
            }
        }
    }

    override fun show() {
        super.show()
        // Dark styling uses a 14dp rounded background and white title and car-name text, and is
        // reapplied on each show.
        if (isDarkMode) {
            binding.root.setBackground(ShapeDrawableFactory.createCornerDrawable(DensityUtil.dp2pxFloat(context, 14f), DisplayViewUtils.getColorCompat(context, R.color.color_303133)))
            val color = DisplayViewUtils.getColorCompat(context, R.color.i_white)
            binding.titleTv.setTextColor(color)
            binding.carNameTv.setTextColor(color)
        }
        // Each showing starts unsaved and with the save button wired.
        imageSaved = false
        binding.familySaveTv.setOnClickListener(this)
    }

    private fun showToast() {
        // The same toast serves both a finished save and a repeat tap after saving.
        ToastUtils.show(activity.getString(R.string.E2_1_Text_02))
    }

    fun setPermissionRequester(permissionRequester: StoragePermissionRequester?) {
        this.permissionRequester = permissionRequester
    }

    fun setScreenShootView(screenShootView: View?) {
        this.screenShootView = screenShootView
    }
}
