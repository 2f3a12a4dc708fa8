/*
 * Shows an identity sheet for one battery and lets the user save it as an image. restoreState
 * picks one of two sources by isNormalBattery: a BatteryDetails that refresh writes straight into
 * the views, or a CarManageBean whose serial is sent to CarManager.getVehicleArchives, with the
 * reply bound by bindVehicleInfo. Both paths copy nickname, batteryNumber and batterySku into
 * shared fields, which the request, the repair dialog and the views all use, and both finish by
 * showing the title-bar download icon. That icon goes through a storage permission check to
 * SaveToAlbumDialog, whose saveToAlbum callback stitches three screenshots on a worker thread and
 * reports back through handleMessage.
 */
package com.vallaren.cloud.modules.battery

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.BatteryIdInfoActivityBinding
import com.vallaren.cloud.dialog.SaveToAlbumDialog
import com.vallaren.cloud.dialog.SaveToAlbumDialog.SaveToAlbumListener
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.battery.bean.BatteryDetails
import com.vallaren.cloud.modules.carmanager.bean.VehicleIDInfoBean
import com.vallaren.cloud.modules.carmanager.bean.VehicleIDInfoBean.BindHistory
import com.vallaren.cloud.bean.RepairBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.cloud.utils.PhoneNoUtils as PhoneUtils
import com.vallaren.utils.StringUtils
import com.vallaren.utils.ThreadUtils
import log.Logger2

/**
 * Acts as the click listener for the fault icon and as the SaveToAlbumListener that
 * SaveToAlbumDialog calls back with saveToAlbum.
 */
class BatteryIdInfoActivity : BaseRequestPermissionActivity(),View.OnClickListener, SaveToAlbumListener {

    /**
     * Picks the data source. When true, batteryDetails is used and no request is made; when false,
     * carManageBean is used and the archive is fetched. Only restoreState sets it, and it defaults
     * to false.
     */
    private var isNormalBattery = false
    private var carManageBean:CarManageBean? = null
    private var batteryDetails:BatteryDetails? = null
    private var vehicleIdInfo:VehicleIDInfoBean? = null
    /**
     * Stops saveToAlbum from starting a second save while one is running; handleMessage clears it.
     */
    private var isSaving = false
    /**
     * These are the what codes the worker in saveToAlbum posts and handleMessage matches.
     */
    private val msgSaveSuccess = 100
    private val msgSaveFailed = 101


    /**
     * Copied from whichever bean restoreState accepts, with an empty string where the bean's value
     * is null; batteryNumber is the key sent to getVehicleArchives and the sn in the repair
     * report.
     */
    private var nickname:String = ""
    private var batteryNumber:String = ""
    private var batterySku : String = ""

    /**
     * Created on first use, from the icon click or from onPermissionGranted, and reused after
     * that.
     */
    private val saveAlbumDialog:SaveToAlbumDialog by lazy {
        SaveToAlbumDialog(this,this)
    }

