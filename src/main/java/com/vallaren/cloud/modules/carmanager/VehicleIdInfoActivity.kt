/*
 * Shows the record screen for the vehicle whose sn arrives in the intent: production numbers, the
 * purchase record, linked battery packs and the controlling owner. readIntentExtras resolves
 * carBean first, initViews attaches the adapter, and refresh then requests the archive data, which
 * bindVehicleIdInfo writes into the header views and into childItems as title and data rows. In
 * overseas builds, the frame and motor number rows are shown or hidden from carBean, and again
 * after missing details are fetched. The title bar's right icon opens the save dialog; saveToAlbum
 * stitches three captured views on a worker thread and reports back through handleMessage with
 * code 100 or 101.
 */
package com.vallaren.cloud.modules.carmanager

import android.os.Bundle
import android.widget.TextView
import android.os.Message
import android.text.TextUtils
import android.view.View
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.CarManagerVehicleIdInfoActivityBinding
import com.vallaren.cloud.dialog.SaveToAlbumDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.carmanager.adapter.VehicleIdInfoAdapter
import com.vallaren.cloud.modules.carmanager.bean.VehicleIDInfoBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.DensityUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.NetworkUtils
import com.vallaren.utils.ThreadUtils
import app.config.AppConfig
import log.Logger2 as Logger

/**
 * 车辆档案
 */
