/*
 * Binds a battery, identified by its serial number, to one of the user's master vehicles under a
 * name the user types in. restoreState fills batterySn and batteryType from the bundle, and
 * initViews and initData read them. initData fetches the battery series when it is empty and
 * preselects the shared vehicle if it qualifies. Tapping bind runs validateInput and then
 * submitBind. After a successful bind, a qualifying vehicle triggers loadBindStates, which opens
 * the success screen with its list; otherwise the success screen opens with null. Every network
 * callback returns at once if the activity is finishing.
 */
package com.vallaren.cloud.modules.battery

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.BatteryBindActivityBinding
import com.vallaren.cloud.dialog.multiple.MultipleItemDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.battery.bean.BatteryBindStateBean
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.keyboard.KeyboardHelper
import app.config.AppConfig
import app.toast2.ToastUtils

class BatteryBindActivity : BaseActivityNew(), View.OnClickListener {

    /**
     * Battery SN
     */
    private var batterySn: String = ""
    //电池系列
    private var batteryType: String = ""

    /**
     * Holds the list returned by getBatteryUnbindList for the selected vehicle and is passed on to
     * the success screen. It stays null if that request fails or returns no data.
     */
    private var bindStates: ArrayList<BatteryBindStateBean>? = null
    /**
     * Holds the vehicle picked in the dialog, or the shared vehicle preselected in initData.
     * validateInput refuses to bind while it is null, and its sn is sent with the bind request.
     */
    private var selectedCar: CarManageBean? = null

