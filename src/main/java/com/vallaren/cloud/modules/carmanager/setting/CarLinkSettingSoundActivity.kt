/*
 * Shows and edits a car's sound settings: a sound type picked from a list, a volume seek bar and a
 * voice-box switch. The view model feeds four events into it: the HTTP sound list, the HTTP save
 * acknowledgement, the BLE read response and the BLE write result. The saved* fields hold the last
 * confirmed values and the cur* fields hold the user's edits; the two sets are compared to decide
 * whether there are unsaved changes, and revertSound copies the saved set back. An edit is written
 * over BLE at once when BLE is connected and the car is not on the bus protocol; otherwise a save
 * bar appears and saving goes over HTTP. After an HTTP save, the handler re-queries every second,
 * with a 15-second timeout, until the server's list differs from the saved values.
 */
package com.vallaren.cloud.modules.carmanager.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CarLinkSettingSoundActivityBinding
import com.vallaren.cloud.dialog.TwoButtonClickHandlers
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.adapter.CarLinkSettingSoundAdapter
import com.vallaren.cloud.modules.carmanager.bean.SoundListBean
import com.vallaren.cloud.modules.carmanager.model.CarLinkSettingSoundViewModel
import com.vallaren.cloud.modules.carmanager.sound.SoundPersonalizedActivity
import com.vallaren.cloud.modules.carmanager.util.CarSettingEvent
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.MediaPlayerUtil
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.NetworkUtils
import app.toast2.ToastUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus

class CarLinkSettingSoundActivity : BaseMVVMBlePermissionActivity<CarLinkSettingSoundActivityBinding, CarLinkSettingSoundViewModel>() {
    /**
     * Handler message codes; VALUE_ON and VALUE_OFF are the string forms of the voice-box switch
     * state.
     */
    private val MSG_QUERY_SOUND = 2
    private val MSG_TIMEOUT = 3
    private val MSG_FAILURE = 4
    private val VALUE_ON = "1"
    private val VALUE_OFF = "0"


    private val TAG = CarLinkSettingSoundActivity::class.java.simpleName

    private var soundAdapter: CarLinkSettingSoundAdapter? = null
    private var confirmDialog: TwoButtonMsgDialog? = null

    private var curVolume = 0
    /**
     * Set by back navigation so that the next HTTP save acknowledgement finishes the screen
     * instead of starting the poll.
     */
    private var exitPending = false

    companion object {
        /**
         * The serial number is required: onInitView finishes the activity when it is null or
         * empty.
         */
        fun start(context: Context, sn: String) {
            val intent = Intent(context, CarLinkSettingSoundActivity::class.java)
            intent.putExtra("sn", sn)
            context.startActivity(intent)
        }
    }
    /**
     * Last values confirmed by the device or the server, used as the baseline for change checks
     * and reverts.
     */
    private var savedType = ""
    private var savedCmd = ""
    private var savedVolume = 1
    private var savedVoiceBox = VALUE_OFF

    /**
     * Working values edited by the user; they differ from the saved set only while a change is
     * unsaved or in flight.
     */
    private var voiceBoxState = VALUE_OFF
    private var curType = ""
    private var curCmd = ""
    private var maxVolume = 1
    /**
     * Follows the seek bar during a drag; it is copied into curVolume only when the touch ends.
     */
    private var pendingVolume = curVolume
    private val mediaPlayer = MediaPlayerUtil()


