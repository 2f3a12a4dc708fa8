/*
 * Lets the user create or edit one personalized sound entry for the device named by sn, and save
 * or delete it. It uses the Bluetooth link from LordaZoManager when that is connected, and the
 * view model's HTTP calls otherwise. onInitView reads the intent extras and fills the form. The
 * three option rows open SoundPersonalizedAddOptionActivity, and the values chosen there come back
 * as SoundPersonalizedEvent posts that applyOptionResult copies into this activity's fields.
 * View-model LiveData results end the page. A non-null dataListResponse or switchListResponse
 * first repeats the save or delete through HTTP, posts a refresh event, and then finishes.
 */
package com.vallaren.cloud.modules.carmanager.sound

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ThemeManager
import app.event.SoundOption
import app.event.SoundPersonalizedEvent
import app.toast2.ToastUtils
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.util.HexUtil
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.SoundPersonalizedAddOrEditActivityBinding
import com.vallaren.cloud.dialog.TwoButtonClickHandlers
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.carmanager.bean.PersonalitySoundInfoBean.PersonalitySoundBean
import com.vallaren.cloud.modules.carmanager.model.SoundPersonalizedViewModel
import com.vallaren.cloud.modules.carmanager.util.SoundPersonalizedUtil
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.NetworkUtils
import datapoint.DataPointTable
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The form state lives in the activity's own fields rather than in the view model. The fields are
 * filled from the intent, from option events and from parsing soundTime.
 */
