/*
 * Edits one bike's settings and saves them to the connected device. The settings are model, frame
 * size, wheel size, the handle length shown in crankLengthMenu, and weight. adjustContentLayout
 * reads the optional "data" extra to choose add or edit mode, fills the form, and snapshots the
 * starting values into originalBike. loadBikeParams then fetches the model catalog and decides
 * whether the model is picked from the list or typed as free text. Picker callbacks and text
 * watchers keep bikeBean and the save button's enabled state in step with the form. A save click
 * either finishes unchanged, writes the config with createOrUpdateBike, or only selects the bike
 * with setCurBike; each successful path posts AeroCarInfoChangedEvent and finishes.
 */
package com.vallaren.aero

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.vallaren.aero.bean.AeroCarParams
import com.vallaren.aero.bean.AeroSwCarBean
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroBikeCommands
import com.vallaren.aero.util.MaxLengthTextWatcher
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.BleCommand.ResultCallback
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroSwCarInfoActivityBinding
import com.vallaren.cloud.dialog.ItemPickerDialog
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import events.AeroCarInfoChangedEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import app.picker.callback.PickerSelectCallback
import app.picker2.PickerOptions
import app.ble.config.ProtocolFields
import app.toast2.ToastUtils

class AeroSwCarInfoActivity : AeroBaseActivity(), View.OnClickListener {
    private val TAG: String = "AeroCarInfoActivityTag"
    private var addMode = false
    /**
     * Working copy edited by the form. In edit mode it is the bean deserialized from the intent,
     * so setters on it change that instance, which is also what AeroCarInfoChangedEvent carries.
     */
    private var bikeBean = AeroSwCarBean()
    /**
     * Catalog entry whose sku name matches the current model, or null for a free-text or unmatched
     * model. It supplies the frame-size list, handle lengths, wheel size and weight defaults.
     */
    private var chosenCarParams: AeroCarParams? = null
    /**
     * Snapshot of the starting values, taken once in adjustContentLayout. The save click compares
     * five of its fields with bikeBean to decide whether anything must be written.
     */
    private val originalBike = AeroSwCarBean()
    private val carParamsList: ArrayList<AeroCarParams> = ArrayList()
    /**
     * Labels for the model picker, built on the first carTypeMenu click. The list is rebuilt only
     * while it is empty or holds just the placeholder label.
     */
    private val modelLabelList = ArrayList<String>()
    /**
     * Labels for the frame-size picker, cleared and refilled on every carFrameSizeMenu click.
     */
    private val frameSizeLabelList = ArrayList<String>()

    /**
     * Created on the first showPicker call and reused afterwards, so both picker types share one
     * dialog.
     */
    private var pickerDialog: ItemPickerDialog<String>? = null

    private val viewBindingLazy = lazy { AeroSwCarInfoActivityBinding.inflate(layoutInflater) }
    private val viewBinding by viewBindingLazy

    /**
     * True only while saving changed parameters of a bike that is already in use. It tells
     * createOrUpdateBike's success branch to finish instead of also calling setCurBike.
     */
    var onlyUpdateBikeParams: Boolean = false

    companion object {
        /**
         * showPicker rejects any type outside the range TYPE_MODEL..TYPE_FRAME_SIZE, so these two
         * values must stay adjacent.
         */
        private const val TYPE_MODEL = 4
        private const val TYPE_FRAME_SIZE = 5
    }

