/*
 * Edits the rider profile held on a connected BLE device: name, gender, height, weight and
 * birthday. initData reads the five fields into a working bean and copies them into a snapshot.
 * The pickers and the name field then change only the working bean and the menu labels. On finish
 * the working bean is compared with the snapshot, and only the changed fields go out in one write
 * command before the screen closes. Gender, height and weight are stored as picker positions
 * (gender code, centimetres, half-kilogram steps), so the lists and these conversions must stay in
 * step.
 */
package com.vallaren.aero

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.vallaren.aero.bean.AeroUserBean
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.aero.view.MenuLayout
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroSwUserInfoActivityBinding
import com.vallaren.cloud.dialog.ItemPickerDialog
import com.vallaren.cloud.dialog.TimePickerDialog
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.StringUtils
import app.ble.config.ProtocolFields
import java.util.Calendar
import java.util.Date
import log.Logger2 as Logger
import app.picker2.PickerOptions
import app.picker.callback.OnTimeSelectListener
import app.picker.callback.PickerSelectCallback
import app.picker2.Builder

class AeroSwUserInfoActivity : AeroBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Picker types are checked by range in showPicker (1..3), so new types must keep the
         * values contiguous or that check must change.
         */
        private const val PICKER_TYPE_GENDER_OPTION = 1 //性别
        private const val PICKER_TYPE_HEIGHT_OPTION = 2 //身高
        private const val PICKER_TYPE_WEIGHT_OPTION = 3 //体重
    }

    private val logTag = "AeroSwUserInfoActivityTag"
    /**
     * Working copy edited by the pickers and the name field; it is what finish writes back.
     */
    private val aeroUserBean = AeroUserBean()
    /**
     * Snapshot of the last successful read; finish writes only the fields that differ from it, so
     * an unchanged screen sends nothing.
     */
    private val originalUserBean = AeroUserBean()

    /**
     * Lazy so the layout is inflated on the first use, which is createContentView.
     */
    private val viewBinding: AeroSwUserInfoActivityBinding by lazy {
        AeroSwUserInfoActivityBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View = viewBinding.root

    override fun getTitleBarText(): String = resources.getString(R.string.N_24_C_20)

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.userSexMenu.setOnClickListener(this)
        viewBinding.userHeightMenu.setOnClickListener(this)
        viewBinding.userWeightMenu.setOnClickListener(this)
        viewBinding.userBirthdayMenu.setOnClickListener(this)
        // Enter or Done in the name field only hides the keyboard; the name itself is read once,
        // in finish.
        viewBinding.userNickNameMenu.setOnEditorActionListener { view, actionId, event ->
            onNameEditorAction(view, actionId, event)
        }
        viewBinding.userNickNameMenu.rightEditText.addTextChangedListener(NameTextWatcher())
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.userSexMenu.setOnClickListener(null)
        viewBinding.userHeightMenu.setOnClickListener(null)
        viewBinding.userWeightMenu.setOnClickListener(null)
        viewBinding.userBirthdayMenu.setOnClickListener(null)
    }

    /**
     * A retry repeats the whole read, which overwrites both the working bean and the snapshot.
     */
    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        genderList.clear()
        weightList?.clear()
        heightList?.clear()
    }

    override fun finish() {
        // Queued before the write below, and even when nothing changed or the device is
        // disconnected.
        postCommand("readCurrentUserInfo", true)
        if (isConnected()) {
            val writeFields = ArrayList<Any>(5)
            // Trimmed, so padding typed around a name alone does not count as a change.
            val userName = viewBinding.userNickNameMenu.rightEditTextValue.toString().trim()
            if (aeroUserBean.user_name != userName) {
                aeroUserBean.user_name = userName
            }
            if (aeroUserBean.user_name != originalUserBean.user_name) {
                writeFields.add(ProtocolFields.writeField("cpm_user_name", aeroUserBean.user_name))
            }
            // Gender is compared and sent as its string code ("0" or "1"), not as the label shown.
            if (aeroUserBean.gender != originalUserBean.gender) {
                writeFields.add(ProtocolFields.writeField("cpm_user_sex", aeroUserBean.gender))
            }
            if (aeroUserBean.height != originalUserBean.height) {
                writeFields.add(
                    ProtocolFields.writeField(
                        "cpm_user_height", aeroUserBean.height.toString()
                    )
                )
            }
            // Weight is a Float compared exactly; the picker only produces multiples of 0.5, so an
            // unedited value stays equal to the snapshot.
            if (aeroUserBean.weight != originalUserBean.weight) {
                writeFields.add(
                    ProtocolFields.writeField(
                        "cpm_user_weight", StringUtils.formatFloatOneDecimal(aeroUserBean.weight)
                    )
                )
            }
            if (aeroUserBean.birthday != originalUserBean.birthday) {
                writeFields.add(
                    ProtocolFields.writeField(
                        "cpm_user_birthday", aeroUserBean.birthday
                    )
                )
            }
            Logger.info(logTag, "updateUserInfo: $writeFields")
            if (writeFields.isNotEmpty()) {
                // If the link is busy, the edits are dropped and the screen closes without
                // writing.
                if (isBusyAndToast()) {
                    super.finish()
                    return
                }
                // The write is only queued; super.finish runs straight after, so the callback may
                // fire after the screen is gone and reports only by log or toast.
                postWriteCmd("updateCurrentUserInfo",
                    writeFields,
                    object : BleCommand.ResultCallback {
                        override fun onError(e: NiuBleException) {
                            Logger.error(
                                logTag,
                                "updateCurrentUserInfo.onCmdDataExecuteFail, $e"
                            )
                            toastBleException(e)
                        }

                        override fun onSuccess(responseData: String) {
                            Logger.info(
                                logTag,
                                "updateCurrentUserInfo.onCmdDataExecuteResponse, $responseData"
                            )
                        }
                    }
                )
            }
        }
        super.finish()
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        // Order matters: index 0 and 1 become gender codes "0" and "1" in findGenderIndex and
        // onPickerSelected. This list must hold both entries before showUserInfo runs, because the
        // fallback index is 1.
        genderList.add(resources.getString(R.string.A3_17_Text_02_30))
        genderList.add(resources.getString(R.string.A3_17_Text_03_30))
    }

    override fun initData() {
        super.initData()
        // Each guard shows its own message and stops, so the loading dialog appears only when a
        // read is actually sent.
        if (isScanningAndToast()) {
            return
        }
        if (!isConnected()) {
            toastConnectionFail()
            return
        }
        if (isBusyAndToast()) {
            return
        }
        showLoadingDialog()
        val protocolFields: MutableList<Any> = ArrayList(6)
        protocolFields.add(ProtocolFields.readField("cpm_user_name"))
        protocolFields.add(ProtocolFields.readField("cpm_user_sex"))
        protocolFields.add(ProtocolFields.readField("cpm_user_height"))
        protocolFields.add(ProtocolFields.readField("cpm_user_weight"))
        protocolFields.add(ProtocolFields.readField("cpm_user_birthday"))
        postReadCmd("readCurrentUserInfo",
            protocolFields,
            object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    // A reply that arrives after the screen starts closing is ignored, so no views
                    // or beans are touched during teardown.
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger.error(logTag, "readCurrentUserInfo.onCmdDataExecuteFail, $e")
                    toastBleException(e)
                }

                override fun onSuccess(responseData: String) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger.info(logTag, "readCurrentUserInfo.onCmdDataExecuteResponse, $responseData")
                    val buffer = RideTrackUtils.parseJsonObject(responseData)
                    // Unparseable data shows a tip and leaves both beans as they were, so finish
                    // still compares like with like.
                    if (buffer == null) {
                        showTip()
                        return
                    }
                    aeroUserBean.user_name = buffer.getString("cpm_user_name") ?: ""
                    // A missing sex field falls back to "1", the same index findGenderIndex uses
                    // for unknown codes.
                    aeroUserBean.gender = buffer.getString("cpm_user_sex") ?: "1"
                    aeroUserBean.height = buffer.getIntValue("cpm_user_height")
                    aeroUserBean.weight = buffer.getFloatValue("cpm_user_weight")
                    aeroUserBean.birthday = buffer.getString("cpm_user_birthday") ?: ""
                    // "0" is treated as no birthday, so the label is empty and the birthday picker
                    // opens at its default date.
                    if (aeroUserBean.birthday == "0") {
                        aeroUserBean.birthday = ""
                    }
                    // The snapshot is copied field by field after the normalisation above. This
                    // keeps "0" and empty from counting as a change in finish.
                    originalUserBean.user_name = aeroUserBean.user_name
                    originalUserBean.gender = aeroUserBean.gender
                    originalUserBean.height = aeroUserBean.height
                    originalUserBean.weight = aeroUserBean.weight
                    originalUserBean.birthday = aeroUserBean.birthday
                    showUserInfo()
                }
            }
        )
    }

    private fun showUserInfo() {
        viewBinding.userNickNameMenu.setRightText(aeroUserBean.user_name)
        val genderIndex = findGenderIndex(aeroUserBean.gender)
        viewBinding.userSexMenu.setRightText(genderList[genderIndex])
        // Zero height or weight is shown as an empty label rather than "0 cm" or "0.0 kg".
        viewBinding.userHeightMenu.setRightText(if (aeroUserBean.height != 0) "${aeroUserBean.height} cm" else "")
        viewBinding.userWeightMenu.setRightText(
            if (aeroUserBean.weight != 0F) "${StringUtils.formatFloatOneDecimal(aeroUserBean.weight)} kg" else ""
        )
        viewBinding.userBirthdayMenu.setRightText(RideTrackUtils.formatBirthday(aeroUserBean.birthday))
    }

    override fun onClick(v: View?) {
        // Taps that come too soon after the previous one are dropped, so a double tap cannot open
        // two dialogs.
        if (DisplayViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.userSexMenu -> {
                showPicker(PICKER_TYPE_GENDER_OPTION)
            }
            R.id.userHeightMenu -> {
                showPicker(PICKER_TYPE_HEIGHT_OPTION)
            }
            R.id.userWeightMenu -> {
                showPicker(PICKER_TYPE_WEIGHT_OPTION)
            }
            R.id.userBirthdayMenu -> {
                showBirthdayPicker(aeroUserBean.birthday)
            }
        }
    }

    /**
     * 性别
     */
    val genderList = ArrayList<String>(2)

    /**
     * 身高
     */
    var heightList: ArrayList<String>? = null

    /**
     * 体重
     */
    var weightList: ArrayList<String>? = null

    /**
     * Matches the code against the list position as text, e.g. "0" gives 0. Any other code,
     * including an empty string, gives 1.
     */
    private fun findGenderIndex(gender: String): Int {
        genderList.forEachIndexed { index, s ->
            if (index.toString() == gender) {
                return index
            }
        }
        return 1
    }

    /**
     * Reused across picker types; each showPicker call replaces its options, items and title.
     */
    private var pickerDialog: ItemPickerDialog<String>? = null

    private fun showPicker(type: Int) {
        val minValue = 1 //PICKER_TYPE_GENDER_OPTION
        val maxValue = 3 //PICKER_TYPE_WEIGHT_OPTION
        if (type < minValue || type > maxValue) {
            return
        }
        var defaultValueIndex: Int
        val displayValues: ArrayList<String>
        val title: Int
        when (type) {
            PICKER_TYPE_GENDER_OPTION -> {
                title = R.string.A3_17_Title_03_40
                displayValues = genderList
                defaultValueIndex = findGenderIndex(aeroUserBean.gender)
            }
            PICKER_TYPE_HEIGHT_OPTION -> {
                title = R.string.N_6_C_20
                if (heightList == null) {
                    // Position equals centimetres: item i is "i cm" for 0..299, so the selected
                    // index is stored directly as height.
                    val list = ArrayList<String>(300)
                    for (i in 0..299) {
                        list.add("$i cm")
                    }
                    heightList = list
                }
                displayValues = heightList!!
                // With no stored height, the picker starts at position 175, that is 175 cm.
                defaultValueIndex = if (aeroUserBean.height != 0) aeroUserBean.height else 175
            }
            else -> { //PICKER_TYPE_WEIGHT_OPTION:
                title = R.string.N_7_C_20
                if (weightList == null) {
                    // 801 items in 0.5 kg steps, from 0.0 kg to 400.0 kg; position = weight / 0.5.
                    val list = ArrayList<String>(802)
                    for (i in 0..800) {
                        list.add("${StringUtils.formatFloatOneDecimal(i * 0.5F)} kg")
                    }
                    weightList = list
                }
                displayValues = weightList!!
                defaultValueIndex =
                    if (aeroUserBean.weight != 0F) (aeroUserBean.weight / 0.5F).toInt() else 120
            }
        }

        val parameters = PickerOptions()
        if (defaultValueIndex > -1) {
            parameters.selectedIndexes = intArrayOf(defaultValueIndex)
        }
        // Only the first wheel's index is used, since each of these pickers has a single column.
        parameters.adapter = PickerSelectCallback { intArray -> onPickerSelected(type, intArray[0]) }
        parameters.textColorCenter = DisplayViewUtils.getColor(applicationContext, R.color.white)
        parameters.textColorOut = DisplayViewUtils.getColor(applicationContext, R.color.color_929292)
        parameters.dividerColor = DisplayViewUtils.getColor(applicationContext, R.color.color_4a4a4a)
        if (pickerDialog == null) {
            pickerDialog = ItemPickerDialog(this)
            pickerDialog!!.setContentBackgroundColor(DisplayViewUtils.getColor(applicationContext, R.color.black))
            pickerDialog!!.setTitleVisibility(8)
        }
        pickerDialog!!.setPickerParam(parameters)
        // The dialog gets its own copy of the list, so clearing the lists in onDestroy does not
        // empty a dialog that is showing.
        pickerDialog!!.setItems(ArrayList(displayValues))
        pickerDialog!!.setTitle(title)
        pickerDialog!!.show()
    }

    private fun onPickerSelected(type: Int, selectedPosition: Int) {
        when (type) {
            PICKER_TYPE_GENDER_OPTION -> {
                val value = genderList[selectedPosition]
                setMenuLabel(viewBinding.userSexMenu, value)
                // The position is stored as the gender code, the reverse of findGenderIndex.
                aeroUserBean.gender = selectedPosition.toString()
            }
            PICKER_TYPE_HEIGHT_OPTION -> {
                heightList?.let {
                    setMenuLabel(viewBinding.userHeightMenu, it[selectedPosition])
                    aeroUserBean.height = selectedPosition
                }
            }
            PICKER_TYPE_WEIGHT_OPTION -> {
                weightList?.let {
                    setMenuLabel(viewBinding.userWeightMenu, it[selectedPosition])
                    // Converts back from position, e.g. 145 * 0.5F = 72.5F.
                    aeroUserBean.weight = selectedPosition * 0.5F
                }
            }
        }
    }

    private fun setMenuLabel(menuLayout: MenuLayout, text: String) {
        menuLayout.setRightText(text)
    }

    private fun showBirthdayPicker(birthday: String) {
        val builder = Builder()
        val now = Calendar.getInstance()
        val start = Calendar.getInstance()
        // Kotlin indexed assignment calls Calendar.set(year, month, day), so this is 1 January
        // 1888 (months count from 0).
        start[1888, 0] = 1
        builder.endDate = start
        builder.currentDate = now
        val selectedCalendar = Calendar.getInstance()
        var birthdayDate: Date? = null
        var invalidDate = true
        if (birthday.isNotEmpty()) {
            // Stored birthdays use yyyyMMdd; if parsing fails, the date is left null and the
            // default below applies.
            birthdayDate = DateUtils.parseDate(birthday, "yyyyMMdd")
        }
        if (birthdayDate != null) {
            invalidDate = false
            selectedCalendar.time = birthdayDate
        }
        if (invalidDate) {
            // With no usable birthday, the picker opens at 1 January 1990.
            selectedCalendar[1990, 0] = 1
        }
        builder.startDate = selectedCalendar
        // Passes the activity explicitly; onBirthdaySelected writes through that reference and not
        // through its own receiver.
        builder.timeFormatter = OnTimeSelectListener { date, _ -> onBirthdaySelected(this@AeroSwUserInfoActivity, date, ) }
        builder.centerTextColor = DisplayViewUtils.getColor(applicationContext, R.color.white)
        builder.outerTextColor = DisplayViewUtils.getColor(applicationContext, R.color.color_929292)
        builder.dividerColor = DisplayViewUtils.getColor(applicationContext, R.color.color_4a4a4a)
        val dialog = TimePickerDialog(this, builder)
        dialog.setContentBackgroundColor(DisplayViewUtils.getColor(applicationContext, R.color.black))
        dialog.setTitleVisibility(8)
        dialog.show()
    }

    private fun onBirthdaySelected(activity: AeroSwUserInfoActivity, date: Date, ) {
        val text =
            RideTrackUtils.formatDate(date, "yyyyMMdd")
        // An empty formatted date changes neither the label nor the bean, so the earlier birthday
        // stays.
        if (!TextUtils.isEmpty(text)) {
            activity.viewBinding.userBirthdayMenu.setRightText(RideTrackUtils.formatBirthday(text))
            // Stored in the same yyyyMMdd form that finish compares with the snapshot and sends to
            // the device.
            activity.aeroUserBean.birthday = text
        }
    }

    private fun onNameEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE
            || event?.keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            DisplayViewUtils.hideSoftInputWithFlags(view, 0)
            // Returning true consumes Done or Enter, so the editor does not also run its default
            // action.
            return true
        }
        return false
    }

}
