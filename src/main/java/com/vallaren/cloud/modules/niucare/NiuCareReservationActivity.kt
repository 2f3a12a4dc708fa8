/*
 * Runs the form for booking a maintenance reservation for one vehicle, either creating a new one
 * or editing an existing order's store and time slot. Launch extras set the vehicle serial,
 * coupon, service store and order id. refresh then settles the chosen car and calls
 * loadReservationInfo to fetch the form data, plus the order details when editing. The store
 * arrives as a BranchesHolder EventBus event, the time slot as result 200 and the coupon as result
 * 100. With a coupon the form submits directly; without one it goes through payment
 * (onPaymentChoose, then the pay result, then reportPaySuccess, then submitReservation).
 */
package com.vallaren.cloud.modules.niucare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.event.BranchesHolder
import app.event.CouponUpdate
import app.event.NiuCareOrderStatusEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.NiucareReservationActivityBinding
import com.vallaren.cloud.dialog.ChoosePaymentDialog
import com.vallaren.cloud.dialog.ListDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.niucare.adapter.ServiceReservationAdapter
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainOrderDetails
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainReservationData
import com.vallaren.cloud.modules.niucare.bean.NiucarePurchaseInfo
import com.vallaren.cloud.modules.pocket.PickNiuCouponActivity
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.LoginManager
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import java.text.MessageFormat
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 保养订单提交页面
 */
class NiuCareReservationActivity : BaseActivityNew(), View.OnClickListener, ChoosePaymentDialog.OnPaymentChooseListener {

