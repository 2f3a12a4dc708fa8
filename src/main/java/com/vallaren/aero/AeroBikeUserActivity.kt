/*
 * Edits the rider profile (gender, height, weight, birthday) and the bike setup (model, frame
 * size, wheel size, crank length, bike weight) for the device whose serial arrives in the "sn"
 * intent extra. adjustContentLayout loads the per-device settings record and the session's user
 * values into the menus, then requests the model list from the server, whose callback settles
 * which model is selected. Picker callbacks write each choice into aeroSettingsInfo or
 * UserSessionStore and raise settingsChanged for profile edits. finish() reads the editable text
 * fields back, saves the record locally, then uploads the bike data, and the profile only when it
 * changed.
 */
package com.vallaren.aero

import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.vallaren.aero.bean.AeroCarParams
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideBikeDataHandler
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.aero.view.MenuLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.AeroBikeUserActivityBinding
import com.vallaren.cloud.dialog.ItemPickerDialog
import com.vallaren.cloud.dialog.TimePickerDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import java.util.Calendar
import java.util.Date
import log.Logger2
import app.picker.callback.OnTimeSelectListener
import app.picker.callback.PickerSelectCallback
import app.picker2.PickerOptions
import app.picker2.Builder
import app.ble.config.ProtocolFields
import app.toast2.ToastUtils

/**
 * 骑行用户信息与车辆参数设置
 */
class AeroBikeUserActivity : AeroBaseActivity(), View.OnClickListener {
    private var isBound = false
    /**
     * Created on the first list picker and reused for every later one; each showPicker call
     * replaces its options, items and title, so one dialog serves all five picker types.
     */
    private var pickerDialog: ItemPickerDialog<String>? = null

    /** 设置是否已加载，加载后 finish 时才保存 */
    private var settingsLoaded = false

    /** 设置数据 */
    private lateinit var aeroSettingsInfo: AeroSettingsInfoPo

    /**
     * Built the first time the height picker opens and kept afterwards. A list index is the height
     * in cm, so index and value convert directly.
     */
    private var heightList: ArrayList<String>? = null
    /**
     * Built the first time the weight picker opens; index times 0.5 gives kg. While null,
     * onPickerSelected ignores weight selections.
     */
    private var weightList: ArrayList<String>? = null

    /**
     * Set only when a model is picked in this session. It supplies the frame sizes for the frame
     * picker and the wheel and weight defaults for updateCarParams. While null, the frame picker
     * falls back to the fixed XS to XL labels.
     */
    private var chosenCarParam: AeroCarParams? = null

    /** 个人信息是否有更新 */
    private var settingsChanged = false

    private val logTag = "AeroBikeUserActivityTag"
    /**
     * Serial taken from the intent. It keys the local settings record, the cloud profile upload
     * and the change notifications. When it is empty the screen closes at once.
     */
    private var deviceSn = ""

    /** 性别列表 */
    private val genderList = ArrayList<String>(2)

    /** 车辆参数列表 */
    private val carParamsList = ArrayList<AeroCarParams>()

    /** 车辆SKU名称列表 */
    private val skuNameList = ArrayList<String>()

    /** 车架大小列表名称 */
    private val frameSizeLabelList = ArrayList<String>()

    /**
     * Held as eight digits yyyyMMdd with no separators, because showBirthdayPicker parses it with
     * that pattern. The session value replaces it on load, and the date picker replaces it on
     * selection.
     */
    private var birthdate = "19900101"
    /**
     * Inflated on first access, so getRootView and every listener work on the same binding
     * instance.
     */
    private val viewBindingLazy by lazy { AeroBikeUserActivityBinding.inflate(layoutInflater) }
    private val viewBinding: AeroBikeUserActivityBinding
        get() = viewBindingLazy

