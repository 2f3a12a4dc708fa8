/*
 * Shows and edits the settings of a connected driving recorder: the model, the device id, and the
 * emergency-video sensitivity, loop-recording duration and video ratio. The view model pushes each
 * setting's display text through LiveData. The activity shows that text and keeps it in a matching
 * current field. Tapping a row's group opens a reusable picker preset to that field's entry, and a
 * companion callback maps the picked index to the value sent back to the view model. Format and
 * reset go through confirmation dialogs, and the screen closes itself when the network or the
 * recorder connection drops.
 */
package com.vallaren.cloud.modules.recorder

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.DrivingRecorderSettingActivityBinding
import com.vallaren.cloud.dialog.ItemPickerDialog
import app.picker.callback.PickerSelectCallback
import app.picker2.PickerOptions
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.recorder.model.DrivingRecorderViewModel
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.NetworkUtils
import app.event.AvailabilityFlag
import log.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrivingRecorderSettingActivity :
    BaseMVVMActivity<DrivingRecorderSettingActivityBinding, DrivingRecorderViewModel>() {
    override fun createViewBinding(): DrivingRecorderSettingActivityBinding {
        return DrivingRecorderSettingActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.PN_106)
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        binding.modelTv.text = getString(R.string.Text_1651_L)
        binding.idTv.text = NetworkUtils.getDeviceId(this)

        // Each observer both fills its row and stores the text in a current field, because the
        // pickers later find their preselected row by matching this text against the resource
        // lists. The view model's strings must therefore equal those list entries exactly.
        viewModel.movieStatus.observe(this) {
            currentUrgent  = it
            binding.urgentVideoTv.text = it
        }
        viewModel.cycleTime.observe(this) {
            currentDuration = it
            Logger2.debug(TAG, "defaultDuration is $currentDuration")
            binding.recordingDurationTv.text = it
        }
        viewModel.videoMode.observe(this) {
            currentRatio = it
            binding.ratioTv.text = it
        }
        viewModel.formatDone.observe(this) { }
        // The screen leaves as soon as the recorder reports that movie recording is on. The
        // observer goes through onBackPressed, so a launch with ACTION_CHANGE_MODE also asks the
        // view model to start recording again on the way out.
        viewModel.movieRecording.observe(this) {
            if(it){
                onBackPressed()
            }
        }
        viewModel.errorMessage.observe(this) { }
        // After recording starts, the current settings are fetched again so that all three rows
        // show fresh values.
        viewModel.recordingStarted.observe(this){
            refresh()
        }
        viewModel.storageStatus.observe(this) { }
    }

    /**
     * Nested, not inner, so it keeps its own reference to the activity. The right button confirms:
     * it dismisses the dialog and then formats storage. The left button only dismisses.
     */
    class FormatConfirmListener(private val activity: DrivingRecorderSettingActivity) :
        TwoButtonDialog.ButtonClickListener {
        override fun onRightBtnClick(rightBtn: View?) {
            activity.formatDialog.dismiss()
            activity.viewModel.formatStorage()
        }

        override fun onLeftBtnClick(leftBtn: View?) {
            activity.formatDialog.dismiss()
        }
    }

    /**
     * Built once on first use and reused on every tap. It is internal so FormatConfirmListener can
     * reach it. It differs from resetDialog only in its message.
     */
    internal val formatDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitle(getString(R.string.B_151_C_12))
            setLeftButtonText(getString(R.string.BT_02))
            setRightButtonText(getString(R.string.BT_01))
            setLeftButtonColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderSettingActivity, R.color.l_black))
            setRightButtonColor(
                DisplayViewUtils.getColorCompat(
                    this@DrivingRecorderSettingActivity,
                    R.color.color_orange_red
                )
            )
            setMessage(getString(R.string.Text_1645_L))
        }
    }

    internal val resetDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitle(getString(R.string.B_151_C_12))
            setLeftButtonText(getString(R.string.BT_02))
            setRightButtonText(getString(R.string.BT_01))
            setLeftButtonColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderSettingActivity, R.color.l_black))
            setRightButtonColor(
                DisplayViewUtils.getColorCompat(
                    this@DrivingRecorderSettingActivity,
                    R.color.color_orange_red
                )
            )
            setMessage(getString(R.string.Text_1646_L))
        }
    }
    private var durationDialog: ItemPickerDialog<String>? = null
    private var ratioDialog: ItemPickerDialog<String>? = null
    private var urgentDialog: ItemPickerDialog<String>? = null
    /**
     * These stay empty until the matching LiveData first emits. A picker opened before then gets
     * no matching row to preselect.
     */
    private var currentUrgent = ""
    private var currentDuration = ""
    private var currentRatio = ""
    /**
     * Order matters: onDurationSelected turns the position in this list into a duration value, so
     * entries must stay in the order that its when-branch expects.
     */
    private val durationArrayList: ArrayList<String> by lazy {
        ArrayList<String>().apply {
            add(getString(R.string.Text_1638_L))
            add(getString(R.string.Text_1639_L))
            add(getString(R.string.Text_1640_L))
        }
    }
    private val radioArrayList:ArrayList<String> by lazy {
        ArrayList<String>().apply {
            add(getString(R.string.Text_1080p))
            add(getString(R.string.Text_720p))
        }
    }
    /**
     * Order matters: onUrgentSelected sends 3 minus the position, so the first entry maps to 3 and
     * the last to 1.
     */
    private val urgentArrayList:ArrayList<String> by lazy {
        ArrayList<String>().apply {
            add(getString(R.string.Text_1635_L))
            add(getString(R.string.Text_1636_L))
            add(getString(R.string.Text_1637_L))
        }
    }

    /**
     * A ConstraintLayout Group has no click area of its own, so the same listener is attached to
     * every view it references. The whole row then reacts to taps.
     */
    private fun setClickListenerToGroup(group: Group, onClickListener: View.OnClickListener?){
        for(id in group.referencedIds){
            group.rootView.findViewById<View>(id).setOnClickListener(onClickListener)
        }
    }

    /**
     * Each lambda reads its current field when the click happens, not when the listener is set, so
     * a picker always opens on the latest value.
     */
    override fun setEventListener() {
        super.setEventListener()
        setClickListenerToGroup(binding.drivingRecorderSettingUrgentGroup){
            showUrgentPicker(this, currentUrgent)
        }
        setClickListenerToGroup(binding.drivingRecorderSettingRecordingDurationGroup){
            showDurationPicker(this, currentDuration)
        }
        setClickListenerToGroup(binding.drivingRecorderSettingRatioGroup){
            showRatioPicker(this, currentRatio)
        }
        setClickListenerToGroup(binding.drivingRecorderSettingFormatGroup){
            formatDialog.setButtonClickListener(FormatConfirmListener(this))
            formatDialog.show()
        }
        setClickListenerToGroup(binding.drivingRecorderSettingResetGroup){
            resetDialog.setButtonClickListener(DialogButtonListener(this))
            resetDialog.show()
        }
    }

    /**
     * The dialog and its fixed item list are created once. The options are rebuilt on every call
     * so that the callback and the preselected index follow the value passed in.
     */
    private fun showUrgentPicker(activity: Activity, ratio: String){
        if(urgentDialog == null){
            urgentDialog = ItemPickerDialog(activity)
            urgentDialog?.setItems(urgentArrayList)
            urgentDialog?.setTitle(activity.getString(R.string.PN_100))
        }
        val options = PickerOptions().apply {
            adapter = PickerSelectCallback { indexes -> onUrgentSelected(this@DrivingRecorderSettingActivity, indexes) }
            // Only one index is set, because each picker here has a single column.
            selectedIndexes = intArrayOf(urgentArrayList.indexOf(ratio))
        }
        urgentDialog?.setPickerParam(options)
        urgentDialog?.show()
    }

    private fun showRatioPicker(activity: Activity, ratio: String){
        if(ratioDialog == null){
            ratioDialog = ItemPickerDialog(activity)
            ratioDialog?.setItems(radioArrayList)
            ratioDialog?.setTitle(activity.getString(R.string.PN_100))
        }
        val options = PickerOptions().apply {
            adapter = PickerSelectCallback { indexes -> onRatioSelected(this@DrivingRecorderSettingActivity, indexes) }
            Logger2.debug(TAG,
                "current ratio $ratio, index ${radioArrayList.indexOf(ratio)}"
            )
            // The index is found by matching the text against radioArrayList. The first entry is
            // position 0 and the second is position 1.
            selectedIndexes = intArrayOf(radioArrayList.indexOf(ratio))
        }
        ratioDialog?.setPickerParam(options)
        ratioDialog?.show()
    }

    private fun showDurationPicker(activity: Activity, duration: String){
        if(durationDialog == null){
            durationDialog = ItemPickerDialog<String>(activity)
            durationDialog?.setItems(durationArrayList)
            durationDialog?.setTitle(activity.getString(R.string.PN_100))
        }
        val options = PickerOptions().apply {
            adapter = PickerSelectCallback { indexes -> onDurationSelected(this@DrivingRecorderSettingActivity, indexes) }
            Logger2.debug(TAG, "$duration, dialog index ${durationArrayList.indexOf(duration)}")
            selectedIndexes = intArrayOf(durationArrayList.indexOf(duration))
        }
        durationDialog?.setPickerParam(options)
        durationDialog?.show()
    }

    /**
     * Called when recording starts, and also reachable through the base class. It only asks the
     * view model for the status; the rows update through the observers.
     */
    override fun refresh() {
        viewModel.getCurrentStatus()
    }

    override fun getViewModelClass(): Class<DrivingRecorderViewModel> {
        return DrivingRecorderViewModel::class.java
    }

    /**
     * Any loading dialog is dismissed first so it does not outlive the screen. Only a launch whose
     * intent action is ACTION_CHANGE_MODE restarts movie recording before the normal back
     * handling.
     */
    override fun onBackPressed() {
        if(isLoadingDialogShowing){
            dismissLoading()
        }
        if(intent.action != null && intent.action.equals(ACTION_CHANGE_MODE)){
            viewModel.startMovieRecord()
        }
        super.onBackPressed()
    }

    /**
     * Runs on the main thread through EventBus. The screen closes when the availability flag is
     * false or the recorder is not connected, calling
     * NavigationUtils.registerDrivingRecorderActivities() before finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        if (!networkConnectStateEvent.available || !DrivingRecorderManager.isConnectedToRecorder(this)) {
            NavigationUtils.registerDrivingRecorderActivities()
            finish()
        }
    }

    companion object{
        const val TAG = "DrivingRecorderSettingActivity"
        const val ACTION_CHANGE_MODE = "action_change_mode"
        /**
         * The callbacks are static and take the activity as a parameter. A null index array does
         * nothing, and only the first index is read.
         */
        private fun onDurationSelected(activity: DrivingRecorderSettingActivity, indexes: IntArray?) {
            indexes?.let {
                val pos = indexes[0]
                val select = activity.durationArrayList[pos]
                activity.binding.recordingDurationTv.text = select
                Logger2.debug(TAG, "duration select $select")
                // The position maps to the number sent to setDuration. For example, picking the
                // second entry gives pos 1 and value 5, and the third gives 10. Any position
                // outside 0 to 2 falls back to 1.
                val value = when(pos){
                    0-> 3
                    1->5
                    2->10
                    else ->{1}
                }
                Logger2.debug(TAG, "pos $pos value $value")
                activity.viewModel.setDuration(value)
                // The current field is updated after the call, so reopening the picker preselects
                // the entry just chosen.
                activity.currentDuration = select
            }
        }

        private fun onRatioSelected(activity: DrivingRecorderSettingActivity, indexes: IntArray?) {
            indexes?.let {
                val pos = indexes[0]
                val select = activity.radioArrayList[pos]
                activity.binding.ratioTv.text = select
                Logger2.debug(TAG, "ratio select $select")
                // The list position is passed on unchanged as the ratio value.
                activity.viewModel.setVideoRatio(pos)
                activity.currentRatio = select
            }
        }

        private fun onUrgentSelected(activity: DrivingRecorderSettingActivity, indexes: IntArray?) {
            indexes?.let {
                val pos = indexes[0]
                val select = activity.urgentArrayList[pos]
                activity.binding.urgentVideoTv.text = select

                // The order is reversed for the view model. For example, pos 0 gives 3, pos 1
                // gives 2 and pos 2 gives 1.
                val setPos = 3-pos
                Logger2.debug(TAG, "pos $pos setPos $setPos")
                activity.viewModel.applySensitivity(setPos)
                activity.currentUrgent = select
            }
        }

    }
}
