/*
 * A dialog that shows a QR code for a car's sn together with the car's nickname, and can save a
 * composed image to the media store. The init block inflates the layout at the screen width minus
 * 75 dp. show() attaches click listeners and draws the code, while dismiss() detaches them and
 * clears the saved path. Saving needs a view set through setScreenShootView and storage
 * permission. Without permission, the optional StoragePermissionRequester is asked and nothing is
 * saved on that tap.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.common.StoragePermissionRequester
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.QRCodeUtils as QrCodeUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.PermissionUtils

/**
 * description: 二维码弹框.
 */
class CarSnQrCodeDialog(context: Context, private val sn: String, private val nickName: String,
                        private val productType: String) : BaseDialog(context, R.style.my_dialog), View.OnClickListener {
    private val saveButton: View
    private val closeButton: View
    private val qrCodeView: ImageView

    private val nameView: TextView
    private val snView: TextView
    /**
     * 二维码标题.
     */
    private val titleView: TextView
    /**
     * This layout is filled and captured by composeShareImage. While it is null, saveScreenshot
     * returns without doing anything.
     */
    private var screenShootView: View? = null
    /**
     * A non-empty path makes the save button repeat the success toast instead of writing another
     * image, until dismiss clears it.
     */
    private var savedImageUrl = ""
    private var permissionRequester: StoragePermissionRequester? = null


    override fun dismiss() {
        super.dismiss()
        // show() sets both listeners again, so the dialog can be reshown after dismiss.
        saveButton.setOnClickListener(null)
        closeButton.setOnClickListener(null)
        savedImageUrl = ""
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Every click, including close, is ignored while checkNetworkState returns true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (v.id == R.id.bt_save) {
            if (savedImageUrl.isNotEmpty()) {
                showSaveResult(savedImageUrl)
            } else {
                if (PermissionUtils.hasStoragePermissions(context)) {
                    saveScreenshot()
                } else {
                    // Nothing is saved here, and if no requester was set the tap has no effect.
                    permissionRequester?.toRequestStoragePermission()
                }
            }
        } else if (v.id == R.id.bt_close) {
            dismiss()
        }
    }

    override fun show() {
        super.show()
        saveButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        val textContent: String
        // NctV1 and NctV3 products encode a fixed web address ending in the sn. Any other type
        // encodes the sn alone.
        if (CarType.isNctV1(productType)) {
            textContent = "https://scooter.example/nctv/$sn"
        } else if (CarType.isNctV3(productType)) {
            textContent = "https://scooter.example/nctv3/$sn"
        } else {
            textContent = sn
        }
        // These sizes are converted from dp, whereas composeShareImage passes the fixed values 560
        // and 30.
        val qrCodeSize = DensityUtil.dp2px(context, 215f)
        val matrixMargin = DensityUtil.dp2px(context, 20f)
        val qrCodeBitmap = QrCodeUtils.createQrCodeWithPadding(textContent, qrCodeSize, matrixMargin)
        qrCodeView.setImageBitmap(qrCodeBitmap)
        nameView.text = nickName
        snView.text = sn
    }

    /**
     * 合成截图二维码图片.
     *
     * @return 保存图片成功的存储地址.
     */
    private fun composeShareImage(context: Context, screenShootView: View): String? {
        // The encoded content is chosen the same way as in show(). This branch also sets the
        // label: "ID" plus a tip string for NctV1 and NctV3, and "SN" with no tip otherwise.
        val textContent: String
        val tipsText: String
        val title: String
        val show: String
        if (CarType.isNctV1(productType)) {
            textContent = "https://scooter.example/nctv/$sn"
            tipsText = context.resources.getString(R.string.Text_1181_L)
            title = "ID"
            show = sn
        } else if (CarType.isNctV3(productType)) {
            textContent = "https://scooter.example/nctv3/$sn"
            tipsText = context.resources.getString(R.string.Text_1181_L)
            title = "ID"
            show = sn
        } else {
            title = "SN"
            show = sn
            textContent = sn
            tipsText = ""
        }
        val qrCodeSize = 560
        val matrixMargin = 30
        // A null bitmap makes the method return null, which showSaveResult reports as a failure.
        val qrCodeBitmap = QrCodeUtils.createQrCodeWithPadding(textContent, qrCodeSize, matrixMargin)
                ?: return null
        val avator = screenShootView.findViewById<TextView>(R.id.nameTv)
        val qrCodeView = screenShootView.findViewById<ImageView>(R.id.qrCodeIv)
        val mytvValue = screenShootView.findViewById<TextView>(R.id.carTypeValueTv)
        val idTitle = screenShootView.findViewById<TextView>(R.id.carSnKeyTv)
        val idValue = screenShootView.findViewById<TextView>(R.id.carSnValueTv)
        qrCodeView.setImageBitmap(qrCodeBitmap)
        // The name row shows the logged-in user's nickname, while the car's nickName goes into the
        // car type value field.
        avator.text = UserSessionStore.getInstance().nickname
        mytvValue.text = nickName
        idTitle.text = title
        idValue.text = show
        val tipsTv = screenShootView.findViewById<TextView>(R.id.tipsTv)
        // An empty tip leaves the layout's existing text in place.
        if (!TextUtils.isEmpty(tipsText)) {
            tipsTv.text = tipsText
        }
        //截图
        val shootView = ScreenShotUtils.captureView(screenShootView)
        // The result is the value returned by ImageUtils, or null when capture fails.
        // showSaveResult treats both null and empty as failure.
        return if (shootView != null) {
            // insert into mediaDb
            ImageUtils.insertBitmapToMediaStore(context, shootView, sn, nickName)
        } else {
            null
        }
    }

    fun setScreenShootView(screenShootView: View?) {
        this.screenShootView = screenShootView
    }

    fun setPermissionRequester(requester: StoragePermissionRequester?) {
        this.permissionRequester = requester
    }

    fun saveScreenshot() {
        val requiredView = screenShootView ?: return
        // The application context is used both to read string resources and to insert the image.
        var saveUrl = composeShareImage(context.applicationContext, requiredView)
        showSaveResult(saveUrl)
    }

    private fun showSaveResult(savedUrl: String?) {
        // Only a non-empty path is stored, so a failed save is attempted again on the next tap.
        if (TextUtils.isEmpty(savedUrl)) {
            ToastUtils.showToast(R.string.E2_1_Text_03)
        } else {
            savedImageUrl = savedUrl!!
            ToastUtils.showToast(R.string.E2_1_Text_02)
        }
    }

    /**
     * Passes an empty productType to the primary constructor.
     */
    constructor(context: Context, sn: String, nickName: String) : this(context, sn, nickName, "")

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.car_sn_qrcode_dialog, null)
        // Example: on a 1080 px wide screen at density 3, 75 dp is 225 px, which gives a dialog
        // 855 px wide.
        val dialogWidth = DensityUtil.getDisplayWidth(context) - DensityUtil.dp2px(context, 75f)
        setContentView(contentView, ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
        saveButton = contentView.findViewById(R.id.bt_save)
        closeButton = contentView.findViewById(R.id.bt_close)
        qrCodeView = contentView.findViewById<View>(R.id.iv_qrcode_view) as ImageView
        nameView = contentView.findViewById<View>(R.id.tv_name) as TextView
        snView = contentView.findViewById<View>(R.id.tv_sn) as TextView
        titleView = contentView.findViewById<View>(R.id.tv_title) as TextView
    }
}
