/*
 * Runs the safety settings screen for one car, chosen by the "sn" extra. It has a five-node
 * alarm-sensitivity slider and three push-notification switches. Switch taps go to the view model,
 * and its results are mirrored back into the switches and posted on EventBus. A slider change
 * takes one of two paths. When the Bluetooth session qualifies, it is sent over Bluetooth.
 * Otherwise it waits in a save bar and is saved remotely, then confirmed by polling through
 * Handler messages that are cancelled once a new level arrives or after 15 seconds. savedLevel and
 * currentLevel are shared by every path and decide when the save bar shows and what to revert to.
 */
package com.vallaren.cloud.modules.carmanager.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Observer
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CarLinkSettingSafetyActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.PushSettingSafetyBean
import com.vallaren.cloud.modules.carmanager.model.CarLinkSettingSafetyViewModel
import com.vallaren.cloud.modules.carmanager.util.CarSettingEvent
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.view.SwitchButton
import app.toast2.ToastUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus

class CarLinkSettingSafetyActivity :
    BaseMVVMBlePermissionActivity<CarLinkSettingSafetyActivityBinding, CarLinkSettingSafetyViewModel>() {

    companion object {
        val TAG: String = CarLinkSettingSafetyActivity::class.java.getSimpleName()
        private const val MSG_QUERY_STATUS = 1
        private const val MSG_TIMEOUT = 2
        private const val MSG_FAILED = 3
        private const val MSG_SHOW_LOADING = 4

        /**
         * Slider nodes numbered 1 to 5. Node n sits at SeekBar progress n - 1, so node 3 is
         * progress 2.
         */
        private var NODE_FIRST = 1
        private var NODE_SECOND = 2
        private var NODE_THIRD = 3
        private var NODE_FOURTH = 4
        private var NODE_FIFTH = 5
        /**
         * Callers must pass a non-empty serial number. initViews finishes the activity when the
         * serial is empty or matches no car in CarManager.
         */
        fun start(context: Context, sn: String) {
            val starter = Intent(context, CarLinkSettingSafetyActivity::class.java)
            starter.putExtra("sn", sn)
            context.startActivity(starter)
        }
    }

    private var dialog: TwoButtonMsgDialog? = null
    /**
     * This is the last level the car has confirmed or accepted. At -1 no level is known yet, so
     * any reported level counts as new in shakingLevelEvent, and any chosen level differs in
     * changeLayout.
     */
    private var savedLevel = -1
    /**
     * This is the level shown on the slider. It can run ahead of savedLevel until a save succeeds,
     * and is set back to savedLevel on failure or timeout.
     */
    private var currentLevel = NODE_THIRD

    /**
     * This holds the latest push settings from the view model. It is the base passed to
     * updatePushSetting when a switch is toggled.
     */
    private var pushSetting = PushSettingSafetyBean()

    /**
     * Highlights the label for nodes 1, 3 and 5 (low, middle, high). In-between nodes 2 and 4
     * leave all three labels gray. The highlight is white in dark mode and black otherwise.
     */
    private fun updateNodeColors(currentNode: Int) {
        val colBlack =
            if (darkModel) DisplayViewUtils.getColorCompat(this, R.color.i_white) else DisplayViewUtils.getColorCompat(
                this,
                R.color.l_black
            )
        val colGray = DisplayViewUtils.getColorCompat(this, R.color.l_gray)

        when (currentNode) {

            NODE_FIRST -> {
                binding.safetyLowTv.setTextColor(colBlack)
                binding.safetyMiddleTv.setTextColor(colGray)
                binding.safetyHighTv.setTextColor(colGray);
            }

            NODE_THIRD -> {

                binding.safetyLowTv.setTextColor(colGray)
                binding.safetyMiddleTv.setTextColor(colBlack)
                binding.safetyHighTv.setTextColor(colGray)
            }

            NODE_FIFTH -> {

                binding.safetyLowTv.setTextColor(colGray)
                binding.safetyMiddleTv.setTextColor(colGray)
                binding.safetyHighTv.setTextColor(colBlack)
            }

            NODE_SECOND -> {

                binding.safetyLowTv.setTextColor(colGray)
                binding.safetyMiddleTv.setTextColor(colGray)
                binding.safetyHighTv.setTextColor(colGray)
            }

            NODE_FOURTH -> {

                binding.safetyLowTv.setTextColor(colGray)
                binding.safetyMiddleTv.setTextColor(colGray)
                binding.safetyHighTv.setTextColor(colGray)
            }
        }
    }

    /**
     * Shows the sensitivity card only when the car supports alarm sensitivity. This is called
     * again after car details load, and the new listener replaces the old one.
     */
    private fun initSeekBar() {
        var show = mCarManageBean?.isSupportAlarmSensitivity() ?: false
        binding.safetySensibilityCl.visibility = if (show) View.VISIBLE else View.GONE
        binding.safetySensibilityLevel.setDrawCenter(true)
        // A max count of 4 gives five positions, progress 0 to 4, which is nodes 1 to 5.
        binding.safetySensibilityLevel.setMaxCount(4)
        binding.safetySensibilityLevel.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, pcg: Int, b: Boolean) {
                Logger2.d(TAG, "onProgressChanged $currentLevel $pcg")
                // For example, progress 4 becomes node 5, which highlights the high label.
                val node = pcg + 1
                if (currentLevel != node) {
                    currentLevel = node
                }
                updateNodeColors(currentLevel)
                // This runs on every progress change, including the programmatic ones made by
                // refreshLevel and resetLevel. Only a change made by the user goes on to
                // submitLevel.
                if (b) {
                    submitLevel()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    /**
     * Called from registerBleCallbacks, so the observers are bound to this activity's lifecycle.
     */
    private fun initObservers(){
        viewModel.pushSettingEvent.observe(this, Observer {
            pushSetting = it
            refreshSwitches()
        })

        viewModel.pushSettingResultEvent.observe(this, Observer {
            pushSetting = it
            refreshSwitches()
            postNoticeEvent(it)
        })

        // A reported level that differs from savedLevel is taken as the change having landed. It
        // is adopted, and all pending poll, timeout and loading messages are cancelled. An
        // unchanged level while the timeout is still pending schedules another status query one
        // second later, which keeps polling until the 15-second timeout.
        viewModel.shakingLevelEvent.observe(this, Observer {
            if (savedLevel != it) {
                dismissLoading()
                savedLevel = it
                currentLevel = it
                refreshLevel()
                if (mHandler.hasMessages(MSG_TIMEOUT)) {
                    mHandler.removeMessages(MSG_TIMEOUT)
                }
                if (mHandler.hasMessages(MSG_QUERY_STATUS)) {
                    mHandler.removeMessages(MSG_QUERY_STATUS)
                }
                if (mHandler.hasMessages(MSG_SHOW_LOADING)) {
                    mHandler.removeMessages(MSG_SHOW_LOADING)
                }
            } else if (mHandler.hasMessages(MSG_TIMEOUT)) {
                mHandler.sendEmptyMessageDelayed(MSG_QUERY_STATUS, 1000L)
            }
        })

        // When the save request is accepted, confirmation polling starts. It queries after 1 s,
        // shows loading only if nothing is confirmed by 4 s, and gives up at 15 s. When the
        // request is rejected, it cancels loading and the timeout and returns the slider to
        // savedLevel.
        viewModel.saveSuccessEvent.observe(this, Observer {
            if (it){
                mHandler.sendEmptyMessageDelayed(MSG_QUERY_STATUS, 1000L)
                mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 15000L)
                mHandler?.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 4 * 1000L)
            }else{
                dismissLoading()
                mHandler.removeMessages(MSG_SHOW_LOADING)
                mHandler.removeMessages(MSG_TIMEOUT)
                currentLevel = savedLevel
                resetLevel()
                changeLayout(false)
            }
        })

        // Loads the level at startup with no polling. Both savedLevel and currentLevel follow the
        // reported value, so the save bar stays hidden.
        viewModel.alarmSensitivityEvent.observe(this, Observer {
            savedLevel = it
            currentLevel = it
            refreshLevel()
        })


        // Result of the Bluetooth write from submitLevel. On success the level counts as saved and
        // is also sent through setShakingLevel with the extra true flag. On failure the slider
        // returns to savedLevel and the save bar is hidden.
        viewModel.setNodeResultEvent.observe(this, Observer {
            if (it){
                savedLevel = currentLevel;
                viewModel.setShakingLevel(mSn,currentLevel,true)
            }else{
                currentLevel = savedLevel
                refreshLevel()
                changeLayout(false)
            }
        })

        // Once details have been fetched for a car that lacked them, the bean is re-read from
        // CarManager so the sensitivity and push sections can be shown or hidden.
        viewModel.carManageResultEvent.observe(this, Observer {
            if (it) {
                mCarManageBean = CarManager.getInstance().getCarBySn(mSn)
                initSeekBar()
                updatePushVisibility()
            }
        })
    }

    /**
     * All three switch rows share one visibility, decided by whether the car supports push
     * settings.
     */
    private fun updatePushVisibility() {
        val show = mCarManageBean?.isSupportPushSetting() ?: false
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.safetySafeCl.visibility = visibility
        binding.safetyStealCl.visibility = visibility
        binding.safetyStatusCl.visibility = visibility
    }

    /**
     * Shown by onBackPressed only while the save bar is visible. The left button discards the
     * unsaved level by finishing. The right button saves currentLevel through the same call as the
     * save button.
     */
    private fun initDialog() {
        dialog = TwoButtonMsgDialog(this)
        dialog!!.setTitle(getString(R.string.Text_1915_L))
        dialog?.setMessage(getString(R.string.Text_1204_L))
        dialog?.setRightText(getString(R.string.BT_25))
        dialog?.setDarkMode(darkModel)
        dialog?.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                super.onLeftBtnClick(leftBtn)
                finish()
            }

            override fun onRightBtnClick(rightBtn: View?) {
                super.onRightBtnClick(rightBtn)
                changeLayout(false)
                viewModel.setShakingLevel(mSn, currentLevel)
            }
        })
    }

    /**
     * Only the three known change types produce a CarSettingEvent, each carrying the new switch
     * state. A null or other type posts nothing.
     */
    private fun postNoticeEvent(newBean: PushSettingSafetyBean) {
        val type: String? = newBean.getChangeType()
        if (type != null) {
            when (type) {
                "safety_remind" -> EventBus.getDefault()
                    .post(CarSettingEvent("notice_safe", newBean.isSafety_remind()))
                "steal_remind" -> EventBus.getDefault()
                    .post(CarSettingEvent("notice_theft", newBean.isSteal_remind()))
                "status_monitor" -> EventBus.getDefault()
                    .post(CarSettingEvent("notice_state", newBean.isStatus_monitor()))
            }
        }
    }

    /**
     * Setting progress fires onProgressChanged with fromUser false when the value changes, so this
     * redraws without submitting.
     */
    private fun refreshLevel(){
        binding.safetySensibilityLevel.progress = currentLevel - 1
        updateNodeColors(currentLevel)
    }

    /**
     * Syncs all three switches with pushSetting, so any switch whose update was not applied shows
     * the stored state again.
     */
    private fun refreshSwitches() {
        binding.safetySafeCl.getSbBtn().isChecked = pushSetting.isSafety_remind()
        binding.safetyStealCl.getSbBtn().isChecked = pushSetting.isSteal_remind()
        binding.safetyStatusCl.getSbBtn().isChecked = pushSetting.isStatus_monitor()
    }

    /**
     * Does the same as refreshLevel. Callers set currentLevel first, usually to savedLevel.
     */
    private fun resetLevel() {
        binding.safetySensibilityLevel.progress = (currentLevel - 1)
        updateNodeColors(currentLevel)
    }

    /**
     * A Bluetooth write is used only if Bluetooth is connected, the session is ready and the car
     * is not on the bus protocol. Otherwise the save bar is shown, but only if the level differs
     * from savedLevel.
     */
    private fun submitLevel() {
        val manager: CarLinkSettingHelper = CarLinkSettingHelper
        if (manager.isBleConnected() && manager.isBleSessionReady() && !manager.isBusProtocol(mCarManageBean)) {
            viewModel.setAlarmSensitivityByBle(currentLevel)
        } else {
            changeLayout(true)
        }
    }

    /**
     * Applies dark or light styling. Only the dark branch restyles the cards and the save bar.
     */
    private fun trans() {
        setDarkMode(darkModel)
        if (darkModel) {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootView.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(textColor)
            binding.carLinkSaveTv.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.carLinkSaveRl.setCardBackgroundColor(bgColor)
            binding.safetySensibilityCl.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.safetySensibilityTop.applyDarkTheme(darkModel)
            binding.safetySafeCl.applyDarkTheme(darkModel)
            binding.safetyStealCl.applyDarkTheme(darkModel)
            binding.safetyStatusCl.applyDarkTheme(darkModel)
        } else {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.rootView.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(textColor)
        }
    }

    /**
     * Sends the new checked state for the given type together with the current pushSetting. The
     * button is briefly disabled to limit repeat taps while the request is pending.
     */
    private fun onSwitchToggled(switchBtn: SwitchButton, type: String) {
        val manager: CarLinkSettingHelper = CarLinkSettingHelper
        manager.disableClickTemporarily(switchBtn)
        viewModel.updatePushSetting(mSn,type,switchBtn.isChecked,pushSetting)
        manager.setPendingFlag(true)
    }

    /**
     * Removes the switch click listeners set in registerBleCallbacks.
     */
    override fun onRelease() {
        super.onRelease()
        binding.safetySafeCl.getSbBtn().setOnClickListener(null)
        binding.safetyStealCl.getSbBtn().setOnClickListener(null)
        binding.safetyStatusCl.getSbBtn().setOnClickListener(null)
    }

    /**
     * @param isChange 是否显示保存栏（仅在灵敏度等级有变化时显示）
     */
    fun changeLayout(isChange: Boolean = false) {
        // The save bar shows only if asked for and the slider differs from savedLevel. For
        // example, with savedLevel 3, moving to 5 shows it and moving back to 3 hides it.
        var flag = isChange
        if (flag) {
            flag = currentLevel != savedLevel
        }
        binding.carLinkSaveRl.visibility = if (flag) View.VISIBLE else View.GONE
        // Bottom padding as tall as the save bar keeps the last scroll content from being hidden
        // behind it.
        val bottomPadding = if (flag) DensityUtil.dp2px(this, 94f) else 0
        binding.safetySv.setPadding(0, 0, 0, bottomPadding)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when(msg.what){
            MSG_QUERY_STATUS -> viewModel.loadCarStatus(mSn)
            // At the timeout the slider returns to the confirmed level, and any queued status
            // query is dropped so polling stops.
            MSG_TIMEOUT->{
                dismissLoading()
                ToastUtils.showToast(R.string.PN_110)
                currentLevel = savedLevel
                resetLevel()
                Logger2.d(TAG, "OPT_TIMEOUT")
                if (mHandler.hasMessages(MSG_QUERY_STATUS)) {
                    mHandler.removeMessages(MSG_QUERY_STATUS)
                }
            }
            // Unlike the timeout, this keeps currentLevel and only redraws the slider from it.
            MSG_FAILED ->{
                Logger2.e(TAG, getString(R.string.A2_1_Title_09_20))
                ToastUtils.showToast(R.string.PN_110)
                resetLevel()
            }
            MSG_SHOW_LOADING -> showLoadingDialog()
        }
    }

    /**
     * Reads the serial and car bean before any views that depend on them are set up. It finishes
     * early when either is missing.
     */
    override fun initViews() {
        applyStatusBarStyle()
        initTitleBar()
        super.initViews()
        applyStatusBarStyle()
        trans()
        val sn = intent.getStringExtra("sn")
        mSn = sn?:""
        mCarManageBean = CarManager.getInstance().getCarBySn(mSn)
        if (TextUtils.isEmpty(mSn) || mCarManageBean == null) {
            finish()
            return
        } else {
            // Only a bean that reports it lacks details triggers a fetch. The result arrives
            // through carManageResultEvent.
            if (mCarManageBean?.hasDetails() == false) {
                viewModel.requestCarManage(mSn)
            }
            initSeekBar()
            updatePushVisibility()
            initDialog()
        }
    }

    /**
     * Starts loading push settings and car status. It reads the level over Bluetooth only under
     * the same conditions submitLevel uses.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        viewModel.loadPushSetting(mSn)
        viewModel.loadCarStatus(mSn)
        val helper = CarLinkSettingHelper
        if (helper.isBleConnected() && helper.isBleSessionReady() && !helper.isBusProtocol(mCarManageBean)) {
            viewModel.loadShakingValueByBle()
        }
    }

    /**
     * A hidden save bar means there is no unsaved level, so back exits at once. Otherwise the
     * confirmation dialog asks before leaving.
     */
    override fun onBackPressed() {
        if (binding.carLinkSaveRl.visibility == View.GONE) {
            finish()
        } else {
            dialog?.show()
        }
    }

    /**
     * Binds the switch and save-button listeners and then the view-model observers.
     */
    override fun registerBleCallbacks() {
        super.registerBleCallbacks()
        binding.safetySafeCl.getSbBtn().setOnClickListener(View.OnClickListener {
            onSwitchToggled(
                binding.safetySafeCl.getSbBtn(),
                "safety_remind"
            )
        })

        binding.safetyStealCl.getSbBtn().setOnClickListener(View.OnClickListener {
            onSwitchToggled(
                binding.safetyStealCl.getSbBtn(),
                "steal_remind"
            )
        })
        binding.safetyStatusCl.getSbBtn().setOnClickListener(View.OnClickListener {
            onSwitchToggled(
                binding.safetyStatusCl.getSbBtn(),
                "status_monitor"
            )
        })
        // Hides the save bar first and then saves currentLevel remotely. Confirmation continues in
        // saveSuccessEvent.
        binding.carLinkSaveTv.setOnClickListener(View.OnClickListener {
            changeLayout(false)

            viewModel.setShakingLevel(mSn, currentLevel)
            CarLinkSettingHelper.setPendingFlag(true)
        })

        initObservers()
    }

    override fun createViewBinding(): CarLinkSettingSafetyActivityBinding {
        return CarLinkSettingSafetyActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String = resources.getString(R.string.Text_1883_L)

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    override fun getViewModelClass(): Class<CarLinkSettingSafetyViewModel> {
        return CarLinkSettingSafetyViewModel::class.java
    }
}
