/*
 * Collects the rider's gender, height, weight and birthday plus the bike model and frame size for
 * the device named by the "sn" intent extra, then pushes the result to the device over BLE or to
 * the server. adjustContentLayout merges any stored settings for that serial, saves them, and
 * fills the menus from UserSessionStore, while loadBikeParams fetches the model list that the
 * model and frame-size pickers read. Menu taps go through onClick to showPicker, whose callback
 * applyPickerSelection writes the choice into aeroSettingsInfo or UserSessionStore and
 * re-evaluates the complete button. Pressing complete fills defaults and saves locally, then takes
 * the BLE path when CarType.isSmartWatchEnabled is true, or else posts user info (when changed)
 * followed by bike info; each successful path ends in finishSetup.
 */
package com.vallaren.aero

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.vallaren.aero.bean.AeroCarParams
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroBikeCommands
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.MaxLengthTextWatcher
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.aero.view.MenuLayout
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.AeroSetupUserActivityBinding
import com.vallaren.cloud.dialog.ItemPickerDialog
import com.vallaren.cloud.dialog.TimePickerDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import com.vallaren.aero.event.AeroDeviceFirstSetupEvent
import app.ble.config.ProtocolFields
import log.Logger2
import org.greenrobot.eventbus.EventBus
import app.picker2.Builder
import app.picker.callback.OnTimeSelectListener
import app.picker.callback.PickerSelectCallback
import app.picker2.PickerOptions
import app.toast2.ToastUtils
import java.util.Calendar
import java.util.Date

/**
 * Acts as its own View.OnClickListener, so every menu and the complete button share one onClick
 * dispatcher keyed by view id.
 */
class AeroSetupUserActivity : AeroBaseActivity(), View.OnClickListener {

    private val logTag = "AeroSetupUserActivityTag"

    override fun getRootView(): View {
        return viewBinding.root
    }

    /**
     * Inflated lazily on first access, which getRootView triggers.
     */
    private val viewBinding: AeroSetupUserActivityBinding by lazy {
        AeroSetupUserActivityBinding.inflate(layoutInflater)
    }

    /** 车辆配置信息 */
    private var aeroSettingsInfo: AeroSettingsInfoPo = AeroSettingsInfoPo()
    /**
     * Held as compact yyyyMMdd digits with dashes and dots stripped; 19900101 is the fallback when
     * the store has no value.
     */
    private var birthday = "19900101"
    /**
     * True when the profile must be posted: starts true if the stored gender or birthday was
     * missing, is set by each profile picker choice, and decides on complete whether
     * postBasicUserInfo runs before postBikeInfo.
     */
    private var userInfoChanged = false

    /**
     * Display labels; indexOfValue treats an element's position as its gender code, so positions 0
     * and 1 are the two codes used here.
     */
    private val genderList = ArrayList<String>(2)

    /** 用于界面展示的车型名称，与[carParamsList]元素一一对应 */
    private val skuNameList = ArrayList<String>()

    /**
     * Filled from getCarParams; its last entry is the free-text model whose name is typed into
     * carNameEditMenu.
     */
    private val carParamsList = ArrayList<AeroCarParams>()

    /**
     * Rebuilt on each frame-size tap from choosedCarParam's sizes, or from the five labels XS to
     * XL when it offers none.
     */
    private val carFrameSizeLabelList = ArrayList<String>()

    /**
     * Built lazily on first use; a row's index times WEIGHT_UNIT_KG is its weight, e.g. index 121
     * is 60.5 kg.
     */
    private var weightList: ArrayList<String>? = null
    /**
     * Built lazily; a row's index equals its height in cm, so row 175 reads "175 cm".
     */
    private var heightList: ArrayList<String>? = null

    /**
     * Model entry whose wheel size and bike weight are copied into aeroSettingsInfo and whose
     * frameSizes feed the frame-size picker; null when no entry matched.
     */
    private var choosedCarParam: AeroCarParams? = null

    /** 是否从绑定流程进入 */
    private var fromBindAero: Boolean = false