    /**
     * Each launcher builds an explicit intent whose extra keys must match the keys that initValue
     * reads back.
     */
    companion object {

        fun start(context: Context) {
            val intent: Intent = Intent(context, NiuCareReservationActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * An empty or null sn is replaced in initValue by the serial stored in CarShareStore.
         */
        fun startWithSn(context: Context, sn: String?, couponId: String?) {
            val intent: Intent = Intent(context, NiuCareReservationActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("couponId", couponId)
            context.startActivity(intent)
        }

        /**
         * When serviceStoreName is null or empty, initValue fetches the store's name by id so the
         * store row is not left blank.
         */
        fun startWithServiceStore(context: Context, serviceStoreId: String?, serviceStoreName: String?) {
            val intent: Intent = Intent(context, NiuCareReservationActivity::class.java)
            intent.putExtra("serviceStoreId", serviceStoreId)
            intent.putExtra("serviceStoreName", serviceStoreName)
            context.startActivity(intent)
        }

        /**
         * The reAppointment extra is only logged in onNewIntent and is not read by initValue, so
         * on a fresh launch this path behaves like a create with sn, store and coupon preset.
         */
        fun startReAppointment(context: Context, sn: String?, serviceStoreId: String?, serviceStoreName: String?, couponId: String?) {
            val intent: Intent = Intent(context, NiuCareReservationActivity::class.java)
            intent.putExtra("reAppointment", true)
            intent.putExtra("sn", sn)
            intent.putExtra("serviceStoreId", serviceStoreId)
            intent.putExtra("serviceStoreName", serviceStoreName)
            intent.putExtra("couponId", couponId)
            context.startActivity(intent)
        }

        /**
         * The updateNiuCareOrder flag switches the page into edit mode. niuCareOrderId is read
         * only in that mode and is used to fetch the order's serviceNo.
         */
        fun startUpdate(context: Context, niuCareOrderId: String?, sn: String?, serviceStoreId: String?, serviceStoreName: String?) {
            val intent: Intent = Intent(context, NiuCareReservationActivity::class.java)
            intent.putExtra("updateNiuCareOrder", true)
            intent.putExtra("niuCareOrderId", niuCareOrderId)
            intent.putExtra("sn", sn)
            intent.putExtra("serviceStoreId", serviceStoreId)
            intent.putExtra("serviceStoreName", serviceStoreName)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated on first access; createContentView hands its root to the base activity, and every
     * view reference goes through this binding.
     */
    private val viewBinding: NiucareReservationActivityBinding by lazy {
        NiucareReservationActivityBinding.inflate(layoutInflater)
    }

    /**
     * Null until getNiuCareSubmitInfo returns data. validateInput rejects submission while it is
     * null, and onPaymentChoose relies on that check before dereferencing it with !!.
     */
    private var reservationData: NiuCareMaintainReservationData? = null

    /**
     * Assigned in initViews; bindReservationData fills it with the maintenance items or with an
     * empty list.
     */
    private lateinit var adapter: ServiceReservationAdapter

    /**
     * Serial of the car the form is for. It is overwritten by showSelectedCar and by the car
     * picker, and it is sent as "sn" on submit.
     */
    private var vehicleSn: String = ""
    /**
     * An empty string means no coupon: the pay button is shown and the fee is loaded. Any
     * non-empty id switches the form to the direct submit button.
     */
    private var couponId: String = ""
    /**
     * Empty until set by an extra or by the store-picked event. validateInput and the time picker
     * both refuse to continue while it is empty.
     */
    private var serviceStoreId: String = ""

    private var selectedBranch: BranchesListBean? = null
    /**
     * Starts as an empty bean; refresh fills sn, name and skuName from CarShareStore when no
     * cached car matches vehicleSn.
     */
    private var carManageBean: CarManageBean = CarManageBean()
    /**
     * Filled only by loadCarList. showCarPicker requests it first when it is empty.
     */
    private val carList: ArrayList<CarManageBean> = ArrayList()

    private var isUpdate = false
    private var niuCareOrderId:String = ""
    /**
     * Set from the order details in edit mode and sent by updateReservation. It stays empty if
     * that request fails or returns no data.
     */
    private var serviceNo = ""

    /**
     * Created on the first pay click and reused for later clicks.
     */
    private var paymentDialog: ChoosePaymentDialog? = null
    /**
     * Passed to purchaseNiuCare (null on the first purchase) and replaced by the order id in the
     * purchase result. reportPaySuccess then exchanges that order for a coupon.
     */
    var currentOrderId: String? = null
    /**
     * True only after a paid order was exchanged for a non-empty coupon id. If submitting then
     * fails, this flag switches the bottom bar to direct submit so a retry does not pay again.
     */
    var exchangeCouponSuccess: Boolean = false

    private val logTag = "NiuCareReservationActivityTag"

    /**
     * Set from the server's scootorList.isAppointment. In create mode, a true value blocks
     * validateInput.
     */
    private var isAppointment = false
    /**
     * Row highlighted in the car picker; reset on every picker build and on every selection.
     */
    private var carIndex = 0
    /**
     * Filled by the server's appointment data or by the time picker, and sent through a string
     * template, so a null value is sent as the text "null".
     */
    private var timeRangeId: String? = ""
    /**
     * Stays 0 until the time picker returns a positive value; submitReservation sends it as
     * "date".
     */
    private var bookTime: Long = 0

    //是否已经通过接口获取到车辆最新信息
    private var listLoaded: Boolean = false
    //是否已经通过接口获取到预约保养信息
    private var orderLoaded: Boolean = false

    override fun initViews() {
        Logger2.debug(logTag,"---initViews---${hashCode()}")
        //订阅EventBus事件
        EventBus.getDefault().register(this)

        adapter = ServiceReservationAdapter()
        viewBinding.listviewServiceReservationItems.adapter = adapter
    }

    /**
     * The loading dialog is closed by the car list or order details callback only when both flags
     * are true, so whichever of the two finishes last closes it.
     */
    @Synchronized
    private fun isDataReady():Boolean{
        return listLoaded && orderLoaded
    }

    /**
     * Reads the launch extras, sets the title and the visible rows for create or edit mode, and
     * resolves the store name when only an id was passed.
     */
    override fun initValue(savedInstanceState: Bundle?) {
        isUpdate = intent.getBooleanExtra("updateNiuCareOrder", false)
        vehicleSn = intent.getStringExtra("sn")?:""
        // TextUtils.isEmpty covers both a missing extra and an empty one, since the elvis operator
        // already turned null into "".
        if(TextUtils.isEmpty(vehicleSn)){
            vehicleSn = CarShareStore.getInstance().getSn()
        }

        couponId = intent.getStringExtra("couponId")?:""
        serviceStoreId = intent.getStringExtra("serviceStoreId")?:""
        val serviceStoreName = intent.getStringExtra("serviceStoreName")?:""

        if(isUpdate){
            niuCareOrderId = intent.getStringExtra("niuCareOrderId")?:""
        }

        Logger2.verbose(logTag, "updateNiuCareOrder = $isUpdate")
        Logger2.verbose(logTag, "mSn = $vehicleSn")
        Logger2.verbose(logTag, "mCouponId = $couponId")
        Logger2.verbose(logTag, "mServiceStationId = $serviceStoreId")
        Logger2.verbose(logTag, "mServiceStationName = $serviceStoreName")

        // Edit mode hides mileage, coupon and time info and forces the submit button, because an
        // existing order is only re-timed or moved to another store.
        if(isUpdate){
            setTitleBarText(getString(R.string.C_158_C_24))
            viewBinding.llServiceReservationCar.isClickable = false
            viewBinding.layoutMileage.visibility = View.GONE
            viewBinding.llServiceReservationTicket.visibility = View.GONE
            viewBinding.textServiceReservationNiucare.text = getString(R.string.C_139_C_38)
            viewBinding.layoutTimeInfo.visibility = View.GONE
            viewBinding.txtServiceReservationRestime.visibility = View.GONE
            changeBottomUI(true)
        }else {
            setTitleBarText(getString(R.string.C_117_C_24))
            viewBinding.llServiceReservationCar.isClickable = true
            viewBinding.layoutMileage.visibility = View.VISIBLE
            viewBinding.llServiceReservationTicket.visibility = View.VISIBLE
            viewBinding.textServiceReservationNiucare.text = getString(R.string.BT_34)
        }

        // The name passed in is shown at once. The store id alone is enough for validateInput and
        // the time picker.
        if (serviceStoreId.isNotEmpty()) {
            viewBinding.txtServiceReservationWebsiteSelect.text = serviceStoreName

            if(TextUtils.isEmpty(serviceStoreName)){
                ServiceApi.getStationDetail(serviceStoreId, object : RequestCallback<BranchesListBean>(){
                    override fun onResult(result: ResultSupport<BranchesListBean>) {
                        // Callbacks can arrive after the activity has started finishing; returning
                        // early avoids touching views and dialogs of a closing screen. Every
                        // callback in this class uses the same guard.
                        if (isFinishing) {
                            return
                        }
                        if (result.getData() != null) {
                            viewBinding.txtServiceReservationWebsiteSelect.text = result.getData()!!.name
                        }
                    }
                    // A failure here is ignored, so the store row keeps the empty name.
                    override fun onFailure(msg: String, code: Int) {
                    }
                })
            }
        }

        StatisticReporter.reportToNiuCareReservation(applicationContext, isUpdate)
    }

    /**
     * Settles which car the form is for, then loads the reservation data for it.
     */
    override fun refresh() {
        val allCarList = CarManager.getInstance().carList
        val tempList = ArrayList<CarManageBean>()
        //过滤除小牛车辆之外的车辆
        for (car in allCarList) {
            // Keeps only native, Gova family and NctV1OrV3 product types from the cached car list.
            if (CarType.isNative(car.productType) || CarType.isGovaFamily(car.productType) || CarType.isNctV1OrV3(car.productType)) {
                tempList.add(car)
            }
        }

        // With no eligible car the method stops before loadReservationInfo, so the form stays
        // empty apart from the toast.
        if (tempList.isEmpty()) {
            ToastUtils.show(R.string.C8_3_Text_01)
            return
        }

        //优先使用缓存中有本地SN的车辆，如果没有，则使用默认车辆
        for (car in tempList) {
            if (car.sn.equals(vehicleSn)) {
                carManageBean = car
            }
        }

        //如果缓存中车辆对象空空如也，则重新赋值
        if (TextUtils.isEmpty(carManageBean.sn)) {
            carManageBean.sn = vehicleSn
            carManageBean.name = CarShareStore.getInstance().deviceName
            carManageBean.skuName= CarShareStore.getInstance().skuName
        }

        // A car with details shows immediately and counts as loaded. Otherwise loadCarList(true,
        // false) shows the car once the list returns and leaves the picker closed.
        if(carManageBean.hasDetailsData()){
            listLoaded = true
            showSelectedCar()
        }else{
            listLoaded = false
            //加载车辆列表信息
            loadCarList(true,false)
        }

        //向服务器请求预约保养信息
        loadReservationInfo()
    }

    /**
     * showTip shows the matched car once the list arrives; showPicker opens the picker, or toasts
     * when no eligible car exists.
     */
    private fun loadCarList(showTip:Boolean,showPicker:Boolean){
        showLoadingDialog()

        CarManager.requestCarList(false,object : RequestCallback<List<CarManageBean?>>() {
            override fun onResult(result: ResultSupport<List<CarManageBean?>>) {
                if (isFinishing) {
                    return
                }
                // The flag is set on both success and failure so the loading dialog can still be
                // closed when the list request fails.
                listLoaded = true
                if(isDataReady()){
                    dismissLoading()
                }

                // A null list is treated as empty, which clears carList and, with showPicker,
                // leads to the toast instead of the picker.
                var carList = result.data
                if (carList == null) {
                    carList = ArrayList()
                }
                this@NiuCareReservationActivity.carList.clear()
                for (car in carList) {
                    // The car!! dereference requires the list to hold no null entries. This filter
                    // keeps only native and Gova family types, unlike the three-type filter in
                    // refresh.
                    if(CarType.isNative(car!!.productType) || CarType.isGovaFamily(car.productType)){
                        this@NiuCareReservationActivity.carList.add(car)

                        // A car whose serial matches vehicleSn replaces carManageBean, so
                        // showSelectedCar shows the fresh server copy.
                        if(vehicleSn == car.sn ){
                            this@NiuCareReservationActivity.carManageBean = car
                        }
                    }
                }

                if(showTip){
                    showSelectedCar()
                }

                // showCarPicker re-requests only when carList is empty, so the emptiness check
                // here keeps the two methods from calling each other in a loop.
                if(showPicker){
                    if(this@NiuCareReservationActivity.carList.isEmpty()){
                        ToastUtils.show(R.string.C8_3_Text_01)
                    }else{
                        //有车辆才显示车辆选择窗
                        showCarPicker()
                    }
                }
            }

            override fun onFailure(message: String, code: Int) {
                if (isFinishing) {
                    return
                }
                listLoaded = true
                if(isDataReady()){
                    dismissLoading()
                }

                ToastUtils.showToast(message)
            }
        })
    }

    /**
     * Shows the price of one unit of the reservation's sku. It returns silently before
     * reservationData has arrived, and the result string is shown as received.
     */
    private fun loadServiceFee(){
        reservationData?:return

        NiuCareApi.getNiuCarePrice(reservationData!!.scootorList.niuCareSkuId,1, object : RequestCallback<String?>() {
            override fun onResult(result: ResultSupport<String?>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()

                if (result.data != null) {
                     viewBinding.txtServiceReservationMoney.text = "${result.data}"
                }
            }

            override fun onFailure(message: String, code: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(message)
            }
        })
    }

    /**
     * In edit mode the order details request and the submit-info request run side by side.
     * orderLoaded only tracks the first; the second dismisses the loading dialog itself.
     */
    private fun loadReservationInfo() {
        Logger2.debug(logTag, "getReservationInfo")
        showLoadingDialog("", false)

        if(isUpdate){
            Logger2.debug(logTag, "getNiuCareMaintainOrderDetails")

            NiuCareApi.getNiuCareOrderDetail(niuCareOrderId, object : RequestCallback<NiuCareMaintainOrderDetails?>() {
                override fun onResult(result: ResultSupport<NiuCareMaintainOrderDetails?>) {
                    Logger2.debug(logTag, "getNiuCareMaintainOrderDetails success")
                    if (isFinishing) {
                        return
                    }
                    // Set before the null-data check below, so an empty response still counts as
                    // loaded for the dialog gate.
                    orderLoaded = true

                    if(isDataReady()){
                        dismissLoading()
                    }

                    result.data?:return

                    serviceNo = result.data!!.serviceNo
                    // The label combines a fixed string, " : ", and the order's serviceType; the
                    // create-mode labels in bindReservationData skip this line when editing.
                    viewBinding.txtServiceReservationType.text = getString(R.string.C_198_L)+" : "+result.data!!.serviceType
                }

                override fun onFailure(message: String, code: Int) {
                    Logger2.error(logTag,"getNiuCareMaintainOrderDetails fail msg = $message")
                    if (isFinishing) {
                        return
                    }
                    orderLoaded = true

                    if(isDataReady()){
                        dismissLoading()
                    }

                    ToastUtils.showToast(message)
                }
            })
        }else{
            // A create has no order to fetch, so this half of the isDataReady gate is satisfied at
            // once.
            orderLoaded = true
        }

        Logger2.debug(logTag, "getNiuCareReservationInfo")
        // The second argument tells the server the mode: "update" when editing, otherwise "creat".
        NiuCareApi.getNiuCareSubmitInfo(vehicleSn, if(isUpdate) "update" else "creat", object : RequestCallback<NiuCareMaintainReservationData?>() {
            override fun onFailure(msg: String, code: Int) {
                Logger2.error(logTag, "getNiuCareReservationInfo fail, msg=$msg")
                if (isFinishing) {
                    return
                }
                // Unlike the two requests above, this callback dismisses the dialog without
                // checking isDataReady.
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<NiuCareMaintainReservationData?>) {
                Logger2.debug(logTag, "getNiuCareReservationInfo success")
                if (isFinishing) {
                    return
                }
                dismissLoading()

                reservationData = result.data
                // A null response binds an empty default instance, which clears the item list and
                // still runs the coupon and bottom-bar logic.
                bindReservationData(reservationData ?: NiuCareMaintainReservationData())
            }
        })
    }

    /**
     * INVISIBLE keeps each hidden bar's layout space, so the two bars can swap without shifting
     * the page.
     */
    fun changeBottomUI(hasMaintainTicket: Boolean) {
        if (hasMaintainTicket) {
            viewBinding.rlServiceReservationPay.visibility = View.INVISIBLE
            viewBinding.rlServiceReservationSubmit.visibility = View.VISIBLE
        } else {
            viewBinding.rlServiceReservationPay.visibility = View.VISIBLE
            viewBinding.rlServiceReservationSubmit.visibility = View.INVISIBLE
        }
    }

    /**
     * Applies the server's reservation data to the form: appointment state and type label, the
     * coupon decision (create mode only), the item list, and a scroll to the top.
     */
    private fun bindReservationData(data: NiuCareMaintainReservationData) {
        // 普通预约保养
        if (data.scootorList != null) {
            // Comparing with == true treats a null isAppointment like false.
            if (data.scootorList.isAppointment == true) {
                isAppointment = true
                if(!isUpdate){
                    viewBinding.txtServiceReservationType.text = getString(R.string.C_121_L)
                }
                // Filling the time label from the existing appointment also satisfies the time
                // check in validateInput.
                viewBinding.txtServiceReservationRestimeSelect.text = data.scootorList.appointmentTime ?: ""
                timeRangeId = data.scootorList.timeRangeId
                if (!TextUtils.isEmpty(data.scootorList.serviceStation)) {
                    viewBinding.txtServiceReservationWebsiteSelect.text = data.scootorList.serviceStation
                }
            } else {
                isAppointment = false
                if (!TextUtils.isEmpty(data.scootorList.mileage)) {
                    // The mileage gets a "km" suffix and fills the first placeholder; for example,
                    // mileage "3000" becomes "3000km", followed by supportService.
                    viewBinding.txtServiceReservationType.text = MessageFormat.format(getString(R.string.C_109_L), "${data.scootorList.mileage}km", data.scootorList.supportService)
                } else {
                    viewBinding.txtServiceReservationType.setText(R.string.C_157_L)
                }
            }
        }

        //修改不需要进行后面操作
        if (!isUpdate) {
            //如果从页面初始化传递的couponId为空，则使用后台传递的couponId
            if (TextUtils.isEmpty(couponId)) {
                // An id passed at launch or picked by the user takes priority; the server's coupon
                // is used only when none was set.
                couponId = if (data.couponList != null && data.couponList.couponId != null) data.couponList.couponId else ""
            }

            //有赠送预约券，则不出现售价
            if (couponId.isNotEmpty()) {
                viewBinding.txtServiceReservationTicketSelect.text = getString(R.string.C_111_C_20)
                changeBottomUI(true)
            } else {
                viewBinding.txtServiceReservationTicketSelect.text = ""
                changeBottomUI(false)
                loadServiceFee()
            }
        }

        // A null list is replaced by an empty one so items from a previously selected car do not
        // remain.
        if (null != data.maintenanceItems) {
            adapter.setItems(data.maintenanceItems)
        } else {
            adapter.setItems(ArrayList())
        }

        viewBinding.myscrollviewServiceReservation.smoothScrollTo(0,0)
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. Missing reservation
     * data fails without a toast.
     */
    private fun validateInput(): Boolean {
        if(null == reservationData){
            return false
        }

        // In create mode, an appointment the server already reports blocks a second reservation.
        if (isAppointment && !isUpdate) {
            ToastUtils.showToast(getString(R.string.C_121_L))
            return false
        }

        if (serviceStoreId.isEmpty()) {
            ToastUtils.showToast(getString(R.string.C_22_L))
            return false
        }
        // Checks the label text rather than bookTime, so a time filled from the server's
        // appointment also passes.
        if (viewBinding.txtServiceReservationRestimeSelect.text.isEmpty()) {
            ToastUtils.showToast(getString(R.string.C_149_L))
            return false
        }
        if (!viewBinding.checkboxServiceReservationAccept.isChecked) {
            ToastUtils.showToast(getString(R.string.C_150_L))
            return false
        }
        return true
    }

    /**
     * Builds the picker from carList and, on a selection of a different car, reloads the
     * reservation data for it.
     */
    private fun showCarPicker() {
        if (carList.isEmpty()) {
            //先请求一次车辆列表数据，然后再显示下列信息
            loadCarList(false,true)
            return
        }
        var sn: String?
        var name: String?
        var type: String?
        val nameList = ArrayList<String>()
        for (i in carList.indices) {
            val car = carList[i]
            sn = car.sn
            name = car.name
            type = car.type
            // The match on the current car sets the highlighted row, and the match on vehicleSn
            // overrides it; every car is listed.
            if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(carManageBean.sn)) {
                if (sn == carManageBean.sn) {
                    carIndex = i
                }
            }
            // Each row reads "type name"; for example, type "X" with name "Home" gives "X Home".
            // An empty or null name leaves the type alone.
            if (null != name && name.isNotEmpty()) {
                nameList.add("$type $name")
            } else {
                nameList.add(type)
            }
            if (sn.isNotEmpty() && vehicleSn.isNotEmpty()) {
                if (sn == vehicleSn) {
                    carIndex = i
                }
            }
        }
        val dialog = ListDialog.Builder()
                    .setContext(this)
                    .setSelectedIndex(carIndex)
                    .setItems(nameList)
                    .setTitle(getString(R.string.C_13_C))
                    .build()
        // Picking the current car again only updates carIndex. A different car resets the coupon,
        // because coupons belong to a vehicle, and then refreshes the display and the reservation
        // data.
        dialog.setOnItemSelectedListener { _, which ->
            if (carList.size > 0 && which < carList.size) {
                carIndex = which
                carManageBean = carList[which]
                if (!vehicleSn.equals(carManageBean.sn)) {
                    vehicleSn = carManageBean.sn
                    couponId = ""
                    showSelectedCar()
                    loadReservationInfo()
                }
            }
        }
        dialog.show()
    }

    /**
     * Copies the bean's serial into vehicleSn, so this call also changes which car the next
     * requests use. An empty name shows the serial instead.
     */
    private fun showSelectedCar() {
        vehicleSn = carManageBean.sn
        viewBinding.txtCarType.text = carManageBean.type
        if(TextUtils.isEmpty(carManageBean.name)){
            viewBinding.txtServiceReservationName.text = vehicleSn
        }else {
            viewBinding.txtServiceReservationName.text = carManageBean.name
        }
    }

    /**
     * Sends a new reservation built from the form state, the current location and the login's
     * phone and country code. On success it closes the page and notifies coupon and order
     * listeners.
     */
    private fun submitReservation() {
        Logger2.info(logTag, "submitReservationOrder")
        showLoadingDialog("", false)
        val latlng = LocationStore.getInstance().latLng
        // latLng is read as a two-element array with latitude at index 0 and longitude at index 1.
        val lat = latlng[0]
        val lng = latlng[1]
        Logger2.info(logTag, "lat: $lat,lng: $lng")
        val parmas = HashMap<String, String>()
        parmas["serviceStatNo"] = "$serviceStoreId"
        parmas["couponId"] = couponId
        parmas["sn"] = vehicleSn
        parmas["lat"] = "$lat"
        parmas["lng"] = "$lng"
        parmas["phone"] = LoginManager.getInstance().mobile
        parmas["countryNo"] = LoginManager.getInstance().countrycode
        parmas["date"] = "$bookTime"
        parmas["timeRangeId"] = "${timeRangeId}"
        NiuCareApi.submitNiuCareOrder(parmas, object : RequestCallback<NiuCareMaintainOrderDetails?>() {
            override fun onFailure(msg: String, code: Int) {
                Logger2.error(logTag, "submitReservationOrder fail: $msg")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)

                // Only failure code 1344 also opens the failure page, passing the current car,
                // store name and coupon so the user can retry from there.
                if(code == 1344) {
                    NavigationUtils.openNiuCareReservationFail(applicationContext, vehicleSn,serviceStoreId,viewBinding.txtServiceReservationWebsiteSelect.text.toString(),couponId,3)
                }

                // After a paid coupon exchange, a failed submit switches the bar to the direct
                // submit button so a retry uses that coupon instead of paying again.
                if (exchangeCouponSuccess) {
                    viewBinding.txtServiceReservationTicketSelect.setText(R.string.C_111_C_20)
                    changeBottomUI(true)
                }
            }

            override fun onResult(result: ResultSupport<NiuCareMaintainOrderDetails?>) {
                Logger2.info(logTag, "submitReservationOrder success")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                NavigationUtils.openNiuCareAppointmentSuccess(applicationContext, serviceStoreId, result.data, 3)
                // CouponUpdate carries the coupon just used, and NiuCareOrderStatusEvent is posted
                // on every successful create.
                EventBus.getDefault().post(CouponUpdate(3, couponId))
                EventBus.getDefault().post(NiuCareOrderStatusEvent())
                finish()
            }
        })
    }

    /**
     * An edit sends only the order's serviceNo, the store and the time range; car, coupon and
     * bookTime are not part of the request.
     */
    private fun updateReservation() {
        Logger2.info(logTag, "updateReservationOrder")
        showLoadingDialog("", false)
        val parmas = HashMap<String, String>()
        parmas["serviceNo"] = serviceNo
        parmas["serviceStatNo"] = serviceStoreId
        parmas["timeRangeId"] = "${timeRangeId}"
        NiuCareApi.updateNiuCareOrder(parmas, object : RequestCallback<NiuCareMaintainOrderDetails?>() {
            override fun onFailure(msg: String, code: Int) {
                Logger2.error(logTag, "updateReservationOrder fail: $msg")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)

                // Any update failure opens the failure page with empty car, store and coupon
                // values.
                NavigationUtils.openNiuCareReservationFail(applicationContext, "","","","",3)
            }

            override fun onResult(result: ResultSupport<NiuCareMaintainOrderDetails?>) {
                Logger2.info(logTag, "updateReservationOrder success")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                NavigationUtils.openNiuCareAppointmentSuccess(applicationContext, serviceStoreId, result.data,0)
                EventBus.getDefault().post(NiuCareOrderStatusEvent())
                finish()
            }
        })
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true the click is dropped before any branch runs.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            // 选择车辆
            R.id.ll_service_reservation_car -> {
                // This guard keeps the car fixed in edit mode regardless of the row's clickable
                // state.
                if(isUpdate){
                    return
                }
                //车辆列表为空时会先请求车辆列表信息
                showCarPicker()
            }
            // 选择服务站
            R.id.ll_service_reservation_website -> NavigationUtils.openServiceStoreMainForPick(applicationContext, true, 0, "niu_care")
            // 选择预约时间
            R.id.ll_service_reservation_restime -> if (serviceStoreId.isEmpty()) {
                ToastUtils.showToast(getString(R.string.C_22_L))
            } else {
                // The chosen slot comes back through onActivityResult with request code 200.
                NavigationUtils.openChooseReservationDate(this@NiuCareReservationActivity, serviceStoreId, 0, 200)
            }
            // 选择读数券
            R.id.ll_service_reservation_ticket -> {
                val intent: Intent = Intent(applicationContext, PickNiuCouponActivity::class.java)
                intent.putExtra("sn", vehicleSn)
                // The picked coupon comes back through onActivityResult with request code 100.
                startActivityForResult(intent, 100)
            }
            // 小牛说明书连接
            R.id.text_service_reservation_niucare -> {
                NavigationUtils.openLicenceWebPage(applicationContext, UrlApiConstant.getShopAgreementUrl(), getResources().getString(R.string.C_116_C))
            }
            //提交保养预约(使用维修券)
            R.id.bt_service_reservation_submit -> {
                // The submit button is visible only when a coupon is held or in edit mode; both
                // paths depend on validateInput first.
                if (!validateInput()) {
                    return
                }
                if(isUpdate){
                    updateReservation()
                }else {
                    submitReservation()
                }
            }
            R.id.bt_service_reservation_pay -> {
                // The same checks run before payment, so onPaymentChoose can rely on
                // reservationData being non-null.
                if (!validateInput()) {
                    return
                }
                if (null == paymentDialog) {
                    paymentDialog = ChoosePaymentDialog(this, this)
                }
                paymentDialog!!.show()
            }
        }
    }

    /**
     * The new intent's extras are only logged; the fields set from the first launch stay
     * unchanged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger2.debug(logTag, "---onNewIntent---${hashCode()}")
        val reAppointment = intent.getBooleanExtra("reAppointment", false)
        Logger2.debug(logTag, "---onNewIntent---reAppointment = $reAppointment")
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling a picker keeps the previous coupon
     * or time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.info(logTag, "onActivityResult, requestCode = $requestCode, resultCode = $resultCode")
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppRouter.PAY_REQUEST_CODE) {
                if (data != null && data.extras != null) {
                    val result = data.extras!!.getString("pay_result") //返回  用户取消 失败 成功
                    val errorMsg = data.extras!!.getString("error_msg")
                    val extra_msg = data.extras!!.getString("extra_msg")
                    // "success" is compared ignoring case, but "cancel" must match exactly; any
                    // other value, including null, is treated as failure.
                    if ("success".equals(result, ignoreCase = true)) {
                        ToastUtils.show(R.string.C_153_L)
                        reportPaySuccess()
                    } else if ("cancel".equals(result)) {
                        ToastUtils.show(R.string.BT_02)
                    } else {
                        ToastUtils.show(R.string.C_152_L)
                    }
                    Logger2.info(logTag, "onActivityResult, result = $result, errorMsg = $errorMsg , extraMsg = $extra_msg")
                }
            } else if (requestCode == 100) {
                if(data != null) {
                    val couponIdResut = data.getStringExtra("data")
                    couponId = couponIdResut ?: ""
                    //有赠送预约券，则不出现售价
                    if (couponId.isNotEmpty()) {
                        viewBinding.txtServiceReservationTicketSelect.setText(R.string.C_111_C_20)
                        changeBottomUI(true)
                    } else {
                        viewBinding.txtServiceReservationTicketSelect.text = getString(R.string.C_119_C_20)
                        changeBottomUI(false)
                        loadServiceFee()
                    }
                }
            }else if (requestCode == 200) {
                if(data != null) {
                    // Both values are overwritten before the check, so an incomplete result clears
                    // the label and also leaves timeRangeId at whatever was returned.
                    bookTime = data.getLongExtra("bookTimeValue", 0);
                    timeRangeId = data.getStringExtra("bookTimeId");
                    if (bookTime > 0 && !TextUtils.isEmpty(timeRangeId)) {
                        val bookTimeLabel = data.getStringExtra("bookTimeLabel");
                        viewBinding.txtServiceReservationRestimeSelect.text = bookTimeLabel;
                    } else {
                        viewBinding.txtServiceReservationRestimeSelect.text = "";
                    }
                }
            }
        }
    }

    /**
     * After payment, exchanges the paid order for a coupon and, if a coupon id comes back, submits
     * the reservation automatically with it.
     */
    private fun reportPaySuccess() {
        Logger2.debug(logTag, "niuCarePaySuccess currentOrderId=$currentOrderId")
        exchangeCouponSuccess = false
        showLoadingDialog("", false)
        NiuCareApi.exchangePurchaseCoupon(currentOrderId, object : RequestCallback<NiuCouponBean?>() {
            override fun onFailure(msg: String, code: Int) {
                Logger2.error(logTag, "niuCarePaySuccess, onError: $msg")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(info: ResultSupport<NiuCouponBean?>) {
                Logger2.debug(logTag, "niuCarePaySuccess, onSuccess")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                if (info.data != null) {
                    couponId = info.data!!.couponId ?: ""
                    // An empty id counts as a failed exchange, so no submit happens and the
                    // generic failure toast is shown.
                    exchangeCouponSuccess = !TextUtils.isEmpty(couponId)
                    if (exchangeCouponSuccess) {
                        submitReservation()
                    } else {
                        ToastUtils.showToast(getString(R.string.C_152_L))
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.C_152_L))
                }
            }
        })

    }

    /**
     * Called by ChoosePaymentDialog with the chosen method. It buys one unit of the reservation's
     * sku and hands the returned pay info to AppRouter.
     */
    override fun onPaymentChoose(payment: String) {
        Logger2.debug(logTag, "onPaymentChoose, payment = $payment  , currentOrderId=$currentOrderId")
        showLoadingDialog("", false)

        NiuCareApi.purchaseNiuCare(currentOrderId, reservationData!!.scootorList.niuCareSkuId, "1", payment, object : RequestCallback<NiucarePurchaseInfo?>() {
            override fun onFailure(msg: String, code: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
                Logger2.error(logTag, "toPay, onError: $msg")
            }

            override fun onResult(result: ResultSupport<NiucarePurchaseInfo?>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()

                if(Logger2.isDebugEnabled()){
                    Logger2.debug(logTag,"topay-result: ${result.data.toString()}")
                }

                // A purchase without payInfo goes through this callback's own onFailure with code
                // -1, reusing its toast and log path.
                if (result.data!=null && result.data!!.payInfo!=null) {
                    currentOrderId = result.data!!.orderId
                    Logger2.debug(logTag, "getNiuCarePurchase, onSuccess, currentOrderId=$currentOrderId")
                    // The order id is stored before the payment starts, so reportPaySuccess can
                    // exchange that order once onActivityResult reports success for
                    // PAY_REQUEST_CODE.
                    AppRouter.getInstance().createPayment(this@NiuCareReservationActivity, result.data!!.payInfo.toString())
                } else {
                    val msg:String = getResources().getString(R.string.B44_Text_01)
                    onFailure(msg,-1)
                }
            }
        })
    }

    /**
     * Balances the register in initViews so events are no longer delivered to a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread when a store is picked. Switching to a different store clears
     * the time label, so validateInput requires a new slot for that store; picking the same store
     * keeps the chosen time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPickedServiceStoreEvent(event: BranchesHolder) {
        Logger2.info(logTag, "-onPickedServiceStoreEvent--------")
        if (!serviceStoreId.equals(event.branchesListBean.id.toString())) {
            viewBinding.txtServiceReservationRestimeSelect.text = ""
        }
        serviceStoreId = event.branchesListBean.id.toString()
        selectedBranch = event.branchesListBean
        if (null != viewBinding.txtServiceReservationWebsiteSelect) {
            viewBinding.txtServiceReservationWebsiteSelect.text = event.branchesListBean.name
        }
    }

    override fun createContentView(): View? = viewBinding.root

    override fun setEventListener() {
        viewBinding.llServiceReservationCar.setOnClickListener(this)
        viewBinding.llServiceReservationWebsite.setOnClickListener(this)
        viewBinding.llServiceReservationRestime.setOnClickListener(this)
        viewBinding.llServiceReservationTicket.setOnClickListener(this)
        viewBinding.textServiceReservationNiucare.setOnClickListener(this)
        viewBinding.btServiceReservationSubmit.setOnClickListener(this)
        viewBinding.btServiceReservationPay.setOnClickListener(this)
    }
}