    override fun getRootView(): View? {
        return viewBinding.root
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        // Edit mode only when the extra is an AeroSwCarBean. A missing extra, or one of any other
        // type, gives add mode with a fresh bean.
        val `object` = intent.getSerializableExtra("data")
        if (`object` is AeroSwCarBean) {
            bikeBean = `object`
            addMode = false
        } else {
            addMode = true
        }
        if (addMode) {
            setTitleBarText(resources.getString(R.string.N_210_C_32))
            viewBinding.totalMileageLayout.visibility = View.GONE

            viewBinding.userThisCarMenu.setRightText(R.string.N_12_C_32)
            // A new bike is written with id 0.
            bikeBean.setBike_id(0)
        } else {
            setTitleBarText(resources.getString(R.string.N_25_C_20))
            viewBinding.totalMileageLayout.visibility = View.VISIBLE


            // In edit mode, the save button's label depends on whether the bike is already in use.
            if (bikeBean.isInUse) {
                viewBinding.userThisCarMenu.setRightText(R.string.N_12_C_32)
            } else {
                viewBinding.userThisCarMenu.setRightText(R.string.N_37_C_20)
            }
        }
        // Copy fields one by one rather than the reference, so later edits to bikeBean do not also
        // change the snapshot.
        originalBike.setModel(bikeBean.getModel())
        originalBike.setInUse(bikeBean.isInUse)
        originalBike.setFrameSize(bikeBean.getFrameSize())
        originalBike.setWheelSize(bikeBean.getWheelSize())
        originalBike.setHandleLength(bikeBean.getHandleLength())
        originalBike.setWeight(bikeBean.getWeight())


        viewBinding.carTypeMenu.setRightText(bikeBean.getModel())
        // The bean stores the frame size as a protocol value. ProtocolFields converts it to the
        // letter label shown here, and frameSizeValue converts it back on selection.
        viewBinding.carFrameSizeMenu.setRightText(ProtocolFields.frameSizeLabel(bikeBean.getFrameSize()))
        viewBinding.wheelSizeMenu.setRightText(bikeBean.getWheelSize().toString())
        viewBinding.crankLengthMenu.setRightText(StringUtils.formatFloatOneDecimal(bikeBean.getHandleLength()))
        viewBinding.carWeightMenu.setRightText(StringUtils.formatFloatOneDecimal(bikeBean.getWeight()))

        viewBinding.wheelSizeMenu.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        viewBinding.crankLengthMenu.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        viewBinding.carWeightMenu.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

        // Evaluated before the catalog arrives. The onResult handler in loadBikeParams evaluates
        // it again once the model row is settled.
        updateSaveButtonState()
    }

    override fun setEventListener() {
        super.setEventListener()

        viewBinding.carTypeMenu.setOnClickListener(this)
        viewBinding.carFrameSizeMenu.setOnClickListener(this)
        viewBinding.carNameEditMenu.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            handleModelEditorAction(
                v,
                actionId,
                event
            )
        }

        viewBinding.userThisCarMenu.setOnClickListener(this)