    /**
     * Created on the first showPicker call and reused for every picker type, with its items, title
     * and params replaced each time.
     */
    private var itemPickerDialog: ItemPickerDialog<String>? = null

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_2_C_32)
    }

    /**
     * Performs the initial load: resolves the serial, merges stored settings, saves them back, and
     * fills every menu before the user can interact.
     */
    override fun adjustContentLayout() {
        super.adjustContentLayout()

        if (shouldAdjustTopMargin()) {
            // Moves the menu column below the status bar when the base class asks for it.
            val layoutParams = viewBinding.menuContainerLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin += getStatusBarHeight()
        }

        setTitleBarRightText(resources.getString(R.string.BT_04))

        // Both extras default to empty; only the exact "fromBindAero" value turns on the bind-flow
        // behaviour in finishSetup and notifyBindComplete.
        val fromStr = intent.getStringExtra("from") ?: ""
        val sn = intent.getStringExtra("sn") ?: ""
        fromBindAero = "fromBindAero" == fromStr
        Logger2.info(logTag, "initViews, from=$fromStr sn=$sn  fromBindAero=$fromBindAero")

        aeroSettingsInfo.sn = sn
        // A stored row for this serial replaces the fresh object, so earlier choices survive
        // re-entry; otherwise the new object carries only the serial.
        val settingsInfoTmp: AeroSettingsInfoPo? =
            AeroDbDao.getSettingsInfoBySn(applicationContext, sn)
        if (settingsInfoTmp != null) {
            aeroSettingsInfo = settingsInfoTmp
        }
        // 设置产品类型
        CarManager.getInstance().getCarBySn(sn)?.also {
            // The product type decides later whether completion goes over BLE
            // (isSmartWatchEnabled) and which model list loads (isBikeEnabled).
            aeroSettingsInfo.productType = it.productType
        }

        // 将车辆配置信息保存到数据库
        AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)

        /*
         * 读取用户基础信息
         */
        val store: UserSessionStore = UserSessionStore.getInstance()
        // Zero from the store means unset, so 175 cm and 60 kg are shown in its place.
        var userHeight: Int = store.height
        if (userHeight == 0) {
            userHeight = 175
        }
        var userWeight: Float = store.weight
        if (userWeight == 0f) {
            userWeight = 60f
        }
        val genderSp = store.gender
        // An empty stored gender marks the profile as needing upload even if the user never
        // touches it.
        userInfoChanged = genderSp.isEmpty()
        // Store code "2" shows position 0 and any other value position 1; indexOfValue falls back
        // to 1 on no match, so genderList[sexIndex] stays in range.
        val genderValue = if ("2" == genderSp) "0" else "1"
        genderList.add(resources.getString(R.string.A3_17_Text_02_30))
        genderList.add(resources.getString(R.string.A3_17_Text_03_30))
        val sexIndex = indexOfValue(genderList, genderValue)
        viewBinding.userSexMenu.setRightText(genderList[sexIndex])

        viewBinding.userHeightMenu.setRightText(if (userHeight == 0) "" else userHeight.toString() + " cm")
        viewBinding.userWeightMenu.setRightText(
            if (userWeight == 0f) "" else StringUtils.formatFloatOneDecimal(userWeight) + " kg"
        )

        // Strips separators so "1990-01-01" or "1990.01.01" becomes "19900101", the form
        // showBirthdayPicker parses with yyyyMMdd.
        birthday = store.getBirthday("19900101").replace("-", "").replace(".", "")
        if (birthday.isEmpty()) {
            birthday = "19900101"
            userInfoChanged = true
        }
        viewBinding.userBirthdayMenu.setRightText(RideTrackUtils.formatBirthday(birthday))

        // 品牌车型
        viewBinding.carTypeMenu.setRightText(aeroSettingsInfo.cpm_settings_bike_skuName)

        // frameSize is stored as a protocol value; frameSizeLabel turns it into the label shown
        // here and matched in the frame-size picker.
        viewBinding.carFrameSizeMenu.setRightText(ProtocolFields.frameSizeLabel(aeroSettingsInfo.frameSize))

        // Runs before the model list arrives, so the button starts enabled only when a stored
        // model name exists.
        refreshConfirmButton()

        // Deferred by 300 ms through a view post, so the car list refresh runs after the screen is
        // set up.
        viewBinding.userSexMenu.postDelayed({ notifyBindComplete() }, 300L)
    }

    /**
     * 绑定成功 -> 刷新车列表
     */
    private fun notifyBindComplete() {
        // Only the bind flow triggers the car list refresh; editing an existing device leaves it
        // alone.
        if (fromBindAero) {
            CarManager.getInstance().refreshCarList()
        }
    }

    /**
     * Wires the menus and the complete button to onClick, the IME action to onEditorAction, and
     * each text change in the model-name box to refreshConfirmButton.
     */
    override fun bindViewListeners() {
        super.bindViewListeners()
        viewBinding.userSexMenu.setOnClickListener(this)
        viewBinding.userHeightMenu.setOnClickListener(this)
        viewBinding.userWeightMenu.setOnClickListener(this)
        viewBinding.userBirthdayMenu.setOnClickListener(this)
        viewBinding.carTypeMenu.setOnClickListener(this)
        viewBinding.carFrameSizeMenu.setOnClickListener(this)

        viewBinding.carNameEditMenu.setOnEditorActionListener{ textView: TextView, i: Int, keyEvent: KeyEvent? ->
            this.onEditorAction(textView, i, keyEvent)
        }

        // 车型名称输入变化时刷新完成按钮状态
        viewBinding.carNameEditMenu.rightEditText.addTextChangedListener(object :
            MaxLengthTextWatcher() {
            // Called on each edit, so clearing the typed model name disables the complete button
            // at once.
            override fun afterTextChecked(s: Editable) {
                refreshConfirmButton()
            }
        })

        refreshConfirmButton()

        viewBinding.completeBtn.setOnClickListener(this)
    }

    /**
     * Clears the click listeners set in bindViewListeners; the editor-action listener and the text
     * watcher stay attached.
     */
    override fun unbindViewListeners() {
        super.unbindViewListeners()

        viewBinding.userSexMenu.setOnClickListener(null)
        viewBinding.userHeightMenu.setOnClickListener(null)
        viewBinding.userWeightMenu.setOnClickListener(null)
        viewBinding.userBirthdayMenu.setOnClickListener(null)
        viewBinding.carTypeMenu.setOnClickListener(null)
        viewBinding.carFrameSizeMenu.setOnClickListener(null)

        viewBinding.completeBtn.setOnClickListener(null)
    }

    /**
     * Each exit goes through here, so feature flag 4 is cleared and the current settings object
     * cached whether or not setup was completed.
     */
    override fun finish() {
        AeroSettingsCache.setFeatureFlag(4, false)
        AeroSettingsCache.setCachedSettingsInfo(aeroSettingsInfo)
        super.finish()
    }

    /**
     * The back icon, the right title text and the hardware back all skip the rest of setup through
     * finishSetup instead of a plain finish.
     */
    override fun onTitleBarBackIconClick(view: View?) {
        // 返回即跳过当前设置
        finishSetup()
    }

    override fun onTitleBarRightTitleClick(view: TextView?) {
        finishSetup()
    }

    override fun onBackPressed() {
        finishSetup()
    }

    /**
     * In the bind flow it opens the main tab and schedules the first-setup event 500 ms later on
     * the main looper, so the event is posted after this activity has called finish.
     */
    private fun finishSetup() {
        if (fromBindAero) {
            ActivityNavigator.openMainTabDefault(applicationContext)
            Handler(Looper.getMainLooper()).postDelayed( { postSettingsChanged() }, 500L)
        }
        finish()
    }

    override fun onClick(v: View?) {
        // Returns early when checkNetworkState is true, so no picker opens and nothing is saved in
        // that state.
        if (DisplayViewUtils.checkNetworkState()) return

        // Hides the keyboard first while the free-text model box is shown, so a picker does not
        // open beneath it.
        if (viewBinding.inputCarNameLayout.visibility == View.VISIBLE) {
            DisplayViewUtils.hideSoftInputWithFlags(viewBinding.carNameEditMenu, 0)
        }
        val id = v?.id
        if (id == R.id.userSexMenu) {
            showPicker(PICKER_TYPE_GENDER)
        } else if (id == R.id.userHeightMenu) {
            showPicker(PICKER_TYPE_HEIGHT)
        } else if (id == R.id.userWeightMenu) {
            showPicker(PICKER_TYPE_WEIGHT)
        } else if (id == R.id.userBirthdayMenu) {
            showBirthdayPicker(birthday)
        } else if (id == R.id.carTypeMenu) {
            // 规格列表
            if (skuNameList.isEmpty() && carParamsList.isNotEmpty()) {
                for (item in carParamsList) {
                    skuNameList.add(item.skuName)
                }
            }
            showPicker(PICKER_TYPE_BICYCLE_BRAND)
        } else if (id == R.id.carFrameSizeMenu) {
            // Cleared each time because the chosen model, and with it the size list, may have
            // changed since the last tap.
            carFrameSizeLabelList.clear()

            if (null != choosedCarParam) {
                val sizes: Array<AeroCarParams.CarFrameSize>? = choosedCarParam?.frameSizes
                if (sizes != null) {
                    for (item in sizes) {
                        carFrameSizeLabelList.add(item.frameSize)
                    }
                }
            }
            if (carFrameSizeLabelList.isEmpty()) {
                carFrameSizeLabelList.add("XS")
                carFrameSizeLabelList.add("S")
                carFrameSizeLabelList.add("M")
                carFrameSizeLabelList.add("L")
                carFrameSizeLabelList.add("XL")
            }
            showPicker(PICKER_TYPE_FRAME_SIZE)
        } else if (id == R.id.completeBtn) {
            /*
             * 未设置的车辆参数使用默认值
             */
            if (aeroSettingsInfo.wheelSize <= 0) {
                // Zero or negative wheel size and bike weight, and an empty frame size, get fixed
                // defaults so both the BLE and server payloads carry a value.
                aeroSettingsInfo.wheelSize = 2099
            }
            if (aeroSettingsInfo.bikeWeight <= 0f) {
                aeroSettingsInfo.bikeWeight = 8.8f
            }

            if (TextUtils.isEmpty(aeroSettingsInfo.frameSize)) {
                aeroSettingsInfo.frameSize = "2"
            }

            // While the free-text box is showing, its trimmed text overrides any model name picked
            // earlier.
            if (viewBinding.inputCarNameLayout.visibility == View.VISIBLE) {
                aeroSettingsInfo.cpm_settings_bike_skuName =
                    viewBinding.carNameEditMenu.rightEditText.text.toString().trim()
            }

            // Selects the BLE branch; other product types send the data to the server instead.
            val trackData = CarType.isSmartWatchEnabled(aeroSettingsInfo.productType)
            if (trackData) {
                // In the bind flow nothing is sent to the device: setToSmartWatch is flagged, the
                // row saved locally, and the screen closed.
                if (fromBindAero) {
                    aeroSettingsInfo.setToSmartWatch = true
                    AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)
                    finishSetup()
                    return
                }

                // Outside the bind flow the device must be idle and connected; either check
                // failing stops before anything is saved.
                if (isScanningAndToast()) {
                    return
                }
                if (!isConnected()) {
                    toastConnectionFail()
                    return
                }
            }

            // Saved before sending, so the choices persist locally even if the send fails.
            AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)

            showLoadingDialog()
            // The loading dialog stays up until one of the callbacks below dismisses it.
            if (trackData) {
                // 通过蓝牙发送配置信息
                AeroBikeCommands.createUserAndBikeConfig(
                    aeroSettingsInfo,
                    object : BleCommand.ResultCallback {
                        // Callbacks return early once the activity is finishing, so no UI is
                        // touched on a closing screen; on success the local row is deleted after
                        // finishSetup, leaving only the copy cached in finish.
                        override fun onSuccess(responseData: String) {
                            if (isFinishing) return
                            dismissLoading()
                            Logger2.info(logTag, "onCmdDataExecuteResponse $responseData")
                            // 标记用户配置完成
                            AeroSettingsCache.setFeatureFlag(1, true)
                            // 完成配置流程
                            finishSetup()
                            AeroDbDao.deleteSettingsInfoBySn(
                                applicationContext, aeroSettingsInfo.sn
                            )
                        }

                        // On failure the loading is dismissed and flag 1 reset, but the local row
                        // stays, so a retry resends the same data.
                        override fun onError(e: NiuBleException) {
                            if (isFinishing) return
                            Logger2.error(logTag, "onCmdDataExecuteFail $e")
                            dismissLoading()
                            toastBleException(e)
                            // 标记用户配置失败
                            AeroSettingsCache.setFeatureFlag(1, false)
                        }
                    }
                )
            } else if (userInfoChanged) {       // 将基础用户信息同步到服务器
                // Chains the uploads: postBasicUserInfo calls postBikeInfo only after the profile
                // upload succeeds.
                postBasicUserInfo()
            } else {
                // 仅将车辆配置信息同步到服务器
                postBikeInfo()
            }
        }
    }

    /**
     * A retry re-runs the whole complete path by simulating a click, including the network check,
     * defaults, connection checks and save.
     */
    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        viewBinding.completeBtn.performClick()
    }

    /**
     * Builds the profile from UserSessionStore, not from the screen fields; applyPickerSelection
     * and onBirthdayPicked write choices there first, so the store already holds the edits.
     */
    private fun postBasicUserInfo() {
        Logger2.info(logTag, "postBasicUserInfo")

        val userInfo = UserSessionStore.getInstance()
        val params = HashMap<String, Any?>()
        // Same fallbacks as the display: gender "1", height 175 and weight 60 when the store holds
        // empty or zero.
        var gender = userInfo.gender
        if (gender.isEmpty()) {
            gender = "1"
        }
        var height = userInfo.height
        if (height == 0) {
            height = 175
        }
        var weight = userInfo.weight
        if (weight == 0f) {
            weight = 60f
        }
        val birthdate = UserSessionStore.getInstance().birthday
        // A gender that is not an integer is left out of the map instead of failing the request.
        try {
            params["gender"] = gender.toInt()
        } catch (e: Exception) {
        }
        params["height"] = height.toString()
        params["weight"] = weight.toString()
        // The birthday is sent only when present, in the format onBirthdayPicked stored via
        // formatServerDate.
        if (birthdate.isNotEmpty()) {
            params["birthdate"] = birthdate
        }
        Logger2.info(logTag, "postBasicUserInfo, $params")
        UserApi.updateUserInfo(params, object : RequestCallback<String>() {
            // On failure the loading is dismissed and the server message shown; postBikeInfo does
            // not run.
            override fun onFailure(msg: String, status: Int) {
                Logger2.error(logTag, "postBasicUserInfo error: $msg")
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                Logger2.info(logTag, "postBasicUserInfo success")
                if (isFinishing) return
                // 将车辆信息同步到服务器
                postBikeInfo()
            }
        })
    }

    /**
     * Sends only model id, model name and frame size for this serial; wheel size and bike weight
     * are not part of this request.
     */
    private fun postBikeInfo() {
        Logger2.info(logTag, "postBikeInfo")

        val bikeInfo: HashMap<String, String> = HashMap<String, String>()
        bikeInfo["cpm_settings_bike_skuId"] = aeroSettingsInfo.cpm_settings_bike_skuId
        bikeInfo["cpm_settings_bike_skuName"] = aeroSettingsInfo.cpm_settings_bike_skuName
        bikeInfo["cpm_bike_frame_Size"] = aeroSettingsInfo.frameSize
        AeroApi.setAeroProfile(aeroSettingsInfo.sn, true, bikeInfo, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.info(logTag, "postBikeInfo fail: $msg")

                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            // Success closes setup through finishSetup; failure leaves the screen open with the
            // message shown.
            override fun onResult(result: ResultSupport<String>) {
                Logger2.info(logTag, "postBikeInfo success")

                if (isFinishing) return

                dismissLoading()
                finishSetup()
            }
        })
    }

    /**
     * Acts only on the IME done action or an Enter key event; anything else returns false so
     * default handling continues, and an empty name is consumed without changing anything.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE &&
            (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER )) {
            return false
        }

        if (DisplayViewUtils.checkNetworkState())
            return true

        val carName = viewBinding.carNameEditMenu.rightEditTextValue.toString().trim()
        if (carName.isEmpty()) {
            return true
        }

        aeroSettingsInfo.cpm_settings_bike_skuName = carName
        DisplayViewUtils.hideSoftInputWithFlags(view, 0)
        return true
    }

    /**
     * Assigns three calendars to the builder: endDate gets 1 Jan 1888, currentDate the current
     * time, and startDate the parsed birthday, or 1 Jan 1990 when parsing yields null.
     */
    private fun showBirthdayPicker(birthday: String) {
        val builder = Builder()
        val endDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Kotlin indexed assignment calls Calendar.set(1888, 0, 1), that is year, zero-based month
        // and day.
        startDate[1888, 0] = 1
        builder.endDate = startDate
        builder.currentDate = endDate
        val selectedDate = Calendar.getInstance()
        var birthdayDate: Date? = null
        if (birthday.isNotEmpty()) {
            // Parsed with the same yyyyMMdd pattern that onBirthdayPicked writes, so a picked date
            // round-trips.
            birthdayDate = DateUtils.parseDate(birthday, "yyyyMMdd")
        }
        if (birthdayDate != null) {
            selectedDate.time = birthdayDate
        } else {
            selectedDate[1990, 0] = 1
        }
        builder.startDate = selectedDate
        builder.timeFormatter = OnTimeSelectListener { date: Date, view: View -> this.onBirthdayPicked(date, view) }
        // 设置颜色
        builder.centerTextColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.white)
        builder.outerTextColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_929292)
        builder.dividerColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_4a4a4a)
        val dialog = TimePickerDialog(this, builder)
        dialog.setContentBackgroundColor(
            DisplayViewUtils.getColorCompat(
                applicationContext, R.color.black
            )
        )
        dialog.setTitleVisibility(View.GONE)
        dialog.show()
    }

    /**
     * Keeps two forms: the yyyyMMdd string for display and the next picker opening, and the
     * server-formatted date in UserSessionStore for postBasicUserInfo.
     */
    private fun onBirthdayPicked(date: Date, view: View) {
        val birthdayValue = RideTrackUtils.formatDate(date, "yyyyMMdd")
        if (!TextUtils.isEmpty(birthdayValue)) {
            birthday = birthdayValue
            viewBinding.userBirthdayMenu.setRightText(RideTrackUtils.formatBirthday(birthday))
            refreshConfirmButton()

            userInfoChanged = true
        }

        val userServerBirthday = DateUtils.formatServerDate(date)
        if (!TextUtils.isEmpty(userServerBirthday)) {
            UserSessionStore.getInstance().setBirthday(userServerBirthday)
        }
    }

    /**
     * Each picker type supplies its items, title and preselected row; the selection callback
     * captures type so applyPickerSelection knows which field to update.
     */
    private fun showPicker(type: Int) {
        // Types outside 1 to 5 are ignored.
        if (type < PICKER_TYPE_GENDER || type > PICKER_TYPE_FRAME_SIZE) {
            return
        }

        val originalItems: ArrayList<String>
        val title: Int

        var selectedIndex = 0
        if (type == PICKER_TYPE_GENDER) {
            title = R.string.A3_17_Title_03_40
            originalItems = genderList
            val userGender: String = UserSessionStore.getInstance().gender
            // Store gender "1" preselects position 1; any other value preselects position 0.
            val tempSex: String = if ("1" == userGender) "1" else "0"
            selectedIndex = indexOfValue(genderList, tempSex)
        } else if (type == PICKER_TYPE_HEIGHT) {
            title = R.string.N_6_C_20
            if (heightList == null) {
                // 300 rows, 0 to 299 cm, so a stored height is also its row index.
                heightList = ArrayList<String>(HEIGHT_RANGE_MAX)
                for (i in 0 until HEIGHT_RANGE_MAX) {
                    heightList!!.add("$i cm")
                }
            }
            originalItems = heightList!!

            selectedIndex = UserSessionStore.getInstance().height
            if (selectedIndex == 0) {
                selectedIndex = HEIGHT_MAX_SELECTED // 默认选中身高175cm
            }
        } else if (type == PICKER_TYPE_WEIGHT) {
            title = R.string.N_7_C_20
            if (weightList == null) {
                // 400 / 0.5 = 800, plus 1 for the 0 kg row gives 801 rows, the last being 400.0
                // kg.
                val weightRange: Int = (WEIGHT_MAX_KG / WEIGHT_UNIT_KG).toInt() + 1      // 801
                weightList = ArrayList<String>(weightRange + 1)
                for (i in 0 until weightRange) {
                    weightList!!.add("${StringUtils.formatFloatOneDecimal(i * WEIGHT_UNIT_KG)} kg")
                }
            }
            originalItems = weightList!!

            var tempWeight = UserSessionStore.getInstance().weight
            if (tempWeight == 0f) {
                tempWeight = WEIGHT_MAX_USER_KG     // 默认选中60Kg
            }
            // Weight divided by the 0.5 step gives the row, e.g. 60 kg gives 120; toInt truncates,
            // so 60.3 kg also lands on row 120.
            selectedIndex = (tempWeight / WEIGHT_UNIT_KG).toInt()
        } else if (type == PICKER_TYPE_BICYCLE_BRAND) {
            // 规格选择
            title = R.string.C_31_C_10
            // With a stored model id the last matching entry wins, and no match leaves the last
            // entry selected; with no id row 0 is preselected.
            if (!TextUtils.isEmpty(aeroSettingsInfo.cpm_settings_bike_skuId)) {
                selectedIndex = carParamsList.size - 1
                for ((index, params) in carParamsList.withIndex()) {
                    if (aeroSettingsInfo.cpm_settings_bike_skuId == params.skuId) {
                        selectedIndex = index
                    }
                }
            }
            originalItems = skuNameList
        } else {
            title = R.string.N_10_C_20
            originalItems = carFrameSizeLabelList

            // Finds the row whose label matches the stored frame size; no match keeps row 0.
            var frameSizeValue = 0
            carFrameSizeLabelList.forEachIndexed { index, item ->
                if (item == ProtocolFields.frameSizeLabel(aeroSettingsInfo.frameSize)) {
                    frameSizeValue = index
                }
            }
            selectedIndex = frameSizeValue
        }
        val pickerParams: PickerOptions = PickerOptions()
        // A value of -1, from the model branch with an empty list, leaves selectedIndexes unset.
        if (selectedIndex > -1) {
            pickerParams.selectedIndexes = intArrayOf(selectedIndex)
        }
        pickerParams.adapter =
            PickerSelectCallback { onPickerSelected(type, it) }

        pickerParams.textColorCenter = DisplayViewUtils.getColorCompat(applicationContext, R.color.white)
        pickerParams.textColorOut = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_929292)
        pickerParams.dividerColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_4a4a4a)

        // The dialog receives a copy, so later clearing of the source lists does not change the
        // items it holds.
        val items = ArrayList(originalItems)

        // 创建或重用Picker
        if (itemPickerDialog == null) {
            itemPickerDialog = ItemPickerDialog(this)
            itemPickerDialog!!.setContentBackgroundColor(DisplayViewUtils.getColorCompat(
                applicationContext,
                R.color.black
            ))
            itemPickerDialog!!.setTitleVisibility(View.GONE)
        }
        itemPickerDialog!!.setPickerParam(pickerParams)
        itemPickerDialog!!.setItems(items)
        itemPickerDialog!!.setTitle(title)
        itemPickerDialog!!.show()
    }

    /**
     * Reads only the first selected index; every picker here is given a single preselected index.
     */
    private fun onPickerSelected(type: Int, selections: IntArray) {
        val index = selections[0]
        applyPickerSelection(type, index)
    }

    /**
     * Positions map back to values by construction: the gender position is the code, the height
     * position is cm, the weight position times 0.5 is kg, and the model position indexes both
     * skuNameList and carParamsList.
     */
    private fun applyPickerSelection(type: Int, selectedPosition: Int) {
        var selectedValue: String
        if (type == PICKER_TYPE_GENDER) {
            selectedValue = genderList[selectedPosition]
            val gender = selectedPosition.toString()

            setMenuLabel(viewBinding.userSexMenu, selectedValue)

            // Position 1 stores male, position 0 not male.
            UserSessionStore.getInstance().setGenderMale("1" == gender)

            refreshConfirmButton()

            userInfoChanged = true
        } else if (type == PICKER_TYPE_HEIGHT) {
            if (heightList == null) {
                return
            }

            selectedValue = heightList!![selectedPosition]
            setMenuLabel(viewBinding.userHeightMenu, selectedValue)

            UserSessionStore.getInstance().setHeight(selectedPosition)

            refreshConfirmButton()

            userInfoChanged = true
        } else if (type == PICKER_TYPE_WEIGHT) {
            if (weightList == null) {
                return
            }

            selectedValue = weightList!![selectedPosition]
            setMenuLabel(viewBinding.userWeightMenu, selectedValue)

            // E.g. position 121 stores 60.5 kg.
            UserSessionStore.getInstance().setWeight(selectedPosition * WEIGHT_UNIT_KG)

            refreshConfirmButton()

            userInfoChanged = true
        } else if (type == PICKER_TYPE_BICYCLE_BRAND) {
            // 选择的品牌车型
            aeroSettingsInfo.cpm_settings_bike_skuId = carParamsList[selectedPosition].skuId
            // skuNameList was filled from carParamsList in the same order, so one position serves
            // both lists.
            aeroSettingsInfo.cpm_settings_bike_skuName = skuNameList[selectedPosition]

            // Looked up by id; applyChosenCarParams then copies its wheel size and bike weight, or
            // zeros them when the lookup gives null.
            choosedCarParam = RideTrackUtils.findCarParamsBySkuId(
                aeroSettingsInfo.cpm_settings_bike_skuId, carParamsList
            )

            // The last model is the free-text one: its name is taken from the edit box, the box is
            // shown, and focus moves there after 500 ms.
            if (selectedPosition == skuNameList.size - 1) {
                // 最后一项需要用户手动输入车型名称，并显示输入框
                aeroSettingsInfo.cpm_settings_bike_skuName =
                    viewBinding.carNameEditMenu.rightEditText.text.trim().toString()
                viewBinding.inputCarNameLayout.visibility = View.VISIBLE
                viewBinding.carTypeMenu.setRightText(R.string.C10_1_Title_02_20)
                viewBinding.inputCarNameLayout.postDelayed(
                    { this.focusCarNameEdit() },
                    500L
                )
            } else {
                viewBinding.inputCarNameLayout.visibility = View.GONE
                setMenuLabel(viewBinding.carTypeMenu, aeroSettingsInfo.cpm_settings_bike_skuName)
            }

            refreshConfirmButton()

            applyChosenCarParams()
        } else if (type == PICKER_TYPE_FRAME_SIZE) {
            selectedValue = carFrameSizeLabelList[selectedPosition]
            setMenuLabel(viewBinding.carFrameSizeMenu, selectedValue)

            // Stores the protocol value for the picked label through frameSizeValue, the form
            // frameSizeLabel reads back.
            aeroSettingsInfo.frameSize = ProtocolFields.frameSizeValue(selectedValue)

            refreshConfirmButton()
        }
    }

    private fun setMenuLabel(menuLayout: MenuLayout, label: String?) {
        menuLayout.setRightText(label)
    }

    private fun focusCarNameEdit() {
        viewBinding.carNameEditMenu.rightEditText.requestFocus()
        DisplayViewUtils.requestFocusAndShowKeyboard(viewBinding.carNameEditMenu.rightEditText)
    }

    /**
     * Zeros act as unset markers; the complete button later replaces them with the defaults 2099
     * and 8.8.
     */
    private fun applyChosenCarParams() {
        if (null != choosedCarParam) {
            aeroSettingsInfo.wheelSize = choosedCarParam!!.wheelSize
            aeroSettingsInfo.bikeWeight = choosedCarParam!!.bikeWeight
            return
        }

        aeroSettingsInfo.wheelSize = 0
        aeroSettingsInfo.bikeWeight = 0f
    }

    /**
     * Enabled only when a model name exists: the typed text while the free-text box is visible,
     * otherwise the stored model name.
     */
    private fun refreshConfirmButton() {
        val completed: Boolean

        if (View.VISIBLE == viewBinding.inputCarNameLayout.visibility) {
            val carName = viewBinding.carNameEditMenu.rightEditText.text.toString().trim()
            completed = carName.isNotEmpty()
        } else {
            completed =
                !TextUtils.isEmpty(aeroSettingsInfo.cpm_settings_bike_skuName)
        }
        viewBinding.completeBtn.isEnabled = completed
    }

    /**
     * 请求车辆参数信息
     */
    override fun loadBikeParams() {
        // Loads the model list for this product type and picks an initial model; the loading
        // dialog shown here is dismissed by either callback.
        super.loadBikeParams()

        showLoadingDialog("", false)
        AeroApi.getCarParams(CarType.isBikeEnabled(aeroSettingsInfo.productType),
            object : RequestCallback<List<AeroCarParams>>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.info(logTag, "requestBikeParams fail!, msg = $msg")

                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<List<AeroCarParams>>) {
                    Logger2.info(logTag, "requestBikeParams success")

                    if (isFinishing) return

                    dismissLoading()

                    val carParams = result.data
                    if (carParams != null) {
                        // Appends to the list; skuNameList is built from it on the first model
                        // tap.
                        this@AeroSetupUserActivity.carParamsList.addAll(carParams)
                    }

                    // Decides whether the free-text box opens: true for an empty list, when the
                    // stored id equals the last entry's id, or when it is not found, in which case
                    // the last entry is chosen and its name stored. E.g. ids [A, B, X] with stored
                    // C choose X and open the box; a blank stored id takes A and keeps it hidden.
                    var someParamsMiss = carParamsList.isEmpty()
                    if (!someParamsMiss) {
                        if (TextUtils.isEmpty(aeroSettingsInfo.cpm_settings_bike_skuId)) {
                            // 选择列表中的第一个
                            aeroSettingsInfo.cpm_settings_bike_skuId = carParamsList[0].skuId
                            aeroSettingsInfo.cpm_settings_bike_skuName = carParamsList[0].skuName
                            choosedCarParam = carParamsList[0]
                            someParamsMiss = false
                        } else {
                            if (carParamsList[carParamsList.size - 1].skuId
                                == aeroSettingsInfo.cpm_settings_bike_skuId
                            ) {
                                choosedCarParam = carParamsList[carParamsList.size - 1]
                                someParamsMiss = true
                            } else {
                                choosedCarParam = RideTrackUtils.findCarParamsBySkuId(
                                    aeroSettingsInfo.cpm_settings_bike_skuId, carParamsList
                                )
                                if (null == choosedCarParam) {
                                    // 未找到对应车型时默认选中最后一项
                                    choosedCarParam = carParamsList[carParamsList.size - 1]
                                    aeroSettingsInfo.cpm_settings_bike_skuId =
                                        carParamsList[carParamsList.size - 1].skuId
                                    aeroSettingsInfo.cpm_settings_bike_skuName =
                                        carParamsList[carParamsList.size - 1].skuName
                                    someParamsMiss = true
                                } else {
                                    someParamsMiss = false
                                }
                            }
                        }
                    }

                    if (someParamsMiss) {
                        viewBinding.carTypeMenu.setRightText(R.string.C10_1_Title_02_20)
                        viewBinding.inputCarNameLayout.visibility = View.VISIBLE
                        viewBinding.carNameEditMenu.setRightText(aeroSettingsInfo.cpm_settings_bike_skuName)
                    } else {
                        viewBinding.carTypeMenu.setRightText(aeroSettingsInfo.cpm_settings_bike_skuName)
                    }

                    refreshConfirmButton()
                }
            })
    }

    /**
     * Clears the cached lists after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        genderList.clear()
        weightList?.clear()
        heightList?.clear()
        carParamsList.clear()
        skuNameList.clear()
        carFrameSizeLabelList.clear()
    }

    /**
     * 发送首次设置事件
     */
    private fun postSettingsChanged() {
        // Posted on the default bus only from finishSetup's delayed task in the bind flow.
        EventBus.getDefault().post(AeroDeviceFirstSetupEvent())
    }

    /**
     * Picker type codes 1 to 5 bound the range check in showPicker; the size constants shape the
     * height and weight rows.
     */
    companion object {
        private const val PICKER_TYPE_GENDER: Int = 1
        private const val PICKER_TYPE_HEIGHT: Int = 2
        private const val PICKER_TYPE_WEIGHT: Int = 3
        private const val PICKER_TYPE_BICYCLE_BRAND: Int = 4
        private const val PICKER_TYPE_FRAME_SIZE: Int = 5

        private const val HEIGHT_RANGE_MAX: Int = 300
        private const val HEIGHT_MAX_SELECTED: Int = 175
        private const val WEIGHT_MAX_KG: Float = 400f
        private const val WEIGHT_UNIT_KG: Float = 0.5f
        private const val WEIGHT_MAX_USER_KG: Float = 60f

        /**
         * Returns the position whose index string equals typeStr, so list contents are never
         * compared; any other code falls back to 1, e.g. "0" gives 0, "1" gives 1 and "5" gives 1.
         */
        private fun indexOfValue(typeList: List<String>, typeStr: String): Int {
            for ((index, value) in typeList.withIndex()) {
                if (index.toString() == typeStr) {
                    return index
                }
            }
            return 1
        }
    }
}
