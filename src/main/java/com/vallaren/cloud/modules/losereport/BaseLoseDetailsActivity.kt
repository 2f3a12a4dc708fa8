/*
 * Shows the details of one theft report, which it fetches by the id passed in the intent, and lets
 * the user save a stitched screenshot of the page to the photo album. readIntentExtras stores
 * reportId, and refresh either closes the screen or requests the detail. A successful reply stores
 * reportDetail, shows the save icon and fills the shared view binding through updateLoseDetailsUI,
 * which subclasses can override. A save checks storage permission, merges captured sections on the
 * main thread and writes the image on a worker thread. That worker reports back through the
 * handler, whose message dismisses the loading dialog and clears the saving flag.
 */
package com.vallaren.cloud.modules.losereport

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.databinding.LoseReportLoseBatteryDetailActivityBinding
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.losereport.bean.TheftReportDetailBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.cloud.utils.PhoneNoUtils as PhoneUtils
import com.vallaren.utils.ThreadUtils
import geo.GeoCodeCallback
import log.Logger2
import app.toast2.ToastUtils

abstract class BaseLoseDetailsActivity : BaseRequestPermissionActivity() {
    private val TAG: String = BaseLoseDetailsActivity::class.java.simpleName

    /**
     * Blocks overlapping saves; saveToAlbum sets it and only handleMessage clears it, so it stays
     * true until a saved message is handled.
     */
    private var saving: Boolean = false

    /**
     * Stays empty if the intent has no "id" extra, and refresh then closes the screen.
     */
    protected var reportId: String = ""

    /**
     * Null until the detail request succeeds; saveToAlbum returns early while it is null.
     */
    protected var reportDetail: TheftReportDetailBean? = null

    /**
     * Inflated on first access, which is the call from createContentView.
     */
    private val viewBindingLazy by lazy {
        LoseReportLoseBatteryDetailActivityBinding.inflate(layoutInflater)
    }

    protected val viewBinding: LoseReportLoseBatteryDetailActivityBinding
        get() = viewBindingLazy

    protected val logTag: String
        get() = TAG

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    /**
     * Empty hooks for subclasses; nothing in this class calls them.
     */
    open fun changeVehicleLoseUI(flag: Int) {

    }

    open fun changeBatteryLoseUI(flag: Int) {

    }

    /**
     * 初始化视图
     */
    override fun initViews() {
        setTitleBarVisible(true)
        // Placeholder text until the reverse-geocode callback in searchAddress overwrites it.
        viewBinding.txtLoseBtydetailLoseaddress.text = getString(R.string.PN_146)
        setTitleBarRightIcon(R.mipmap.icon_save_screenshot)
        showTitleBarDivider(true)
        // Hidden so that no save can start before reportDetail exists; the detail callback makes
        // the icon visible.
        setTitleBarRightIconVisibility(View.INVISIBLE)
        setTitleBarText(getTitleBarText())
    }

    override fun onTitleBarRightIconClick(view: View?) {
        if (PermissionUtils.hasStoragePermissions(applicationContext)) {
            saveToAlbum()
        } else {
            // If the user grants permission, onPermissionGranted calls saveToAlbum again.
            initPermissionHelper()
            showPermissionDialog(createDefaultStorageParams())
        }
    }

    private fun saveToAlbum() {
        if (saving) return
        val detail = reportDetail
        if (detail == null) {
            return
        }
        saving = true
        showLoadingDialog(getString(R.string.C4_8_Text_01), true)
        // Each section is captured separately and then stacked, so the saved image holds the whole
        // content of each section, not just the visible screen.
        val loseInformationBitmap = ScreenShotUtils.captureScrollView(viewBinding.layoutLoseInformation)
        val reportInformationBitmap =
            ScreenShotUtils.captureScrollView(viewBinding.layoutTitle)
        var resultBmp: Bitmap
        // Only process values 2 and 4 add the progress section, giving title, lose information,
        // progress from top to bottom; for example, process 3 saves only the title above the lose
        // information.
        if (detail.process == 2 || detail.process == 4) {
            val progressBitmap =
                ScreenShotUtils.captureScrollView(viewBinding.layoutProgress)
            val combinedMiddle: Bitmap = ScreenShotUtils.mergeBitmap(
                loseInformationBitmap, progressBitmap
            )
            val combinedAll: Bitmap = ScreenShotUtils.mergeBitmap(
                reportInformationBitmap, combinedMiddle
            )
            resultBmp = combinedAll
        } else {
            resultBmp = ScreenShotUtils.mergeBitmap(
                reportInformationBitmap, loseInformationBitmap
            )
        }

        if (resultBmp != null) {
            // Disk writes run off the main thread, and the result comes back through the handler
            // so that the UI work happens on the handler's thread.
            ThreadUtils.execute { saveBitmapToAlbum(this@BaseLoseDetailsActivity, resultBmp) }
        } else {
            Logger2.error(TAG, "resultBmp is null")
            handler.sendEmptyMessageDelayed(MSG_SAVED_FAILED, 100)
        }
    }


    override fun readIntentExtras(savedInstanceState: Bundle?) {
        reportId = intent.getStringExtra("id") ?: ""
    }

    /**
     * An empty id closes the activity and shows a toast instead of sending a request.
     */
    override fun refresh() {
        if (TextUtils.isEmpty(reportId)) {
            finish()
            ToastUtils.showToast(R.string.E1_2_Text_03)
            return
        }
        requestReportDetail(reportId)
    }

    override fun onRationaleCancelled(reqCode: Int) {
        Logger2.error(TAG, "---onRequestPermissionCancel----$reqCode")
    }