class SoundPersonalizedAddOrEditActivity :
    BaseMVVMActivity<SoundPersonalizedAddOrEditActivityBinding, SoundPersonalizedViewModel>() {

    private val darkMode: Boolean = ThemeManager.getInstance().isDarkMode()
    private var sn = ""
    /**
     * This is the slot number of the entry. It is replaced by the intent extra and then by the
     * edited bean's soundCfgIndex. getSoundFileName(cfgIndex) turns it into the data point key
     * that every Bluetooth read and write uses.
     */
    private var cfgIndex = 4
    /**
     * startHour and endHour matter only when soundSet is 2, and timeLimit only when soundSet is 3.
     * Option events and buildTimeDescription both overwrite them, and saveSoundByBle reads them.
     */
    private var startHour = 1
    private var endHour = 1
    private var timeLimit = 1
    /**
     * When the highest weight in itemList reaches this value, saveSoundByBle rebuilds the whole
     * list instead of writing a single field.
     */
    private var maxItemCount = 60
    /**
     * Set only by parseFieldValue from the Bluetooth read response.
     */
    private var fieldValue = 0L
    private var isEdit = false
    private var personalitySound: PersonalitySoundBean? = null
    private var itemList: ArrayList<PersonalitySoundBean>? = null
    /**
     * These stay null until the edited bean or an option event sets them. refreshSaveButton
     * requires soundIndex, soundMode and soundSet to be non-null.
     */
    private var soundIndex: Int? = null
    private var soundName: String? = null
    private var soundMode: Int? = null
    private var soundSet: Int? = null
    private var soundTime: String? = null
    private var soundWeek: List<String>? = null
    private var msgDialog: TwoButtonMsgDialog? = null

    override fun getViewModelClass() = SoundPersonalizedViewModel::class.java

    fun getPageName() = ""

    override fun createViewBinding() =
        SoundPersonalizedAddOrEditActivityBinding.inflate(layoutInflater)

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        // finish() does not stop this method, so the return is needed to skip the rest of the
        // setup when sn is missing.
        isEdit = intent.getBooleanExtra(EXTRA_IS_EDIT, false)
        sn = intent.getStringExtra("sn") ?: ""
        if (sn.isEmpty()) {
            finish()
            return
        }

        cfgIndex =
            intent.getIntExtra(EXTRA_CFG_INDEX, 4)

        // A "data" extra carries the existing entry that is being edited.
        intent.getSerializableExtra("data")?.let {
            personalitySound = it as PersonalitySoundBean
        }

        // The list arrives inside a nested Bundle under the key "bundle", which matches how
        // start() packs it.
        intent.getBundleExtra("bundle")?.getSerializable(EXTRA_ITEM_LIST)?.let {
            @Suppress("UNCHECKED_CAST")
            itemList = it as ArrayList<PersonalitySoundBean>
        }

        // Edit mode shows the delete button, swaps the title and submit texts, and adds a 16dp
        // bottom margin to the submit button.
        if (isEdit) {
            binding.tvDel.visibility = View.VISIBLE
            binding.tvSubmit.text = getString(R.string.BT_25)
            binding.tvTitle.text = getString(R.string.Text_2381_L)
            val layoutParams = binding.tvSubmit.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(this, 16f))
        }

        // The qualified this is required because the bean has properties with the same names. A
        // plain assignment would write the bean's own property back to itself. The bean's
        // soundCfgIndex also overrides the cfgIndex extra.
        personalitySound?.apply {
            cfgIndex = soundCfgIndex
            this@SoundPersonalizedAddOrEditActivity.soundIndex = soundIndex
            this@SoundPersonalizedAddOrEditActivity.soundName = soundName
            this@SoundPersonalizedAddOrEditActivity.soundMode = soundMode
            this@SoundPersonalizedAddOrEditActivity.soundSet = soundSet
            this@SoundPersonalizedAddOrEditActivity.soundTime = soundTime
            this@SoundPersonalizedAddOrEditActivity.soundWeek = soundWeek
            binding.etName.setText(soundCfgName)
            binding.blVoice.setRightText(soundName)
            binding.blTime.setRightText(
                buildTimeDescription(soundSet, soundTime, soundWeek)
            )
            binding.blState.setRightText(
                getString(if (soundMode == 1) R.string.Text_1543_L else R.string.Text_2443_L)
            )
        }

        // Runs after the fields are copied, so an edited entry that is already complete starts
        // with the button enabled.
        refreshSaveButton()

        // The reply comes back through soundInfoResponse and is handled by parseFieldValue.
        if (LordaZoManager.getInstance().isConnected) {
            viewModel.getPersonalitySoundInfoByBle()
        }
    }

    override fun initViews() {
        applyStatusBarStyle()
        applyStatusBarStyle()
        super.initViews()

        initTitleBar()
        trans()

        val padding = DensityUtil.dp2px(this, 16f)
        binding.etName.setPadding(padding, 0, padding, 0)

        // initDialog creates msgDialog, which the delete button shows. Until then the
        // msgDialog?.show() call does nothing.
        initObservers()
        initDialog()
    }

    /**
     * Option pages report back with updateType 1 and a SoundOption payload. postRefreshEvent also
     * uses updateType 1 but carries no SoundOption, so this page ignores its own refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOptionChangedEvent(event: SoundPersonalizedEvent) {
        val data = event.value
        if (event.updateType == 1 && data is SoundOption) {
            if (Logger2.isEnabled()) {
                Logger2.debug(TAG, event.toString())
            }
            applyOptionResult(data)
        }
    }

    override fun setEventListener() {
        super.setEventListener()

        // The type codes 1 (voice), 3 (state) and 2 (time) passed here are the same ones that
        // applyOptionResult switches on. Each call passes the current value of that setting.
        binding.blVoice.setOnClickListener {
            SoundPersonalizedAddOptionActivity.start(
                this,
                1,
                sn,
                soundIndex
            )
        }
        binding.blState.setOnClickListener {
            SoundPersonalizedAddOptionActivity.start(
                this,
                3,
                sn,
                soundMode = soundMode
            )
        }
        binding.blTime.setOnClickListener {
            SoundPersonalizedAddOptionActivity.start(
                this,
                2,
                sn,
                soundSet = soundSet,
                soundTime = soundTime,
                soundWeek = soundWeek?.toTypedArray()
            )
        }
        binding.tvSubmit.setOnClickListener { saveSound() }
        binding.tvDel.setOnClickListener { msgDialog?.show() }

        // Every keystroke re-checks whether the save button may be enabled.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                refreshSaveButton()
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })
    }

    /**
     * The transport is chosen at click time, so the same form can save over Bluetooth or HTTP.
     */
    private fun saveSound() {
        if (LordaZoManager.getInstance().isConnected) {
            saveSoundByBle()
        } else {
            saveSoundByHttp()
        }
    }

    /**
     * The new entry gets a weight one above the current maximum. For example, a maximum weight of
     * 12 gives weight 13. When the maximum is 60 or more, the list is rebuilt, count becomes the
     * number of rebuilt commands, and the new weight is that number plus one. For example, 5
     * rebuilt commands give weight 6.
     */
    private fun saveSoundByBle() {
        var count = SoundPersonalizedUtil.maxSoundWeight(itemList)
        var commands: MutableList<DataField> = ArrayList()
        val rebuild = count >= maxItemCount
        if (rebuild) {
            commands =
                SoundPersonalizedUtil.getNewSoundItemList(itemList, isEdit, cfgIndex)
            count = commands.size
        }

        // Each time mode fills different slots. Mode 1 passes the valid weeks and -1 for both
        // numbers. Mode 2 passes startHour and endHour. Mode 3 passes -1 and timeLimit. Any other
        // mode passes -1 for both numbers and no weeks.
        val weeks =
            if (soundSet == 1) SoundPersonalizedUtil.parseValidWeeks(soundWeek) else null
        val action =
            if (soundSet == 2) startHour else -1
        val second =
            when (soundSet) {
                2 -> endHour
                3 -> timeLimit
                else -> -1
            }
        val status = soundMode == 1
        val value = count + 1
        // The packed value is turned into hex text with HexUtil.formatLongToHexStr and a width of
        // 8. deleteSound uses the same form to write 0.
        val commandValue = SoundPersonalizedUtil.packCommand(
            month = action,
            day = second,
            weekList = weeks?.toMutableList(),
            isPowerOn = status,
            weightIndex = value,
            isOpen = true,
            soundIndex = soundIndex ?: -1
        )

        // A rebuild sends the rebuilt list plus the new entry's data point in one call. Otherwise
        // only the field for this cfgIndex is written.
        if (rebuild) {
            commands
                .add(
                    DataPointTable.writeDataPoint(
                        SoundPersonalizedUtil.getSoundFileName(cfgIndex),
                        HexUtil.formatLongToHexStr(commandValue, 8)
                    )
                )
            viewModel.setPersonalitySoundInfoByBle(dateList = commands)
        } else {
            viewModel.setPersonalitySoundInfoByBle(
                SoundPersonalizedUtil.getSoundFileName(cfgIndex),
                HexUtil.formatLongToHexStr(commandValue, 8)
            )
        }
    }

    /**
     * With isShowLoading false, the method is a follow-up to a Bluetooth response. It posts the
     * refresh event first, skips the loading dialog, and returns silently when the network is
     * unavailable instead of showing the failure message.
     */
    private fun saveSoundByHttp(isShowLoading: Boolean = true) {
        if (!isShowLoading) {
            postRefreshEvent()
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (isShowLoading) {
                handler?.sendEmptyMessage(MSG_FAILED)
            }
            return
        }
        if (isShowLoading) {
            showLoadingDialog()
        }
        // The name is read from the field at call time rather than being kept in a variable.
        val name = binding.etName.text.toString()
        viewModel.setPersonalitySoundInfo(
            sn,
            name,
            cfgIndex,
            soundIndex,
            soundName,
            soundMode,
            soundSet,
            soundTime,
            soundWeek?.toTypedArray(),
            true
        )
    }

    private fun initObservers() {
        // Only an explicit true closes the page. A false or null result only dismisses the loading
        // dialog and leaves the form open for another try.
        viewModel.soundSwitchResult.observe(this) { success ->
            dismissLoading()
            if (success == true) {
                postRefreshEvent()
                finish()
            }
        }
        viewModel.soundSetResult.observe(this) { success ->
            dismissLoading()
            if (success == true) {
                postRefreshEvent()
                finish()
            }
        }
        viewModel.soundInfoResponse.observe(this) { response ->
            parseFieldValue(response)
        }
        viewModel.switchListResponse.observe(this) { response ->
            onDeleteResponse(response)
        }
        viewModel.dataListResponse.observe(this) { response ->
            onSaveResponse(response)
        }
    }

    /**
     * A null response is ignored. Otherwise the same values are sent through HTTP without a
     * loading dialog, and the page finishes without waiting for that call.
     */
    private fun onSaveResponse(response: String?) {
        if (response == null) {
            return
        }
        saveSoundByHttp(false)
        finish()
    }

    /**
     * This mirrors onSaveResponse for deletion.
     */
    private fun onDeleteResponse(response: String?) {
        if (response == null) {
            return
        }
        deleteSoundByHttp(false)
        finish()
    }

    /**
     * The response is JSON whose key is the data point name for this cfgIndex and whose value is
     * hex text. A null, empty or unparsable response leaves fieldValue unchanged.
     */
    private fun parseFieldValue(response: String?) {
        if (response.isNullOrEmpty()) {
            return
        }
        val json = JsonUtils2.parseJsonObject(response) ?: return
        fieldValue =
            HexUtil.formatHexStrToLong(json.getString(SoundPersonalizedUtil.getSoundFileName(cfgIndex)))
    }

    /**
     * Only the setting named by option.type changes. For time, soundSet is always updated. A
     * soundSet of 2 with hours 8 and 18 gives soundTime "8-18". A soundSet of 3 with limit 30
     * gives "0-30". A soundSet of 1 replaces only soundWeek and keeps the old soundTime. Missing
     * numbers default to 1.
     */
    private fun applyOptionResult(option: SoundOption) {
        when (option.type) {
            1 -> {
                soundIndex = option.soundIndex
                soundName = option.soundName
                binding.blVoice.setRightText(soundName)
            }

            2 -> {
                soundSet = option.soundSet
                when (option.soundSet) {
                    2 -> {
                        startHour = option.yearOfMonth ?: 1
                        endHour = option.yearOfDay ?: 1
                        soundTime = "$startHour-$endHour"
                    }

                    3 -> {
                        timeLimit = option.monthOfDay ?: 1
                        soundTime = "0-$timeLimit"
                    }

                    1 -> {
                        soundWeek = option.soundWeek
                    }
                }
                binding.blTime.setRightText(
                    buildTimeDescription(soundSet, soundTime, soundWeek)
                )
            }

            3 -> {
                soundMode = option.soundMode
                binding.blState.setRightText(
                    getString(if (soundMode == 1) R.string.Text_1543_L else R.string.Text_2443_L)
                )
            }
        }
        refreshSaveButton()
    }

    /**
     * The weekly mode (soundSet 1) also needs at least one day. For example, soundSet 1 with an
     * empty week disables the button, while soundSet 2 ignores soundWeek. A disabled button is
     * drawn at half opacity.
     */
    private fun refreshSaveButton() {
        val enabled =
            binding.etName.text.toString().isNotEmpty() &&
                soundIndex != null && soundMode != null && soundSet != null &&
                (soundSet != 1 || !soundWeek.isNullOrEmpty())
        binding.tvSubmit.isEnabled = enabled
        binding.tvSubmit.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Beyond building the label, this also writes startHour, endHour or timeLimit from soundTime.
     * That lets an entry loaded for editing be saved over Bluetooth with its stored hours. For
     * example, "8-18" sets startHour to 8 and endHour to 18. Text with fewer than two parts keeps
     * the previous values. The parameters shadow the fields with the same names.
     */
    private fun buildTimeDescription(
        soundSet: Int? = null,
        soundTime: String? = null,
        soundWeek: List<String>? = null
    ): String {
        return when (soundSet) {
            2 -> {
                soundTime?.split("-")?.let {
                    if (it.size >= 2) {
                        startHour = it[0].toInt()
                        endHour = it[1].toInt()
                    }
                }
                "${getString(R.string.Text_2449_L)} ${
                    String.format(getString(R.string.Text_1830_L), startHour, endHour)
                }"
            }

            3 -> {
                soundTime?.split("-")?.let {
                    if (it.size >= 2) {
                        timeLimit = it[1].toInt()
                    }
                }
                "${getString(R.string.Text_2450_L)} $timeLimit${getString(R.string.PN_148)}"
            }

            1 -> {
                // all seven days selected
                if (soundWeek != null && soundWeek.size == 7) {
                    getString(R.string.Text_2452_L)
                } else {
                    "${getString(R.string.Text_2451_L)} ${SoundPersonalizedUtil.joinWeekNames(this, soundWeek)}"
                }
            }

            else -> {
                ""
            }
        }
    }

    /**
     * The left button runs its shared click handler and then deletes the entry. The right button
     * only runs its shared click handler.
     */
    private fun initDialog() {
        msgDialog = TwoButtonMsgDialog(this)
        msgDialog!!.setTitle(getString(R.string.BT_20))
        msgDialog!!.setMessage(getString(R.string.Text_2515_L))
        msgDialog!!.setLeftButtonText(getString(R.string.BT_19))
        msgDialog!!.setRightButtonText(getString(R.string.BT_02))
        msgDialog!!.setDarkMode(darkMode)
        val rightColor =
            DisplayViewUtils.getColorCompat(this, if (darkMode) R.color.i_white else R.color.l_gray)
        msgDialog!!.setRightTextColor(rightColor)
        msgDialog!!.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(dialogView: View?) {
                TwoButtonClickHandlers.onLeftButtonClick(this, dialogView)
                deleteSound()
            }

            override fun onRightBtnClick(dialogView: View?) {
                TwoButtonClickHandlers.onRightButtonClick(this, dialogView)
            }
        })
    }

    /**
     * The Bluetooth delete writes 0 into this slot's field, passing true as the third argument.
     * The outcome arrives through the view model's LiveData like a save does.
     */
    private fun deleteSound() {
        if (LordaZoManager.getInstance().isConnected) {
            viewModel.setPersonalitySoundInfoByBle(
                SoundPersonalizedUtil.getSoundFileName(cfgIndex),
                HexUtil.formatLongToHexStr(0L, 8),
                true
            )
        } else {
            deleteSoundByHttp()
        }
    }

    /**
     * Follows the same isShowLoading rules as saveSoundByHttp but calls the delete endpoint.
     */
    private fun deleteSoundByHttp(isShowLoading: Boolean = true) {
        if (!isShowLoading) {
            postRefreshEvent()
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (isShowLoading) {
                handler?.sendEmptyMessage(MSG_FAILED)
            }
            return
        }
        if (isShowLoading) {
            showLoadingDialog()
        }
        viewModel.deleteSoundPersonality(sn, cfgIndex, true)
    }

    /**
     * Called after every successful save or delete, and also before the HTTP follow-up calls.
     */
    private fun postRefreshEvent() {
        EventBus.getDefault().post(SoundPersonalizedEvent(1))
    }

    /**
     * The dark branch returns early. In light mode only the background, title bar, back icon and
     * name field are set, and the other views keep their layout styling.
     */
    private fun trans() {
        applyStatusBarStyle(darkMode)
        if (darkMode) {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val itemColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.root.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.tvTitle.setTextColor(itemColor)
            binding.etName.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.blVoice.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.llOption.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvSubmit.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvDel.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.etName.setTextColor(itemColor)
            binding.blVoice.setLightMode(false)
            binding.blTime.setLightMode(false)
            binding.blState.setLightMode(false)
            binding.tvSubmit.setTextColor(itemColor)
            binding.viewLine.setBackgroundColor(
                DisplayViewUtils.getColorCompat(this, R.color.line_dark3)
            )
            return
        }
        val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
        binding.root.setBackgroundColor(bgColor)
        binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
        binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
        binding.etName.setBackgroundResource(R.drawable.rect_fff_r10)
    }

    /**
     * MSG_FAILED is sent only by the HTTP paths, when the network is unavailable and isShowLoading
     * is true.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        if (msg.what == MSG_FAILED) {
            Logger2.info(TAG, getString(R.string.A2_1_Title_09_20))
            ToastUtils.show(R.string.PN_110)
        }
    }

    override fun onTitleBarBackIconClick(view: View?) {
        finish()
    }

    override fun eventBusEnable() = true

    companion object {
        private const val TAG = "SoundPersonalizedAddOrEditActivity"
        private const val MSG_FAILED = 3
        private const val EXTRA_IS_EDIT = "is_edit"
        private const val EXTRA_CFG_INDEX = "cfg_index"
        private const val EXTRA_ITEM_LIST = "item_list"

        /**
         * sn and item are added only when they are non-null. A missing sn makes the new page close
         * itself in onInitView.
         */
        fun start(
            context: Context,
            isEdit: Boolean = false,
            sn: String? = null,
            cfgIndex: Int? = null,
            item: PersonalitySoundBean? = null,
            itemList: ArrayList<PersonalitySoundBean>? = null
        ) {
            val intent = Intent(context, SoundPersonalizedAddOrEditActivity::class.java).apply {
                sn?.let { putExtra("sn", it) }
                item?.let { putExtra("data", it) }
                itemList?.let {
                    putExtra(
                        "bundle",
                        Bundle().apply {
                            putSerializable(EXTRA_ITEM_LIST, it)
                        }
                    )
                }
                putExtra(EXTRA_CFG_INDEX, cfgIndex)
                putExtra(EXTRA_IS_EDIT, isEdit)
            }
            context.startActivity(intent)
        }
    }
}
