/*
 * Screen for choosing one option of a personalized sound setting: a sound from a list, a scheduled
 * time (yearly date, monthly day, custom weekdays or every day), or a state-sync mode, with the
 * intent's type deciding which one panel is shown. The companion start method packs the caller's
 * current values into extras, and onInitView reads them back before setupTypeLayout builds and
 * pre-checks the visible panel. Every selection changes the activity's fields and then calls
 * publishState, which posts the full set of fields on the default EventBus, so a listener always
 * receives the latest combined state. In voice mode, tapping an item also plays its sound through
 * a shared MediaPlayerUtil that is released when the activity stops.
 */
package com.vallaren.cloud.modules.carmanager.sound

import app.wheelview.listener.OnItemSelectedListener
import com.vallaren.cloud.modules.carmanager.view.TimeMDWheel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.config.ThemeManager
import app.event.SoundOption
import app.event.SoundPersonalizedEvent
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.SoundPersonalizedAddOptionActivityBinding
import com.vallaren.cloud.modules.carmanager.bean.PersonalitySoundInfoBean
import com.vallaren.cloud.modules.carmanager.model.SoundPersonalizedViewModel
import com.vallaren.cloud.modules.carmanager.util.SoundPersonalizedUtil
import com.vallaren.cloud.modules.carmanager.view.SoundOptionItemView
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.MediaPlayerUtil
import log.Logger2
import org.greenrobot.eventbus.EventBus
import java.io.IOException

/**
 * 个性化提示音添加选项
 */
