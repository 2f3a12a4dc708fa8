/*
 * Shows the personalized sound entries of one vehicle, identified by the "sn" extra, together with
 * a festival-sound switch. The list and the switch state come from the network through the view
 * model, and when Bluetooth is connected three voice words are also read from the car; LiveData
 * observers send each result to its handler below. Toggling the switch writes the three words over
 * Bluetooth and then saves to the network, or saves to the network alone when not connected. After
 * a successful save, handler messages re-fetch the list every second until the server flag matches
 * the request, or restore the last confirmed state after 15 seconds.
 */
package com.vallaren.cloud.modules.carmanager.sound

import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.config.ThemeManager
import app.event.SoundPersonalizedEvent
import app.toast2.ToastUtils
import com.alibaba.fastjson.JSONObject
import com.vallaren.blesdk.util.HexUtil
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.SoundPersonalizedActivityBinding
import com.vallaren.cloud.modules.carmanager.bean.PersonalitySoundInfoBean
import com.vallaren.cloud.modules.carmanager.model.SoundPersonalizedViewModel
import com.vallaren.cloud.modules.carmanager.util.SoundPersonalizedUtil
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.utils.NetworkUtils
import datapoint.DataPointTable
import log.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个性化音效页面
 */
class SoundPersonalizedActivity :
    BaseMVVMActivity<SoundPersonalizedActivityBinding, SoundPersonalizedViewModel>() {

    /**
     * Read once when the activity is built, so trans and the rows built in updateList keep the
     * theme that was active at that moment.
     */
    private val isDarkTheme = ThemeManager.getInstance().isDarkMode()
    private var sn = ""
    /**
     * The value the user asked for. It is flipped before any request is sent, so both send paths
     * read the requested value, and it is reset from festivalSoundCache when a request fails.
     */
    private var festivalSound = false
    /**
     * 为true时下次拉取到数据直接刷新界面（进入页面和收到列表变化事件时置位）
     */
    private var isNeedUpdate = false
    /**
     * Holds the last list from the server. It is passed to the add/edit screen and used by
     * getFirstAvailableCfgIndex to find a free config slot.
     */
    private var soundList: ArrayList<PersonalitySoundInfoBean.PersonalitySoundBean>? = null

    /**
     * 最近一次确认的节日音效开关状态，用于失败时恢复
     */
    private var festivalSoundCache: Boolean? = null

    /**
     * 车端读取的三项语音设置原始值
     */
    private var originalVoice1: Long = 1L
    /**
     * Each word starts at 1 and is replaced by parseSoundSettings when the car answers and by
     * onSyncResult after a successful write; sendVoiceSettings packs whatever value is held at
     * that time.
     */
    private var originalVoice2: Long = 1L
    private var originalVoice3: Long = 1L
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        sn = intent.getStringExtra("sn") ?: ""
        if (TextUtils.isEmpty(sn)) {
            finish()
            return
        }
        // Set so that the first list result refreshes the switch and the list at once, instead of
        // being treated as a poll that waits for a flag change.
        isNeedUpdate = true
        viewModel.fetchPersonalitySoundInfo(sn)
        //蓝牙已连接时从车端读取音效设置
        if (LordaZoManager.getInstance()
                .isConnected()
        ) viewModel.getPersonalitySoundInfoByBle()
    }

    override fun initViews() {
        applyStatusBarStyle()
        applyStatusBarStyle()
        super.initViews()
        initTitleBar()
        trans()
        // Each observer only forwards to one handler: the network list, the network save result,
        // the Bluetooth read and the Bluetooth write result.
        observeViewModel()
    }

    /**
     * 监听个性化音效列表、开关设置结果、车端音效数据和指令下发结果
     */
    private fun observeViewModel() {
        viewModel.personalitySoundInfo.observe(this@SoundPersonalizedActivity) {
            applySoundInfo(it)
        }
        viewModel.festivalSwitchResult.observe(this@SoundPersonalizedActivity) {
            onSaveResult(it)
        }
        viewModel.soundInfoResponse.observe(this@SoundPersonalizedActivity) {
            parseSoundSettings(it)
        }
        viewModel.switchFestivalResponse.observe(this@SoundPersonalizedActivity) {
            onSyncResult(it)
        }
    }

    override fun onTitleBarBackIconClick(v: View?) {
        onBackPressed()
    }

    override fun setEventListener() {
        super.setEventListener()
        // A new entry gets the lowest free config index and the current list, so the edit screen
        // can see which entries already exist.
        binding.tvEventAdd.setOnClickListener {
            SoundPersonalizedAddOrEditActivity.start(
                this,
                sn = sn,
                cfgIndex = getFirstAvailableCfgIndex(),
                itemList = soundList
            )
        }
        // Only the stored flag is flipped here; requestFestivalChange sends it, and any failure
        // path calls restoreSwitchState to set the widget back.
        binding.soundFestivalCl.getSbBtn().setOnClickListener {
            festivalSound = !festivalSound
            requestFestivalChange()
        }

    }

    /**
     * 收到列表变化事件后重新拉取数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListChangedEvent(event: SoundPersonalizedEvent) {
        // Only updateType 1 triggers a reload; other update types are ignored. isNeedUpdate makes
        // the reloaded data show at once.
        if (event.updateType == 1) {
            isNeedUpdate = true
            viewModel.fetchPersonalitySoundInfo(sn)
        }
    }

    /**
     * 初始化主题色
     */
    private fun trans() {
        // Only the dark branch restyles the switch row, the event rows container and the add
        // button; the light branch leaves them as the layout defines them.
        setDarkMode(isDarkTheme)
        if (isDarkTheme) {
            val mainBackground = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val titleColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.titleLayout.titleText.setTextColor(titleColor)
            binding.contentLayout.setBackgroundColor(mainBackground)
            binding.titleLayout.titleBarLayout.setBackgroundColor(mainBackground)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.soundFestivalCl.applyDarkTheme(true)
            binding.soundEventLL.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvEventAdd.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvEventAdd.setTextColor(titleColor)
        } else {
            val mainBackground = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val titleColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.contentLayout.setBackgroundColor(mainBackground)
            binding.titleLayout.titleBarLayout.setBackgroundColor(mainBackground)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(titleColor)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // Clearing isNeedUpdate makes applySoundInfo compare the server flag with
            // festivalSound, which is what keeps the polling going until they match.
            OPT_MODULE -> {
                //刷新状态，重新获取个性化音效数据
                isNeedUpdate = false
                viewModel.fetchPersonalitySoundInfo(sn)
            }

            // Sent 15 seconds after a successful save and removed by applySoundInfo once the flags
            // match, so it only fires when the server never confirmed the new value.
            OPT_TIMEOUT -> {
                dismissLoading()
                ToastUtils.showToast(R.string.PN_110)
                //恢复开关状态
                restoreSwitchState()
                Logger2.debug(TAG, "OPT_TIMEOUT")
                // A poll already queued is dropped, so no more fetches follow a timeout.
                if (handler.hasMessages(OPT_MODULE)) {
                    handler.removeMessages(OPT_MODULE)
                }
            }

            // Both senders post this before any loading dialog is shown, so this branch only shows
            // a toast and restores the switch.
            OPT_FAIL_NET -> {
                Logger2.warn(TAG, getString(R.string.A2_1_Title_09_20))
                ToastUtils.showToast(R.string.PN_110)
                //恢复开关状态
                restoreSwitchState()
            }
        }
    }

    /**
     * 获取第一个可用的配置号索引，从4开始
     */
    private fun getFirstAvailableCfgIndex(): Int {
        // Indices 4 to 15 give 12 slots, and the lowest one not used by the list is returned. For
        // example, entries using 4, 5 and 7 leave [6, 8, …, 15], so 6 is returned. A null or empty
        // list returns 4, and values outside 4 to 15 are ignored by remove.
        var firstCanAddcfgIndex = 4
        soundList?.let { list ->
            if (list.isEmpty()) return@let
            // 从index=4开始到index=15，一共12个返回的值有可能
            val index =
                mutableListOf(4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15)
            list.forEach {
                index.remove(it.soundCfgIndex)
            }
            Logger2.debug(TAG, "cfgIndexList=$index")
            if (index.isNotEmpty()) {
                firstCanAddcfgIndex = index[0]
            }
        }
        return firstCanAddcfgIndex
    }

    /**
     * 格式化个性化提示音描述：名称 时间 模式
     */
    private fun formatSoundDesc(soundBean: PersonalitySoundInfoBean.PersonalitySoundBean): String {
        // Builds "name time mode". For soundSet 1, a week list of exactly 7 days gives one fixed
        // text; any other size gives a different text followed by the joined weekday names.
        val desc = StringBuilder()
        desc.append(soundBean.soundName).append(" ")
        val time = when (soundBean.soundSet) {
            //按周重复
            1 -> {
                if (soundBean.soundWeek?.size == 7) getString(R.string.Text_2452_L) else getString(R.string.Text_2451_L) + " " + SoundPersonalizedUtil.joinWeekNames(
                    this,
                    soundBean.soundWeek
                )
            }
            //按天重复
            2 -> {
                // soundTime is split on "-". For example "8-20" gives hour1 8 and hour2 20 for the
                // format string. If there are fewer than two parts, both values become 1. Both
                // parts must be integers, because toInt throws otherwise.
                val split = soundBean.soundTime?.split("-")
                val hour1 = if (split != null && split.size >= 2) {
                    split[0].toInt()
                } else {
                    1
                }
                val hour2 = if (split != null && split.size >= 2) {
                    split[1].toInt()
                } else {
                    1
                }
                val timeText = String.format(getString(R.string.Text_1830_L), hour1, hour2)
                getString(R.string.Text_2449_L) + " " + timeText
            }
            //按几日重复
            3 -> {
                val split = soundBean.soundTime?.split("-")
                // Only the second part is used. For example "0-3" shows 3 followed by the day
                // unit, and a value with fewer than two parts shows 1.
                val day = if (split != null && split.size >= 2) {
                    split[1].toInt()
                } else {
                    1
                }
                getString(R.string.Text_2450_L) + " " + day + getString(R.string.PN_148)
            }

            else -> ""
        }
        // soundMode 1 picks one label, and every other value, including null, picks the other.
        val modeLabel =
            getString(if (soundBean.soundMode == 1) R.string.Text_1543_L else R.string.Text_2443_L)
        desc.append(time).append(" ").append(modeLabel)
        return desc.toString()

    }


    private fun updateList(dataList: List<PersonalitySoundInfoBean.PersonalitySoundBean>? = null) {
        // An empty list clears the rows but leaves tvEventAdd visibility as it was.
        if (dataList.isNullOrEmpty()) {
            binding.soundEventLL.removeAllViews()
            return
        }
        // The add button stays visible while there are fewer than 12 entries, which matches the 12
        // config indices that getFirstAvailableCfgIndex can hand out.
        binding.tvEventAdd.visibility =
            if (dataList.size < 12) View.VISIBLE else View.GONE
        binding.soundEventLL.removeAllViews()
        dataList.forEachIndexed { index, bean ->
            val mItemView = LayoutInflater.from(this)
                .inflate(R.layout.sound_personalized_item, null)
            val tvEventName = mItemView.findViewById<TextView>(R.id.tvEventName)
            val tvEventDesc = mItemView.findViewById<TextView>(R.id.tvEventDesc)
            val viewLine = mItemView.findViewById<View>(R.id.viewLine)
            if (isDarkTheme) {
                tvEventName.setTextColor(
                    DisplayViewUtils.getColorCompat(
                        this,
                        R.color.i_white
                    )
                )
                tvEventDesc.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.l_gray))
                viewLine.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.line_dark3))
            }
            // The divider is hidden only on the last row. For example, with 3 entries the row at
            // index 2 has no line.
            viewLine.visibility = if (index == dataList.size - 1) View.GONE else View.VISIBLE
            tvEventName.text = bean.soundCfgName
            tvEventDesc.text = formatSoundDesc(bean)
            // Tapping a row opens the edit screen in edit mode for that entry, with the full list
            // attached.
            mItemView.setOnClickListener {
                SoundPersonalizedAddOrEditActivity.start(
                    this,
                    true,
                    sn,
                    item = bean,
                    itemList = soundList
                )
            }
            binding.soundEventLL.addView(
                mItemView
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun restoreSwitchState() {
        //请求失败，恢复开关值
        festivalSound = festivalSoundCache ?: false
        updateSwitchView()
    }

    // region: 开关及同步逻辑

    /**
     * 节日音效开关点击
     *
     * - 蓝牙已连接：检查网络后通过蓝牙下发 [sendVoiceSettings]
     * - 其他情况：通过网络设置 [requestSoundUpdate]
     */
    private fun requestFestivalChange() {
        // The Bluetooth path also needs the network, because a successful write is followed by a
        // network save in onSyncResult.
        if (LordaZoManager.getInstance()
                .isConnected()
        ) {
            //有蓝牙连接的
            if (!NetworkUtils.isNetworkConnected(this)) {
                handler?.sendEmptyMessage(OPT_FAIL_NET)
                return
            }
            sendVoiceSettings()
        } else {
            requestSoundUpdate(true)
        }
    }

    /**
     * 将三项语音设置的开关位设为当前开关状态后通过蓝牙下发到车端
     */
    private fun sendVoiceSettings() {
        // Each of the three voice words is written with its on/off bit set to the requested
        // switch state, so a mixed state is forced to one value. Eight hex digits per value
        // means each word is formatted as a 32-bit value.
        val reverseBleCommandList = ArrayList<DataField>()
        //第一条蓝牙指令,设置开关
        val finalVoice1 = SoundPersonalizedUtil.packCommand(
            cmdValue = originalVoice1,
            isOpen = festivalSound
        )
        reverseBleCommandList.add(
            DataPointTable.writeDataPoint(
                "db_usrdef_voice1",
                HexUtil.formatLongToHexStr(finalVoice1, 8)
            )
        )
        //第二条蓝牙指令,设置开关
        reverseBleCommandList.add(
            DataPointTable.writeDataPoint(
                "db_usrdef_voice2",
                HexUtil.formatLongToHexStr(
                    SoundPersonalizedUtil.packCommand(
                        cmdValue = originalVoice2,
                        isOpen = festivalSound
                    ), 8
                )
            )
        )
        //第三条蓝牙指令,设置开关
        reverseBleCommandList.add(
            DataPointTable.writeDataPoint(
                "db_usrdef_voice3",
                HexUtil.formatLongToHexStr(
                    SoundPersonalizedUtil.packCommand(
                        cmdValue = originalVoice3,
                        isOpen = festivalSound
                    ), 8
                )
            )
        )
        // All three data points are sent together in a single request.
        viewModel.setPersonalitySoundInfoByBle(
            switchFestival = true,
            dateList = reverseBleCommandList
        )
    }

    /**
     * 通过网络设置节日音效开关
     *
     * @param dialog 是否显示加载框，网络不可用时是否提示
     */
    private fun requestSoundUpdate(dialog: Boolean = true) {
        // With dialog set to false, as in the call after a Bluetooth write, an offline network
        // returns with no toast and no restore, so the switch keeps the value already written to
        // the car.
        if (!NetworkUtils.isNetworkConnected(this)) {
            if (dialog) handler?.sendEmptyMessage(OPT_FAIL_NET)
            return
        }
        if (dialog) showLoadingDialog()
        viewModel.setFestivalSound(sn, festivalSound, dialog)
    }

    /**
     * 更新节日音效开关 UI 状态
     */
    private fun updateSwitchView() {
        // Only the checked state is set here; festivalSound must already hold the value to show.
        binding.soundFestivalCl.getSbBtn().isChecked = festivalSound
    }

    // endregion

    /**
     * 解析车端返回的 db_usrdef 语音字段，三项都开启时节日音效为开启
     */
    private fun parseSoundSettings(responseValue: String?) {
        // The switch shows on only if all three words report on. For example, words reading on, on
        // and off give off, and the next toggle then writes all three as on.
        if (TextUtils.isEmpty(responseValue)) {
            return
        }
        val obj: JSONObject? = JsonUtils2.parseJsonObject(responseValue)
        if (obj != null) {
            var isFestivalOpen1 = false
            var isFestivalOpen2 = false
            var isFestivalOpen3 = false
            originalVoice1 =
                HexUtil.formatHexStrToLong(obj.getString("db_usrdef_voice1"))
            originalVoice2 =
                HexUtil.formatHexStrToLong(obj.getString("db_usrdef_voice2"))
            originalVoice3 =
                HexUtil.formatHexStrToLong(obj.getString("db_usrdef_voice3"))
            isFestivalOpen1 = SoundPersonalizedUtil.isOpen(originalVoice1)
            isFestivalOpen2 = SoundPersonalizedUtil.isOpen(originalVoice2)
            isFestivalOpen3 = SoundPersonalizedUtil.isOpen(originalVoice3)
            festivalSound = isFestivalOpen1 && isFestivalOpen2 && isFestivalOpen3
            // Caching the value read from the car means a later failed toggle goes back to the
            // car's actual state.
            festivalSoundCache = festivalSound
            updateSwitchView()
        }
    }

    /**
     * 开关指令下发结果
     */
    private fun onSyncResult(responseValue: String?) {
        // Any non-null response counts as success. The three words are updated with the same
        // packing that was sent, so the next write starts from the values now on the car.
        if (responseValue != null) {
            //下发成功，本地记录下发后的开关位
            originalVoice1 = SoundPersonalizedUtil.packCommand(
                cmdValue = originalVoice1,
                isOpen = festivalSound
            )
            originalVoice2 = SoundPersonalizedUtil.packCommand(
                cmdValue = originalVoice2,
                isOpen = festivalSound
            )
            originalVoice3 = SoundPersonalizedUtil.packCommand(
                cmdValue = originalVoice3,
                isOpen = festivalSound
            )
            festivalSoundCache = festivalSound
            //再通过网络保存开关状态
            requestSoundUpdate(false)
        } else {
            //恢复开关状态
            restoreSwitchState()
        }
    }

    /**
     * 开关设置请求结果：成功后延时拉取数据并开始超时计时
     */
    private fun onSaveResult(responseValue: Boolean? = null) {
        // A true result queues the first re-fetch after 1 second and the 15-second timeout; null
        // or false ends the attempt at once and restores the switch.
        if (responseValue == true) {
            // 1秒后重新拉取数据
            handler.sendEmptyMessageDelayed(OPT_MODULE, 1000)
            // 15秒超时
            handler.sendEmptyMessageDelayed(
                OPT_TIMEOUT,
                15000
            )
        } else {
            // The view model has already shown the failure message.
            dismissLoading()
            //恢复开关状态
            restoreSwitchState()
        }
    }

    /**
     * Example: the user turns the switch on and the save succeeds. At 1 second OPT_MODULE clears
     * isNeedUpdate and re-fetches. If the server still reports off, a poll is queued again, but
     * only while the timeout is pending. When the server reports on, the UI refreshes and both
     * pending messages are removed.
     */
    private fun applySoundInfo(soundInfo: PersonalitySoundInfoBean? = null) {
        if (soundInfo == null) return
        var isFestivalEnabled = false

        if (soundInfo.isFestivalSound) {
            isFestivalEnabled = true
        }
        //绑定列表
        if (soundInfo.soundList != null) {
            // The cast requires the bean's list to be an ArrayList. soundList then refers to that
            // same list object, and when the bean has no list, the else branch empties the list
            // object held from the earlier result.
            soundList = soundInfo.soundList as ArrayList<PersonalitySoundInfoBean.PersonalitySoundBean>
        } else soundList?.clear()
        // Polling loop: after a network save, the list is re-fetched every second until the
        // server's festival flag matches the requested value or the timeout fires. isNeedUpdate
        // is set on entry and on list-change events, so those fetches refresh at once instead of
        // waiting for a change.
        if (!isNeedUpdate && festivalSound != isFestivalEnabled) {
            // 开关状态尚未变化，1秒后再次拉取
            if (handler.hasMessages(OPT_TIMEOUT)) {
                handler.sendEmptyMessageDelayed(OPT_MODULE, 1000)
            }
        } else {
            //刷新开关和列表
            dismissLoading()
            festivalSound = isFestivalEnabled
            festivalSoundCache = festivalSound

            //更新开关视图显示
            updateSwitchView()

            //更新列表展示视图
            updateList(soundInfo.soundList)

            // Removing both messages ends the polling loop, so no late timeout can restore a value
            // that is already confirmed.
            if (handler.hasMessages(OPT_TIMEOUT)) {
                handler.removeMessages(OPT_TIMEOUT)
            }
            if (handler.hasMessages(OPT_MODULE)) {
                handler.removeMessages(OPT_MODULE)
            }

        }
    }

    fun getPageName(): String = getString(R.string.Text_2381_L)


    override fun createViewBinding(): SoundPersonalizedActivityBinding =
        SoundPersonalizedActivityBinding.inflate(
            layoutInflater
        )

    override fun getViewModelClass(): Class<SoundPersonalizedViewModel> =
        SoundPersonalizedViewModel::class.java

    override fun eventBusEnable(): Boolean = true

    companion object {
        /**
         * Used as the log tag for the debug and warn messages in this class.
         */
        private val TAG = SoundPersonalizedActivity::class.java.simpleName

        //==========================
        //Handler消息
        /**
         * OPT_MODULE : 重新拉取个性化音效数据
         */
        private const val OPT_MODULE = 1

        /**
         * OPT_TIMEOUT : 设置超时
         */
        private const val OPT_TIMEOUT = 2

        /**
         * OPT_FAIL_NET : 网络不可用，恢复开关状态
         */
        private const val OPT_FAIL_NET = 3

        /**
         * Starts the screen for one vehicle. Passing an empty sn makes onInitView close it at
         * once.
         */
        fun launch(context: Context, sn: String) {
            val starter = Intent(context, SoundPersonalizedActivity::class.java)
            starter.putExtra("sn", sn)
            context.startActivity(starter)
        }
    }


}
