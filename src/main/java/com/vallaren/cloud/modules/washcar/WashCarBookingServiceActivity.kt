/*
 * Runs a screen that creates a car-wash booking or modifies an existing one by collecting a car, a
 * service station, a time slot and, when creating, a coupon, then submitting them through
 * ServiceApi. restoreState sets `type` and the incoming ids, and initViews, setEventListener and
 * refresh all branch on `type`. refresh picks the car by sn and starts two requests: a car list
 * load when details are missing, and the reservation data load. Both share the hasDetailsData and
 * requestFinished flags, so the loading dialog closes only after both have returned. Station picks
 * arrive as an EventBus event, time and coupon picks arrive through onActivityResult, and the
 * commit button validates the inputs before submitting.
 */
package com.vallaren.cloud.modules.washcar

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.WashCarBookingServiceActivityBinding
import com.vallaren.cloud.dialog.ListDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainReservationData
import com.vallaren.cloud.modules.washcar.bean.WashCarDetailBean
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.event.BranchesHolder
import app.event.CouponUpdate
import app.event.NiuCareOrderStatusEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils

/**
 * Acts as the single click listener for every row. onClick dispatches on the view id, so any row
 * wired in setEventListener must have its id handled there.
 */
class WashCarBookingServiceActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * TYPE_BOOKING and TYPE_MODIFY are the two values `type` can hold. The KEY_ strings equal the
     * bundle keys that saveState and restoreState use: "booking_id", "coupon_id", "serviceId" and
     * "couponSkuId".
     */
    companion object {
        //预约类型
        const val TYPE_BOOKING = 0
        const val TYPE_MODIFY = 1

        //预约id
        const val KEY_BOOKING_ID = "booking_id"

        //优惠券id
        const val KEY_COUPON_ID = "coupon_id"

        // 服务id
        const val KEY_SERVICE_ID = "serviceId"

        //优惠券skuid
        const val KEY_COUPON_SKU_ID = "couponSkuId"
    }

    private val TAG = WashCarBookingServiceActivity.javaClass.simpleName
    /* * 页面请求类型: 0:创建预约;  1:修改预约信息 */
    private var type = 0
    /**
     * Request codes for the pickers. REQUEST_TIME is handed to the date picker. REQUEST_CAR is
     * handed to the coupon picker, so coupon results come back under that code.
     */
    private val REQUEST_CAR = 100
    private val REQUEST_TIME = 200
    /**
     * Lazy, so the binding inflates on first access, which normally happens in createContentView
     * through the viewBinding delegate at the end of the class.
     */
    private val viewBindingLazy = lazy { WashCarBookingServiceActivityBinding.inflate(layoutInflater) }
    private var couponId: String = "" //当前选取的优惠券的id
    private var couponSkuId: String = "" //当前传入的优惠券的skuId，接口有用，不能为空
    private var bookingId: String = "" //当前传入的预约id，接口有用，不能为空
    private var sn: String = "" //当前传入的车辆的sn，接口有用，不能为空
    private var serviceId: String = "" //当前传入的服务id，接口有用，不能为空
    private var timeRangeId: String? = "" //当前预约时间段id.  接口有用，不能为空
    private var serviceStationId: String = "" //当前服务点id，接口要用
    private var serviceStationName: String = "" //当前服务点名称
    /**
     * Stays 0 until the time picker returns a positive value, and is sent as-is in the booking
     * map.
     */
    private var bookTime: Long = 0 // 当前选取预约时间
    private var carManageBean: CarManageBean? = null //当前车辆信息
    /**
     * Holds only the cars whose productType passes CarType.isNativeFamily. loadCarList fills it.
     * An empty list makes showCarPicker load it first.
     */
    private var carList: ArrayList<CarManageBean> = ArrayList()
    private var isAppointment = false
    private var selectedCarIndex = 0


    /**
     * Unregisters from EventBus to mirror the registration in setEventListener. It also drops the
     * click listeners so the views stop holding this activity.
     */
    override fun clearEventListener() {
        EventBus.getDefault().unregister(this)
        super.clearEventListener()
        viewBinding.carLayout.setOnClickListener(null)
        viewBinding.websiteLayout.setOnClickListener(null)
        viewBinding.restimeLayout.setOnClickListener(null)
        viewBinding.ticketLayout.setOnClickListener(null)
        viewBinding.commitButton.setOnClickListener(null)
    }

    override fun createContentView(): View {
        translucentStatusBar()
        return viewBinding.root
    }

    /**
     * Writes the keys that restoreState reads. restoreState reads coupon_id only in booking mode,
     * and booking_id, sn and serviceId only in modify mode.
     */
    override fun saveState(bundle: Bundle) {
        bundle.putInt("type", type)
        bundle.putString("couponSkuId", couponSkuId)
        bundle.putString("coupon_id", couponId)
        bundle.putString("booking_id", bookingId)
        bundle.putString("sn", sn)
        bundle.putString("serviceId", serviceId)
    }

    /**
     * Every mode-dependent label and visibility is chosen here from `type`, so `type` must already
     * be restored.
     */
    override fun initViews() {
        super.initViews()
        initTitleBar()
        val marginLayoutParams =
            viewBinding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The status bar is translucent and the content would otherwise start under it. For
        // example, a 16px margin plus a 24px status bar gives 40px.
        marginLayoutParams.topMargin = marginLayoutParams.topMargin + getStatusBarHeight()
        viewBinding.couponTitle.text = getString(R.string.E_255_C_12)
        if (type == TYPE_BOOKING) {
            setTitleBarText(getString(R.string.E_258_C_12))
            viewBinding.commitButton.text = getString(R.string.BT_34)
            viewBinding.serviceTip.visibility = View.GONE
        } else {
            setTitleBarText(getString(R.string.C_222_C_24))
            viewBinding.commitButton.text = getString(R.string.C_139_C_38)
            viewBinding.bookingTips.visibility = View.GONE
            viewBinding.serviceTip.visibility = View.VISIBLE
            viewBinding.serviceArrow.visibility = View.INVISIBLE
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled. A cancelled picker leaves the current time and
        // coupon untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TIME) {
                if (data != null) {
                    // The label is shown only when both the time (above 0) and the range id
                    // (non-empty) came back. Otherwise the label is cleared, which makes
                    // checkInput reject the commit.
                    bookTime = data.getLongExtra("bookTimeValue", 0)
                    timeRangeId = data.getStringExtra("bookTimeId")
                    if (bookTime > 0 && !TextUtils.isEmpty(timeRangeId)) {
                        viewBinding.txtServiceReservationRestimeSelect.text = data.getStringExtra("bookTimeLabel")
                    } else {
                        viewBinding.txtServiceReservationRestimeSelect.text = ""
                    }
                }
            } else if (requestCode == REQUEST_CAR) {
                if (data != null) {
                    // A missing extra becomes "", which is treated as no coupon selected.
                    couponId = data.getStringExtra("data") ?: ""
                    if (couponId.isNotEmpty()) {
                        viewBinding.ticketSelect.setText(R.string.C_111_C_20)
                    } else {
                        viewBinding.ticketSelect.text = getString(R.string.C_119_C_20)
                    }
                }

            }
        }
    }

    override fun onClick(v: View?) {
        // When this check returns true, every click, including commit, is ignored.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            //选择车辆弹窗
            R.id.ll_service_reservation_car -> {
                showCarPicker()
            }
            //选择服务点
            R.id.ll_service_reservation_website -> ActivityNavigator.openServiceStoreMainForPick(this, true, 0, "niu_wash")
            //选择服务时间
            R.id.ll_service_reservation_restime -> {
                // Time slots are fetched per station, so the station id must exist before the date
                // picker opens.
                if (TextUtils.isEmpty(serviceStationId)) {
                    ToastUtils.show(R.string.C_22_L)
                    return
                }
                ActivityNavigator.openChooseReservationDate(this, serviceStationId, 1, REQUEST_TIME)
            }
            //选择优惠券
            R.id.ll_service_reservation_ticket -> {
                // Coupons are listed for a specific car sn, so a car must be resolved first.
                val com = carManageBean?.sn ?: ""
                if (TextUtils.isEmpty(com)) {
                    ToastUtils.show(R.string.C_13_C)
                    return
                }
                ActivityNavigator.openPickNiuCoupon(this, carManageBean?.sn ?: "",
                    couponSkuId,
                    1,
                    REQUEST_CAR)
            }
            //提交按钮
            R.id.btn_commit -> {
                if (!checkInput()) {
                    return
                }
                // submitModify sends only service, station and time. submitBooking also sends the
                // car, coupon, location and user contact fields.
                if (type == TYPE_MODIFY) {
                    submitModify()
                } else {
                    submitBooking()
                }
            }
        }
    }

    /**
     * 选择服务店
     *
     * @param event 服务店event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPickedServiceStoreEvent(event: BranchesHolder) {
        // Time slots belong to a station, so switching stations clears the chosen range and its
        // label. Re-picking the same station keeps them. For example, id 12 to 15 clears the time,
        // while 12 to 12 does not. The id is compared as a string built by the template.
        Logger2.d(TAG, "-onPickedServiceStoreEvent--------")
        if (serviceStationId != "${event.branchesListBean.id}") {
            timeRangeId = ""
            viewBinding.txtServiceReservationRestimeSelect.text = ""
        }
        serviceStationId = "${event.branchesListBean.id}"
        serviceStationName = event.branchesListBean.name
        viewBinding.websiteSelect.text = event.branchesListBean.name
    }

    /**
     * Missing strings default to "", and a missing type defaults to TYPE_BOOKING.
     */
    override fun restoreState(bundle: Bundle) {
        type = bundle.getInt("type", TYPE_BOOKING)
        couponSkuId = bundle.getString("couponSkuId") ?: ""
        if (type == TYPE_BOOKING) {
            couponId = bundle.getString("coupon_id") ?: ""
        } else {
            bookingId = bundle.getString("booking_id") ?: ""
            sn = bundle.getString("sn") ?: ""
            serviceId = bundle.getString("serviceId") ?: ""
        }
    }

    /**
     * Resolves the car, refreshes its label and requests reservation data. If the account has no
     * cars, commit is disabled and nothing is requested.
     */
    override fun refresh() {
        super.refresh()
        val list: List<CarManageBean> = CarManager.getInstance().onlyCarBeanList
        if (list.isEmpty()) {
            ToastUtils.show(R.string.E_260_L)
            viewBinding.commitButton.isEnabled = false
            return
        }
        if (type == TYPE_BOOKING) {
            // In booking mode the car from CarShareStore is preferred only if CarType.isNative
            // accepts its productType. Otherwise the first car in the list is used.
            val bean = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().getSn())
            sn = if (bean != null && CarType.isNative(bean.productType)) {
                CarShareStore.getInstance().getSn()
            } else {
                list[0].sn
            }
        } else {
            // In modify mode the sn must come from the restored bundle. Without it the screen
            // stops here.
            if (TextUtils.isEmpty(sn)) {
                ToastUtils.show(R.string.N_247_L)
                return
            }
        }
        for (carManageBean in list) {
            if (carManageBean.sn == sn) {
                // The loop variable shadows the property, hence the labelled this.
                this@WashCarBookingServiceActivity.carManageBean = carManageBean
                break
            }
        }
        // If no car in the list matches sn, the reservation request is never made.
        if (TextUtils.isEmpty(sn) || carManageBean == null) {
            ToastUtils.show(R.string.N_247_L)
            return
        } else {
            // Setting hasDetailsData to false makes isLoadComplete wait for loadCarList as well.
            // When details are already present, only the reservation request is pending.
            if (!carManageBean!!.hasDetailsData()) {
                hasDetailsData = false
                loadCarList(refreshLabel = true, openPicker = false)
            } else {
                hasDetailsData = true
                refreshCarLabel()
            }
        }
        requestReservationData()
    }

    /**
     * Loads reservation data for the current car. "update" is sent in modify mode. Either callback
     * dismisses the dialog only when isLoadComplete, so whichever of the two requests returns last
     * closes it.
     */
    private fun requestReservationData() {
        showLoadingDialog()
        val body: RequestCallback<NiuCareMaintainReservationData> = object : RequestCallback<NiuCareMaintainReservationData>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                // Marked finished even on failure, so the pending car list callback can still
                // close the dialog.
                requestFinished = true
                if (isLoadComplete) {
                    dismissLoading()
                }
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<NiuCareMaintainReservationData>) {
                if (isFinishing) return
                requestFinished = true
                if (isLoadComplete) {
                    dismissLoading()
                }
                if (result.data != null) applyReservationData(result.data!!)
            }
        }
        ServiceApi.submitWashReservation(carManageBean?.sn, if (type == TYPE_MODIFY) "update" else "creat", couponSkuId,
            serviceId, body)
    }

    /**
     * Reloads the account's cars, rebuilds carList and re-matches carManageBean by sn.
     * refreshLabel and openPicker select what happens afterwards.
     */
    private fun loadCarList(refreshLabel: Boolean, openPicker: Boolean) {
        showLoadingDialog()
        CarManager.requestCarList(false, object : RequestCallback<List<CarManageBean>>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                // Set on failure too, so the reservation callback is not left waiting for details
                // that will never arrive.
                hasDetailsData = true
                if (isLoadComplete) {
                    dismissLoading()
                }
                ToastUtils.show(msg)
                viewBinding.commitButton.isEnabled = false
            }

            override fun onResult(result: ResultSupport<List<CarManageBean>>) {
            if (isFinishing) return
                hasDetailsData = true
                if (isLoadComplete) {
                    dismissLoading()
                }
                // A null list is handled like an empty one.
                val list = result.data ?: ArrayList(1)
                carList.clear()
                for (bean in list) {
                    if (CarType.isNativeFamily(bean.productType)) {
                        carList.add(bean)
                    }
                    // The match runs against every returned car, not only the ones accepted into
                    // carList.
                    if (sn == bean.sn) {
                        carManageBean = bean
                    }
                }
                if (refreshLabel) {
                    refreshCarLabel()
                }
                if (openPicker) {
                    // A car list that is still empty after loading shows a toast instead of
                    // calling showCarPicker again, which avoids an endless reload.
                    if (carList.isEmpty()) {
                        ToastUtils.show(R.string.C8_3_Text_01)
                        return
                    }
                    showCarPicker()
                }
            }
        })
    }

    /**
     * Shows the car choice dialog. An empty carList triggers a load, and the load reopens this
     * dialog through openPicker.
     */
    private fun showCarPicker() {
        if (carList.isNullOrEmpty()) {
            loadCarList(refreshLabel = false, openPicker = true)
            return
        }
        val NUM = carList.size
        val items = arrayListOf<String>()

        for (i in 0 until NUM) {
            val carBean: CarManageBean = carList[i]
            val sn = carBean.sn
            val carName = carBean.name
            val skuName = carBean.skuName
            // A label is "skuName name" when the car has a name. For example, sku "A" and name "B"
            // give "A B". Without a name the label is the sku name alone.
            if (carName != null && carName.isNotEmpty()) {
                items.add("$skuName $carName")
            } else {
                items.add(skuName)
            }
            // Preselects the current car. If no sn matches, the previous selectedCarIndex is kept.
            if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(carManageBean?.sn) && sn == carManageBean?.sn) {
                selectedCarIndex = i
            }
        }
        val picker = ListDialog.Builder()
            .setContext(this)
            .setSelectedIndex(selectedCarIndex)
            .setItems(items)
            .setTitle(getString(R.string.C_13_C))
            .build()
            .apply {
                setOnItemSelectedListener { _, position -> onCarPicked(position) }
            }
        picker.show()
    }

    /**
     * The bounds check ignores positions outside carList. Choosing the current car again changes
     * nothing.
     */
    private fun onCarPicked(index: Int) {
        if (carList.size > 0 && index < carList.size) {
            selectedCarIndex = index
            val carManageBean = carList[index]
            val sn: String = carManageBean.sn
            if (sn == this.carManageBean?.sn) {
                return
            }
            this.carManageBean = carManageBean
            // The coupon picker is keyed by car sn, so a coupon chosen for the old car is cleared
            // when the car changes.
            couponId = ""
            viewBinding.ticketSelect.text = getString(R.string.C_119_C_20)
            refreshCarLabel()
        }
    }

    /**
     * Builds the booking request from the current selections. carManageBean is dereferenced with
     * !!, so this relies on refresh having resolved a car.
     */
    private fun submitBooking() {
        showLoadingDialog("", false)
        val latLng: DoubleArray = LocationStore.getInstance().latLng
        // LocationStore's array is read as index 0 for latitude and index 1 for longitude.
        val lat: Double = latLng[0]
        val lng: Double = latLng[1]
        Logger2.d(TAG, "lat: $lat,lng: $lng" )
        val map: HashMap<String, String?> = HashMap()
        map["serviceStatNo"] = serviceStationId
        map["couponId"] = couponId
        map["sn"] = carManageBean!!.sn
        map["lat"] = lat.toString()
        map["lng"] = lng.toString()
        map["phone"] = UserSessionStore.getInstance().mobile
        map["countryNo"] = UserSessionStore.getInstance().countrycode
        map["date"] = bookTime.toString()
        map["timeRangeId"] = "$timeRangeId"

        ServiceApi.submitWashCar(map, object : RequestCallback<WashCarDetailBean>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.e(TAG, "submitReservationOrder fail: $msg" )
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)

                // Only this failure status also opens the failure screen, passing the car sn,
                // station id, station label and coupon id.
                if (status == 1344) {
                    ActivityNavigator.openNiuCareReservationFail(applicationContext, carManageBean?.sn, serviceStationId,
                        viewBinding.websiteSelect.text.toString(), couponId,
                        4 )
                }
            }

            override fun onResult(result: ResultSupport<WashCarDetailBean>) {
                Logger2.d(TAG, "submitReservationOrder success" )
                if (isFinishing) {
                    return
                }
                dismissLoading()
                //处理预约成功
                ActivityNavigator.openNiuCareAppointmentSuccess(applicationContext, serviceStationId,
                    result.data,
                    4 )
                // Tells listeners which coupon was consumed, then broadcasts an order status
                // change before the screen closes.
                EventBus.getDefault().post(CouponUpdate(3, couponId))
                //提交订单后本页面消失，通知其他页面刷新状态
                EventBus.getDefault().post(NiuCareOrderStatusEvent())
                finish()
            }
        })
    }

    /**
     * Checks only the station id and the visible time label. The label is empty whenever the time
     * was not picked, was rejected, or was cleared by a station change.
     */
    private fun checkInput(): Boolean {
        if (TextUtils.isEmpty(serviceStationId)) {
            ToastUtils.show(R.string.C_22_L)
            return false
        }
        val restimeText = viewBinding.txtServiceReservationRestimeSelect.text
        if (restimeText.isEmpty()) {
            ToastUtils.show(R.string.C_149_L)
            return false
        }
        return true
    }

    /**
     * False while car details are still loading. Both loadCarList callbacks set it to true.
     */
    private var hasDetailsData = false

    // 车辆详情与预约信息都已返回
    @get:Synchronized
    private val isLoadComplete: Boolean
        /**
         * True only when both flags are set. For example, if reservation data returns first
         * (requestFinished true, hasDetailsData false), the dialog stays open. When the car list
         * then returns, both flags are true and the dialog is dismissed.
         */
        private get() = if (hasDetailsData && requestFinished) {
            true
        } else false

    /**
     * Set by either reservation callback and read through isLoadComplete.
     */
    private var requestFinished = false

    // 提交预约修改
    private fun submitModify() {
        val map = HashMap<String, String?>()
        map["serviceNo"] = serviceId
        map["serviceStatNo"] = serviceStationId
        map["timeRangeId"] = "$timeRangeId"
        showLoadingDialog("", false)
        ServiceApi.updateWashCar(map, object : RequestCallback<WashCarDetailBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
                // Opens the failure screen with blank car, station, label and coupon values.
                ActivityNavigator.openNiuCareReservationFail(applicationContext, "", "", "", "", 1 )
            }

            override fun onResult(result: ResultSupport<WashCarDetailBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ActivityNavigator.openNiuCareAppointmentSuccess(applicationContext, serviceStationId,
                    result.data,
                    1 )
                //提交订单后本页面消失，通知其他页面刷新状态
                EventBus.getDefault().post(NiuCareOrderStatusEvent())
                finish()
            }
        })
    }


    private fun refreshCarLabel() {
        // The name row falls back to the sn when the car has no name.
        viewBinding.serviceType.text = carManageBean?.skuName ?: ""
        if (TextUtils.isEmpty(carManageBean?.name)) {
            viewBinding.serviceName.text = carManageBean?.sn
        } else {
            viewBinding.serviceName.text = carManageBean?.name
        }
    }

    /**
     * In booking mode, a coupon that is already set (from the bundle or the picker) is kept, and
     * otherwise the server's default coupon is adopted. In modify mode the coupon row is hidden
     * and the existing appointment prefills the form.
     */
    private fun applyReservationData(reservationData: NiuCareMaintainReservationData ) {
        if (type == TYPE_BOOKING) {
            if (!TextUtils.isEmpty(couponId)) {
                viewBinding.ticketSelect.text = getString(R.string.C_111_C_20)
            }
            if (TextUtils.isEmpty(couponId)) {
                // couponList is read as a single object carrying one couponId. A null couponList
                // or null couponId leaves no coupon selected.
                couponId = if (reservationData.couponList != null && reservationData.couponList!!.couponId != null) {
                    reservationData.couponList!!.couponId
                } else ""
            }
            if (couponId.isNotEmpty()) {
                viewBinding.ticketSelect.text = getString(R.string.C_111_C_20)
            } else {
                viewBinding.ticketSelect.text = ""
            }
        } else {
            viewBinding.ticketLayout.visibility = View.GONE
            viewBinding.ticketLineTop.visibility = View.GONE
            viewBinding.ticketLineTop.visibility = View.GONE
            val scootorList = reservationData.scootorList
            // Prefilling happens only when scootorList reports an existing appointment. Otherwise
            // the fields stay as the user left them.
            if (scootorList != null && scootorList.isAppointment) {
                isAppointment = true
                viewBinding.serviceTip.text = resources.getString(R.string.C_198_L) + ": " + resources.getString(R.string.E_256_C_12)
                viewBinding.txtServiceReservationRestimeSelect.text = scootorList.appointmentTime ?: ""
                timeRangeId = scootorList.timeRangeId
                if (!TextUtils.isEmpty(scootorList.serviceStation)) {
                    serviceStationName = scootorList.serviceStation!!
                    viewBinding.websiteSelect.text = scootorList.serviceStation
                }
                // Setting the station id lets the time picker and submitModify work without the
                // user re-picking a station.
                serviceStationId = scootorList.serviceStationId
            }
        }
    }

    /**
     * The car and coupon rows get listeners only in booking mode, so in modify mode tapping them
     * does nothing. The EventBus registration is what lets onPickedServiceStoreEvent receive
     * station picks.
     */
    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        if (type == TYPE_BOOKING) {
            viewBinding.carLayout.setOnClickListener(this)
            viewBinding.ticketLayout.setOnClickListener(this)
        }
        viewBinding.websiteLayout.setOnClickListener(this)
        viewBinding.restimeLayout.setOnClickListener(this)
        viewBinding.commitButton.setOnClickListener(this)
    }

    /**
     * Delegates to viewBindingLazy, so every access returns the same inflated binding.
     */
    private val viewBinding by viewBindingLazy
}