    /**
     * Lazy, so createContentView and every later access share one inflated layout.
     */
    private val viewBinding: BatteryIdInfoActivityBinding by lazy {
        BatteryIdInfoActivityBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    /**
     * A null or empty model or number shows "-". The fault icon is the only way into the repair
     * dialog (through onClick), so hiding it here also closes that path.
     */
    @SuppressLint("SetTextI18n")
    private fun setBatteryInfo(batteryType: String?, batteryNumber: String?, isFault: Boolean) {
        viewBinding.tvBatteryModel.text = if(TextUtils.isEmpty(batteryType)) "-" else batteryType
        viewBinding.tvBatteryNumber.text = if(TextUtils.isEmpty(batteryNumber)) "-" else batteryNumber
        if (isFault) {
            viewBinding.ivBatteryNumber.visibility = View.VISIBLE
        } else {
            viewBinding.ivBatteryNumber.visibility = View.GONE
        }
    }

    // Stacks the title above its value when the title is wider than half the screen
    private fun alignChildWithParent(child: View, activity: BatteryIdInfoActivity, parent:LinearLayout) {
        // The width is 0 until the view is laid out, which is why callers go through
        // alignTitleAndValue. Example: on a 1080 px display the limit is 540, so a 600 px title
        // stacks with no padding and a 300 px title stays beside its value with 12 dp of right
        // padding.
        val childWidth = child.width
        val displayWidth: Int = DensityUtils.getDisplayWidth(activity)
        if (childWidth > displayWidth / 2) {
            child.setPadding(0, 0, 0, 0)
            parent.orientation = LinearLayout.VERTICAL
        } else {
            parent.orientation = LinearLayout.HORIZONTAL
            child.setPadding(0, 0, DensityUtils.dp2px(activity, 12f), 0)
        }
    }

    private fun showRepairDialog() {
        val dialog = TwoButtonMsgDialog(this)
        dialog.setMessage(getString(R.string.E2_29_Text_01))
        dialog.setLeftButtonText(getString(R.string.BT_02))
        dialog.setRightButtonText(getString(R.string.A_43_C_12))
        // Auto-dismiss is on, so the dialog closes by itself on either button.
        dialog.setAutoDismiss(true)
        dialog.setTitleVisibility(View.GONE)
        dialog.setButtonClickListener(object :
            TwoButtonDialog.ButtonClickListener {
            // The left button does nothing beyond the auto-dismiss.
            override fun onLeftBtnClick(leftBtn: View?) {

            }

            // Builds the repair report from the shared fields. An empty nickname falls back to
            // batteryNumber, so a battery with nickname "" and number B1 is reported as B1.
            override fun onRightBtnClick(rightBtn: View?) {
                val bean = RepairBean()
                bean.setmIsMater(true)
                if(TextUtils.isEmpty(nickname)){
                    bean.setNickname(batteryNumber)
                }else{
                    bean.setNickname(nickname)
                }
                bean.setVersion(batterySku)
                bean.setSn(batteryNumber)
                NavigationUtils.openLineReportWithRepair(getApplicationContext(), bean, getString(R.string.A_56_L))
            }
        })
        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun bindVehicleInfo(idInfoBean: VehicleIDInfoBean) {
        // Missing production info gives the same not-found toast as a null reply and leaves the
        // download icon hidden.
        val vehicleInfo = idInfoBean.getProductionInfo()
        if(vehicleInfo != null){
            val batteries = vehicleInfo.getBatteries()
            // The fault icon shows only when exactly one battery is listed and it is faulty; two
            // faulty batteries give false.
            val fault = batteries != null && batteries.size == 1 && batteries[0].getIsFault()
            setBatteryInfo(vehicleInfo.getSku(), vehicleInfo.getBmsId(), fault)
            val purchaseHistory = idInfoBean.getPurchaseHistory()
            if (purchaseHistory != null) {
                showPurchaseInfo(purchaseHistory.getDate(), purchaseHistory.getFrom())
            } else {
                viewBinding.llBuyRecordInfo.visibility = View.GONE
            }
            showBindHistory(idInfoBean.getBindHistory())
            // Made visible only after the sheet is bound, so saving is offered only once there is
            // content.
            setTitleBarRightIconVisibility(View.VISIBLE)
        }else{
            ToastUtils.showToast(getString(R.string.E1_2_Text_03))
        }
    }

    /**
     * Fills one battery_idinfo_master row: the name, then the phone if there is one, else the
     * email, else the phone title with "-", then the bind date.
     */
    @SuppressLint("SetTextI18n")
    private fun fillBindHistoryItem(view: View, history: BindHistory) {
        view.findViewById<TextView>(R.id.titleTv1).setText(getString(R.string.C8_2_Title_03_24))
        view.findViewById<TextView>(R.id.descTv1).setText(DisplayViewUtils.getOrDash(history.getRealname()))
        if (!TextUtils.isEmpty(history.getPhone())) {
            view.findViewById<TextView>(R.id.titleTv2).setText(getString(R.string.E_147_C_24))
            view.findViewById<TextView>(R.id.descTv2)
                .setText(PhoneUtils.formatPhone(history.getCountryCode(), history.getPhone()))
        } else if (!TextUtils.isEmpty(history.getEmail())) {
            view.findViewById<TextView>(R.id.titleTv2).setText(getString(R.string.E1_2_Title_04_20))
            view.findViewById<TextView>(R.id.descTv2).setText(history.getEmail())
        } else {
            view.findViewById<TextView>(R.id.titleTv2).setText(getString(R.string.E_147_C_24))
            view.findViewById<TextView>(R.id.descTv2).setText("-")
        }
        view.findViewById<TextView>(R.id.titleTv3).setText(getString(R.string.C8_12_Title_02_20))
        view.findViewById<TextView>(R.id.descTv3).setText(DisplayViewUtils.getOrDash(history.getDate()))

        // Widths are read in posted tasks, after this row has been added by showBindHistory and
        // laid out.
        val titleTv1 = view.findViewById<View>(R.id.titleTv1)
        val item1 = view.findViewById<LinearLayout>(R.id.item1)
        alignTitleAndValue(titleTv1, item1)

        val titleTv2 = view.findViewById<View>(R.id.titleTv2)
        val item2 = view.findViewById<LinearLayout>(R.id.item2)
        alignTitleAndValue(titleTv2, item2)

        val titleTv3 = view.findViewById<View>(R.id.titleTv3)
        val item3 = view.findViewById<LinearLayout>(R.id.item3)
        alignTitleAndValue(titleTv3, item3)
    }

    /**
     * Posting defers the check until after layout, when child.width holds the measured value.
     */
    private fun alignTitleAndValue(child: View, parent:LinearLayout) {
        child.post { alignChildWithParent(child, this, parent) }
    }

    private fun requestVehicleIdInfo() {
        // Both callbacks below dismiss this loading dialog.
        showLoadingDialog()
        CarManager.getVehicleArchives(batteryNumber, object : RequestCallback<VehicleIDInfoBean>() {
            override fun onFailure(msg: String, status: Int) {
                // A reply that arrives while the activity is finishing is dropped without touching
                // the views or the loading dialog.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<VehicleIDInfoBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // A successful reply with null data still ends in the not-found toast.
                vehicleIdInfo = result.getData()
                if(vehicleIdInfo != null){
                    bindVehicleInfo(vehicleIdInfo!!)
                }else{
                    ToastUtils.showToast(getString(R.string.E1_2_Text_03))
                }
            }
        })
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.E_101_C_20)
    }

    /**
     * Reads isNormalBattery, so it depends on restoreState having run first. The after-sales and
     * vehicle sections show only for the BatteryDetails source.
     */
    override fun initViews() {
        super.initViews()
        if(isNormalBattery){
            viewBinding.afterSalesInfo.visibility = View.VISIBLE
            viewBinding.belongCarLayout.visibility = View.VISIBLE
        }else{
            viewBinding.afterSalesInfo.visibility = View.GONE
            viewBinding.belongCarLayout.visibility = View.GONE
        }
        initTitleBar()
        setTitleBarRightIcon(R.mipmap.icon_download_white)
        // Stays hidden until refresh or bindVehicleInfo has filled the sheet.
        setTitleBarRightIconVisibility(View.GONE)
        // The sign date is the day the screen was set up and comes from neither bean.
        viewBinding.txtIdInfoSignDate.text = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")

        // Each title and value pair gets the same width check after layout.
        alignTitleAndValue(viewBinding.batteryTypeTitleTv, viewBinding.batteryTypeLayout)
        alignTitleAndValue(viewBinding.batteryNumberTitleTv, viewBinding.batteryNumberLayout)
        alignTitleAndValue(viewBinding.carTypeTitleTv, viewBinding.carTypeLayout)
        alignTitleAndValue(viewBinding.carSnTitleTv, viewBinding.carSnLayout)
        alignTitleAndValue(viewBinding.originalThreeGuaranteeTitleTv, viewBinding.originalThreeGuaranteeLayout)
        alignTitleAndValue(viewBinding.currentThreeGuaranteeTitleTv, viewBinding.currentThreeGuaranteeLayout)
        alignTitleAndValue(viewBinding.buyTimeTitleTv, viewBinding.buyTimeLayout)
        alignTitleAndValue(viewBinding.buyAddressTitleTv, viewBinding.buyAddressLayout)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        // Undoes setEventListener, which registers this activity as the icon's listener.
        viewBinding.ivBatteryNumber.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivBatteryNumber ->{
                // With neither bean set there is nothing to report.
                if (carManageBean == null && batteryDetails == null) {
                    return
                }
                showRepairDialog()
            }
        }
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // The flag decides which type is expected under "data"; saveState writes this same key
        // pair.
        isNormalBattery = bundle.getBoolean("isNormalBattery", false)
        if(isNormalBattery){
            val detail = bundle.getSerializable("data")
            // A null or wrongly typed value closes the screen with a toast, so later code on this
            // path can rely on batteryDetails being set.
            if (detail !is BatteryDetails) {
                ToastUtils.show(R.string.B44_Text_01)
                finish()
                return
            }
            batteryDetails = detail
            nickname = detail.getNickName() ?: ""
            batteryNumber = detail.getBmsId() ?: ""
            batterySku = detail.getBmsSku() ?:""
        }else{
            val data = bundle.getSerializable("data") as CarManageBean?
            carManageBean = data
            // A null bean here also closes the screen before any request is made.
            if (carManageBean == null) {
                ToastUtils.show(R.string.B44_Text_01)
                finish()
                return
            }
            nickname = carManageBean?.getName() ?: ""
            batteryNumber = carManageBean?.getSn() ?: ""
            batterySku = carManageBean?.getSkuName() ?: ""
        }
    }