    /**
     * Lazy, so createContentView and every later access share the same inflated binding.
     */
    private val viewBindingLazy: BatteryBindActivityBinding by lazy {
        BatteryBindActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.A_6_C_24)
    }

    override fun createContentView(): View {
        applyStatusBarStyle(true)
        return viewBindingLazy.root
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("batterySn", batterySn)
        bundle.putString("batteryType", batteryType)
    }

    override fun initViews() {
        super.initViews()
        KeyboardHelper.setupHideOnTouch(this)
        viewBindingLazy.titleLayout.titleBarLayout.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                this,
                R.color.actionbar_bg_dark
            )
        )
        // The name field starts empty, so the button starts dimmed; afterwards inputWatcher drives
        // its look.
        updateNextButton(false)
        viewBindingLazy.batteryNumberTv.text = batterySn
        viewBindingLazy.batteryTypeTv.text = batteryType
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clearInputIv -> {
                viewBindingLazy.batteryNameEt.setText("")
            }

            R.id.deviceLayout -> {
                showCarPicker()
            }

            R.id.bindTv -> {
                // An empty name shows a toast, but a missing vehicle blocks the bind with no
                // message.
                if (!validateInput()) return
                submitBind()
            }
        }
    }

    /**
     * Sends the serial number, the selected vehicle's sn and the trimmed name with the action
     * "bind". On success the loading dialog stays up while loadBindStates runs, and that method's
     * callbacks dismiss it.
     */
    private fun submitBind() {
        showLoadingDialog()
        ServiceApi.bindBattery(
            batterySn,
            selectedCar?.sn,
            viewBindingLazy.batteryNameEt.text.toString().trim(),
            "bind",
            object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // The domestic build shows a two-button error dialog that also receives the
                    // battery SN; other builds show a one-button dialog with only the status and
                    // message.
                    if (AppConfig.isDomestic) {
                        BatteryDialogHelper.showTwoButtonErrorDialog(
                            this@BatteryBindActivity,
                            status,
                            msg,
                            batterySn
                        )
                    } else {
                        BatteryDialogHelper.showOneButtonErrorDialog(
                            this@BatteryBindActivity,
                            status,
                            msg
                        )
                    }
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    // Only a master vehicle of a native product type gets the bind-state lookup;
                    // any other vehicle goes straight to the success screen with no list.
                    if (selectedCar != null && isBindable(selectedCar as CarManageBean)) {
                        loadBindStates(selectedCar!!.sn)
                    } else {
                        ActivityNavigator.openBatteryBindSuccess(baseContext, batteryType, null)
                        dismissLoading()
                    }
                }
            })
    }

    /**
     * The name is checked after trimming, so "   " counts as empty even though inputWatcher
     * brightened the button for it.
     */
    private fun validateInput(): Boolean {
        val nameText = viewBindingLazy.batteryNameEt.text
        val nameTextTrim = nameText.trim()
        if (nameTextTrim.isEmpty()) {
            ToastUtils.showToast(R.string.A_51_L)
            return false
        }
        if (selectedCar == null) {
            return false
        }
        return true
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        batterySn = bundle.getString("batterySn", "")
        batteryType = bundle.getString("batteryType", "")
    }

    /**
     * For example, when restoreState leaves batteryType as "", the series is fetched from the
     * server. A shared vehicle that fails isBindable is not preselected, so the device row shows
     * the placeholder text.
     */
    override fun initData() {
        super.initData()
        // 获取电池系列名称
        if (TextUtils.isEmpty(batteryType)) {
            loadDefaultBatteryName()
        }
        // 获取共享的车辆
        val share = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().getSn())
        if (share != null && isBindable(share)) {
            selectedCar = share
        }
        refreshCarInfo()
    }

    /**
     * result.data is used as the series name. When it is null, batteryType stays empty and the
     * label is left unchanged.
     */
    private fun loadDefaultBatteryName() {
        showLoadingDialog()
        ServiceApi.getBatteryInfo(
            batterySn,
            object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.showToast(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    if (result.data != null) {
                        batteryType = result.data ?: ""
                        viewBindingLazy.batteryTypeTv.text = batteryType
                    }
                }
            })
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBindingLazy.deviceLayout.setOnClickListener(this)
        viewBindingLazy.bindTv.setOnClickListener(this)
        viewBindingLazy.clearInputIv.setOnClickListener(this)
        viewBindingLazy.batteryNameEt.addTextChangedListener(inputWatcher)
    }

    /**
     * Both outcomes open the success screen; on failure it gets no list. When the result has no
     * data, bindStates keeps whatever value it already had.
     */
    private fun loadBindStates(sn: String) {
        showLoadingDialog()
        ServiceApi.getBatteryUnbindList(
            sn,
            object : RequestCallback<ArrayList<BatteryBindStateBean>>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.showToast(msg)
                    ActivityNavigator.openBatteryBindSuccess(baseContext, batteryType, null)
                }

                override fun onResult(result: ResultSupport<ArrayList<BatteryBindStateBean>>) {
                    if (isFinishing) {
                        return
                    }
                    if (result.data != null) {
                        bindStates = result.data
                        viewBindingLazy.batteryTypeTv.text = batteryType
                    }
                    ActivityNavigator.openBatteryBindSuccess(baseContext, batteryType, bindStates)
                    dismissLoading()
                }
            })
    }

    /**
     * Uses the raw length, not the trimmed one. Typing "  " (length 2) brightens the button and
     * shows the clear icon, yet validateInput still rejects that name.
     */
    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            updateNextButton((s?.length ?: 0) > 0)
            if ((s?.length ?: 0) > 0) {
                viewBindingLazy.clearInputIv.visibility = View.VISIBLE
            } else {
                // INVISIBLE, unlike GONE, keeps the icon's space reserved in the layout.
                viewBindingLazy.clearInputIv.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Changes only alpha and text colour. bindTv stays clickable in both states, and validateInput
     * decides whether a bind happens.
     */
    private fun updateNextButton(canNext: Boolean) {
        if (canNext) {
            viewBindingLazy.bindTv.alpha = 1f
            viewBindingLazy.bindTv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.i_white
                )
            )
        } else {
            viewBindingLazy.bindTv.alpha = 0.4f
            viewBindingLazy.bindTv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.i_white_alpha60
                )
            )
        }
    }

    /**
     * Mirrors setEventListener. inputWatcher is a single val, so the instance removed is the same
     * one that was added.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        viewBindingLazy.deviceLayout.setOnClickListener(null)
        viewBindingLazy.bindTv.setOnClickListener(null)
        viewBindingLazy.clearInputIv.setOnClickListener(null)
        viewBindingLazy.batteryNameEt.removeTextChangedListener(inputWatcher)
    }

    /**
     * With no vehicle it shows the placeholder string and an empty type. A null visible name shows
     * as empty text.
     */
    private fun refreshCarInfo() {
        val car = selectedCar
        if (car == null) {
            viewBindingLazy.deviceNameTv.text = getString(com.vallaren.cloud.R.string.PN_100)
            viewBindingLazy.deviceTypeTv.text = ""
        } else {
            val carName = car.deviceVisibleName ?: ""
            viewBindingLazy.deviceNameTv.text = carName
            viewBindingLazy.deviceTypeTv.text = car.skuName
        }
    }

    /**
     * isFirst allows at most one network refresh per tap. If any master vehicle has an empty
     * skuName, the vehicle list is requested and sku names are copied onto matching local entries.
     * The method then calls itself with isFirst false, which skips the refresh and goes on to the
     * dialog. For example, with three vehicles and one blank skuName, one request runs and then
     * the dialog opens.
     */
    private fun showCarPicker(isFirst: Boolean = true) {
        val carList = CarManager.getInstance().getOnlyMasterCarBeanList(false)
        var needSync = false
        for (car in carList) {
            if (TextUtils.isEmpty(car.skuName)) {
                needSync = true
            }
        }
        // If the refresh fails, only a toast is shown and no picker opens.
        if (needSync && isFirst) {
            showLoadingDialog()
            CarManager.requestCarList(true, object : RequestCallback<List<CarManageBean>>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.showToast(msg)
                }

                override fun onResult(result: ResultSupport<List<CarManageBean>>) {
                    if (isFinishing) {
                        return
                    }
                    // On a null result the picker opens with the current list and the loading
                    // dialog is dismissed.
                    val carList2 = result.data
                    if (carList2 == null) {
                        showCarPicker(false)
                        dismissLoading()
                        return
                    }
                    // 用请求到的车辆列表补全车型名称
                    for (car in carList2) {
                        for (car2 in carList) {
                            if (car.sn == car2.sn) {
                                car2.skuName = car.skuName
                            }
                        }
                    }
                    showCarPicker(false)
                    dismissLoading()
                }
            })
            return
        }
        // When the user has no master vehicles, a toast is shown instead of an empty dialog.
        if (carList.isEmpty()) {
            ToastUtils.showToast(R.string.C8_3_Text_01)
            return
        }
        // The lookup depends on CarManageBean equality. A null or absent selection gives -1, which
        // becomes 0, so the first entry is highlighted.
        val index = carList.indexOf(selectedCar)
        BatteryDialogHelper.showCarDialog(
            carList,
            this@BatteryBindActivity,
            if (index == -1) 0 else index,
            object : MultipleItemDialog.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    // position indexes the same carList that was passed to the dialog.
                    selectedCar = carList[position]
                    refreshCarInfo()
                }
            },
            true
        )
    }

    /**
     * Requires both the master flag and a native product type. It gates both the preselection in
     * initData and the bind-state lookup after a bind.
     */
    private fun isBindable(car: CarManageBean): Boolean {
        return car.isMaster && CarType.isNative(car.productType)
    }
}