        // The free-text model field gets its own watcher. The shared textWatcher below covers only
        // the three numeric fields.
        viewBinding.carNameEditMenu.getRightEditText().addTextChangedListener(object : MaxLengthTextWatcher() {
            override fun afterTextChecked(s: Editable) {
                updateSaveButtonState()
            }
        })
        viewBinding.wheelSizeMenu.getRightEditText().addTextChangedListener(textWatcher)
        viewBinding.crankLengthMenu.getRightEditText().addTextChangedListener(textWatcher)
        viewBinding.carWeightMenu.getRightEditText().addTextChangedListener(textWatcher)
    }


    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.carTypeMenu.setOnClickListener(null)
        viewBinding.carFrameSizeMenu.setOnClickListener(null)
        viewBinding.userThisCarMenu.setOnClickListener(null)
        viewBinding.wheelSizeMenu.getRightEditText().removeTextChangedListener(textWatcher)
        viewBinding.crankLengthMenu.getRightEditText().removeTextChangedListener(textWatcher)
        viewBinding.carWeightMenu.getRightEditText().removeTextChangedListener(textWatcher)
    }

    /**
     * Shared by the wheel size, crank length and weight fields, so any edit to them re-checks
     * whether saving is allowed.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            updateSaveButtonState()
        }
    }

    /**
     * Enables the save button only when every field has a usable value, returning at the first
     * failing check. The model is taken from the free-text field when its row is visible,
     * otherwise from the picker label. A numeric field counts as missing when it is empty or
     * parses to zero. For example, a wheel size of "0" disables the button even if every other
     * field is filled.
     */
    private fun updateSaveButtonState() {
        if (viewBinding.inputCarNameLayout.visibility == View.VISIBLE) {
            val modelText = viewBinding.carNameEditMenu.getRightEditText().text
            if (modelText.trim().isBlank()) {
                viewBinding.userThisCarMenu.isEnabled = false
                return
            }
        } else {
            val modelText = viewBinding.carTypeMenu.getRightTextView().text
            if (modelText.trim().isBlank()) {
                viewBinding.userThisCarMenu.isEnabled = false
                return
            }
        }

        val frameSize = viewBinding.carFrameSizeMenu.getRightTextView().text
        if (frameSize.trim().isBlank()) {
            viewBinding.userThisCarMenu.isEnabled = false
            return
        }

        val wheelSize = viewBinding.wheelSizeMenu.getRightEditText().text
        if (wheelSize.isEmpty() || StringUtils.parseInt(wheelSize.trim().toString()) == 0) {
            viewBinding.userThisCarMenu.isEnabled = false
            return
        }

        val handleLength = viewBinding.crankLengthMenu.getRightEditText().text
        if (handleLength.isEmpty() || StringUtils.parseFloat(handleLength.trim().toString()) == 0f) {
            viewBinding.userThisCarMenu.isEnabled = false
            return
        }

        val weight = viewBinding.carWeightMenu.getRightEditText().text
        if (weight.isEmpty() || StringUtils.parseFloat(weight.trim().toString()) == 0f) {
            viewBinding.userThisCarMenu.isEnabled = false
            return
        }

        viewBinding.userThisCarMenu.isEnabled = true
    }

    /**
     * Every click is ignored while DisplayViewUtils.checkNetworkState() returns true. This
     * includes the two picker rows, not only the save row.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }


        if (viewBinding.inputCarNameLayout.visibility == View.VISIBLE) {
            DisplayViewUtils.hideSoftInputWithFlags(viewBinding.carNameEditMenu, 0)
        }

        if (v?.id == R.id.carTypeMenu) {
            // If the first click happens before the catalog loads, the list holds only the
            // placeholder label. A later click after loading then replaces it with the sku names.
            if (modelLabelList.isEmpty() || (modelLabelList.size == 1 && resources
                    .getString(R.string.C10_1_Title_02_20) == modelLabelList[0])
            ) {
                modelLabelList.clear()
                if (carParamsList.isEmpty()) {
                    modelLabelList.add(resources.getString(R.string.C10_1_Title_02_20))
                } else {
                    for (param in carParamsList) {
                        modelLabelList.add(param.getSkuName())
                    }
                }
            }
            showPicker(TYPE_MODEL)
        } else if (v?.id == R.id.carFrameSizeMenu) {
            frameSizeLabelList.clear()
            Logger2.verbose(TAG, "choosedCarParam=${JsonUtils2.toJson(chosenCarParams)}")
            chosenCarParams?.getFrameSizes()?.forEach {
                frameSizeLabelList.add(it.getFrameSize())
            }
            // With no catalog entry chosen, or one without frame sizes, a fixed five-label list is
            // offered.
            if (frameSizeLabelList.isEmpty()) {
                frameSizeLabelList.add("XS")
                frameSizeLabelList.add("S")
                frameSizeLabelList.add("M")
                frameSizeLabelList.add("L")
                frameSizeLabelList.add("XL")
            }
            showPicker(TYPE_FRAME_SIZE)
        } else if (v?.id == R.id.userThisCarMenu) {
            // Reset on each save click; it is set back to true only on the update-in-use branch
            // below.
            onlyUpdateBikeParams = false
            // The numeric fields are parsed only at save time. Model (from the picker) and frame
            // size are already in bikeBean from the picker callbacks.
            bikeBean.setWheelSize(
                StringUtils.parseInt(
                    viewBinding.wheelSizeMenu.getRightEditText().text.trim().toString()
                )
            )
            bikeBean.setHandleLength(
                StringUtils.parseFloat(
                    viewBinding.crankLengthMenu.getRightEditText().text.trim().toString()
                )
            )
            bikeBean.setWeight(
                StringUtils.parseFloat(
                    viewBinding.carWeightMenu.getRightEditText().text.trim()
                        .toString()
                )
            )
            // A typed model overrides the picked one only while the free-text row is shown.
            if (viewBinding.inputCarNameLayout.visibility == View.VISIBLE) {
                bikeBean.setModel(
                    viewBinding.carNameEditMenu.getRightEditText().text.trim()
                        .toString()
                )
            }
            // Save paths: add mode always writes the config. For an in-use bike, no change
            // finishes and a change only rewrites the config. For another bike, no change only
            // selects it, and a change writes the config and then selects it.
            if (addMode) {
                // 创建车
                createOrUpdateBike()
            } else {
                if (originalBike.isInUse) {
                    // 更新参数
                    if (Logger2.isLoggable()) {
                        Logger2.debug(TAG, JsonUtils2.toJson(originalBike))
                        Logger2.debug(TAG, JsonUtils2.toJson(bikeBean))
                    }
                    // Handle length and weight are compared as exact floats. Any parsed
                    // difference, even in the last digit, counts as a change.
                    if (originalBike.getModel() == bikeBean.getModel()
                        && originalBike.getFrameSize() == bikeBean.getFrameSize()
                        && originalBike.getWheelSize() == bikeBean.getWheelSize()
                        && originalBike.getHandleLength() == bikeBean.handleLength
                        && originalBike.getWeight() == bikeBean.getWeight()
                    ) {
                        finish()
                    } else {
                        onlyUpdateBikeParams = true
                        createOrUpdateBike()
                    }
                } else {
                    // 选择车
                    if (Logger2.isLoggable()) {
                        Logger2.verbose(TAG, JsonUtils2.toJson(originalBike))
                        Logger2.verbose(TAG, JsonUtils2.toJson(bikeBean))
                    }
                    // Marked in use before either branch, so both the written config and the
                    // posted event carry the in-use flag.
                    bikeBean.setInUse(true)
                    if (originalBike.getModel() == bikeBean.getModel()
                        && originalBike.getFrameSize() == bikeBean.getFrameSize()
                        && originalBike.getWheelSize() == bikeBean.getWheelSize()
                        && originalBike.getHandleLength() == bikeBean.handleLength
                        && originalBike.getWeight() == bikeBean.getWeight()
                    ) {
                        setCurBike()
                    } else {
                        createOrUpdateBike()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        carParamsList.clear()
        modelLabelList.clear()
        frameSizeLabelList.clear()
    }

    /**
     * Total mileage is shown only for an existing bike. The catalog is requested in both modes.
     */
    override fun loadBikeParams() {
        super.loadBikeParams()

        if (!addMode) {
            viewBinding.totalMileageMenu.setRightText(
                StringUtils.formatFloatOneDecimal(
                    bikeBean.getTotal_mileage()
                ) + " km"
            )
        }
        AeroApi.getCarParams(
            false,
            object : RequestCallback<List<AeroCarParams>>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.info(TAG, "requestBikeParams fail!, msg = $msg")
                    // Each callback returns early once the activity is finishing, so no views or
                    // toasts are touched after close.
                    if (isFinishing()) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<List<AeroCarParams>>) {
                    Logger2.info(TAG, "requestBikeParams success")
                    if (isFinishing()) {
                        return
                    }
                    dismissLoading()
                    val t = result.data
                    if (t != null) {
                        // Results are appended, not replaced. A second call to loadBikeParams
                        // would add the same entries to carParamsList again.
                        carParamsList.addAll(t as (MutableCollection<out AeroCarParams>))
                    }
                    // isText stays true unless the model is resolved to a catalog entry. In add
                    // mode, an empty model takes the first entry; for example, catalog [A, B]
                    // gives model A shown in the picker row. An unmatched model keeps free text
                    // but still takes the last entry as chosenCarParams. In edit mode, only a
                    // matching model leaves text mode. An empty catalog always gives text mode.
                    var isText = true
                    if (addMode) {
                        if (carParamsList.isNotEmpty()) {
                            if (bikeBean.getModel().isNullOrEmpty()) {
                                bikeBean.setModel(carParamsList[0].getSkuName())
                                chosenCarParams = carParamsList[0]
                                isText = false
                            } else {
                                chosenCarParams = RideTrackUtils.findCarParamsBySkuName(bikeBean.getModel(), carParamsList)
                                if (chosenCarParams == null) {
                                    // 未找到匹配的车型
                                    chosenCarParams = carParamsList[carParamsList.size - 1]
                                } else {
                                    isText = false
                                }
                            }
                        }
                    } else {
                        if (!bikeBean.getModel().isNullOrEmpty()) {
                            chosenCarParams = RideTrackUtils.findCarParamsBySkuName(bikeBean.getModel(), carParamsList)
                            if (chosenCarParams != null) {
                                isText = false
                            }
                        }
                    }
                    // Text mode shows the placeholder label on the picker row and reveals the
                    // free-text row pre-filled with the current model.
                    if (isText) {
                        viewBinding.carTypeMenu.setRightText(R.string.C10_1_Title_02_20)
                        viewBinding.inputCarNameLayout.visibility = View.VISIBLE
                        viewBinding.carNameEditMenu.setRightText(bikeBean.getModel())
                    } else {
                        viewBinding.carTypeMenu.setRightText(bikeBean.getModel())
                    }
                    updateSaveButtonState()
                }

            }
        )
    }

    /**
     * Consumes IME Done and the Enter key, returning true, and lets every other action through. An
     * empty entry, or a true network check, is consumed without changing the model.
     */
    private fun handleModelEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (DisplayViewUtils.checkNetworkState()) {
                return true
            } else {
                val model: String = viewBinding.carNameEditMenu.getRightEditTextValue().toString().trim()
                if (model.isEmpty()) {
                    return true
                }
                bikeBean.setModel(model)
                DisplayViewUtils.hideSoftInputWithFlags(v, 0)
                return true
            }
        }
        return false
    }

    /**
     * For the model picker, the chosen label becomes the model and chosenCarParams is looked up
     * again. Picking the last position switches to free text, taking the model from whatever the
     * text field already holds. For the frame-size picker, the label is converted to its protocol
     * value and the matching catalog handle length is copied into the form.
     */
    private fun onPickerItemSelected(type: Int, selectedPosition: Int) {
        if (type == TYPE_MODEL) {
            bikeBean.setModel(modelLabelList[selectedPosition])
            chosenCarParams = RideTrackUtils.findCarParamsBySkuName(bikeBean.getModel(), carParamsList)
            if (selectedPosition == modelLabelList.size - 1) {
                // 其他，输入车名
                val model = viewBinding.carNameEditMenu.getRightEditText().text
                bikeBean.setModel(model.trim().toString())
                viewBinding.inputCarNameLayout.visibility = View.VISIBLE
                viewBinding.carTypeMenu.setRightText(R.string.C10_1_Title_02_20)
                // Focus is requested 500 ms later, after the row has become visible and the picker
                // dialog has had time to close.
                viewBinding.inputCarNameLayout.postDelayed({ this.focusModelEditText() }, 500)
            } else {
                viewBinding.carTypeMenu.setRightText(bikeBean.getModel())
                viewBinding.inputCarNameLayout.visibility = View.GONE
            }
            updateSaveButtonState()
            // Runs after the visibility change, so a catalog match overwrites any wheel size and
            // weight the user typed.
            applyChosenParams()
        } else if (type == TYPE_FRAME_SIZE) {
            val label = frameSizeLabelList[selectedPosition]
            viewBinding.carFrameSizeMenu.setRightText(label)
            bikeBean.setFrameSize(ProtocolFields.frameSizeValue(label))
            updateSaveButtonState()

            // Every frame-size entry with an equal value is applied in turn, so the last match
            // wins. Without a match, the handle length is left as it was.
            chosenCarParams?.getFrameSizes()?.forEach {
                if (bikeBean.getFrameSize() == it.getFrameSizeValue()) {
                    bikeBean.setHandleLength(it.getHandleLength())
                    viewBinding.crankLengthMenu.setRightText(StringUtils.formatFloatOneDecimal(bikeBean.getHandleLength()))
                }
            }
        }
    }

    /**
     * Does nothing when chosenCarParams is null, for example after choosing free text with no
     * catalog match.
     */
    private fun applyChosenParams() {
        chosenCarParams?.let {
            bikeBean.setWheelSize(it.getWheelSize())
            bikeBean.setWeight(it.getBikeWeight())
            viewBinding.wheelSizeMenu.setRightText(bikeBean.getWheelSize().toString())
            viewBinding.carWeightMenu.setRightText(StringUtils.formatFloatOneDecimal(bikeBean.getWeight()))
        }
    }

    private fun focusModelEditText() {
        viewBinding.carNameEditMenu.getRightEditText().requestFocus()
        DisplayViewUtils.setViewFlagsDefault(viewBinding.carNameEditMenu.getRightEditText())
    }

    /**
     * The preselected row is chosen as follows. A non-empty model that is missing from the catalog
     * selects the last row. A model found in the catalog selects its label, falling back to the
     * last row. An empty model selects row 0. For frame size, the label matching the stored value
     * is preselected, otherwise row 0.
     */
    private fun showPicker(type: Int) {
        if (type < TYPE_MODEL || type > TYPE_FRAME_SIZE) {
            return
        }
        var selectedIndex = 0
        val titleId: Int
        val labelList: ArrayList<String>
        when (type) {
            TYPE_MODEL -> {
                titleId = R.string.C_31_C_10
                labelList = modelLabelList
                val modelName = bikeBean.getModel()
                if (!modelName.isNullOrEmpty() && RideTrackUtils.findCarParamsBySkuName(modelName, carParamsList) == null) {
                    // 未找到匹配的车型
                    selectedIndex = modelLabelList.size - 1
                } else if (!modelName.isNullOrEmpty()) {
                    // 选中的车型
                    selectedIndex = modelLabelList.size - 1
                    for ((index, item) in modelLabelList.withIndex()) {
                        if (item == modelName) {
                            selectedIndex = index
                        }
                    }
                }
            }

            TYPE_FRAME_SIZE -> {
                titleId = R.string.N_10_C_20
                labelList = frameSizeLabelList
                val label = ProtocolFields.frameSizeLabel(bikeBean.getFrameSize())
                for ((index, item) in frameSizeLabelList.withIndex()) {
                    if (item == label) {
                        selectedIndex = index
                    }
                }
            }

            else -> {
                return
            }
        }

        val pickerOptions = PickerOptions()
        if (selectedIndex > -1) {
            pickerOptions.selectedIndexes = intArrayOf(selectedIndex)
        }
        // The picker type is captured here, so one reused dialog can report results for both the
        // model and frame-size pickers.
        pickerOptions.adapter = PickerSelectCallback {
            this.onPickerResult(type, it!!)
        }
        pickerOptions.textColorCenter =
            DisplayViewUtils.getColorCompat(applicationContext, R.color.white)
        pickerOptions.textColorOut =
            DisplayViewUtils.getColorCompat(applicationContext, R.color.color_929292)
        pickerOptions.dividerColor =
            DisplayViewUtils.getColorCompat(applicationContext, R.color.color_4a4a4a)
        // The background colour and hidden title are set only when the dialog is created. Options,
        // items and title are reset on every show.
        var dialog = pickerDialog
        if (dialog == null) {
            dialog = ItemPickerDialog<String>(this)
            pickerDialog = dialog
            dialog.setContentBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    applicationContext,
                    R.color.black
                )
            )
            dialog.setTitleVisibility(View.GONE)
        }
        dialog.setPickerParam(pickerOptions)
        // The dialog receives a new list built from the labels, not the label list itself.
        dialog.setItems(ArrayList<String?>(labelList))
        dialog.setTitle(titleId)
        dialog.show()
    }

    /**
     * Only the first selected index is used; both pickers have a single column.
     */
    private fun onPickerResult(type: Int, indexes: IntArray) {
        onPickerItemSelected(type, indexes[0])
    }

    /**
     * Selects bikeBean as the current bike by writing its id to the cpm_bike_cur_id field. Checks
     * run in order: scanning, then connection, then busy, and the first that fails stops the call.
     * On success the change event is posted and the screen closes. On error the exception is shown
     * and the screen stays open.
     */
    private fun setCurBike() {
        Logger2.info(TAG, "setCurBike")
        if (isScanningAndToast()) {
            return
        }

        if (!isConnected()) {
            // "setCurBike" is the same key that onAeroRetry matches to call this method again.
            toastConnectionFail("setCurBike")
            return
        }

        if (isBusyAndToast()) {
            return
        }
        showLoadingDialog()
        val curBike = ProtocolFields.writeField("cpm_bike_cur_id", bikeBean.getBike_id().toString())
        postWriteCmd(
            "setCurBike",
            curBike,
            object : ResultCallback {
                override fun onError(exception: NiuBleException) {
                    Logger2.error(TAG, "setCurBike.onCmdDataExecuteFail, $exception")
                    if (isFinishing()) {
                        return
                    }
                    toastBleException(exception)
                    dismissLoading()
                }

                override fun onSuccess(data: String) {
                    Logger2.info(TAG, "setCurBike.onCmdDataExecuteResponse, $data")
                    if (isFinishing()) {
                        return
                    }
                    dismissLoading()
                    EventBus.getDefault()
                        .post(AeroCarInfoChangedEvent(bikeBean))
                    finish()
                }
            }
        )
    }

    /**
     * Writes bikeBean's configuration to the device, using the same scanning, connection and busy
     * checks as setCurBike. On success it either finishes, in add mode or when only parameters
     * changed, or continues to setCurBike to select the bike.
     */
    private fun createOrUpdateBike() { // 创建/更新车
        Logger2.info(TAG, "createOrUpdateBike, add=$addMode")

        if (isScanningAndToast()) {
            return
        }

        if (!isConnected()) {
            toastConnectionFail("createOrUpdateBike")
            return
        }

        if (isBusyAndToast()) {
            return
        }
        showLoadingDialog()
        // Defaults are written into bikeBean itself: wheel size 2099 when it is zero or less,
        // weight 8.8 when it is zero or less, and frame size "2" when it is null or empty. The
        // sent config and any posted event therefore carry them.
        if (bikeBean.getWheelSize() <= 0) {
            bikeBean.setWheelSize(2099)
        }
        if (bikeBean.getWeight() <= 0f) {
            bikeBean.setWeight(8.8f)
        }
        if (bikeBean.getFrameSize().isNullOrEmpty()) {
            bikeBean.setFrameSize("2")
        }
        AeroBikeCommands.createOrUpdateBikeConfig(
            bikeBean,
            object : ResultCallback {
                override fun onError(exception: NiuBleException) {
                    Logger2.error(TAG, "removeBike.onCmdDataExecuteFail, $exception")
                    if (isFinishing()) {
                        return
                    }
                    toastBleException(exception)
                    dismissLoading()
                }

                override fun onSuccess(data: String) {
                    Logger2.info(TAG, "removeBike.onCmdDataExecuteResponse, $data")
                    if (isFinishing()) {
                        return
                    }
                    // The loading dialog is not dismissed on the setCurBike branch; setCurBike
                    // shows it again and dismisses it in its own callbacks.
                    if (addMode || onlyUpdateBikeParams) {
                        dismissLoading()
                        EventBus.getDefault()
                            .post(AeroCarInfoChangedEvent(bikeBean))
                        finish()
                    } else {
                        setCurBike()
                    }
                }
            })
    }

    /**
     * Re-runs the step named by the key; the keys are the strings passed to toastConnectionFail.
     * Any other key is ignored.
     */
    override fun onAeroRetry(retryExtra: String) {
        if ("createOrUpdateBike".equals(retryExtra)) {
            createOrUpdateBike()
        } else if ("setCurBike".equals(retryExtra)) {
            setCurBike()
        }
    }
}
