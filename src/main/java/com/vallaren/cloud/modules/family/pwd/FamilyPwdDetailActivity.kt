/*
 * Shows one family-member key from the KeyDetailBean passed in the start intent: its name, the
 * decrypted and padded password, the remaining validity and the car found by sn. Sharing asks the
 * view model for the power-on password, and the string it emits on powerOnPwdEvent becomes the
 * share's image URL. Renaming happens in another screen, and the new name comes back as a
 * DeviceUpdateEvent of type 22. Deleting goes through a confirm dialog, a network check, then a
 * Bluetooth write or a direct delete request. A successful result with value true starts
 * handler-driven polling of modifyCard until cardEvent reports true or a 15 second timeout fires.
 * On success it posts a type 23 DeviceUpdateEvent, opens the result page and finishes.
 */
package com.vallaren.cloud.modules.family.pwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareCallback
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.databinding.FamilyPwdDetailActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.family.FamilyUpdateKeyNameActivity
import com.vallaren.cloud.modules.family.bean.KeyDetailBean
import com.vallaren.cloud.modules.family.model.FamilyPwdViewModel
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.AesUtil
import com.vallaren.utils.NetworkUtils
import app.event.DeviceUpdateEvent
import app.toast2.ToastUtils
import app.config.ThemeManager
import app.car.security.CarSecurityHelper
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description : 家庭成员密码详情
 */
class FamilyPwdDetailActivity : BaseMVVMActivity<FamilyPwdDetailActivityBinding, FamilyPwdViewModel>() {