    /**
     * A null list is ignored. A list that differs from the saved values becomes the new baseline
     * and cancels the poll and timeout. An unchanged list while a timeout is pending means the
     * save has not landed yet, so it polls again in 1 s. Example: saved volume 3, HTTP save of 5;
     * a poll returning 3 re-queries, and a later one returning 5 is applied.
     */
    private fun applySoundList(soundList: SoundListBean?) {
        if (soundList == null) return
        if (isSoundListChanged(soundList)) {
            dismissLoading()
            savedType = soundList.curType
            savedVolume = soundList.curVolume
            curType = soundList.curType
            voiceBoxState = soundList.curVoiceBox
            savedVoiceBox = soundList.curVoiceBox
            binding.soundAudioCl.visibility = if (soundList.supVoiceBox == VALUE_ON) View.VISIBLE else View.GONE
            binding.soundPersonalizedCl.visibility = if (soundList.isSupPersonalitySound) View.VISIBLE else View.GONE
            refreshVoiceBoxSwitch()
            updateVolume(soundList.volumeMax, soundList.curVolume)
            soundAdapter?.setCurrentSoundType(curType)
            soundAdapter?.setNewInstance(soundList.infoList)
            if (handler.hasMessages(MSG_TIMEOUT)) {
                handler.removeMessages(MSG_TIMEOUT)
            }
            if (handler.hasMessages(MSG_QUERY_SOUND)) {
                handler.removeMessages(MSG_QUERY_SOUND)
            }
            notifyVoiceBoxState()
        } else if (handler.hasMessages(MSG_TIMEOUT)) {
            handler.sendEmptyMessageDelayed(MSG_QUERY_SOUND, 1000.toLong())
        }
    }

    /**
     * Parses the BLE read response; empty text or an unparsable object leaves the state untouched.
     */
    private fun applySoundResponse(response: String?) {
        Logger2.d(TAG, "response sound $response")
        if (TextUtils.isEmpty(response)) return
        val jsonObject = JsonUtils2.parseJsonObject(response)
        if (jsonObject != null) {
            val maxVolume = jsonObject.getIntValue("db_volume_level_max")
            val curVolume = jsonObject.getIntValue("db_volume_level")
            val dbCfgStatus = jsonObject.getLongValue("db_cfg_status")
            // When the 0x80000 flag is set in ecu_bt_status the switch is shown off, and when it
            // is clear it is shown on.
            val boxOpen = MathUtil.hasLongFlag(jsonObject.getLongValue("ecu_bt_status"), 0x80000)
            voiceBoxState = if (boxOpen) VALUE_OFF else VALUE_ON
            savedVoiceBox = voiceBoxState
            refreshVoiceBoxSwitch()
            Logger2.d(TAG, "response sound $maxVolume $curVolume boxOpen=$boxOpen")
            // The locals shadow the fields; updateVolume writes the fields, and savedVolume is
            // synced right after it.
            updateVolume(maxVolume, curVolume)
            savedVolume = curVolume
            updateSoundByDbStatus(dbCfgStatus)
        }
    }

    /**
     * A non-null write result commits the edits as the new baseline and mirrors them to the server
     * without a loading dialog; null restores the last saved values.
     */
    private fun onSetSoundResult(result: Any?) {
        Logger2.d(TAG, "response sound $result")
        if (result != null) {
            sendSoundRequest(false)
            notifyVoiceBoxState()
        } else {
            revertSound()
        }
    }

