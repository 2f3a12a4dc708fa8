/*
 * Shows one NFC sub-key passed in through the intent, with its card name and the car found by the
 * key's sn, and lets the user rename or unbind it. Unbinding starts from the confirm dialog: with
 * network and a connected LordaZoManager it sends a Bluetooth command through the view model,
 * otherwise it calls removeNfcKey over HTTP. View-model events drive the rest: an acknowledgment
 * calls removeNfcKey without HTTP, and a write result either finishes at once or starts a Handler
 * loop of modifyNfcCard calls. That loop is bounded by a 15-second timeout and ended early by a
 * positive card result.
 */
package com.vallaren.cloud.modules.family.nfc

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.databinding.FamilyNfcDetailActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.family.FamilyUpdateKeyNameActivity
import com.vallaren.cloud.modules.family.bean.KeyDetailBean
import com.vallaren.cloud.modules.family.model.FamilyNfcViewModel
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.NetworkUtils
import app.config.ThemeManager
import app.event.DeviceUpdateEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils

/**
 * 子钥匙详情
 */
class FamilyNfcDetailActivity :
    BaseMVVMActivity<FamilyNfcDetailActivityBinding, FamilyNfcViewModel>() {

    /**
     * Serial of the key; it selects the car in onInitView and is passed to removeNfcKey,
     * modifyNfcCard, the rename screen and the posted update event.
     */
    private var keySn: String = ""
    private var keyName: String = ""
    private var keyId: String = ""
    /**
     * Stays null until onInitView copies it from the bean; only the MSG_RETRY_SEND_CMD handler
     * reads it.
     */
    private var code: String? = null

    /**
     * Built once in initDetailViews; the delete button only shows it, so the unbind path exists
     * only after initViews has run.
     */
    private var confirmDialog: TwoButtonMsgDialog? = null

    private var car: CarManageBean? = null

    /**
     * Chooses the index sent over Bluetooth through getNfcCardIndex, and is also passed to the
     * rename screen and to modifyNfcCard.
     */
    private var cardId: String? = null

    companion object {
        private const val TAG: String = "FamilyNfcDetailActivity"
        private const val MSG_RETRY_SEND_CMD = 1
        private const val MSG_WAIT_RESULT = 2
        private const val MSG_NFC_NOT_CONNECTED = 3

        /**
         * The bean goes under the "data" extra and is read back with getSerializableExtra;
         * starting without an item makes onInitView finish the activity at once.
         */
        fun start(context: Context, item: KeyDetailBean? = null) {
            val intent = Intent(context, FamilyNfcDetailActivity::class.java)
            item?.let {
                intent.putExtra("data", it)
            }
            context.startActivity(intent)
        }
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_2319_L)
    }

    override fun getViewModelClass(): Class<FamilyNfcViewModel> {
        return FamilyNfcViewModel::class.java
    }

    override fun eventBusEnable(): Boolean {
        return true
    }

    override fun onTitleBarBackIconClick(view: View?) {
        finish()
    }

    /**
     * Maps the five known cardId strings to indexes 8 to 12 in order, so "nfc_card_id_3" gives 10;
     * any other value, null included, gives -1, which unbindCard treats as an error and stops.
     */
    private fun getNfcCardIndex(): Int {
        return when (cardId) {
            "nfc_card_id_1" -> {
                8
            }
            "nfc_card_id_2" -> {
                9
            }
            "nfc_card_id_3" -> {
                10
            }
            "nfc_card_id_4" -> {
                11
            }
            "nfc_card_id_5" -> {
                12
            }
            else -> {
                -1
            }
        }
    }

    override fun createViewBinding(): FamilyNfcDetailActivityBinding {
        return FamilyNfcDetailActivityBinding.inflate(layoutInflater)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        // Without the bean there is nothing to show, so the activity closes before any field is
        // filled.
        val key = intent.getSerializableExtra("data")
        if (key == null) {
            finish()
            return
        }
        key as KeyDetailBean
        keyId = key.id
        cardId = key.cardId
        keyName = key.name
        binding.tvCardName.text = keyName
        keySn = key.sn
        code = key.code
        // car is null when no car matches the sn; both text views then receive null text.
        car = CarManager.getInstance().getCarBySn(keySn)
        binding.tvCarName.text = car?.name
        binding.tvCarType.text = car?.skuName
    }

    /**
     * The title bar and status bar are prepared before super.initViews(), and the styling
     * comes after it, so trans() overrides the default colors.
     */
    override fun initViews() {
        initTitleBar()
        applyStatusBarStyle()
        super.initViews()

        initTitleBar()
        trans()
        initDetailViews()
    }

    /**
     * Creates the confirm dialog with the theme at this moment; only the right button is
     * overridden, and it is the only caller of unbindCard.
     */
    private fun initDetailViews() {
        binding.clCard.background = DisplayViewUtils.getDrawableCompat(
            this, R.drawable.rect_family_bg_nfc
        )

        confirmDialog = TwoButtonMsgDialog(this)
        confirmDialog?.setTitle(getString(R.string.E_364_C))
        confirmDialog?.setMessage(getString(R.string.Text_2327_L))
        confirmDialog?.setLeftButtonText(getString(R.string.BT_02))
        confirmDialog?.setRightButtonText(getString(R.string.BT_01))
        confirmDialog?.setDarkMode(
            ThemeManager.getInstance().isDarkMode()
        )
        confirmDialog?.setButtonClickListener(object :
            TwoButtonDialog.ButtonClickListener {
            override fun onRightBtnClick(rightBtn: View?) {
                super.onRightBtnClick(rightBtn)
                unbindCard()
            }
        })
    }

    /**
     * 初始配置UI
     */
    private fun trans() {
        // Colours are applied by hand; dark mode also restyles the delete and rename buttons with
        // one shared drawable, while light mode leaves those buttons at their layout defaults.
        val isDark = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDark)
        if (isDark) {
            val bgDarkMc = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val white = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            val drawable: Drawable? = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
            binding.rootView.setBackgroundColor(bgDarkMc)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgDarkMc)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(white)

            binding.tvDel.background = drawable

            binding.tvUpdateName.background = drawable
            binding.tvUpdateName.setTextColor(white)
        } else {
            val bgMc = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val black = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.rootView.setBackgroundColor(bgMc)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgMc)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(black)
        }
    }

    override fun setEventListener() {
        super.setEventListener()

        // The current keyName is passed, and onNfcNameChangedEvent keeps it current after a
        // rename.
        binding.tvUpdateName.setOnClickListener {
            FamilyUpdateKeyNameActivity.start(
                this,
                1,
                false,
                keySn,
                cardId,
                codeId = keyId,
                keyName = keyName
            )
        }

        binding.tvDel.setOnClickListener {
            confirmDialog?.show()
        }

        // Any non-null acknowledgment leads to removeNfcKey with byHttp false; a null payload is
        // ignored.
        viewModel.cardAckEvent.observe(this) {
            onCardInfoResult(it)
        }

        // Only successful results act: a Boolean true starts the retry loop, while any other value
        // counts as an unbind already complete. Timeline: true at 0 s sends modifyNfcCard at 1 s;
        // each failed reply re-sends 3 s later; at 15 s the timeout cancels any queued retry.
        viewModel.writeResultEvent.observe(this) {
            if (it != null && it.success) {
                if (it.value is Boolean && it.value == true) {
                    showLoadingDialog()
                    // 1 秒后发送设置命令
                    handler.sendEmptyMessageDelayed(MSG_RETRY_SEND_CMD, 1 * 1000L)
                    // 15 秒没有设置结果，则提示失败
                    handler.sendEmptyMessageDelayed(MSG_WAIT_RESULT, 15 * 1000L)
                } else {
                    onUnbindSuccess()
                }
            }
        }

        viewModel.cardResultEvent.observe(this) {
            onUnbindResult(it)
        }
    }

    /**
     * byHttp stays true for the path in unbindCard without a LordaZoManager connection; the
     * acknowledgment path passes false.
     */
    private fun loadDetail(byHttp: Boolean = true) {
        viewModel.removeNfcKey(keySn, keyId, byHttp)
    }

    private fun onCardInfoResult(response: String?) {
        if (response != null) {
            loadDetail(false)
        }
    }

    /**
     * 结果回复蓝牙命令
     */
    private fun onUnbindResult(result: Boolean? = false) {
        // Both pending messages are removed before onUnbindSuccess, so no retry or timeout toast
        // fires after the screen has moved on.
        if (result == true) {
            dismissLoading()
            if (handler.hasMessages(MSG_WAIT_RESULT)) {
                handler.removeMessages(MSG_WAIT_RESULT)
            }
            if (handler.hasMessages(MSG_RETRY_SEND_CMD)) {
                handler.removeMessages(MSG_RETRY_SEND_CMD)
            }
            // 解绑成功
            onUnbindSuccess()
        } else {
            // A false or null reply never gives up by itself; it re-sends after 3 seconds while
            // the 15-second MSG_WAIT_RESULT timer is still pending, and that timer ends this loop.
            if (handler.hasMessages(MSG_WAIT_RESULT)) handler.sendEmptyMessageDelayed(MSG_RETRY_SEND_CMD, 3 * 1000L)
        }
    }

    /**
     * Three outcomes: no network posts MSG_NFC_NOT_CONNECTED for a toast; network plus a
     * LordaZoManager connection sends the indexed Bluetooth command; network without that
     * connection calls removeNfcKey over HTTP.
     */
    private fun unbindCard() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (LordaZoManager.getInstance().isConnected) {
                val nfcCardId = getNfcCardIndex()
                // An unknown cardId only logs and returns, so the user sees no toast or loading
                // indicator.
                if (nfcCardId == -1) {
                    Logger2.error(TAG, "nfcCardId 有误")
                    return
                }
                viewModel.setNfcCmdByBle(nfcCardId)
            } else {
                loadDetail()
            }
        } else {
            handler?.sendEmptyMessage(MSG_NFC_NOT_CONNECTED)
        }
    }

    /**
     * Reached from a non-true successful write result or a true card result; it posts update type
     * 23 for this sn, opens the shared result screen and closes this one.
     */
    private fun onUnbindSuccess() {
        EventBus.getDefault()
            .post(DeviceUpdateEvent(keySn, 23))

        // 解绑成功
        CommonRequestResultActivity.start(
            this, getString(R.string.Text_1630_L), "", 1,
            getString(R.string.BT_03)
        )
        finish()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // Re-sends the card change with the stored code; whether another one is queued depends
            // on the next onUnbindResult.
            MSG_RETRY_SEND_CMD -> {
                viewModel.modifyNfcCard(keySn, cardId, code, true)
            }
            // Runs only if no positive card result removed it within 15 s; once it has run,
            // onUnbindResult finds no pending MSG_WAIT_RESULT and queues no more retries.
            MSG_WAIT_RESULT -> {
                dismissLoading()
                ToastUtils.show(getString(R.string.Text_2463_L))
                if (handler.hasMessages(MSG_RETRY_SEND_CMD)) {
                    handler.removeMessages(MSG_RETRY_SEND_CMD)
                }
            }

            MSG_NFC_NOT_CONNECTED -> {
                // This local msg shadows the Message parameter and holds a string resource id,
                // used for both the log text and the toast.
                val msg = R.string.A2_1_Title_09_20
                Logger2.warn(TAG, getString(msg))
                ToastUtils.show(msg)
            }
        }
    }

    /********** EventBus *******/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNfcNameChangedEvent(event: DeviceUpdateEvent) {
        // Only update type 21 with a non-null value renames the card here; the value is cast
        // directly to String.
        if (event.updateType == 21) {
            if (event.value != null) {
                keyName = event.value as String
                binding.tvCardName.text = keyName
            }
        }
    }

}
