/*
 * Lets the user name a digital key, either an NFC card or a password, after creating it or when
 * renaming it, and then saves the name. Launch extras are read once into fields in initData, and
 * the same fields drive every later step. On submit, an edit calls renameCard. A creation goes
 * either straight to submitCard or first sends a Bluetooth command whose response then triggers
 * submitCard. A successful submit may start Handler-based polling of createCard, bounded by a
 * timeout message. Success posts DeviceUpdateEvent broadcasts and moves to a result screen that
 * depends on the key source.
 */
package com.vallaren.cloud.modules.family

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.os.Message
import android.view.View
import com.vallaren.blesdk.util.HexUtil
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.databinding.FamilyUpdateKeyNameActivityBinding
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.family.model.FamilyUpdateKeyNameViewModel
import com.vallaren.cloud.modules.family.nfc.FamilyNfcAddActivity
import com.vallaren.cloud.modules.family.nfc.FamilyNfcAddScanActivity
import com.vallaren.cloud.modules.family.pwd.FamilyPwdCreateOrUpdateActivity
import com.vallaren.cloud.modules.family.pwd.FamilyPwdCreateSuccessActivity
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.NetworkUtils
import app.car.security.CarSecurityHelper
import app.config.ThemeManager
import app.event.DeviceUpdateEvent
import app.toast2.ToastUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus

class FamilyUpdateKeyNameActivity : BaseMVVMActivity<FamilyUpdateKeyNameActivityBinding, FamilyUpdateKeyNameViewModel>() {
    /**
     * Vehicle identifier taken from the "sn" extra; initData finishes the screen at once when it
     * is empty.
     */
    private var serialNumber = ""
    /**
     * Either SOURCE_NFC or SOURCE_PWD; it selects the title, the back-button rules, the hex
     * encoding of the code and the success screen.
     */
    private var source = SOURCE_NFC
    private var cardId = ""
    private var code = ""
    private var codeId = ""
    /**
     * Key lifetime in days, as used by buildExpireHex; the default of -1, or any value below 1,
     * means no expiry. start only passes it for password keys.
     */
    private var expire = -1
    /**
     * A value of "1" sends NFC creation through the Bluetooth command path instead of saving
     * directly; it is also passed to the view model.
     */
    private var mode : String? = null
    /**
     * True means the key is being created and false means it is being renamed. It selects the
     * submit path and whether leaving the NFC screen is blocked.
     */
    private var isCreate = true