    /**
     * Message codes for the base handler: MSG_LOAD_DATA runs one poll, MSG_TIMEOUT ends polling,
     * and MSG_ERROR reports a missing network.
     */
    companion object {
        private const val TAG = "FamilyPwdDetailActivity"
        private const val MSG_LOAD_DATA = 1
        private const val MSG_TIMEOUT = 2
        private const val MSG_ERROR = 3
        private const val KEY_OLD_CODE = "key_old_code"

        /**
         * The "data" extra is added only for a non-null item, and oldCodes only when non-empty.
         * Without an item, onInitView finishes the screen at once.
         */
        fun start(context: Context, item: KeyDetailBean? = null, oldCodes: String? = null) {
            val intent = Intent(context, FamilyPwdDetailActivity::class.java)
            item?.let {
                intent.putExtra("data", item)
            }
            if (!TextUtils.isEmpty(oldCodes)) {
                intent.putExtra(KEY_OLD_CODE, oldCodes)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the share helper is built on the first share and not when the screen opens.
     */
    private val umShareUtil: UMShareUtil by lazy { UMShareUtil(this) }

    private var keyDetailBean: KeyDetailBean? = null
    private var carManageBean: CarManageBean? = null
    private var oldCode: String? = null

    /**
     * Copied from the bean with null turned into "", so every later view model call gets non-null
     * strings.
     */
    private var cardId: String = ""
    private var keyId: String = ""
    private var sn: String = ""
    private var code: String = ""
    private var keyName: String = ""

    /**
     * Built once on the first delete tap and reused. Title, message and listener are set again on
     * each show.
     */
    private var confirmDialog: TwoButtonMsgDialog? = null // 删除确认弹窗

    override fun eventBusEnable(): Boolean {
        return true
    }

    override fun createViewBinding(): FamilyPwdDetailActivityBinding {
        return FamilyPwdDetailActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.A2_1_Title_03_24)
    }

    override fun onTitleBarBackIconClick(view: View?) {
        finish()
    }

    override fun getViewModelClass(): Class<FamilyPwdViewModel> {
        return FamilyPwdViewModel::class.java
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // A missing extra casts to null, and the null check below then closes the screen.
        val intentData = intent.getSerializableExtra("data")

        keyDetailBean = intentData as KeyDetailBean?
        oldCode = intent.getStringExtra(KEY_OLD_CODE)
        val bean = keyDetailBean
        if (bean == null) {
            finish()
            return
        }
        keyId = bean.id ?: ""
        cardId = bean.cardId ?: ""
        sn = bean.sn ?: ""
        code = bean.code ?: ""
        keyName = bean.name ?: ""

        binding.run {
            cardNameText.text = keyName
            // Only the decrypted, padded form is shown. The field code keeps the stored encrypted
            // value, which modifyCard receives while polling.
            pwdValueText.text = CarSecurityHelper.padPassword(AesUtil.decrypt(bean.code ?: ""))

            // INVISIBLE keeps the row's space when there is no positive expiry time. The text is
            // still filled in either case.
            expireTimeText.visibility = if (bean.expireTime > 0) View.VISIBLE else View.INVISIBLE
            expireTimeText.text =
                "${getString(R.string.Text_2371_L)}  ${CarSecurityHelper.formatRemainingTime(this@FamilyPwdDetailActivity, bean.expireTime)}"

            carManageBean = CarManager.getInstance().getCarBySn(sn)
            // If no car matches the sn, missing parts are shown as empty text.
            carTypeText.text = "${carManageBean?.name ?: ""}${carManageBean?.skuName ?: ""}"
        }
    }

    /**
     * The status bar style is applied before and after super.initViews(), so this screen's style
     * is what remains after the base setup. trans() then sets the theme colours.
     */
    override fun initViews() {
        initTitleBar()
        applyStatusBarStyle()
        super.initViews()
        applyStatusBarStyle()
        trans()
        initPwdViews()
        initObservers()
    }

    /**
     * 钥匙名称修改
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPwdNameChangedEvent(event: DeviceUpdateEvent) {
        // 钥匙名称修改
        if (event.updateType == 22 && event.value != null) {
            // Only update type 22 with a value is handled, and that value is cast to String. The
            // field keeps the name, so a later rename screen opens with the current name.
            keyName = event.value as String
            binding.cardNameText.text = keyName
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.apply {
            // Sharing does not start here: the share runs when powerOnPwdEvent delivers its value
            // (see the observer below).
            shareText.setOnClickListener {
                // 获取开机密码
                viewModel.loadPowerOnPwd(sn)
            }
            updateNameText.setOnClickListener {
                // isCreate = false opens the name screen in edit mode for this key, with its sn,
                // cardId and id.
                FamilyUpdateKeyNameActivity.start(
                    this@FamilyPwdDetailActivity,
                    2,
                    isCreate = false,
                    sn = sn,
                    cardId = cardId,
                    codeId = keyId,
                    keyName = keyName
                )
            }
            // 删除密码
            deleteText.setOnClickListener {
                showDeleteConfirmDialog()
            }
            // 密码常见问题
            pwdFaqText.setOnClickListener {
                FamilyPwdFaqActivity.start(this@FamilyPwdDetailActivity)
            }
        }
        viewModel.apply {
            // Every emission starts a new share with the emitted string as the image URL.
            powerOnPwdEvent.observe(this@FamilyPwdDetailActivity) {
                shareToWxMiniProgram(it)
            }
        }
    }

    /**
     * 注册 ViewModel 结果监听
     */
    private fun initObservers() {
        viewModel.apply {
            // Failed results are ignored. A success whose value is Boolean true shows loading,
            // schedules the first poll after 1 s and the timeout after 15 s. Any other success
            // goes straight to the result page.
            resultEvent.observe(this@FamilyPwdDetailActivity) {
                if (it.success) {
                    if (it.value is Boolean && it.value == true) {
                        showLoadingDialog()
                        handler.sendEmptyMessageDelayed(MSG_LOAD_DATA, 1000)
                        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 15 * 1000)
                    } else {
                        showResultAndFinish()
                    }
                }
            }

            cardEvent.observe(this@FamilyPwdDetailActivity) { handleLoadResult(it) }
            // A non-null Bluetooth command reply leads on to the delete request with refresh =
            // false.
            deleteCmdResponse.observe(this@FamilyPwdDetailActivity) { s -> onPasswordChanged(s) }
        }
    }

    /**
     * 删除钥匙
     * @param refresh 是否通过 http 删除
     */
    private fun requestKeyDetail(refresh: Boolean) {
        // refresh is true on the path without Bluetooth and false after a Bluetooth reply.
        viewModel.deleteKey(sn, keyId, refresh)
    }

    /**
     * 处理密码变更
     * @param response 密码变更结果信息
     */
    private fun onPasswordChanged(response: String?) {
        // A null reply does nothing, so the key stays and no loading is shown.
        if (response != null) {
            requestKeyDetail(false)
        }
    }

    /**
     * 删除密码
     */
    private fun showDeleteConfirmDialog() {
        // The dialog is created lazily and keeps the dark-mode setting read at creation time.
        if (null == confirmDialog) {
            confirmDialog = TwoButtonMsgDialog(this).apply {
                setLeftBtnText(getString(R.string.BT_02))
                setRightBtnText(getString(R.string.BT_01))
                setDarkMode(ThemeManager.getInstance().isDarkMode())
            }
        }
        confirmDialog?.apply {
            setTitle(getString(R.string.E_364_C))
            setMessage(getString(R.string.Text_2359_L))
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                // Only the right button acts. The left button has no handling here.
                override fun onRightBtnClick(rightBtn: View?) {
                    super.onRightBtnClick(rightBtn)
                    checkNetworkAndRefresh()
                }
            })
            show()
        }
    }

    private fun checkNetworkAndRefresh() {
        // Without a network nothing is sent: MSG_ERROR only logs and shows a toast.
        if (!NetworkUtils.isNetworkConnected(this)) {
            // 网络不可用，直接回调失败
            handler?.sendEmptyMessage(MSG_ERROR)
        } else {
            val isBleConnected = LordaZoManager.getInstance().isConnected
            if (isBleConnected) {
                // With Bluetooth connected, the command for this cardId is written to the device
                // first, and its reply arrives on deleteCmdResponse.
                viewModel.writePwdCmd(cardId, "0", true)
            } else {
                requestKeyDetail(true)
            }
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            MSG_LOAD_DATA -> {
                // Each poll sends modifyCard with the stored encrypted code, and the answer comes
                // back through cardEvent to handleLoadResult.
                viewModel.modifyCard(sn, cardId, code, true)
            }

            // After this fires, hasMessages(MSG_TIMEOUT) is false, so handleLoadResult stops
            // rescheduling. For example, polls run at about 1 s, then 3 s after each false answer:
            // about 4, 7, 10 and 13 s plus request time. The timeout at 15 s ends the loop.
            MSG_TIMEOUT ->{
                dismissLoading()
                ToastUtils.showLong(getString(R.string.Text_2463_L))
                // Removes a poll that is already queued, so no modifyCard call goes out after the
                // timeout toast.
                if (handler.hasMessages(MSG_LOAD_DATA)) {
                    handler.removeMessages(MSG_LOAD_DATA)
                }
            }

            MSG_ERROR -> {
                Logger2.error(TAG,getString(R.string.A2_1_Title_09_20))
                ToastUtils.show(R.string.A2_1_Title_09_20)
            }
        }
    }

    /**
     * 密码加载完成
     */
    private fun handleLoadResult(it: Boolean?) {
        if (it == true) {
            dismissLoading()
            // Both pending messages are removed, so neither a timeout toast nor an extra poll
            // follows a success.
            if (handler.hasMessages(MSG_TIMEOUT)) {
                handler.removeMessages(MSG_TIMEOUT)
            }
            if (handler.hasMessages(MSG_LOAD_DATA)) {
                handler.removeMessages(MSG_LOAD_DATA)
            }
            showResultAndFinish()
        } else if (handler.hasMessages(MSG_TIMEOUT)) {
            // A false or null result is not an error: it schedules the next poll, and polling
            // stops on success or once MSG_TIMEOUT has fired.
            handler.sendEmptyMessageDelayed(MSG_LOAD_DATA, 3 * 1000)
        }
    }

    /**
     * 通知刷新钥匙列表并显示结果页
     */
    private fun showResultAndFinish() {
        // 发送数据回上一页
        EventBus.getDefault().post(DeviceUpdateEvent(sn, 23))
        // Opens the shared result page with a success text, an empty second text, the value 1 and
        // a button label. This screen then closes.
        CommonRequestResultActivity.start(
            this,
            getString(R.string.Text_1630_L),
            "",
            1,
            getString(R.string.BT_03)
        )
        finish()
    }

    /**
     * 调取微信进行分享
     */
    private fun shareToWxMiniProgram(img: String) {
        val actionExtra = ShareActionExtra(SharePlatform.WX_MINI_PROGRAM)
        // The mini program path carries the key id and sn as query parameters.
        actionExtra.miniPath = "/pages/unlock/unlock?id=$keyId&sn=$sn"
        actionExtra.title = getString(R.string.Text_2501_L)
        // The string from powerOnPwdEvent is passed as webUrl to shareItemLocalImage.
        actionExtra.webUrl = img
        umShareUtil.shareItemLocalImage(
            actionExtra,
            shareListener
        )
    }

    /**
     * 分享回调
     */
    private val shareListener = object : ShareCallback {
        // Start needs no feedback. Error and cancel show the same toast, and success shows its
        // own.
        override fun onShareStart(platform: SharePlatform) {}

        override fun onShareSuccess(platform: SharePlatform) {
            ToastUtils.showToast(getString(R.string.B2_8_Text_01))
        }

        override fun onShareError(platform: SharePlatform, throwable: Throwable?) {
            ToastUtils.showToast(getString(R.string.B2_8_Text_02))
        }

        override fun onShareCancel(platform: SharePlatform) {
            ToastUtils.showToast(getString(R.string.B2_8_Text_02))
        }
    }

    /**
     * Sets the password card background from a drawable, whichever theme is active.
     */
    private fun initPwdViews() {
        binding.cardLayout.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_family_bg_pwd)
    }

    /**
     * The dark branch also restyles the rename and delete buttons. The light branch leaves them as
     * the layout defines them and only sets the page and title bar colours.
     */
    private fun trans() {
        val isDark = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDark)
        if (isDark) {
            val backgroundColor =
                DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.run {
                contentLayout.setBackgroundColor(backgroundColor)
                titleBar.titleBarLayout.setBackgroundColor(backgroundColor)
                titleBar.backIcon.setImageResource(R.mipmap.icon_back_white)
                titleBar.titleText.setTextColor(textColor)

                updateNameText.setBackgroundResource(R.drawable.rect_303133_r10)
                updateNameText.setTextColor(textColor)
                deleteText.setBackgroundResource(R.drawable.rect_303133_r10)
            }
        } else {
            val backgroundColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.run {
                contentLayout.setBackgroundColor(backgroundColor)
                titleBar.titleBarLayout.setBackgroundColor(backgroundColor)
                titleBar.backIcon.setImageResource(R.mipmap.icon_back_gray)
                titleBar.titleText.setTextColor(textColor)
            }
        }
    }
}