    /**
     * On the archive path each call sends a new request. On the BatteryDetails path the views are
     * filled locally and the fault icon is always hidden.
     */
    @SuppressLint("SetTextI18n")
    override fun refresh() {
        super.refresh()
        if(!isNormalBattery){
            requestVehicleIdInfo()
        }else{
            val details = batteryDetails
            if(details != null){
                setBatteryInfo(batterySku, batteryNumber, false)

                // A start time of 0 hides the after-sales section. Otherwise the original date is
                // shown, and a nonzero extension deadline adds the current-warranty row with its
                // date.
                if(details.getWarrantyStartTime() == 0L){
                    DisplayViewUtils.setVisibilityIfChanged(viewBinding.afterSalesInfo, View.GONE)
                }else{
                    viewBinding.originalThreeGuaranteeTv.text = DateUtils.formatTime(details.getWarrantyStartTime(),"yyyy-MM-dd")
                    val extendWarrantyDeadline = details.getExtendWarrantyDeadline()
                    if(extendWarrantyDeadline != 0L){
                        viewBinding.originalThreeGuaranteeTitleTv.setText(R.string.Text_1753_L)
                        DisplayViewUtils.setVisibilityIfChanged(viewBinding.currentThreeGuaranteeLayout, View.VISIBLE)
                        viewBinding.currentThreeGuaranteeTv.text = DateUtils.formatTime(extendWarrantyDeadline,"yyyy-MM-dd")
                    }else{
                        viewBinding.originalThreeGuaranteeTitleTv.setText(R.string.Text_1753_L)
                        DisplayViewUtils.setVisibilityIfChanged(viewBinding.currentThreeGuaranteeLayout, View.GONE)
                    }
                }

                viewBinding.carTypeTv.text = details.getBelongSku()
                viewBinding.carSnTv.text = details.getBelongSn()

                showPurchaseInfo(details.getPurchaseHistory()?.getDate(), details.getPurchaseHistory()?.getFrom())
                // Wraps the owner fields in one BindHistory so this path reuses the same row
                // layout as the archive path.
                val bindHistory = VehicleIDInfoBean.BindHistory()
                // The number and its country code are kept apart and formatted when shown, for
                // example country code 86 and number 12345 give "+86 12345"; with no number the row
                // falls back to the email or "-".
                bindHistory.setCountryCode(details.getCountryCode())
                bindHistory.setPhone(details.getPhoneNumber())
                bindHistory.setRealname(details.getMasterName())
                // bindTime is a string, so it is parsed to a long before it is formatted.
                bindHistory.setDate(DateUtils.formatDate(StringUtils.parseLong(details.getBindTime()), "yyyy-MM-dd"))
                showBindHistory(listOf(bindHistory))

                setTitleBarRightIconVisibility(View.VISIBLE)
            }
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.ivBatteryNumber.setOnClickListener(this)
    }

    /**
     * The three captures run on the calling thread before the worker starts; only the stitching
     * and writing run through ThreadUtils.
     */
    override fun saveToAlbum() {
        if (isSaving) {
            return
        }
        isSaving = true
        showLoadingDialog(getString(R.string.C4_8_Text_01),false)
        viewBinding.apply {
            val topBitmap = ScreenShotUtils.captureView(viewBinding.llScreenShootTitle)
            val bottomBitmap = ScreenShotUtils.captureView(viewBinding.llScreenShootSign)
            val centerBitmap = ScreenShotUtils.captureScrollView(viewBinding.scrollIdInfoMsg)
            // Stitch title, content and signature into one image off the main thread
            ThreadUtils.execute {
                val topAndCenter = ScreenShotUtils.concatBitmapsVertically(topBitmap, centerBitmap)
                val bitmap = ScreenShotUtils.concatBitmapsVertically(topAndCenter, bottomBitmap)
                // A null stitched bitmap reports failure. Both outcomes are posted with the same
                // 100 ms delay.
                if(bitmap == null){
                    handler.sendEmptyMessageDelayed(msgSaveFailed, 100)
                }else{
                    // The name is a fixed prefix plus the current time string. The bitmap is
                    // written to the picture path and also handed to ImageUtils.saveImage.
                    val fileName = "niu" + ImageUtils.getCurrentTimeString()
                    BitmapUtils.saveToFile(bitmap, ImageUtils.getPicturePath(fileName))
                    ImageUtils.saveImage(applicationContext, bitmap, fileName)
                    handler.sendEmptyMessageDelayed(msgSaveSuccess, 100)
                }
            }
        }
    }

    /**
     * Whatever the message, this closes the loading dialog and clears isSaving, so another save
     * can start; the when only picks the toast.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        dismissLoading()
        isSaving = false
        when(msg.what){
            msgSaveSuccess -> ToastUtils.show(R.string.E2_1_Text_02)
            msgSaveFailed -> ToastUtils.show(R.string.E2_1_Text_03)
        }
    }

    override fun onTitleBarRightIconClick(view: View?) {
        super.onTitleBarRightIconClick(view)
        // Without storage permission the helper is prepared and the permission dialog shown. A
        // grant comes back through onPermissionGranted, which opens the same save dialog.
        if(PermissionUtils.hasStoragePermissions(applicationContext)){
            saveAlbumDialog.show()
        }else{
            initPermissionHelper()
            showPermissionDialog(createDefaultStorageParams())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This writes carManageBean under "data" only when it is set, so batteryDetails saved
        // under the same key in the standalone case is kept.
        if (carManageBean != null) {
            outState.putSerializable("data", carManageBean)
        }
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        // Writes the flag and the bean that matches it under "data", the layout restoreState
        // reads. A null bean is not written, and restoreState treats its absence as a reason to
        // finish.
        outState.putBoolean("isNormalBattery", isNormalBattery)
        if(isNormalBattery){
            if(batteryDetails != null){
                outState.putSerializable("data",batteryDetails)
            }
        }
        if(!isNormalBattery){
            if(carManageBean != null){
                outState.putSerializable("data", carManageBean)
            }
        }
    }

    /**
     * Each call inflates and appends one row per entry. The first row hides its divider, so
     * dividers only appear between rows. A null or empty list hides the whole section.
     */
    private fun showBindHistory(bindHistory: List<BindHistory>?) {
        if (bindHistory != null && bindHistory.size > 0) {
            viewBinding.llBatteryBindLayout.visibility = View.VISIBLE
            val inflater = LayoutInflater.from(this)
            for ((index,history) in bindHistory.withIndex()) {
                // Inflated without a parent, so the layout params are set by hand to full width
                // and wrapped height.
                val view: View = inflater.inflate(R.layout.battery_idinfo_master, null,false)
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (index == 0) {
                    view.findViewById<View>(R.id.dividerView).visibility = View.GONE
                } else {
                    view.findViewById<View>(R.id.dividerView).visibility = View.VISIBLE
                }
                fillBindHistoryItem(view, history)
                viewBinding.llBatteryBindLayout.addView(view)
            }
        } else {
            viewBinding.llBatteryBindLayout.visibility = View.GONE
        }
    }

    /**
     * The section is hidden only when both values are empty; if just one is empty, that one shows
     * "-".
     */
    @SuppressLint("SetTextI18n")
    private fun showPurchaseInfo(date: String?, from: String?) {
        if (TextUtils.isEmpty(date) && TextUtils.isEmpty(from)) {
            viewBinding.llBuyRecordInfo.visibility = View.GONE
        } else {
            viewBinding.tvBuyTime.text = if(TextUtils.isEmpty(date)) "-" else date
            viewBinding.tvBuyAddress.text = if(TextUtils.isEmpty(from)) "-" else from
        }
    }
    /* -----------------start 相册保存图片的时候对应的回调------------*/
    override fun onPermissionGranted(reqCode: Int) {
        // Reached when the permission request started from onTitleBarRightIconClick is granted.
        saveAlbumDialog.show()
    }

    override fun onRationaleCancelled(reqCode: Int) {
        // Cancelling the rationale only logs the request code; no dialog opens.
        Logger2.log("BatteryIdInfoActivity","---onRequestPermissionCancel----$reqCode")
    }
}