    override fun getRootView(): View? {
        return viewBinding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_24_C_20)
    }

    /**
     * Counterpart of setEventListener for the six click listeners it attaches.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.userSexMenu.setOnClickListener(null)
        viewBinding.userHeightMenu.setOnClickListener(null)
        viewBinding.userWeightMenu.setOnClickListener(null)
        viewBinding.userBirthdayMenu.setOnClickListener(null)
        viewBinding.carTypeMenu.setOnClickListener(null)
        viewBinding.carFrameSizeMenu.setOnClickListener(null)
    }

    /**
     * super.finish() runs first; the views are still readable afterwards, so the field values
     * below are taken from them.
     */
    override fun finish() {
        super.finish()
        // 未加载完成结束时，不保存信息，否则可能覆盖以前数据
        if (!settingsLoaded) {
            return
        }
        // 保存信息到db
        viewBinding.wheelSizeMenu.getRightEditText().getText().toString().trim().run {
            // The three numeric fields are read back here rather than on each keystroke, so values
            // the user typed but never confirmed are still saved.
            aeroSettingsInfo.wheelSize = StringUtils.parseInt(this)
        }
        viewBinding.crankLengthMenu.getRightEditText().getText().toString().trim().run {
            aeroSettingsInfo.handleLength = StringUtils.parseFloat(this)
        }
        viewBinding.carWeightMenu.getRightEditText().getText().toString().trim().run {
            // The field shows pounds when isDefaultWeightUnit is false, so the value goes back to
            // kg before storing and the record always holds kg. For example, 22.0 lb becomes about
            // 9.98 kg before truncate2Float is applied.
            aeroSettingsInfo.bikeWeight = MathUtil.truncate2Float(
                if (!aeroSettingsInfo.isDefaultWeightUnit) MathUtil.lbToKg(
                    StringUtils.parseFloat(
                        this
                    )
                ) else StringUtils.parseFloat(this)
            )
        }
        viewBinding.carNameEditMenu.getRightEditTextValue().toString().trim().run {
            // A name typed for the custom model counts without the keyboard's Done; an empty one keeps the last.
            if (viewBinding.inputCarNameLayout.visibility == View.VISIBLE && isNotEmpty()) aeroSettingsInfo.cpm_settings_bike_skuName = this
        }
        // The local save comes before the uploads, and postBikeInfo reads this same record, so the
        // cloud receives exactly the values just stored.
        AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)
        //个人信息有变化，则要同步到云端
        if (settingsChanged) {
            // Runs only after a profile picker changed something, or when the session lacked a
            // gender or birthday and defaults were shown instead.
            postBasicUserInfo()
        }
        // 车辆信息同步到云端
        postBikeInfo()
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        // A missing extra yields an empty serial. finish() is then reached while settingsLoaded is
        // still false, so nothing is saved.
        deviceSn = intent.getStringExtra("sn") ?: ""
        Logger2.info(logTag, "--initViews--sn=$deviceSn")
        if (deviceSn.isEmpty()) {
            finish()
            ToastUtils.showToast(R.string.B44_Text_01)
            return
        }
        isBound = CarManager.getInstance().isAeroCar(deviceSn)

        // The rest of the screen reads and edits this one record. settingsLoaded is raised right
        // after, so finish() only saves once the record exists.
        aeroSettingsInfo = AeroSettingsCache.getOrCreateSettingsInfo(
            applicationContext,
            deviceSn
        )
        settingsLoaded = true

        if (Logger2.isDebugEnabled()) {
            Logger2.info(logTag, "initViews: aeroSettingsInfo = " + JsonUtils2.toJson(aeroSettingsInfo))
        }

        // 获取性别数据
        genderList.add(resources.getString(R.string.A3_17_Text_02_30))
        genderList.add(resources.getString(R.string.A3_17_Text_03_30))

        // 从user保存中获取性别，身高，体重等信息
        UserSessionStore.getInstance().run {
            // Zero height or weight in the session is shown as 175 cm and 60 kg. postBasicUserInfo
            // and showPicker use the same fallbacks, so what is displayed, preselected and
            // uploaded agree.
            var userHeight = height
            if (userHeight == 0) {
                userHeight = 175
            }
            var userWeight = weight
            if (userWeight == 0f) {
                userWeight = 60f
            }
            val genderSp = gender
            // An empty stored gender counts as a change, so finish() uploads the default gender
            // that is shown.
            settingsChanged = genderSp.isEmpty()
            // Session gender "2" maps to list index "0", the first entry, and any other value maps
            // to "1". For example, "2" gives "0" and then genderList[0].
            val sex = if ("2" == genderSp) {
                "0"
            } else {
                "1"
            }
            // 获取生日
            birthdate = getBirthday("19900101")!!.replace("-", "")
                .replace(".", "")
            // The '-' and '.' separators are stripped before this check, so "1990-01-01" and
            // "1990.01.01" both become "19900101". An empty result falls back to the default and
            // marks the profile as changed, so finish() uploads it.
            if (birthdate.isEmpty()) {
                birthdate = "19900101"
                //部分用户没有生日信息 --> 视为个人信息有变化
                settingsChanged = true
            }
            viewBinding.userNickNameMenu.setRightText(nickname)

            // Matches the string against list positions: "0" gives 0, "1" gives 1.
            val sexIndex = findGenderIndex(sex)
            viewBinding.userSexMenu.setRightText(genderList[sexIndex])
            if (userHeight == 0) {
                viewBinding.userHeightMenu.setRightText("")
            } else {
                viewBinding.userHeightMenu.setRightText(userHeight.toString() + " cm")
            }
            if (userWeight == 0f) {
                viewBinding.userWeightMenu.setRightText("")
            } else {
                viewBinding.userWeightMenu.setRightText(StringUtils.formatFloatOneDecimal(userWeight) + " kg")
            }
            viewBinding.userBirthdayMenu.setRightText(RideTrackUtils.formatBirthday((birthdate)))
        }
        // 车辆
        viewBinding.carTypeMenu.setRightText(aeroSettingsInfo.cpm_settings_bike_skuName)
        // The record holds the protocol value of the frame size; it is shown as a label here, and
        // the frame picker converts the chosen label back with frameSizeValue.
        viewBinding.carFrameSizeMenu.setRightText(ProtocolFields.frameSizeLabel(aeroSettingsInfo.frameSize))
        viewBinding.wheelSizeMenu.setRightText(aeroSettingsInfo.wheelSize.toString())
        viewBinding.crankLengthMenu.setRightText(
                StringUtils.formatFloatOneDecimal(aeroSettingsInfo.handleLength)
        )
        // Bike weight is stored in kg and shown in pounds when isDefaultWeightUnit is false. For
        // example, 10 kg displays as about 22.0.
        val weight: Float
        if (aeroSettingsInfo.isDefaultWeightUnit) {
            weight = aeroSettingsInfo.bikeWeight
        } else {
            weight = MathUtil.kgToLb(aeroSettingsInfo.bikeWeight)
        }
        viewBinding.carWeightMenu.setRightText(StringUtils.formatFloatOneDecimal(weight))
        // Numeric keyboards with a decimal point for the three free-entry bike fields that
        // finish() parses.
        viewBinding.wheelSizeMenu.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        viewBinding.crankLengthMenu.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        viewBinding.carWeightMenu.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        // The unit symbol is chosen from the same flag as the conversion above, so the shown
        // number and its unit match.
        viewBinding.carWeightMenu.setRightUnitText(
            UnitUtils.getUnitSymbol(
                "weight",
                aeroSettingsInfo.isDefaultWeightUnit
            )
        )
        // Issued last, after the record is loaded, because its callback reads and may overwrite
        // the saved model id and name.
        requestBikeParams()
    }

    override fun onClick(v: View?) {
        // When DisplayViewUtils.checkNetworkState() returns true, the click is ignored and no
        // picker opens.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            // 选择器类型：1 性别，2 身高，3 体重，4 车型，5 车架大小
            R.id.userSexMenu -> showPicker(1)
            R.id.userHeightMenu -> showPicker(2)
            R.id.userWeightMenu -> showPicker(3)
            R.id.userBirthdayMenu -> showBirthdayPicker(birthdate)
            R.id.carTypeMenu -> {
                // The names are copied only once, in carParamsList order, so a picker index
                // addresses the same entry in both lists. If the model list has not arrived yet,
                // the picker opens empty.
                if (skuNameList.isEmpty() && carParamsList.size > 0) {
                    for (param in carParamsList) {
                        skuNameList.add(param.skuName)
                    }
                }
                showPicker(4)
            }
            R.id.carFrameSizeMenu -> {
                // Rebuilt on every open, so the sizes follow the most recently chosen model.
                frameSizeLabelList.clear()
                if (chosenCarParam?.frameSizes != null) {
                    chosenCarParam?.frameSizes?.forEach { frameSizeLabelList.add(it.frameSize) }
                }
                // 车型未提供车架大小时使用默认列表
                if (frameSizeLabelList.isEmpty()) {
                    frameSizeLabelList.add("XS")
                    frameSizeLabelList.add("S")
                    frameSizeLabelList.add("M")
                    frameSizeLabelList.add("L")
                    frameSizeLabelList.add("XL")
                }
                showPicker(5)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        genderList.clear()
        weightList?.clear()
        heightList?.clear()
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.userSexMenu.setOnClickListener(this)
        viewBinding.userHeightMenu.setOnClickListener(this)
        viewBinding.userWeightMenu.setOnClickListener(this)
        viewBinding.userBirthdayMenu.setOnClickListener(this)

        // Done or Enter only hides the keyboard here. Returning true consumes the event.
        viewBinding.userNickNameMenu.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                DisplayViewUtils.hideSoftInputWithFlags(v, 0)
                true //如果已消费事件，不会触发View的点击事件
            } else false
        }

        viewBinding.carTypeMenu.setOnClickListener(this)
        viewBinding.carFrameSizeMenu.setOnClickListener(this)
        viewBinding.carNameEditMenu.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Returning true consumes the key even when the network check blocks the edit.
                if (DisplayViewUtils.checkNetworkState()) return@setOnEditorActionListener true
                val skuName = viewBinding.carNameEditMenu.getRightEditTextValue().toString().trim()
                // An empty name is not stored, and the keyboard stays open so the user can keep
                // typing.
                if (skuName.isNotEmpty()) {
                    aeroSettingsInfo.cpm_settings_bike_skuName = skuName
                    DisplayViewUtils.hideSoftInputWithFlags(v, 0)
                }
                true   //为空时也消费事件
            } else false
        }
    }

    /**
     * 同步个人信息到云端（昵称不更新）
     */
    private fun postBasicUserInfo() {
        Logger2.info(logTag, "postBasicUserInfo")
        val userInfo = UserSessionStore.getInstance()
        val map = HashMap<String, Any>()
        var sex = userInfo.gender
        // The upload reuses the screen's fallbacks: an empty gender is sent as "1", zero height as
        // 175 and zero weight as 60.
        sex = if (sex.isEmpty()) {
            "1"
        } else sex

        var userHeight = userInfo.height
        if (userHeight == 0) {
            userHeight = 175
        }
        var userWeight = userInfo.weight
        if (userWeight == 0f) {
            userWeight = 60f
        }
        val birthday = UserSessionStore.getInstance().birthday

        // Gender is sent as an int. A value that does not parse is left out of the map instead of
        // failing the upload.
        try {
            map["gender"] = sex.toInt()
        } catch (e: Exception) {
        }
        map["height"] = userHeight.toString()
        map["weight"] = userWeight.toString()
        // The birthday is sent only when the session holds one, in the session's own format.
        if (birthday.length > 0) {
            map["birthdate"] = birthday
        }
        Logger2.info(logTag, "postBasicUserInfo, $map")

        UserApi.updateUserInfo(map, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                Logger2.info(logTag, "postBasicUserInfo success")
                // Only a successful upload notifies the ride data handler for this serial.
                // Failures are just logged.
                RideBikeDataHandler.getInstance().onUserInfoChanged(deviceSn)
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.error(logTag, "postBasicUserInfo error: $msg")
            }
        })
    }

    /**
     * 同步车辆信息到云端
     */
    private fun postBikeInfo() {
        Logger2.info(logTag, "postBikeInfo")
        val postParams: MutableMap<String, String> = HashMap()

        // Every value goes up as a string. Bike weight is always in kg, because finish() converted
        // it before saving.
        postParams["cpm_settings_bike_skuId"] = aeroSettingsInfo.cpm_settings_bike_skuId
        postParams["cpm_settings_bike_skuName"] = aeroSettingsInfo.cpm_settings_bike_skuName
        postParams["cpm_bike_frame_Size"] = aeroSettingsInfo.frameSize
        postParams["cpm_bike_wheelSize"] = aeroSettingsInfo.wheelSize.toString()
        postParams["cpm_bike_handleLength"] = aeroSettingsInfo.handleLength.toString()
        postParams["cpm_bike_weight"] = aeroSettingsInfo.bikeWeight.toString()

        AeroApi.setAeroProfile(deviceSn, true, postParams,
            object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.info(logTag, "postBikeInfo fail: " + msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    Logger2.info(logTag, "postBikeInfo success")
                    //通知车辆信息有改变
                    RideBikeDataHandler.getInstance().onBikeInfoChanged(aeroSettingsInfo)
                }
            }
        )
    }

    /**
     * 查询车型参数列表
     */
    private fun requestBikeParams() {
        // The dialog is dismissed in both callbacks unless the activity is already finishing,
        // because the UI may be gone by then.
        showLoadingDialog("", false)
        val onlyShowEnable = CarType.isBikeEnabled(aeroSettingsInfo.productType)
        AeroApi.getCarParams(onlyShowEnable,
            object : RequestCallback<List<AeroCarParams>>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.info(logTag, "requestBikeParams fail!, msg = $msg")
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<List<AeroCarParams>>) {
                    Logger2.info(logTag, "requestBikeParams success")
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    result.data?.run {
                        // Results are appended; this request runs once per screen, so the list is
                        // not filled twice.
                        carParamsList.addAll(this)
                    }

                    // 是否显示自定义车型（列表中最后一个）
                    var needDefaultSku = true
                    // needDefaultSku stays true, which shows the custom-model input, when the list
                    // is empty, when the saved id equals the last entry's id, or when the saved id
                    // is not found. With a list [A, B, Custom], an empty saved id selects A; a
                    // saved "B" keeps B; a saved "Z" is replaced by Custom's id and name.
                    if (carParamsList.isNotEmpty()) {
                        if (TextUtils.isEmpty(aeroSettingsInfo.cpm_settings_bike_skuId)) {
                            //本地未保存，则取第一个
                            aeroSettingsInfo.cpm_settings_bike_skuId = carParamsList[0].skuId
                            aeroSettingsInfo.cpm_settings_bike_skuName = carParamsList[0].skuName
                            needDefaultSku = false
                        } else {
                            // 保存的不是最后一个时，判断车辆库中是否能找到
                            if (carParamsList[carParamsList.size - 1].skuId != aeroSettingsInfo.cpm_settings_bike_skuId) {
                                //找不到就使用最后一个
                                val carParams = RideTrackUtils.findCarParamsBySkuId(
                                    aeroSettingsInfo.cpm_settings_bike_skuId, carParamsList
                                )
                                if (carParams == null) {
                                    aeroSettingsInfo.cpm_settings_bike_skuId =
                                        carParamsList[carParamsList.size - 1].skuId
                                    aeroSettingsInfo.cpm_settings_bike_skuName =
                                        carParamsList[carParamsList.size - 1].skuName
                                } else {
                                    needDefaultSku = false
                                }
                            }
                        }
                    }

                    // On the custom path the model row shows a generic title, and the name input
                    // is prefilled with the stored name so finish() can save edits to it.
                    if (needDefaultSku) {
                        // 自定义车型，显示车型名称输入框
                        viewBinding.carTypeMenu.setRightText(R.string.C10_1_Title_02_20)
                        viewBinding.inputCarNameLayout.setVisibility(View.VISIBLE)
                        viewBinding.carNameEditMenu.setRightText(aeroSettingsInfo.getCpm_settings_bike_skuName())
                    } else {
                        viewBinding.carTypeMenu.setRightText(aeroSettingsInfo.cpm_settings_bike_skuName)
                    }
                }
            }
        )
    }

    /**
     * 用所选车型的参数更新车轮径和车重，未选车型时清零
     */
    private fun updateCarParams() {
        if (chosenCarParam != null) {
            // Wheel size and weight are overwritten by the sku defaults. The edit texts are
            // refreshed below, because finish() reads them when saving.
            aeroSettingsInfo.wheelSize = chosenCarParam!!.wheelSize
            aeroSettingsInfo.bikeWeight = chosenCarParam!!.bikeWeight
        } else {
            aeroSettingsInfo.wheelSize = 0
            aeroSettingsInfo.bikeWeight = 0f
        }
        // The display is refreshed with the same kg-to-pound rule as adjustContentLayout, so
        // finish() reads back a value in the unit it expects.
        viewBinding.wheelSizeMenu.setRightText(aeroSettingsInfo.wheelSize.toString())
        viewBinding.carWeightMenu.setRightText(
            StringUtils.formatFloatOneDecimal(
                if (aeroSettingsInfo.isDefaultWeightUnit) aeroSettingsInfo.bikeWeight
                else MathUtil.kgToLb(aeroSettingsInfo.bikeWeight)
            )
        )
    }

    /**
     * dialogType uses the codes listed in onClick: 1 gender, 2 height, 3 weight, 4 model, 5 frame
     * size. index is the selected row.
     */
    private fun onPickerSelected(dialogType: Int, index: Int) {
        when (dialogType) {
            1 -> {
                val itemName: String = genderList.get(index)
                //这里index=0 是女
                val selectValue = index.toString()
                setMenuText(viewBinding.userSexMenu, itemName)
                UserSessionStore.getInstance().setGenderMale("1" == selectValue)
                settingsChanged = true
            }
            2 -> if (heightList != null) {
                setMenuText(viewBinding.userHeightMenu, heightList!![index])
                // The row index is the height in cm. For example, row 180 reads "180 cm" and
                // stores 180.
                UserSessionStore.getInstance().setHeight(index)
                settingsChanged = true
            }
            3 -> if (weightList != null) {
                setMenuText(viewBinding.userWeightMenu, weightList!![index])
                // Rows step by 0.5 kg. For example, row 141 reads "70.5 kg" and stores 70.5.
                UserSessionStore.getInstance().setWeight(index * 0.5f)
                settingsChanged = true
            }
            4 -> {
                // Relies on skuNameList having been copied from carParamsList in the same order,
                // so one index picks the matching id and name.
                aeroSettingsInfo.cpm_settings_bike_skuId = carParamsList[index].skuId
                aeroSettingsInfo.cpm_settings_bike_skuName = skuNameList[index]
                chosenCarParam = RideTrackUtils.findCarParamsBySkuId(
                    aeroSettingsInfo.cpm_settings_bike_skuId,
                    carParamsList
                )
                // 最后一个为自定义车型
                if (index == skuNameList.size - 1) {
                    // The custom model takes its name from whatever the input already holds. The
                    // input is shown and focused after a delay so the user can type a new one.
                    aeroSettingsInfo.cpm_settings_bike_skuName = viewBinding.carNameEditMenu.getRightEditText()
                        .getText().toString().trim()
                    //车型名称可编辑
                    viewBinding.inputCarNameLayout.setVisibility(View.VISIBLE)
                    viewBinding.carTypeMenu.setRightText(R.string.C10_1_Title_02_20)
                    // 延时让输入框获取焦点并弹出软键盘
                    viewBinding.inputCarNameLayout.postDelayed(
                        { focusSkuNameInput(this) }, 500L
                    )
                } else {
                    viewBinding.inputCarNameLayout.setVisibility(View.GONE)
                    setMenuText(viewBinding.carTypeMenu, aeroSettingsInfo.cpm_settings_bike_skuName)
                }
                // Runs for both branches, so every model pick overwrites wheel size and bike
                // weight with that model's defaults.
                updateCarParams()
            }
            5 -> {
                val label = frameSizeLabelList[index]
                setMenuText(viewBinding.carFrameSizeMenu, label)
                // The label is converted back to the protocol value that the record and the upload
                // use.
                aeroSettingsInfo.frameSize = ProtocolFields.frameSizeValue(label)
            }
        }
    }

    private fun focusSkuNameInput(activity: AeroBikeUserActivity) {
        activity.viewBinding.carNameEditMenu.getRightEditText().requestFocus()
        DisplayViewUtils.setViewFlagsDefault(activity.viewBinding.carNameEditMenu.getRightEditText())
    }

    /**
     * Builds the list, title and preselected row for the dialog type, then configures the shared
     * dialog. Unknown types return before any dialog work.
     */
    private fun showPicker(dialogType: Int) {
        val listData: ArrayList<String>
        val titleResId: Int
        val defaultIndex: Int
        when (dialogType) {
            1 -> {
                listData = genderList
                titleResId = R.string.A3_17_Title_03_40
                val sexDefaultIndex = if ("1" == UserSessionStore.getInstance().gender) {
                    "1"
                } else {
                    "0"
                }
                defaultIndex = findGenderIndex(sexDefaultIndex)
            }
            2 -> {
                titleResId = R.string.N_6_C_20
                if (heightList == null) {
                    // 300 rows, from 0 to 299 cm, so the stored height in cm is also the row
                    // index.
                    heightList = ArrayList<String>(300).apply {
                        for (i in 0..299) {
                            add(i.toString() + " cm")
                        }
                    }
                }
                listData = heightList!!
                var def = UserSessionStore.getInstance().height
                if (def == 0) {
                    def = 175
                }
                defaultIndex = def
            }
            3 -> {
                titleResId = R.string.N_7_C_20
                if (weightList == null) {
                    // 801 rows, from 0.0 to 400.0 kg in 0.5 steps. The default row 120 is 60.0 kg.
                    weightList = ArrayList<String>(802).apply {
                        for (j in 0..800) {
                            add(StringUtils.formatFloatOneDecimal(j * 0.5f) + " kg")
                        }
                    }
                }
                listData = weightList!!
                val weight = UserSessionStore.getInstance().weight
                // The stored kg is turned into a row by dividing by 0.5 and truncating. For
                // example, 72.3 kg gives 144.6, which becomes row 144, shown as "72.0 kg".
                defaultIndex = if (weight == 0f) 120 else (weight / 0.5f).toInt()
            }
            4 -> {
                listData = skuNameList
                titleResId = R.string.C_31_C_10
                // Preselects the saved model's row, using the last match. The last row, the custom
                // model, is used when the id is not found, and row 0 when no id is saved. An empty
                // list gives -1, which means no preselection.
                defaultIndex = if (!TextUtils.isEmpty(aeroSettingsInfo.cpm_settings_bike_skuId)) {
                    // 找不到已保存的车型时默认选中最后一个
                    var index = carParamsList.size - 1
                    carParamsList.run {
                        forEachIndexed { i, item ->
                            if (aeroSettingsInfo.cpm_settings_bike_skuId == item.skuId) {
                                index = i
                            }
                        }
                    }
                    index
                } else {
                    0
                }
            }
            5 -> {
                listData = frameSizeLabelList
                titleResId = R.string.N_10_C_20
                var index = 0
                // Row 0 stays selected when the stored size's label is not in the current list.
                frameSizeLabelList.run {
                    forEachIndexed { i, item ->
                        if (item == ProtocolFields.frameSizeLabel(aeroSettingsInfo.frameSize)) {
                            index = i
                        }
                    }
                }
                defaultIndex = index
            }
            else -> return
        }

        // A negative index means no preselection, so the picker's own default applies.
        val startPointers: IntArray? = if (defaultIndex > -1) {
            intArrayOf(defaultIndex)
        } else {
            null
        }

        val builder = PickerOptions()
        if (null != startPointers) {
            builder.selectedIndexes = startPointers
        }
        // Only the first selected index is used, because each picker shows a single column.
        builder.adapter = PickerSelectCallback { result: IntArray ->
            onPickerSelected(
                dialogType, result[0]
            )
        }
        builder.textGravity = Gravity.LEFT
        builder.textColorCenter = DisplayViewUtils.getColorCompat(applicationContext, R.color.white)
        builder.textColorOut = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_929292)
        builder.dividerColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_4a4a4a)

        if (null == pickerDialog) {
            pickerDialog = ItemPickerDialog<String>(this).apply {
                setContentBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.black))
                setTitleVisibility(View.GONE)
            }
        }
        pickerDialog!!.setPickerParam(builder)
        // A copy is handed over, so later edits to the source lists do not change items the dialog
        // already holds.
        pickerDialog!!.setItems(ArrayList(listData))
        pickerDialog!!.setTitle(titleResId)
        pickerDialog!!.show()
    }

    private fun showBirthdayPicker(birthday: String) {
        // Calendar months are zero-based, so (1888, 0, 1) is 1 January 1888. endDate receives that
        // calendar, currentDate the current time, and startDate the preselected birthday.
        val builder = Builder()
        val endCalendar = Calendar.getInstance()

        val startCalendar = Calendar.getInstance()
        startCalendar.set(1888, 0, 1)

        builder.endDate = startCalendar
        builder.currentDate = endCalendar

        val defaultDate = Calendar.getInstance()

        // An empty or unparsable birthdate preselects 1 January 1990.
        val dateTime: Date? = if (birthday.isNotEmpty()) DateUtils.parseDate(birthday, "yyyyMMdd") else null

        if (null != dateTime) {
            defaultDate.time = dateTime
        } else {
            defaultDate.set(1990, 0, 1)
        }

        builder.startDate = defaultDate

        // The selection updates two stores: the screen's yyyyMMdd birthdate and row text, and the
        // session's birthday string in the format DateUtils.toDateString produces, which
        // postBasicUserInfo uploads.
        builder.timeFormatter = OnTimeSelectListener { date: Date, _: View? ->
            val birthdayValue = RideTrackUtils.formatDate(date, "yyyyMMdd")
            if (!TextUtils.isEmpty(birthdayValue)) {
                birthdate = birthdayValue
                viewBinding.userBirthdayMenu.setRightText(RideTrackUtils.formatBirthday(birthdayValue))
                settingsChanged = true
            }

            val birthdayText = DateUtils.toDateString(date)
            if (!TextUtils.isEmpty(birthdayText)) {
                UserSessionStore.getInstance().setBirthday(birthdayText)
            }
        }
        builder.centerTextColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.white)
        builder.outerTextColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_929292)
        builder.dividerColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_4a4a4a)

        val pickerDialog = TimePickerDialog(this, builder)
        pickerDialog.setContentBackgroundColor(
            DisplayViewUtils.getColorCompat(
                applicationContext,
                R.color.black
            )
        )
        pickerDialog.setTitleVisibility(View.GONE)
        pickerDialog.show()
    }

    private fun setMenuText(menuLayout: MenuLayout, label: String) {
        menuLayout.setRightText(label)
    }

    /**
     * Returns the position whose decimal string equals value, otherwise 1. For example, "0" gives
     * 0, and "7" or "" gives 1.
     */
    private fun findGenderIndex(value: String): Int {
        for (index in genderList.indices) {
            if (index.toString() == value) {
                return index
            }
        }
        return 1
    }
}