    override fun onPermissionGranted(reqCode: Int) {
        saveToAlbum()
    }

    /**
     * The parameter carries the report id passed by refresh.
     */
    private fun requestReportDetail(duration: String) {
        showLoadingDialog()

        ServiceApiManager.getTheftReportDetail(
            duration,
            object : RequestCallback<TheftReportDetailBean>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.error(logTag, "requestReportList, onError: $msg")
                    // Skips UI work once the activity is closing, because the reply can arrive
                    // after the user has left.
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<TheftReportDetailBean>) {
                    Logger2.debug(logTag, "requestReportList, onSuccess")
                    if (isFinishing) return
                    dismissLoading()
                    val detailRes = result.data
                    // With null data the loading dialog is dismissed but nothing is filled in, and
                    // the save icon stays hidden.
                    if (detailRes != null) {
                        reportDetail = detailRes
                        setTitleBarRightIconVisibility(View.VISIBLE)

                        reportDetail?.let {
                            updateLoseDetailsUI(it)
                        }
                    }
                }
            })
    }

    /**
     * Empty optional fields hide their rows, except mail, which shows an empty-state view instead.
     */
    open fun updateLoseDetailsUI(bean: TheftReportDetailBean) {
        viewBinding.txtServiceNo.text = bean.serviceNo
        // reportTime is formatted without an emptiness check, unlike bindTime below, which is
        // formatted only when it is greater than zero.
        viewBinding.txtReportTime.text = DateUtils.formatTime(bean.reportTime, "yyyy-MM-dd, HH:mm")

        if (!TextUtils.isEmpty(bean.theftDate)) {
            viewBinding.txtLoseDate.text = bean.theftDate
        } else {
            viewBinding.layoutLoseDate.visibility = View.GONE
        }

        val lat = bean.theftLocation.lat
        val lng = bean.theftLocation.lng
        // The address arrives asynchronously and replaces the placeholder set in initViews.
        searchAddress(lat, lng, viewBinding.txtLoseBtydetailLoseaddress)

        viewBinding.txtMasterName.text = bean.masterName

        viewBinding.txtPhone.text = PhoneUtils.formatPhone(bean.countryCode, bean.phone)

        if (!TextUtils.isEmpty(bean.mail)) {
            viewBinding.txtMail.text = bean.mail
        } else {
            viewBinding.viewMailEmpty.visibility = View.VISIBLE
        }

        if (bean.bindTime > 0) {
            viewBinding.txtBindTime.text = DateUtils.formatTime(bean.bindTime, "yyyy-MM-dd, HH:mm")
        } else {
            viewBinding.layoutBindTime.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(bean.bindFrom)) {
            viewBinding.txtBindFrom.text = bean.bindFrom
        } else {
            viewBinding.layoutBindFrom.visibility = View.GONE
        }
        val purchasingDate = bean.purchasingDate
        val purchasingFrom = bean.purchasingFrom
        // The purchasing block is hidden only when both values are empty; if only one is present,
        // both rows show and the other one is blank.
        if (TextUtils.isEmpty(purchasingDate) && TextUtils.isEmpty(purchasingFrom)) {
            viewBinding.txtPurchasingTitle.visibility = View.GONE
            viewBinding.layoutPurchasingDate.visibility = View.GONE
            viewBinding.layoutPurchasingFrom.visibility = View.GONE
        } else {
            viewBinding.txtPurchasingDate.text = bean.purchasingDate
            viewBinding.txtPurchasingFrom.text = bean.purchasingFrom
        }
    }

    companion object {
        private const val MSG_SAVED_SUCCESS = 100
        private const val MSG_SAVED_FAILED = 101

        /**
         * Runs on the worker thread, where it writes the bitmap to a picture path through
         * BitmapUtils and also passes it to ImageUtils.saveImage under the same "niu"-prefixed
         * time-stamped name. It then posts the success message after 100 ms.
         */
        private fun saveBitmapToAlbum(
            activity: BaseLoseDetailsActivity, resultBmp: Bitmap
        ) {

            Logger2.debug(
                activity.TAG,
                "bmpW: " + resultBmp.width + ",bmpH: " + resultBmp.height
            )

            val fileName = "niu" + ImageUtils.getCurrentTimeString()
            val filePath = ImageUtils.getPicturePath(fileName)
            BitmapUtils.saveBitmap(resultBmp, filePath)
            ImageUtils.saveImage(activity.applicationContext, resultBmp, fileName)
            activity.handler.sendEmptyMessageDelayed(MSG_SAVED_SUCCESS, 100)

        }
    }

    /**
     * Every message, including an unknown what, dismisses the loading dialog and clears saving;
     * only the two save codes show a toast.
     */
    override fun handleMessage(msg: Message) {
        dismissLoading()
        saving = false
        when (msg.what) {
            MSG_SAVED_SUCCESS -> {
                ToastUtils.show(R.string.E2_1_Text_02)
            }

            MSG_SAVED_FAILED -> {
                ToastUtils.show(R.string.E2_1_Text_03)
            }
        }
    }

    /**
     * 根据经纬度获取位置信息
     *
     * @param loseAddress 值反填充显示的控件
     */
    internal fun searchAddress(lat: Double, lng: Double, loseAddress: TextView) {
        AddressSearchHelper.reverseGeocodeAt(lat, lng, object : GeoCodeCallback {
            override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
                // Drops the result if the activity is closing, and shows a fallback string when
                // the geocoder returns no info or an empty address.
                if (isFinishing) return
                var address = geoCodeInfo?.address
                if (TextUtils.isEmpty(address)) {
                    address = resources.getString(R.string.B33_Title_02_44)
                }
                loseAddress.text = address
            }
        })
    }
}
