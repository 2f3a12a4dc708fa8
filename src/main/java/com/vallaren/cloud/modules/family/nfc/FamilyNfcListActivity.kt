/*
 * Lists the family NFC cards of one vehicle, found by the "sn" extra, and drives a lock switch
 * that sends the requested state over BLE or over HTTP through FamilyNfcViewModel. Card list
 * results reach applyKeyList, which redraws the card rows and rebuilds cardIds. A switch click
 * stores the wanted state in pendingUnlock, while unlocked holds the last confirmed state. After
 * an accepted HTTP request, handler messages poll the list until the confirmed state changes or
 * the 15 s timeout fires, and awaitingResponse marks results that come from this polling.
 */
package com.vallaren.cloud.modules.family.nfc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.car.security.CarSecurityHelper
import app.config.ThemeManager
import app.event.DeviceUpdateEvent
import log.Logger2
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.FamilyNfcListActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.family.bean.KeyDetailBean
import com.vallaren.cloud.modules.family.bean.KeyListBean
import com.vallaren.cloud.modules.family.model.FamilyNfcViewModel
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.NetworkUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.ShapeDrawableFactory
import kotlin.ranges.coerceAtMost

/**
 * 家庭卡列表
 * @package com.vallaren.cloud.modules.family.nfc
 */
class FamilyNfcListActivity : BaseMVVMActivity<FamilyNfcListActivityBinding, FamilyNfcViewModel>() {

    /**
     * Last card list drawn outside polling; nextFreeCardId reads its items.
     */
    private var keyList: KeyListBean? = null
    /**
     * Item codes, each followed by a comma (two cards give "A,B,"); empty when there are no cards
     * and null before the first result.
     */
    private var cardIds: String? = null
    companion object {
        private const val TAG = "FamilyNfcListActivity"

        /**
         * Handler message codes: poll the list, give up waiting, and report no network.
         */
        private const val MSG_POLL = 1
        private const val MSG_TIMEOUT = 2
        private const val MSG_NO_NETWORK = 3

        /**
         * Launch activity.
         *
         * @param context the context
         * @param sn      车辆sn
         */
        fun launch(context: Context, sn: String?) {
            context.startActivity(Intent(context, FamilyNfcListActivity::class.java).apply {
                // The sn may be null; onInitView then finishes the screen.
                putExtra("sn", sn)
            })
        }
    }

    /**
     * 车辆序列号
     */
    private var serialNumber = ""
    private var car: CarManageBean? = null
    /**
     * State the user asked for with the switch; resetPending copies unlocked back into it when a
     * request fails.
     */
    private var pendingUnlock = false
    /**
     * State confirmed by the card list or by a BLE acknowledgement.
     */
    private var unlocked = false
    /**
     * True while a polled list result is expected; applyKeyList then compares states instead of
     * redrawing the cards.
     */
    private var awaitingResponse = false
    private val darkMode = ThemeManager.getInstance().isDarkMode()
    /**
     * Card row colours by position; rows past the fifth reuse the last colour.
     */
    private val cardColors = arrayOf(R.color.color_5E5CE6,R.color.color_5E70E5,R.color.color_6793F5,R.color.color_5AABFA,R.color.color_5AC8FA)
    private val maxCards = 5
    /**
     * Slot ids offered to the add screen, one per allowed card, so this array matches maxCards.
     */
    private val cardIdKeys = arrayOf("nfc_card_id_1","nfc_card_id_2","nfc_card_id_3","nfc_card_id_4","nfc_card_id_5")

    override fun getViewModelClass() = FamilyNfcViewModel::class.java

    override fun eventBusEnable() = true

    override fun createViewBinding() = FamilyNfcListActivityBinding.inflate(layoutInflater)

    override fun getTitleBarText() = resources.getString(R.string.Text_NFC)

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        serialNumber = intent.getStringExtra("sn") ?: ""
        // With no vehicle there is nothing to show or query.
        if (TextUtils.isEmpty(serialNumber)) {
            finish()
            return
        }

        binding.lockSwitch.setLabel(getString(R.string.Text_2321_L))
        car = CarManager.getInstance().getCarBySn(serialNumber)
        car?.indexScooterImg?.let {
            ImageLoader.getInstance().displayImage(this, it, binding.carImageView)
        }