    override fun createViewBinding(): FamilyUpdateKeyNameActivityBinding {
        return FamilyUpdateKeyNameActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<FamilyUpdateKeyNameViewModel> {
        return FamilyUpdateKeyNameViewModel::class.java
    }

    override fun getTitleBarText(): String = ""

    override fun onTitleBarBackIconClick(v: View?) {
        finish()
    }

    /**
     * Theme styling in trans runs before the extras are read, so colors are applied even when the
     * screen finishes for lack of a serial number. The submit button starts disabled until the
     * text watcher sees text, even when a prefilled name is present.
     */
    override fun initData() {
        applyStatusBarStyle()
        applyStatusBarStyle()
        super.initData()
        initTitleBar()
        trans()
        serialNumber = intent.getStringExtra("sn") ?: ""
        if (TextUtils.isEmpty(serialNumber)) {
            finish()
            return
        }
        source = intent.getIntExtra("from", SOURCE_NFC)
        cardId = intent.getStringExtra("id") ?: ""
        code = intent.getStringExtra("code") ?: ""
        expire = intent.getIntExtra("expire", -1)
        isCreate = intent.getBooleanExtra("is_create", true)
        mode = intent.getStringExtra("mode")
        codeId = intent.getStringExtra("code_id") ?: ""
        val name = intent.getStringExtra("name")
        if (!TextUtils.isEmpty(name)) {
            binding.nameEdit.setText(name)
        }
        initKeyNameView()
        setSubmitEnabled(false)
    }

    override fun onBackPressed() {
        // An NFC key that is being created must be named before leaving, so the system back action
        // is swallowed here, and initKeyNameView also hides the title-bar back icon.
        if (isCreate && source == SOURCE_NFC) {
            //不许返回
        } else {
            super.onBackPressed()
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text enables submit, so a name made only of spaces still passes.
                setSubmitEnabled(!TextUtils.isEmpty(s))
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.submitText.setOnClickListener {
            submit()
        }
        viewModel.renameEvent.observe(this) {
            if (it) {
                onUpdateFinished()
            }
        }
        // A successful result whose value is Boolean true means the server creates the key
        // asynchronously. In that case the first query runs after 1 s, and a timeout is armed at
        // 15 s that ends polling. Any other successful value counts as an immediate success.
        viewModel.resultEvent.observe(this) {
            if (it.success) {
                if (it.value is Boolean && it.value == true) {
                    // 轮询获取创建结果
                    showLoadingDialog()
                    handler.sendEmptyMessageDelayed(MSG_QUERY, 1000)
                    handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 15000)
                } else {
                    onUpdateSuccess()
                }
            }
        }
        viewModel.createCardEvent.observe(this) {
            onCheckResult(it)
        }
        // A non-null response means the Bluetooth create command succeeded, and the name is then
        // saved with byHttp = false.
        viewModel.createCmdResponse.observe(this) {
            onSaveRequested(it)
        }
    }

    private fun onSaveRequested(it: String?) {
        if (it != null) { //创建指令成功
            saveKeyName(false)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // Each query's answer comes back through createCardEvent into onCheckResult, which
            // decides whether to query again.
            MSG_QUERY -> {
                viewModel.createCard(serialNumber, cardId, code, source == SOURCE_NFC)
            }

            // The timeout message has now left the queue, so onCheckResult stops scheduling new
            // queries, and any query still pending is removed.
            MSG_TIMEOUT -> {
                dismissLoading()
                ToastUtils.show(getString(R.string.Text_2344_L))
                if (handler.hasMessages(MSG_QUERY)) {
                    handler.removeMessages(MSG_QUERY)
                }
            }

            MSG_NETWORK_ERROR -> {
                Logger2.log(TAG, getString(R.string.A2_1_Title_09_20))
                ToastUtils.showToast(R.string.A2_1_Title_09_20)
            }
        }
    }

    /**
     * A true result cancels both pending messages and finishes. Any other result requeries after 3
     * s, but only while the timeout is still queued. For example, queries run at about 1 s, about
     * 4 s, about 7 s and so on, plus response time, until 15 s.
     */
    private fun onCheckResult(it: Boolean? = null) {
        if (it == true) {
            dismissLoading()
            if (handler.hasMessages(MSG_TIMEOUT)) {
                handler.removeMessages(MSG_TIMEOUT)
            }
            if (handler.hasMessages(MSG_QUERY)) {
                handler.removeMessages(MSG_QUERY)
            }
            onUpdateSuccess()
        } else if (handler.hasMessages(MSG_TIMEOUT)) {
            // 继续轮询
            handler.sendEmptyMessageDelayed(MSG_QUERY, 3000)
        }
    }

    /**
     * Used after a rename. Event 23 is posted first, then event 21 for NFC or 22 for passwords,
     * carrying the new name, so listeners can refresh their lists.
     */
    private fun onUpdateFinished() {
        ToastUtils.show(getString(R.string.Text_2368_L))
        val name = binding.nameEdit.text.toString()
        val event = if (source == SOURCE_NFC) 21 else 22
        EventBus.getDefault().post(DeviceUpdateEvent(serialNumber, 23))
        EventBus.getDefault().post(DeviceUpdateEvent(serialNumber, event, name))
        finish()
    }

    /**
     * Used after a creation. For NFC, the add and scan screens are closed and a generic result
     * screen is shown. For passwords, the editor is closed and the success screen gets the code,
     * name, expiry and card id. With any other source value, only event 23 is posted and this
     * screen stays open.
     */
    private fun onUpdateSuccess() {
        EventBus.getDefault().post(DeviceUpdateEvent(serialNumber, 23))
        if (source == SOURCE_NFC) { //创建nfc
            //结束扫描页面
            ActivityStack.finishActivity(FamilyNfcAddActivity::class.java)
            ActivityStack.finishActivity(FamilyNfcAddScanActivity::class.java)
            CommonRequestResultActivity.start(
                this, getString(R.string.Text_1744_L), getString(
                    R.string.Text_2343_L
                ), SOURCE_NFC, getString(R.string.BT_03)
            )
            finish()
        } else if (source == SOURCE_PWD) { //创建密码
            ActivityStack.finishActivity(FamilyPwdCreateOrUpdateActivity::class.java)
            FamilyPwdCreateSuccessActivity.start(
                this, serialNumber, code,
                binding.nameEdit.text.toString(), expire, cardId
            )
            finish()
        }
    }

    private fun setSubmitEnabled(enable: Boolean) {
        binding.submitText.isEnabled = enable
        binding.submitText.alpha = if (enable) 1f else 0.5f
    }

    private fun initKeyNameView() {
        // 14 dp horizontal padding on the name field, converted to pixels for this device.
        val dp = DensityUtil.dp2px(this, 14f)
        binding.nameEdit.setPadding(dp, 0, dp, 0)
        if (source == SOURCE_NFC) {
            binding.titleText.text = getString(R.string.Text_2341_L)
            binding.nameEdit.hint = getString(R.string.Text_2342_L)
            if (isCreate) { //创建数字钥匙，名称不能返回
                binding.titleBar.backIcon.visibility = View.GONE
                binding.titleBar.backIcon.setOnClickListener(null)
            }
        } else if (source == SOURCE_PWD) {
            binding.titleText.text = getString(R.string.Text_2348_L)
            binding.nameEdit.hint = getString(R.string.Text_2349_L)
        }
    }

    /**
     * 提交名称，如果nfc还需要通过蓝牙/服务器来创建
     */
    private fun submit() {
        // Without a network, no request is sent; a message is queued so the toast and log come
        // from handleMessage.
        if (!NetworkUtils.isConnected(this)) {
            handler?.sendEmptyMessage(MSG_NETWORK_ERROR)
            return
        }
        if (isCreate) { //创建
            // An NFC key whose mode is not "1" is saved directly. Passwords, and NFC keys in mode
            // "1", first go through submitCode.
            if (source == SOURCE_NFC && mode != "1") {
                saveKeyName(false)
            } else {
                submitCode()
            }
        } else { //修改
            val name = binding.nameEdit.text.toString()
            viewModel.renameCard(serialNumber, codeId, name)
        }
    }

    /**
     * 保存名称
     * @param byHttp 是否通过服务器创建
     */
    private fun saveKeyName(byHttp: Boolean = true) {
        val name = binding.nameEdit.text.toString()
        viewModel.submitCard(serialNumber, byHttp, source.toString(), mode, name, code, expire, cardId)
    }

    /**
     * 向设备发送创建nfc指令
     */
    private fun submitCode() {
        // With a device connected, the key is written over Bluetooth first, and the save follows
        // in the createCmdResponse observer. Otherwise the save is requested with byHttp = true so
        // the server creates it.
        if (LordaZoManager.getInstance().isConnected()) {
            val secureCode = code
            // A password is sent as the hex of its default-charset bytes. An NFC code must parse
            // as a decimal Long, because toLong throws on any other text, and it is formatted with
            // width 8.
            val codeHexStr: String = if (source == SOURCE_PWD) {
                HexUtil.formatHexString(secureCode.toByteArray())
            } else {
                HexUtil.formatLongToHexStr(
                    secureCode.toLong(),
                    8
                )
            }
            viewModel.createKeyCmdByBle(cardId, codeHexStr, source == SOURCE_PWD, CarSecurityHelper.getExpireTimestampKey(cardId), buildExpireHex(), mode == "1")
        } else {
            saveKeyName(true)
        }
    }

    /**
     * 构建过期时间
     */
    private fun buildExpireHex(): String {
        return if (expire < 1) {
            "FFFFFFFF"
        } else {
            //计算失效时刻（秒）
            val seconds =
                System.currentTimeMillis() / 1000L + expire * 1440 * 60
            HexUtil.formatLongToHexStr(seconds, 8)
        }
    }

    private fun trans() {
        // Dark mode restyles the background, title bar, text, field and button. Light mode resets
        // only the background, the back icon and the field background, keeping the layout's
        // default text colors.
        val isDark = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDark)
        if (isDark) { //夜间模式
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.contentLayout.setBackgroundColor(bgColor)
            binding.titleBar.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleText.setTextColor(textColor)
            binding.nameEdit.setTextColor(textColor)
            binding.submitText.setTextColor(textColor)
            binding.nameEdit.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.submitText.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.nameEdit.setClearIconDark(true)
        } else {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            binding.contentLayout.setBackgroundColor(bgColor)
            binding.titleBar.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.nameEdit.setBackgroundResource(R.drawable.rect_fff_r10)
        }
    }