    /**
     * Runs when the HTTP save is acknowledged. It starts the one-second poll and the 15-second
     * timeout that applySoundList and handleMessage act on.
     */
    private fun handleHttpTimeout() {
        if (exitPending) {
            exitPending = false
            finish()
            return
        }
        handler.sendEmptyMessageDelayed(MSG_QUERY_SOUND, 1000.toLong())
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 15000.toLong())
        Logger2.d(TAG, "handleSoundSetByHttp timeout start")
    }

    /**
     * Registered from registerBleCallbacks, so no event is handled before the listeners exist.
     */
    private fun initObservers() {
        viewModel.soundListEvent.observe(this) {
            applySoundList(it)
        }
        viewModel.soundSettingEvent.observe(this) {
            handleHttpTimeout()
        }
        viewModel.bleReadEvent.observe(this) {
            applySoundResponse(it)
        }
        viewModel.bleWriteEvent.observe(this) {
            onSetSoundResult(it)
        }
    }

    /**
     * Preview playback starts once the player is prepared. Completion resets the player and clears
     * the adapter's playing marker. Errors reset the player and return true.
     */
    private fun initMediaPlayer() {
        mediaPlayer.initPlayer()
        mediaPlayer.setPlaybackCallback(object : MediaPlayerUtil.PlaybackCallback {
            override fun onPrepared() {
                mediaPlayer.start()
            }

            override fun onProgress(curTimeInt: Int) {
            }

            override fun onCompletion() {
                mediaPlayer.reset()
                soundAdapter?.clearPlayState()
            }

            override fun onError(): Boolean {
                mediaPlayer.reset()
                return true
            }

        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        binding.soundRv.layoutManager = LinearLayoutManager(this)
        soundAdapter = CarLinkSettingSoundAdapter(getDarkModel())
        soundAdapter?.setMediaPlayer(mediaPlayer)
        binding.soundRv.adapter = soundAdapter
        // Selecting a row updates the type and command, redraws every row so that only one shows
        // as selected, then applies or stages the change.
        soundAdapter?.setOnItemClickListener { _, _, position ->
            val infoList = soundAdapter?.data
            if (!infoList.isNullOrEmpty()) {
                val soundBean = infoList[position]
                curType = soundBean.soundType
                curCmd = soundBean.dbCmd
                soundAdapter?.setCurrentSoundType(curType)
                soundAdapter?.notifyDataSetChanged()
                checkAndSubmit()
            }
        }
    }

    /**
     * Left button discards the edits and finishes. Right button saves over HTTP; because
     * exitPending is set, the acknowledgement then finishes the screen.
     */
    private fun initDialog() {
        confirmDialog = TwoButtonMsgDialog(this)
        confirmDialog?.setTitle(getString(R.string.Text_1915_L))
        confirmDialog?.setMessage(getString(R.string.Text_1204_L))
        confirmDialog?.setRightButtonText(getString(R.string.BT_25))
        confirmDialog?.setDarkMode(getDarkModel())
        confirmDialog?.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                TwoButtonClickHandlers.onLeftButtonClick(this, leftBtn)
                finish()
            }

            override fun onRightBtnClick(rightBtn: View?) {
                TwoButtonClickHandlers.onRightButtonClick(this, rightBtn)
                sendSoundRequest(true)
            }

        })
    }

    /**
     * curCmd is not compared, since the command changes together with the type.
     */
    private fun hasPendingChanges(): Boolean {
        return curType != savedType || curVolume != savedVolume || voiceBoxState != savedVoiceBox
    }

    private fun isSoundListChanged(soundList: SoundListBean): Boolean {
        return savedType != soundList.curType || savedVolume != soundList.curVolume ||
                savedVoiceBox != soundList.curVoiceBox
    }

    /**
     * Posts only when the voice-box row is visible, that is, when the last list reported voice-box
     * support.
     */
    private fun notifyVoiceBoxState() {
        if (binding.soundAudioCl.visibility == View.VISIBLE) {
            EventBus.getDefault().post(CarSettingEvent("bt_voice_box", voiceBoxState == VALUE_ON))
        }
    }

    /**
     * The max is set before the progress because SeekBar clamps progress to the current max. With
     * the initial max of 1, a progress of 7 set first would stick at 1.
     */
    private fun updateVolume(maxLevel: Int, curLevel: Int) {
        maxVolume = maxLevel
        curVolume = curLevel
        binding.soundSeekBar.max = maxVolume
        binding.soundSeekBar.progress = curVolume
    }

    /**
     * Takes the type whose cmdStatus flag is set in the status bits and makes it both current and
     * saved; if several match, the last one wins. With no list loaded yet, the type is left
     * unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSoundByDbStatus(dbCfgStatus: Long) {
        val infoList = soundAdapter?.data
        if (infoList == null || infoList.size == 0) return
        for (soundBean in infoList) {
            Logger2.d(TAG, "${soundBean.dbCmd} $dbCfgStatus")
            if (MathUtil.hasLongFlag(dbCfgStatus, soundBean.cmdStatus)) {
                savedType = soundBean.soundType
                curType = soundBean.soundType

                curCmd = soundBean.dbCmd
                savedCmd = soundBean.dbCmd

                soundAdapter?.setCurrentSoundType(curType)
                soundAdapter?.notifyDataSetChanged()
            }

        }
    }
    /**
     * Restores every working value from the saved set and redraws the switch, seek bar and list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun revertSound() {
        curType = savedType
        curVolume = savedVolume
        voiceBoxState = savedVoiceBox
        refreshVoiceBoxSwitch()
        updateVolume(maxVolume, curVolume)
        soundAdapter?.setCurrentSoundType(curType)
        soundAdapter?.notifyDataSetChanged()
    }

    /**
     * Light mode resets only the root and the title bar; the other views keep their layout
     * defaults.
     */
    private fun trans() {
        setDarkMode(getDarkModel())
        if (getDarkModel()) {
            val bgDark = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textWhite = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootView.setBackgroundColor(bgDark)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgDark)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(textWhite)
            binding.soundCl.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.carLinkSaveTv.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.carLinkSaveRl.setCardBackgroundColor(bgDark)
            binding.soundAudioCl.applyDarkTheme(true)
            binding.soundPersonalizedCl.applyDarkTheme(true)

            binding.soundHintTitle.setTextColor(textWhite)
        } else {
            val bgLight = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val textBlack = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.rootView.setBackgroundColor(bgLight)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgLight)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(textBlack)
        }
    }

    /**
     * Writes straight over BLE when it can; otherwise it shows the save bar if anything differs
     * from the saved values.
     */
    private fun checkAndSubmit() {
        val linkSettingHelper = CarLinkSettingHelper
        if (linkSettingHelper.isBleConnected() && !linkSettingHelper.isBusProtocol(getMCarManageBean())) {
            submitSettings()
        } else {
            changeLayout(true)
        }
    }

    /**
     * Sends only the fields that changed: an empty string or null marks a field as unchanged.
     * Example: volume 3→5 alone gives dbCmd "", soundVolume "5", setSoundBoxOn null.
     */
    private fun submitSettings() {
        viewModel.setSoundThemeByBle(
            dbCmd = if (curCmd != savedCmd) curCmd else "",
            soundVolume = if (curVolume != savedVolume) curVolume.toString() else "",
            setSoundBoxOn = if (voiceBoxState != savedVoiceBox) voiceBoxState == VALUE_ON else null
        )
    }

    /**
     * byHttp=false follows a successful BLE write: it commits the baseline first, shows no dialog
     * and stays silent when offline. byHttp=true is a user save; offline it posts MSG_FAILURE,
     * which shows a toast and reverts.
     */
    private fun sendSoundRequest(byHttp: Boolean = true) {
        if (!byHttp) {
            savedType = curType
            savedCmd = curCmd
            savedVoiceBox = voiceBoxState
            savedVolume = curVolume
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            if (byHttp) handler?.sendEmptyMessage(MSG_FAILURE)
            return
        }
        if (byHttp) showLoadingDialog()
        viewModel.setSoundThemeByHttp(byHttp, getMSn(), curType, curVolume.toString(), voiceBoxState)
    }

    override fun onRelease() {
        super.onRelease()
        binding.soundSeekBar.setOnSeekBarChangeListener(null)
        binding.carLinkSaveTv.setOnClickListener(null)
    }


    /**
     * false always hides the save bar; true shows it only when hasPendingChanges reports a
     * difference. The 94dp bottom padding keeps the list's end from sitting under the bar.
     */
    fun changeLayout(isChange: Boolean = false) {
        var show = isChange
        if (isChange) {
            show = hasPendingChanges()
        }
        binding.carLinkSaveRl.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val bottomPadding = if (show) {
            DensityUtil.dp2px(this, 94f)
        } else {
            0
        }
        binding.soundRl.setPadding(0, 0, 0, bottomPadding)
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_1880_L)
    }

    /**
     * MSG_TIMEOUT fires when 15 s pass with no changed list: it reverts the edits and stops the
     * poll so that no query is left queued.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            MSG_QUERY_SOUND -> {
                viewModel.loadSoundThemeByHttp(getMSn())
            }

            MSG_TIMEOUT -> {
                dismissLoading()
                ToastUtils.show(R.string.PN_110)
                revertSound()
                Logger2.d(TAG, "OPT_TIMEOUT")
                if (handler.hasMessages(MSG_QUERY_SOUND)) {
                    handler.removeMessages(MSG_QUERY_SOUND)
                }
            }

            MSG_FAILURE -> {
                Logger2.e(TAG, getString(R.string.A2_1_Title_09_20))
                ToastUtils.show(R.string.PN_110)
                revertSound()
            }
        }
    }

    /**
     * Always loads the HTTP sound list, which fills the adapter; it also reads over BLE when
     * connected and not on the bus protocol.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        val sn = intent.getStringExtra("sn")
        setMSn(sn ?: "")
        if (TextUtils.isEmpty(getMSn())) {
            finish()
            return
        }
        setMCarManageBean(CarManager.getInstance().getCarBySn(getMSn()))
        viewModel.loadSoundThemeByHttp(getMSn())
        val linkSettingHelper = CarLinkSettingHelper
        if (linkSettingHelper.isBleConnected() &&
            !linkSettingHelper.isBusProtocol(getMCarManageBean())
        ) {
            viewModel.loadSoundThemeByBle()
        }
    }

    /**
     * The adapter, dialog and player are built here; listeners and observers are attached later in
     * registerBleCallbacks.
     */
    override fun initViews() {
        applyStatusBarStyle()
        super.initViews()
        initTitleBar()
        initTitleBar()
        trans()
        initDialog()
        initMediaPlayer()
        initAdapter()
    }

    /**
     * A hidden save bar means no unsaved edits, so the screen closes at once; otherwise the dialog
     * asks whether to save.
     */
    override fun onBackPressed() {
        exitPending = true
        if (binding.carLinkSaveRl.visibility == View.GONE) {
            finish()
        } else {
            confirmDialog?.show()
        }
    }

    override fun onDestroy() {
        if (isLoadingDialogShowing) dismissLoading()
        super.onDestroy()
    }

    /**
     * Stops any sound preview when the screen is no longer visible.
     */
    override fun onStop() {
        mediaPlayer.stop()
        super.onStop()
    }

    /**
     * The seek bar submits only when a drag ends on a new value, so a drag sends one request
     * rather than one per step.
     */
    override fun registerBleCallbacks() {
        super.registerBleCallbacks()
        binding.soundSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Logger2.d(TAG, "onProgressChanged: $progress")
                pendingVolume = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Logger2.d(TAG, "onStartTrackingTouch: ")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Logger2.d(TAG, "onStopTrackingTouch: ")
                if (curVolume != pendingVolume) {
                    curVolume = pendingVolume
                    checkAndSubmit()
                }
            }
        })
        binding.carLinkSaveTv.setOnClickListener {
            changeLayout(false)
            sendSoundRequest(true)
        }
        binding.soundAudioCl.getSbBtn().setOnClickListener {
            // Reads the switch after the click has toggled it, then applies or stages the change
            // and sets the helper's pending flag.
            voiceBoxState = if (binding.soundAudioCl.getSbBtn().isChecked()) VALUE_ON else VALUE_OFF
            checkAndSubmit()
            CarLinkSettingHelper.setPendingFlag(true)
        }
        binding.soundPersonalizedCl.setOnClickListener {
            SoundPersonalizedActivity.launch(this, getMSn())
        }
        initObservers()
    }

    /**
     * 刷新音箱开关
     */
    private fun refreshVoiceBoxSwitch() {
        binding.soundAudioCl.getSbBtn().setChecked(voiceBoxState == VALUE_ON)
    }

    override fun getViewModelClass(): Class<CarLinkSettingSoundViewModel> =
        CarLinkSettingSoundViewModel::class.java

    override fun createViewBinding(): CarLinkSettingSoundActivityBinding =
        CarLinkSettingSoundActivityBinding.inflate(layoutInflater)

    /**
     * The toolbar back button goes through the same unsaved-change check as the system back.
     */
    override fun onNavigationClick(view: View?) {
        onBackPressed()
    }
}