        // Cleared so the first result is treated as a full list and not as a poll answer.
        awaitingResponse = false
        viewModel.fetchKeyList(serialNumber)
        // The BLE query is only made while a BLE connection is up.
        if (LordaZoManager.getInstance().isConnected) {
            viewModel.getNfcInfoByBle()
        }
        observeViewModel()
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.lockSwitch.setSwitchButtonOnClickListener {
            // The switch has already flipped, so its checked state is the requested one.
            pendingUnlock = binding.lockSwitch.isChecked()
            sendUnlockToggle()
        }
        binding.lockAddView.setOnClickListener {
            // Passes the first unused slot and the codes of the existing cards.
            FamilyNfcAddActivity.start(this, serialNumber, nextFreeCardId(), cardIds)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNfcChangedEvent(event: DeviceUpdateEvent) {
        // Events for other vehicles are ignored.
        if (event.sn != serialNumber) return
        if (event.updateType == 23) {
            awaitingResponse = false
            // Stops any poll answer from being treated as such, so the refetch redraws the full
            // list.
            viewModel.fetchKeyList(serialNumber)
        }
    }

    /**
     * 下一个空闲卡槽（未被已有卡片占用的第一个）
     */
    private fun nextFreeCardId(): String {
        // With no list yet, the first slot is offered.
        val items = keyList?.items ?: return cardIdKeys[0]
        // Slots are checked in order, so cards in slots 1 and 3 give nfc_card_id_2.
        for (id in cardIdKeys) {
            if (items.any { id == it.getCardId() }) continue
            return id
        }
        // Reached only when every slot is taken.
        return cardIdKeys[0]
    }

    override fun initViews() {
        applyStatusBarStyle()
        applyStatusBarStyle()
        super.initViews()
        initTitleBar()
        trans()
    }

    /**
     * Applies light or dark colours. The dark branch also restyles the switch, the count text and
     * the add button.
     */
    private fun trans() {
        setDarkMode(this.darkMode)
        if (!this.darkMode) {
            var bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.rootLayout.setBackgroundColor(bgColor)
            binding.titleBar.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleBar.titleText.setTextColor(textColor)

        } else {
            var bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootLayout.setBackgroundColor(bgColor)
            binding.titleBar.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleBar.titleText.setTextColor(textColor)
            binding.lockSwitch.setLightMode(false)
            binding.lockCountValueView.setTextColor(textColor)
            binding.lockAddView.background =
                DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
        }

    }


    override fun onTitleBarBackIconClick(view: View?) {
        finish()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            MSG_POLL -> {
                // Marks the coming list result as a poll answer for applyKeyList.
                awaitingResponse = true
                viewModel.fetchKeyList(serialNumber)
            }

            MSG_TIMEOUT -> {
                // The request has not been confirmed in time, so the switch goes back to the
                // confirmed state and any queued poll is dropped.
                awaitingResponse = false
                resetPending()
                ToastUtils.show(getString(R.string.PN_110))
                handler.takeIf { it.hasMessages(MSG_POLL) }?.removeMessages(MSG_POLL)
            }

            MSG_NO_NETWORK -> {
                Logger2.log(TAG, getString(R.string.A2_1_Title_09_20))
                ToastUtils.show(R.string.A2_1_Title_09_20)
            }
        }
    }

    private fun observeViewModel() {
        // All screen updates come from these four ViewModel events.
        viewModel.keyListEvent.observe(this) { applyKeyList(it) }
        viewModel.openResultEvent.observe(this) { it?.let { state -> onRequestStateChanged(state) } }
        viewModel.nfcInfoEvent.observe(this) { showMessage(it) }
        viewModel.cmdAckEvent.observe(this) { onNfcStatus(it) }
    }