    companion object {
        const val TAG = "FamilyUpdateKeyNameActivity"
        /**
         * Only some extra keys have constants; "sn", "id" and "from" are written as literals in
         * both start and initData, so the two must be changed together.
         */
        private const val EXTRA_CODE_ID = "code_id"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_IS_CREATE = "is_create" //true创建，false修改
        private const val EXTRA_CODE = "code"
        private const val EXTRA_EXPIRE = "expire"       //过期时间
        private const val EXTRA_MODE = "mode"

        // 操作常量
        private const val MSG_QUERY = 1
        private const val MSG_TIMEOUT = 2
        private const val MSG_NETWORK_ERROR = 3


        /**
         * @param isCreate 是否是创建
         * @param sn       车辆唯一标识
         * @param code     添加的卡或密码
         * @param keyName  编辑的卡或密码标识名称
         */
        fun start(
            context: Context,
            source: Int,
            isCreate: Boolean = true,
            sn: String? = null,
            cardId: String? = null,
            code: String? = null,
            expire: Int = -1,
            mode: String? = null,
            codeId: String? = null,
            keyName: String? = null,
        ) {
            // Empty or null values are left out of the intent, so initData falls back to its
            // defaults. A missing sn makes the screen close at once.
            val intent = Intent(context, FamilyUpdateKeyNameActivity::class.java)
            if (!TextUtils.isEmpty(cardId)) {
                intent.putExtra("id", cardId)
            }
            if (!TextUtils.isEmpty(sn)) {
                intent.putExtra("sn", sn)
            }
            if (!TextUtils.isEmpty(code)) {
                intent.putExtra(EXTRA_CODE, code)
            }
            if (!TextUtils.isEmpty(codeId)) {
                intent.putExtra(EXTRA_CODE_ID, codeId)
            }
            intent.putExtra(EXTRA_IS_CREATE, isCreate)
            intent.putExtra("from", source)
            // expire is only passed for passwords, so NFC keys always read -1, meaning no expiry.
            if (source == SOURCE_PWD) {
                intent.putExtra(EXTRA_EXPIRE, expire)
            }
            if (!TextUtils.isEmpty(mode)) {
                intent.putExtra(EXTRA_MODE, mode)
            }
            if (!TextUtils.isEmpty(keyName)) {
                intent.putExtra(EXTRA_NAME, keyName)
            }
            context.startActivity(intent)
        }

        /**
         * Source codes stored in the "from" extra and also sent to submitCard as strings.
         */
        const val SOURCE_NFC = 1 //数字钥匙卡
        const val SOURCE_PWD = 2 //数字钥匙密码

    }
}