class SoundPersonalizedAddOptionActivity : BaseMVVMActivity<SoundPersonalizedAddOptionActivityBinding, SoundPersonalizedViewModel>(),
    View.OnClickListener {
    companion object {
        /**
         * 音效类型：声音/提示音
         */
        const val TYPE_VOICE = 1

        /**
         * 定时任务
         */
        const val TYPE_TIME = 2

        /**
         * 状态同步
         */
        const val TYPE_STATE = 3
        /**
         * Log tag for the state dump written by publishState.
         */
        const val TAG = "SoundPersonalizedAddOption"
        private const val KEY_TYPE = "key_type"
        private const val KEY_SOUND_INDEX = "key_sound_index"
        private const val KEY_SOUND_MODE = "key_sound_mode"
        private const val KEY_SOUND_SET = "key_sound_set"
        private const val KEY_SOUND_TIME = "key_sound_time"
        private const val KEY_SOUND_WEEK = "key_sound_week"

        /**
         * @param type  状态类型 {@link SoundPersonalizedAddOptionActivity#TYPE_VOICE} ...
         * @param mSn  车辆sn
         * @param soundIndex 音效索引
         * @param soundMode  状态同步模式
         * @param soundSet   任务类型 1:每周 2:每年 3:每月
         * @param soundTime  任务日期
         * @param soundWeek  循环周期
         */
        fun start(
            context: Context, type: Int, mSn: String? = null,
            soundIndex: Int? = -1, soundMode: Int? = -1,
            soundSet: Int? = null, soundTime: String? = null, soundWeek: Array<String>? = null
        ) {
            // Each value travels as a separate extra under the private keys below, which
            // onInitView reads back with matching keys and defaults.
            context.startActivity(Intent(context, SoundPersonalizedAddOptionActivity::class.java)
                .putExtra("sn", mSn)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_SOUND_INDEX, soundIndex)
                .putExtra(KEY_SOUND_MODE, soundMode)
                .putExtra(KEY_SOUND_SET, soundSet)
                .putExtra(KEY_SOUND_TIME, soundTime)
                .putExtra(KEY_SOUND_WEEK, soundWeek)
            )
        }
    }

    /**
     * Read once when the activity is created, so every themed view in this screen uses the same
     * mode for the activity's whole life.
     */
    private val darkMode: Boolean = ThemeManager.getInstance().isDarkMode()
    private var serialNumber = ""
    /**
     * Fields from here on hold the current selection; every change is followed by publishState so
     * listeners see the combined values.
     */
    private var type = TYPE_VOICE
    private var soundIndex: Int? = -1
    private var soundName: String? = ""
    private var soundMode: Int? = -1
    private var soundSet: Int? = null
    private var soundTime: String? = null
    /**
     * Selected weekdays as strings "1" to "7", kept sorted by toggleWeek; null until a day is set
     * or passed in.
     */
    private var soundWeek: MutableList<String>? = null
    /**
     * Wheel selections are 1-based (month 1..12, day numbers), and each starts at 1 until a wheel
     * or soundTime sets it.
     */
    private var yearOfMonth = 1
    private var yearOfDay = 1
    private var monthOfDay = 1
    private val player = MediaPlayerUtil()

    override fun createViewBinding(): SoundPersonalizedAddOptionActivityBinding {
        return SoundPersonalizedAddOptionActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1880_L)
    }

    override fun onTitleBarBackIconClick(view: View?) {
        finish()
    }

    override fun onInitView(saveInstanceState: Bundle?) {
        super.onInitView(saveInstanceState)
        // The extras must be read before setupTypeLayout, because each panel's pre-checked state
        // depends on them.
        type = intent.getIntExtra(KEY_TYPE, TYPE_VOICE)
        val sn = intent.getStringExtra("sn")
        if (!TextUtils.isEmpty(sn)) {
            // An empty or missing serial leaves serialNumber as "", which is then passed as-is to
            // the sound list request.
            serialNumber = sn!!
        }
        soundIndex = intent.getIntExtra(KEY_SOUND_INDEX, -1)
        soundMode = intent.getIntExtra(KEY_SOUND_MODE, -1)
        // A missing soundSet extra becomes -1, which matches none of the branches in
        // setupTimeLayout, so no time option starts out checked.
        soundSet = intent.getIntExtra(KEY_SOUND_SET, -1)
        soundTime = intent.getStringExtra(KEY_SOUND_TIME)
        val result = intent.getStringArrayExtra(KEY_SOUND_WEEK)
        if (result != null) {
            // Copied into a mutable list so toggleWeek can add and remove days.
            soundWeek = result.toMutableList()
        }
        setupTypeLayout()
    }

    override fun initViews() {
        applyStatusBarStyle()
        initTitleBar()
        super.initViews()
        applyStatusBarStyle()
        trans()
    }

    override fun onStop() {
        // Releasing here stops any sample still playing once the screen is no longer visible.
        stopPlayer()
        super.onStop()
    }

    override fun setEventListener() {
        super.setEventListener()
        // Only the time and state items are routed through onClick; voice items get their own
        // lambdas in showVoiceList.
        binding.optionTime.soTimeItem1.setOnClickListener(this)
        binding.optionTime.soTimeItem2.setOnClickListener(this)
        binding.optionTime.soTimeItem3.setOnClickListener(this)
        binding.optionTime.soTimeItem4.setOnClickListener(this)
        binding.optionState.soStateItem1.setOnClickListener(this)
        binding.optionState.soStateItem2.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.optionTime.soTimeItem1.setOnClickListener(null)
        binding.optionTime.soTimeItem2.setOnClickListener(null)
        binding.optionTime.soTimeItem3.setOnClickListener(null)
        binding.optionTime.soTimeItem4.setOnClickListener(null)
        binding.optionState.soStateItem1.setOnClickListener(null)
        binding.optionState.soStateItem2.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        if (v is SoundOptionItemView) {
            // Clears the other checks in the current panel and checks the tapped item, so only one
            // option per panel stays checked.
            selectItem(v)
        }
        when (v?.id) {
            R.id.soTimeItem1 -> {
                // Item 1 is the yearly option (soundSet 2): only the month-and-day wheel is shown.
                binding.optionTime.tmwMonth.visibility = View.VISIBLE
                binding.optionTime.tmwDay.visibility = View.GONE
                binding.optionTime.llTimeItem3.visibility = View.GONE
                soundSet = 2
            }
            R.id.soTimeItem2 -> {
                // Item 2 is the monthly option (soundSet 3): only the day wheel is shown.
                binding.optionTime.tmwMonth.visibility = View.GONE
                binding.optionTime.tmwDay.visibility = View.VISIBLE
                binding.optionTime.llTimeItem3.visibility = View.GONE
                soundSet = 3
            }
            R.id.soTimeItem3 -> {
                // Item 3 is custom weekdays (soundSet 1): the per-day list is shown so single days
                // can be toggled.
                binding.optionTime.tmwMonth.visibility = View.GONE
                binding.optionTime.tmwDay.visibility = View.GONE
                binding.optionTime.llTimeItem3.visibility = View.VISIBLE
                soundSet = 1
            }
            R.id.soTimeItem4 -> {
                binding.optionTime.tmwMonth.visibility = View.GONE
                binding.optionTime.tmwDay.visibility = View.GONE
                binding.optionTime.llTimeItem3.visibility = View.GONE
                soundSet = 1
                // Item 4 also uses soundSet 1 but fills all seven days; toggleWeek posts once, and
                // publishState below posts again.
                toggleWeek(0, true)
            }
            R.id.soStateItem1 -> soundMode = 1
            R.id.soStateItem2 -> soundMode = 2
        }
        // Runs for every click, including ones whose id matches no branch, so the current state is
        // always posted.
        publishState()
    }

    /**
     * 初始化ui
     */
    private fun trans() {
        applyStatusBarStyle(darkMode)
        // Dark mode also recolors the panels and passes the flag to each fixed option item; light
        // mode only sets the root and title bar colors.
        if (darkMode) {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.titleLayout.titleText.setTextColor(textColor)
            binding.rootLayout.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.optionVoice.llVoice.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.optionVoice.soVoiceItem5.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.optionVoice.soVoiceItem5.setDarkMode(true)
            binding.optionTime.llTime.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.optionTime.soTimeItem1.setDarkMode(true)
            binding.optionTime.soTimeItem2.setDarkMode(true)
            binding.optionTime.soTimeItem3.setDarkMode(true)
            binding.optionTime.soTimeItem4.setDarkMode(true)
            binding.optionState.llState.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.optionState.soStateItem1.setDarkMode(true)
            binding.optionState.soStateItem2.setDarkMode(true)
        } else {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.rootLayout.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(textColor)
        }
    }

    private fun setupTypeLayout() {
        // A type other than the three constants matches no branch, so no panel setup runs.
        when (type) {
            TYPE_VOICE -> initVoiceLayout()
            TYPE_TIME -> setupTimeLayout()
            TYPE_STATE -> setupStateLayout()
        }
    }

    /**
     * 设置音效布局
     */
    private fun initVoiceLayout() {
        setTitleBarText(getString(R.string.Text_1880_L))
        // The playback callback is only installed for the voice panel, the only panel that plays
        // sounds.
        setupPlayerListener()
        binding.optionVoice.root.visibility = View.VISIBLE
        binding.optionTime.timeLayout.visibility = View.GONE
        binding.optionState.stateLayout.visibility = View.GONE
        viewModel.getPersonalitySoundList(serialNumber)
        // The list shown comes from the observer, which fires whenever the view model publishes
        // soundList after the request above.
        viewModel.soundList.observe(this) {
            showVoiceList(it as List<PersonalitySoundInfoBean.PersonalitySoundBean>?)
        }
    }

    private fun showVoiceList(dataList: List<PersonalitySoundInfoBean.PersonalitySoundBean>?) {
        // A null list leaves the current rows as they are; an empty list clears the inflated rows
        // but leaves soVoiceItem5 unchanged.
        if (dataList == null) return
        // Clearing first stops a repeated emission from adding the same rows twice.
        binding.optionVoice.llVoice.removeAllViews()
        for (index in dataList.indices) {
            val bean = dataList[index]
            //最后一个
            if (index == dataList.size - 1) {
                binding.optionVoice.soVoiceItem5.setOptionName(bean.soundName)
                if (soundIndex == bean.soundIndex) {
                    binding.optionVoice.soVoiceItem5.setCheck(true)
                }
                binding.optionVoice.soVoiceItem5.setOnClickListener { v ->
                    onLastVoiceClicked(bean, v)
                }
            } else {
                val voiceView: View =
                    LayoutInflater.from(this).inflate(R.layout.sound_personalized_option_item_voice, null)
                val voiceItemView = voiceView.findViewById<SoundOptionItemView>(R.id.soVoiceItem)
                voiceItemView.setOptionName(bean.soundName)
                // The row at size - 2 is the last inflated row, so its bottom line is hidden; with
                // five beans that is index 3.
                voiceItemView.setBottomLineVisibility(index != dataList.size - 2)
                voiceItemView.setDarkMode(darkMode)
                // The pre-selected sound is matched by soundIndex, so with the default -1 no row
                // is checked unless a bean carries -1.
                if (soundIndex == bean.soundIndex) {
                    voiceItemView.setCheck(true)
                }
                voiceItemView.setOnClickListener { v ->
                    onVoiceItemClicked(bean, voiceItemView, v)
                }
                binding.optionVoice.llVoice.addView(voiceView)
            }
        }
    }

    private fun onLastVoiceClicked(
        bean: PersonalitySoundInfoBean.PersonalitySoundBean,
        v: View
    ) {
        // Tapping the last item selects it and stops any current playback instead of playing a
        // sample.
        soundIndex = bean.soundIndex
        soundName = bean.soundName
        selectItem(binding.optionVoice.soVoiceItem5)
        publishState()
        stopPlayer() //停止播放
    }

    private fun onVoiceItemClicked(
        bean: PersonalitySoundInfoBean.PersonalitySoundBean,
        voiceItemView: SoundOptionItemView,
        v: View
    ) {
        soundIndex = bean.soundIndex
        soundName = bean.soundName
        selectItem(voiceItemView)
        publishState()
        // Other items play their sound after the new state has been posted.
        playSound(bean.soundUrl) //播放
    }

    private fun playSound(url: String) {
        // Only the source is set here; playback is started by the onPrepared callback from
        // setupPlayerListener, and an IOException just prints its stack trace.
        try {
            player.dataSource = url
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 设置定时任务布局
     */
    private fun setupTimeLayout() {
        setTitleBarText(getString(R.string.Text_2444_L))
        binding.optionVoice.root.visibility = View.GONE
        binding.optionTime.timeLayout.visibility = View.VISIBLE
        binding.optionState.stateLayout.visibility = View.GONE
        // The weekday list starts hidden and is only shown for the custom-weekday option.
        binding.optionTime.llTimeItem3.visibility = View.GONE
        // Weekday rows are built before restoring soundSet, so their checks come from the
        // soundWeek passed in.
        populateWeeks()
        binding.optionTime.tmwMonth.setMode(TimeMDWheel.MONTH_AND_DAY, OnItemSelectedListener { itemIndex: Int ->
            yearOfMonth = itemIndex + 1
            publishState()
        }, OnItemSelectedListener { itemIndex: Int ->
            yearOfDay = itemIndex + 1
            publishState()
        })
        // The day-only wheel takes no month listener, only a day listener that sets monthOfDay.
        binding.optionTime.tmwDay.setMode(TimeMDWheel.DAY_ONLY, null, OnItemSelectedListener { itemIndex: Int ->
            monthOfDay = itemIndex + 1
            publishState()
        })
        binding.optionTime.tmwMonth.applyTheme(darkMode)
        binding.optionTime.tmwDay.applyTheme(darkMode)
        when (soundSet) {
            1 -> {
                clearTimeChecks()
                // Fewer than seven days means a custom choice, e.g. ["1","3"] checks item 3 and
                // shows the weekday list; seven or more checks the every-day item 4.
                if ((soundWeek?.size ?: 0) < 7) {
                    binding.optionTime.soTimeItem3.setCheck(true)
                    binding.optionTime.llTimeItem3.visibility = View.VISIBLE
                } else {
                    binding.optionTime.soTimeItem4.setCheck(true)
                }
            }
            2 -> {
                // A yearly soundTime is "month-day", e.g. "3-15" gives yearOfMonth 3 and yearOfDay
                // 15; each part must be an integer string for toInt.
                val split = soundTime?.split("-")
                if (split != null && split.size >= 2) {
                    yearOfMonth = split[0].toInt()
                    yearOfDay = split[1].toInt()
                }
                clearTimeChecks()
                binding.optionTime.soTimeItem1.setCheck(true)
                binding.optionTime.tmwMonth.visibility = View.VISIBLE
                binding.optionTime.tmwMonth.setSelectedDate(yearOfMonth, yearOfDay)
            }
            3 -> {
                // For the monthly case only the second part is used, e.g. "x-12" gives monthOfDay
                // 12; a value with fewer than two parts keeps the default 1.
                val split = soundTime?.split("-")
                if (split != null && split.size >= 2) {
                    monthOfDay = split[1].toInt()
                }
                clearTimeChecks()
                binding.optionTime.soTimeItem2.setCheck(true)
                binding.optionTime.tmwDay.visibility = View.VISIBLE
                binding.optionTime.tmwDay.setSelectedDate(day = monthOfDay)
            }
        }
    }

    /**
     * 设置状态同步布局
     */
    private fun setupStateLayout() {
        setTitleBarText(getString(R.string.Text_2445_L))
        binding.optionVoice.root.visibility = View.GONE
        binding.optionTime.timeLayout.visibility = View.GONE
        binding.optionState.stateLayout.visibility = View.VISIBLE
        // -1 leaves both state items unchecked; 1 checks item 1 and any other value checks item 2.
        if (soundMode != -1) {
            if (soundMode == 1) {
                binding.optionState.soStateItem1.setCheck(true)
                binding.optionState.soStateItem2.setCheck(false)
            } else {
                binding.optionState.soStateItem1.setCheck(false)
                binding.optionState.soStateItem2.setCheck(true)
            }
        }
    }

    private fun setupPlayerListener() {
        // Reset first, so the player starts this screen with no earlier source set.
        player.reset()
        player.setPlaybackCallback(object : MediaPlayerUtil.PlaybackCallback {
            override fun onPrepared() {
                // Playback starts only once the source is prepared, which is what makes setting
                // dataSource in playSound enough to play.
                player.start()
            }

            override fun onProgress(curTimeInt: Int) {}
            override fun onError(): Boolean {
                // Returning true marks the error as handled after the player is stopped.
                player.stop()
                return true
            }

            override fun onCompletion() {
                player.stop()
            }
        })
    }

    private fun populateWeeks() {
        binding.optionTime.llTimeItem3.removeAllViews()
        // Days are numbered 1 to 7 and stored as strings, the same form used by isWeekSelected and
        // toggleWeek.
        for (i in 1..7) {
            val view = LayoutInflater.from(this).inflate(R.layout.sound_personalized_option_item_week, null)
            val itemView = view.findViewById<SoundOptionItemView>(R.id.soWeekItem)
            itemView.setDarkMode(darkMode)
            itemView.setOptionName(SoundPersonalizedUtil.getSoundName(this, i))
            itemView.setCheck(isWeekSelected(i))
            // Each row toggles its own day and updates its own check without clearing the others,
            // so several days can be selected.
            itemView.setOnClickListener { onWeekItemClicked(itemView, i, it) }
            binding.optionTime.llTimeItem3.addView(view)
        }
    }

    private fun onWeekItemClicked(itemView: SoundOptionItemView, i: Int, v: View) {
        // The returned flag is the day's new state, so the row's check matches soundWeek after the
        // toggle.
        val check = toggleWeek(i, false)
        itemView.setCheck(check)
    }

    private fun clearVoiceChecks() {
        binding.optionVoice.soVoiceItem5.setCheck(false)
        // Each inflated row in llVoice is expected to contain a soVoiceItem view; soVoiceItem5 is
        // cleared on its own because it is not in llVoice.
        val count = binding.optionVoice.llVoice.childCount
        for (i in 0 until count) {
            val child = binding.optionVoice.llVoice.getChildAt(i)
            val soVoiceItem = child.findViewById<SoundOptionItemView>(R.id.soVoiceItem)
            soVoiceItem.setCheck(false)
        }
    }

    private fun clearTimeChecks() {
        binding.optionTime.soTimeItem1.setCheck(false)
        binding.optionTime.soTimeItem2.setCheck(false)
        binding.optionTime.soTimeItem3.setCheck(false)
        binding.optionTime.soTimeItem4.setCheck(false)
        // Both wheels are hidden here, so each onClick branch and restore case must show the one
        // it needs; llTimeItem3 is left to those callers.
        binding.optionTime.tmwMonth.visibility = View.GONE
        binding.optionTime.tmwDay.visibility = View.GONE
        binding.optionTime.tmwDay.visibility = View.GONE
    }

    private fun clearStateChecks() {
        binding.optionState.soStateItem1.setCheck(false)
        binding.optionState.soStateItem2.setCheck(false)
    }

    private fun selectItem(v: SoundOptionItemView) {
        // The group cleared depends on the screen type, not on the clicked view, so only checks in
        // the visible panel are reset.
        if (type == TYPE_VOICE) {
            clearVoiceChecks()
        } else if (type == TYPE_TIME) {
            clearTimeChecks()
        } else if (type == TYPE_STATE) {
            clearStateChecks()
        }
        v.setCheck(true)
    }

    /**
     * 切换某一天的选中状态，返回该天是否被选中
     */
    private fun toggleWeek(week: Int? = 0, all: Boolean = false): Boolean {
        var weekAdd = false
        // A null list is replaced with an empty one so the toggle below can add to it.
        if (soundWeek == null) soundWeek = ArrayList()
        if (all) {
            // 全部
            soundWeek = mutableListOf("1", "2", "3", "4", "5", "6", "7")
            publishState()
        } else {
            val week_ = week.toString()
            // Toggles one day: present days are removed, others added, e.g. ["1","5"] with day 3
            // becomes ["1","3","5"] and returns true.
            if (soundWeek!!.contains(week_)) {
                soundWeek!!.remove(week_)
                weekAdd = false
            } else {
                soundWeek!!.add(week_)
                weekAdd = true
            }
            // String sorting matches numeric order here because every day is a single digit.
            soundWeek!!.sort()
            publishState()
        }
        return weekAdd
    }

    private fun publishState() {
        // The string is only built when debug logging is on.
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(
                TAG, "type=" + type + " soundIndex=" + soundIndex + " soundMode=" + soundMode +
                        "soundSet=" + soundSet + " soundTime=" + soundTime + " soundWeek=" + soundWeek +
                        " \nyearOfMonth=" + yearOfMonth + " yearOfDay=" + yearOfDay + " monthOfDay=" + monthOfDay
            )
        }
        // Every call posts the full current selection, not just the changed field, so the latest
        // event alone describes the whole state.
        EventBus.getDefault()
            .post(
                SoundPersonalizedEvent(
                    1,
                    SoundOption(
                        type,
                        soundIndex,
                        soundName,
                        soundMode,
                        soundSet,
                        soundTime,
                        soundWeek,
                        yearOfMonth,
                        yearOfDay,
                        monthOfDay,
                    )
                )
            )
    }

    private fun isWeekSelected(week: Int? = 0): Boolean {
        // Compares by string, so day 3 matches the entry "3" added by toggleWeek or passed in
        // through the intent.
        return soundWeek != null && soundWeek!!.contains(week.toString())
    }

    private fun stopPlayer() {
        // Release is also used for stopping playback when the last voice item is tapped, not only
        // in onStop.
        player.release()
    }

    override fun getViewModelClass(): Class<SoundPersonalizedViewModel> {
        return SoundPersonalizedViewModel::class.java
    }
}