    /**
     * 处理卡片列表数据
     * @param result
     */
    private fun applyKeyList(result: KeyListBean?) {
        if (result == null) return

        // A poll answer only checks whether the server state has flipped. If it has, it confirms
        // the change and cancels both the timeout and the poll; if not, it polls again 3 s later
        // while the timeout is still pending. Either way the card rows are left as they are.
        if (awaitingResponse) {
            awaitingResponse = false
            if (unlocked != result.isUnlock) {
                dismissLoading()
                unlocked = result.isUnlock
                pendingUnlock = result.isUnlock
                refreshState()
                handler.takeIf { it.hasMessages(MSG_TIMEOUT) }?.removeMessages(MSG_TIMEOUT)
                handler.takeIf { it.hasMessages(MSG_POLL) }?.removeMessages(MSG_POLL)
            } else if (handler.hasMessages(MSG_TIMEOUT)) {
                handler.sendEmptyMessageDelayed(MSG_POLL, 3000)
            }
            return
        }

        // Outside polling the list result is taken as the confirmed state.
        pendingUnlock = result.isUnlock
        unlocked = result.isUnlock
        refreshState()

        this.keyList = result
        val items = result.items
        // An empty list clears cardIds to an empty string and shows 0 of 5. The add button is
        // shown.
        if (items.isNullOrEmpty()) {
            binding.cardContainer.visibility = View.GONE
            binding.lockAddView.visibility = View.VISIBLE
            binding.lockCountValueView.text = CarSecurityHelper.buildColoredText(
                this, darkMode, 0, "0/$maxCards"
            )
            cardIds = ""
            return
        }

        // The add button hides only at exactly maxCards cards.
        binding.lockAddView.visibility = if (items.size == maxCards) View.GONE else View.VISIBLE
        binding.lockCountValueView.text = CarSecurityHelper.buildColoredText(
            this, darkMode, items.size, "${items.size}/$maxCards"
        )
        binding.cardContainer.visibility = View.VISIBLE
        binding.cardContainer.removeAllViews()
        val ids = StringBuilder()
        items.forEachIndexed { index, item ->
            val row = LayoutInflater.from(this).inflate(R.layout.family_nfc_list_item, null)
            val card = row.findViewById<ConstraintLayout>(R.id.clCard)
            val name = row.findViewById<TextView>(R.id.tvCardName)
            name.text = item.name
            // Builds the comma-terminated list stored in cardIds.
            ids.append(item.code).append(",")
            card.background = ShapeDrawableFactory.createCornerDrawable(
                DensityUtils.dp2pxFloat(this, 10f),
                DisplayViewUtils.getColorCompat(this, cardColors[index.coerceAtMost(cardColors.size - 1)])
            )
            // nfc卡详情
            row.setOnClickListener {
                FamilyNfcDetailActivity.start(this, item)
            }

            binding.cardContainer.addView(row)
        }
        // 已有的卡片数据
        cardIds = ids.toString()
    }

    private fun showMessage(response: String?) {
        if (response == null) return

        JsonUtils2.parseJsonObject(response)
    }

    private fun refreshState() {

    }

    private fun onNfcStatus(status: String?) {
        // A null acknowledgement reverts the switch. Otherwise the BLE change counts as confirmed
        // and is also sent over HTTP without the loading dialog.
        if (status == null) {
            resetPending()
        } else {
            unlocked = pendingUnlock
            refreshState()
            fetchKeyList(false)
        }
    }

    private fun onRequestStateChanged(state: Boolean) {
        if (state) {
            // The first poll comes after 1 s, and each unchanged result schedules another poll 3 s
            // later. MSG_TIMEOUT at 15 s ends the wait.
            handler.sendEmptyMessageDelayed(MSG_POLL, 1000)
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 15000)
        } else {
            resetPending()
        }
    }

    private fun resetPending() {
        // Drops the requested state in favour of the confirmed one and closes any loading dialog.
        pendingUnlock = unlocked
        dismissLoading()
        refreshState()
    }

    private fun sendUnlockToggle() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            // Without network nothing is sent and the switch reverts.
            handler?.sendEmptyMessage(MSG_NO_NETWORK)
            resetPending()
        } else {
            val ble = LordaZoManager.getInstance().isConnected
            if (ble) {
                // Command 6 requests the checked state and 7 the unchecked one.
                val cmd = if (pendingUnlock) 6 else 7
                viewModel.setNfcCmdByBle(cmd)
            } else {
                fetchKeyList(true)
            }
        }
    }

    private fun fetchKeyList(byHttp: Boolean) {
        if (byHttp) {
            // This dialog stays up until applyKeyList sees the state change or resetPending runs.
            showLoadingDialog()
        }
        viewModel.setNfcOpen(serialNumber, pendingUnlock, byHttp)
    }
}