class VehicleIdInfoActivity : BaseRequestPermissionActivity(),
    SaveToAlbumDialog.SaveToAlbumListener {
    private lateinit var adapter: VehicleIdInfoAdapter

    /**
     * List rows for the adapter: type 0 rows are section titles and type 1 rows hold data, with
     * idType 1 for battery packs and 2 for the controlling owner. bindVehicleIdInfo only appends
     * to it.
     */
    private val childItems = mutableListOf<VehicleIDInfoBean.VehicleIdInfoChild>() // 所有子项

    /**
     * Set in readIntentExtras before any view work, and replaced in refresh when fetched details
     * arrive, so later reads of productType or batteryInfo see the newest bean.
     */
    private lateinit var carBean: CarManageBean

    /**
     * Built on first use, with the activity as both context and listener, so choosing save in the
     * dialog calls saveToAlbum here.
     */
    private val dialog: SaveToAlbumDialog by lazy {
        return@lazy SaveToAlbumDialog(this, this)
    }

    /**
     * Lazy, so createContentView and every later view access share one inflated layout.
     */
    private val binding: CarManagerVehicleIdInfoActivityBinding by lazy {
        return@lazy CarManagerVehicleIdInfoActivityBinding.inflate(layoutInflater)
    }

    private val tag: String = "VehicleIdInfoActivityTag"

    override fun readIntentExtras(savedInstanceState: Bundle?) {
        super.readIntentExtras(savedInstanceState)
        // A missing extra becomes an empty string. If no car matches the sn, an empty
        // CarManageBean is used, so carBean is always set after this method.
        val sn = intent.getStringExtra("sn") ?: ""
        CarManager.getInstance().getCarBySn(sn)?.run {
            carBean = this
        } ?: run {
            carBean = CarManageBean()
        }
    }

    override fun initViews() {
        // 添加顶部返回键
        setTitleBarLeftBackIcon()
        // 设置右侧图标
        setTitleBarRightIcon(R.mipmap.icon_save_screenshot)
        // 顶部透明色处理
        translucentStatusBar()
        // 设置状态栏字体颜色
        applyStatusBarStyle(false)
        // Shows the current day, formatted as year-month-day.
        binding.txtIdinfoDate.text = DensityUtils.formatDate(
            System.currentTimeMillis(), "yyyy-MM-dd"
        )
        adapter = VehicleIdInfoAdapter()
        // Starts with the still empty list. Rows appear only after the archive response is bound.
        adapter.setItems(childItems)
        binding.listIdinfoDetail.adapter = adapter

        binding.scrollIdinfoMsg.smoothScrollBy(0, 0)
    }

    override fun createContentView(): View {
        enableStateView()
        return binding.root
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E2_1_Title_04_20)
    }

    override fun onTitleBarRightIconClick(view: View?) {
        // Saving is offered only while a network connection exists. Otherwise the base class's
        // network error view is shown.
        if (NetworkUtils.isNetworkConnected(applicationContext)) {
            dialog.show()
        } else {
            // 加载失败
            showNetWorkError()
        }
    }

    override fun refresh() {
        val sn = carBean.sn
        // 请求网络数据
        requestVehicleIdInfo(sn)
        // Gova and Gova family models always show the motor number row, with its own label,
        // whatever the details data says.
        if (CarType.isGova(carBean.productType) ||
            CarType.isGovaFamily(carBean.productType)
        ) {
            DisplayViewUtils.setVisibilityIfChanged(binding.idInfoMotorNoLayout, View.VISIBLE)
            binding.idInfoMotorNoLabel.setText(R.string.Text_1036_C)
        }
        // Visibility is first applied from the current bean, then reapplied in the callback once
        // fetched details replace carBean.
        if (AppConfig.isOverseas) {
            updateVisibility()
            if (!carBean.hasDetails()) {
                CarManager.fetchScooterDetail(carBean.sn, true, object : RequestCallback<CarManageBean>() {
                    override fun onFailure(msg: String, status: Int) {
                        Logger.e(tag, "getMotorDetail onError=$msg, status=$status")
                    }

                    override fun onResult(result: ResultSupport<CarManageBean>) {
                        // Skips the update when the activity is closing, so no views are touched
                        // after the screen goes away.
                        if (isFinishing) {
                            return
                        }
                        Logger.i(tag, "getMotorDetail success")
                        // A response without data keeps the existing bean and leaves visibility as
                        // it is.
                        if (result.data == null) {
                            return
                        }
                        carBean = result.data!!
                        updateVisibility()
                    }
                })
            }
        }
    }

    /**
     * 请求车辆档案数据
     * @param sn 车辆sn
     */
    private fun requestVehicleIdInfo(sn: String) {
        // 加载对话框
        showLoadingDialog()
        // 请求网络数据
        CarManager.getVehicleArchives(sn, object : RequestCallback<VehicleIDInfoBean>() {
            // The loading dialog is dismissed even when result.data is null; bindVehicleIdInfo
            // then returns without changing anything.
            override fun onResult(result: ResultSupport<VehicleIDInfoBean>) {
                if (isFinishing()) {
                    return
                }
                // 隐藏对话框
                dismissLoading()
                // 绑定车辆档案
                bindVehicleIdInfo(result.data)
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing()) {
                    return
                }
                // 隐藏对话框
                dismissLoading()
                // On failure the server message is shown as a toast, and no rows are added.
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * 更新电池组编号等显示隐藏状态
     */
    private fun updateVisibility() {
        // Without details data, both rows are hidden. With data, both are shown unless
        // isKoreaScooter is true, which hides both.
        if (carBean.hasDetailsData()) {
            if (!carBean.isKoreaScooter()) {
                DisplayViewUtils.setVisibilityIfChanged(binding.idInfoCarFrameNoLayout, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(binding.idInfoMotorNoLayout, View.VISIBLE)
            } else {
                // 韩国车隐藏车架编号电机编号
                DisplayViewUtils.setVisibilityIfChanged(binding.idInfoCarFrameNoLayout, View.GONE)
                DisplayViewUtils.setVisibilityIfChanged(binding.idInfoMotorNoLayout, View.GONE)
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.idInfoCarFrameNoLayout, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(binding.idInfoMotorNoLayout, View.GONE)
        }
        // Gova override: if the motor row ended up hidden above, for example a Korea Gova bean, it
        // is shown again and relabelled. The label is set only when the row was not already
        // visible.
        if (CarType.isGova(carBean.productType) ||
            CarType.isGovaFamily(carBean.productType)) {
            if (binding.idInfoMotorNoLayout.visibility != View.VISIBLE) {
                DisplayViewUtils.setVisibilityIfChanged(binding.idInfoMotorNoLayout, View.VISIBLE)
                binding.idInfoMotorNoLabel.setText(R.string.Text_1036_C)
            }
        }
    }

    /**
     * 绑定车辆档案数据
     * @param bean 车辆档案实体
     */
    private fun bindVehicleIdInfo(bean: VehicleIDInfoBean?) {
        // A null bean leaves every view and the list unchanged.
        if (bean == null) {
            return
        }
        val productionInfo = bean.productionInfo
        if (productionInfo != null) {
            binding.txtIdinfoHardwareCartype.text = bean.productionInfo.sku // 车型
            // For Gova types the battery field prefers productionInfo.batteryInfo and falls back
            // to carBean.batteryInfo when that is null or empty. Other types show dynamo_id in the
            // same view.
            if (CarType.isGova(carBean.productType) || CarType.isGovaFamily(carBean.productType)) {
                // Gova 车识别码显示新增产品返回字段batteryInfo， 没有则继续显示车辆中batteryInfo字段
                binding.txtIdinfoHardwareGenetornum.text =
                    if (TextUtils.isEmpty(bean.productionInfo.batteryInfo)) carBean.batteryInfo
                    else bean.productionInfo.batteryInfo // 发电机号码/电池组
            } else {
                binding.txtIdinfoHardwareGenetornum.text = bean.productionInfo.dynamo_id
            }
            binding.txtIdinfoHardwareSn.text = bean.productionInfo.sn // 参采SN
            binding.txtIdinfoHardwareCarnum.text = bean.productionInfo.carframe_id // 车架编号
        }

        // 购买记录
        if (bean.purchaseHistory != null) {
            // The purchase section is hidden only when both date and from are empty, or when the
            // history is null. If either one is filled, both text fields are set.
            if (TextUtils.isEmpty(bean.purchaseHistory.date) && TextUtils.isEmpty(bean.purchaseHistory.from)) {
                binding.txtBuyrecordTitle.visibility = View.GONE
                binding.llBuyrecordInfo.visibility = View.GONE
            } else {
                // 购买时间
                binding.txtIdinfoRecordBuytime.text = bean.purchaseHistory.date
                // 购买地址
                binding.txtIdinfoRecordBuyaddress.text = bean.purchaseHistory.from
            }
        } else {
            binding.txtBuyrecordTitle.visibility = View.GONE
            binding.llBuyrecordInfo.visibility = View.GONE
        }

        // 关联电池组
        if (bean.batteryUsageRecord != null && bean.batteryUsageRecord.isNotEmpty()) {
            // 关联电池组为列表项，需要添加一条关联电池组标题
            val batteryTitle = VehicleIDInfoBean.VehicleIdInfoChild()
            batteryTitle.setType(0)
            batteryTitle.setTitle(getString(R.string.E2_28_Title_02_40))
            childItems.add(batteryTitle)
            // One data row per battery record, copied field by field, placed after the single
            // title row.
            for (i in 0 until bean.batteryUsageRecord.size) {
                // 关联电池组
                val batteryInfo = VehicleIDInfoBean.VehicleIdInfoChild()
                val batteryTemp = bean.batteryUsageRecord[i]
                batteryInfo.sku = batteryTemp.sku
                batteryInfo.bms_id = batteryTemp.bms_id
                batteryInfo.firstUseDate = batteryTemp.firstUseDate
                batteryInfo.lastUseDate = batteryTemp.lastUseDate
                // 不需要标题
                batteryInfo.setTitle("")
                // 列表列表项
                batteryInfo.setType(1)
                // 电池组数据
                batteryInfo.idType = 1
                childItems.add(batteryInfo)
            }
        }

        // 控车主
        if (bean.masterRecord != null && bean.masterRecord.isNotEmpty()) {    // 使用masterRecord数据
            // A non-empty masterRecord replaces bindHistory, and each master is copied into
            // realname, so the code below reads the same field whichever source supplied it.
            bean.bindHistory = bean.masterRecord
            bean.bindHistory.forEach {
                it.realname = it.master
            }
        }
        if (bean.bindHistory != null && bean.bindHistory.isNotEmpty()) {
            // 控车主信息为列表项，需要添加一条控车主标题
            val ctrlMasterTitle = VehicleIDInfoBean.VehicleIdInfoChild()
            ctrlMasterTitle.setType(0)
            ctrlMasterTitle.setTitle(getString(R.string.E_253_C_40))
            childItems.add(ctrlMasterTitle)
            if (bean.bindHistory.isNotEmpty()) {
                // 控车主信息
                val ctrlMasterInfo = VehicleIDInfoBean.VehicleIdInfoChild()
                // Only the first history entry becomes a row. With three entries, the list gets
                // one title plus one owner row.
                val ctrlMasterTemp = bean.bindHistory[0]
                ctrlMasterInfo.date = ctrlMasterTemp.date
                ctrlMasterInfo.master = ctrlMasterTemp.realname
                ctrlMasterInfo.phone = ctrlMasterTemp.phone
                ctrlMasterInfo.countryCode = ctrlMasterTemp.countryCode
                ctrlMasterInfo.email = ctrlMasterTemp.email
                // 设置为空
                ctrlMasterInfo.setBindType("")
                // 不需要显示标题
                ctrlMasterInfo.setTitle("")
                // 类型为列表项
                ctrlMasterInfo.setType(1)
                // idType 2 tells the adapter this row holds owner data, not battery data (idType
                // 1).
                ctrlMasterInfo.idType = 2
                childItems.add(ctrlMasterInfo)
            }
        }
        // Hands the filled list back to the adapter so the new title and data rows are displayed.
        adapter.setItems(childItems)
    }

    /**
     * 保存到相册
     */
    private var saving = false
    /**
     * The saving flag drops taps made while a save is running. It is cleared only in
     * handleMessage.
     */
    override fun saveToAlbum() {
        if (saving) {
            return
        }
        saving = true
        showLoadingDialog()
        // The three captures run on the calling thread, before the work moves to ThreadUtils. Only
        // stitching and writing run in the background.
        val scrollBitmap = ScreenShotUtils.captureScrollView(binding.scrollIdinfoMsg)
        val topBitmap = ScreenShotUtils.captureView(binding.scrollIdinfoTitle)
        val bottomBitmap = ScreenShotUtils.captureView(binding.scrollIdinfoBottom)
        ThreadUtils.execute {
            // Stacks top over scroll content, then that result over the bottom view, giving title,
            // content and footer in that order.
            val mBitmap = ScreenShotUtils.concatBitmapsVertically(
                ScreenShotUtils.concatBitmapsVertically(topBitmap, scrollBitmap), bottomBitmap
            )
            if (mBitmap != null) {
                Logger.d(tag, "bmpW: " + mBitmap.width + ",bmpH: " + mBitmap.height)
                // One name is used both for the picture file path and for the album entry.
                val sImageName = "niu" + ImageUtils.getCurrentTimeString()
                BitmapUtils.saveBitmap(mBitmap, ImageUtils.getPicturePath(sImageName))
                ImageUtils.saveImage(applicationContext, mBitmap, sImageName)
                // Code 100 marks success and 101 marks failure, each delivered to handleMessage
                // after 100 ms.
                handler.sendEmptyMessageDelayed(100, 100)
            } else {
                Logger.e(tag, "resultBmp is null")
                handler.sendEmptyMessageDelayed(101, 100)
            }
        }
    }

    /**
     * Any message clears the loading dialog and the saving flag. Only codes 100 and 101 also show
     * a toast.
     */
    override fun handleMessage(msg: Message) {
        // 隐藏等待框
        dismissLoading()
        saving = false
        when (msg.what) {
            100 -> {
                ToastUtils.show(R.string.E_162_L)
            }
            101 -> {
                ToastUtils.show(R.string.E_163_L)
            }
        }
    }

    /**
     * Once the permission is granted, the save dialog opens straight away.
     */
    override fun onPermissionGranted(reqCode: Int) {
        // 权限已申请则显示对话框
        dialog.show()
    }

    override fun onRationaleCancelled(reqCode: Int) {
        // A cancelled rationale only logs the request code. No dialog is shown.
        Logger.e(tag, "---onRequestPermissionCancel----$reqCode")
    }

    override fun onDestroy() {
        super.onDestroy()
        clearEventListener()
    }
}
