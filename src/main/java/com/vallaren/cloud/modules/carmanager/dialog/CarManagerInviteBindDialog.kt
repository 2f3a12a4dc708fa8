/*
 * Shows a vehicle's QR code, name and serial so others can be invited to bind it, and offers
 * saving or sharing a composed image to WeChat. bindCarData stores the car and fills the dialog.
 * The image is built by createShareBitmap, which fills the externally supplied screenShootView
 * with a QR code, the nickname and car fields and then captures it. Saving goes through
 * checkPermissionAndSave, which asks permissionRequester for storage access when it is missing.
 * Sharing writes the bitmap to a picture path and hands that path to UMShareUtil. show attaches
 * the click listeners and resets the permission flag, and dismiss detaches them.
 */
package com.vallaren.cloud.modules.carmanager.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.StoragePermissionRequester
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareCallback
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.CarManagerInviteBindDialogBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.QRCodeUtils as QrCodeUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.PermissionUtils
import app.toast2.ToastUtils

class CarManagerInviteBindDialog(private val activity: Activity) :
    Dialog(activity, R.style.my_dialog),
    View.OnClickListener {
    /**
     * Inflated without a parent on first use, which happens in init.
     */
    private val binding by lazy {
        CarManagerInviteBindDialogBinding.inflate(
            LayoutInflater.from(context), null, false)
    }
    
    private val shareUtil by lazy { UMShareUtil(activity) }
    
    /**
     * Overwritten with a new path on each WeChat share.
     */
    private var shareImagePath: String = ""
    
    // 截图相关，由 Fragment 创建并 inflate View
    var screenShootView: View? = null
    
    /**
     * Null until bindCarData runs; both save and share return silently while it is null.
     */
    private var carBean: CarManageBean? = null
    
    // 外部注入的存储权限申请器
    var permissionRequester: StoragePermissionRequester? = null
    
    // 权限授予标记
    private var permissionGranted = false
    
    private val shareHandler by lazy { Handler(Looper.getMainLooper()) }
    
    /**
     * Success shows one message, while cancel and error share a second message.
     */
    private val shareCallback = object : ShareCallback {
        override fun onShareStart(platform: SharePlatform) {
        }
        
        override fun onShareSuccess(platform: SharePlatform) {
            ToastUtils.show(context.getString(R.string.B2_8_Text_01))
        }
        
        override fun onShareCancel(platform: SharePlatform) {
            ToastUtils.show(context.getString(R.string.B2_8_Text_02))
        }
        
        override fun onShareError(platform: SharePlatform, error: Throwable?) {
            ToastUtils.show(context.getString(R.string.B2_8_Text_02))
        }
    }
    
    init {
        // Screen width minus 80dp; for example, 1080px at density 3 gives 1080 - 240 = 840px, and
        // the height wraps the content.
        val dialogWidth = DensityUtil.getDisplayWidth(activity) - DensityUtil.dp2px(activity, 80f)
        val params = ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(binding.root, params)
    }
    
    private fun saveScreenshot() {
        // Both the car and the capture view must already be set, or nothing is saved.
        val carBean = this.carBean ?: return
        val screenShootView = this.screenShootView ?: return
        val screenshot = createShareBitmap(screenShootView, carBean)
        if (screenshot != null) {
            // The serial and the name shown in the dialog are passed along with the bitmap.
            ImageUtils.insertBitmapToMediaStore(context, screenshot, carBean.sn, binding.carNameTv.getText().toString())
        }
        showSaveFailedToast()
    }
    
    /**
     * 根据车辆信息构建二维码和屏幕截图
     */
    private fun createShareBitmap(
        screenShootView: View,
        carBean: CarManageBean,
    ): Bitmap? {
        val productType = carBean.productType
        val sn = carBean.sn
        // 确定二维码内容、类型标签和提示文本
        val qrContent: String
        val qrType: String
        val qrTips: String
        // Two product-type checks encode a prefixed link ending in the serial, label it "ID" and
        // add a tip; any other type encodes the raw serial, labelled "SN", with no tip.
        when {
            CarType.isNctV1(productType) -> {
                qrContent = "https://vendor.example/nctv/$sn"
                qrType = "ID"
                qrTips = context.resources.getString(R.string.Text_1181_L)
            }
            CarType.isNctV3(productType) -> {
                qrContent = "https://vendor.example/nctv3/$sn"
                qrType = "ID"
                qrTips = context.resources.getString(R.string.Text_1181_L)
            }
            else -> {
                qrContent = sn
                qrType = "SN"
                qrTips = ""
            }
        }
        // 生成二维码
        val qrBitmap = QrCodeUtils.createQrCodeWithPadding(qrContent, 560, 30) ?: return null
        // 用户名
        val nameTv = screenShootView.findViewById<TextView>(R.id.nameTv)
        // 设置二维码
        val qrCodeIv = screenShootView.findViewById<ImageView>(R.id.qrCodeIv)
        val carTypeValueTv = screenShootView.findViewById<TextView>(R.id.carTypeValueTv)
        val carSnKeyTv = screenShootView.findViewById<TextView>(R.id.carSnKeyTv)
        val carSNValueTv = screenShootView.findViewById<TextView>(R.id.carSnValueTv)
        qrCodeIv.setImageBitmap(qrBitmap)
        nameTv.text = UserSessionStore.getInstance().nickname
        carTypeValueTv.text = carBean.skuName
        carSnKeyTv.text = qrType
        carSNValueTv.text = sn
        // The tip text is written only when it is non-empty, so for the "SN" case tipsTv keeps
        // whatever text it already had.
        if (!TextUtils.isEmpty(qrTips)) {
            val tipsTv = screenShootView.findViewById<TextView>(R.id.tipsTv)
            tipsTv.text = qrTips
        }
        // 截取屏幕截图
        return ScreenShotUtils.captureView(screenShootView)
    }
    
    /**
     * 检查并申请存储权限，然后执行保存操作
     */
    fun checkPermissionAndSave() {
        // After the flag is set during one showing, later taps only show the toast; show clears
        // the flag again.
        if (permissionGranted) {
            showSaveFailedToast()
            return
        }
        if (PermissionUtils.hasStoragePermissions(context)) {
            permissionGranted = true
            saveScreenshot()
        } else {
            // 通过 StoragePermissionRequester 申请权限
            permissionRequester?.toRequestStoragePermission()
        }
    }
    
    fun bindCarData(carBean: CarManageBean) {
        this.carBean = carBean
        // 设置动态标题
        val userName: String = UserSessionStore.getInstance().nickname
        val titleFormat = context.getString(R.string.Text_1430_L)
        // The nickname is substituted into the format string; the color span covers its first
        // userName.length characters, so a 4-character nickname colors title indices 0 to 3.
        val title = String.format(titleFormat, userName)
        val spannable = SpannableString(title)
        spannable.setSpan(ForegroundColorSpan(DisplayViewUtils.getColorCompat(activity, R.color.i_blue)), 0, userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.titleTv.text = spannable
        // 生成二维码
        val qrCodeBitmap = QrCodeUtils.createQrCodeWithPadding(carBean.sn, DensityUtil.dp2px(context, 167F), DensityUtil.dp2px(context, 20F))
        binding.qrCodeIv.setImageBitmap(qrCodeBitmap)
        // Falls back to skuName when the car name is null or empty.
        val carName = if (TextUtils.isEmpty(carBean.name)) carBean.skuName else carBean.name
        binding.carNameTv.text = carName
        binding.snTv.text = carBean.sn
    }
    
    override fun dismiss() {
        super.dismiss()
        // Drops any work still queued on the main-thread handler once the dialog is gone.
        shareHandler.removeCallbacksAndMessages(null)
        binding.saveTv.setOnClickListener(null)
        binding.weChatTv.setOnClickListener(null)
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.saveTv -> {
                checkPermissionAndSave()
            }
            R.id.weChatTv -> {
                val carBean = this.carBean ?: return
                val screenShootView = this.screenShootView ?: return
                // A null serial is reported as an empty string.
                StatisticReporter.reportInviteShare(carBean.sn ?: "")
                val shareBitmap = createShareBitmap(screenShootView, carBean)
                // Without a serial, the current time in milliseconds names the file instead.
                val fileName = if (carBean.sn != null) carBean.sn else System.currentTimeMillis().toString()
                shareImagePath = ImageUtils.getPicturePath(fileName)
                BitmapUtils.saveBitmap(shareBitmap, shareImagePath)
                val shareBean = ShareActionExtra(SharePlatform.WEIXIN)
                shareBean.imagePath = shareImagePath
                shareUtil.shareItemLocalImage(shareBean, shareCallback)
            }
            else -> {
            }
        }
    }
    
    override fun show() {
        super.show()
        // Each showing resets the flag and reattaches the listeners that dismiss removes.
        permissionGranted = false
        binding.saveTv.setOnClickListener(this)
        binding.weChatTv.setOnClickListener(this)
    }
    
    private fun showSaveFailedToast() {
        ToastUtils.show(activity.getString(R.string.E2_1_Text_02))
    }
}
