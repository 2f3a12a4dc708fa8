/*
 * Shows a just-created family password card for one car and lets the user share it as a
 * mini-program link. The companion start method packs the card data into the intent, and
 * onInitView reads it back, fills the card views and asks the view model for the car's key list.
 * initObserve picks the key whose cardId matches the passed card id and stores its id. Tapping
 * share asks for the power-on password, and each value from powerOnPwdEvent triggers
 * shareMiniProgram, which builds the link from that key id and sn. shareListener reports the
 * result as a toast.
 */
package com.vallaren.cloud.modules.family.pwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareCallback
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.databinding.FamilyPwdCreateSuccessActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.family.model.FamilyPwdViewModel
import com.vallaren.cloud.utils.DisplayViewUtils
import app.car.security.CarSecurityHelper
import app.config.ThemeManager
import app.toast2.ToastUtils

/**
 * The base class gets its view model and binding types from getViewModelClass and
 * createViewBinding.
 */
class FamilyPwdCreateSuccessActivity : BaseMVVMActivity<FamilyPwdCreateSuccessActivityBinding, FamilyPwdViewModel>() {

    companion object {
        /**
         * start and onInitView share these keys, so a key changed on one side alone makes the read
         * return null or the default.
         */
        private const val EXTRA_SN = "sn"
        private const val EXTRA_ID = "id"
        private const val EXTRA_TITLE = "name"
        private const val EXTRA_EXPIRE = "expire"
        private const val EXTRA_CODE = "data"

        /**
         * @param mSn         车辆的sn
         * @param cardName    设置的卡名字
         * @param expire      卡片过期时间
         * @param code        密码
         * @param cardId      卡片id
         */
        fun start(
            context: Context,
            mSn: String? = null,
            code: String? = null,
            cardName: String? = null,
            expire: Int = -1,
            cardId: String? = null
        ) {
            // code, cardName and cardId are put only when non-empty, so onInitView reads null for
            // them otherwise. sn is always put, even when null, and expire is always put,
            // defaulting to -1.
            val intent = Intent(context, FamilyPwdCreateSuccessActivity::class.java)
            intent.putExtra(EXTRA_SN, mSn)
            if (!TextUtils.isEmpty(code)) intent.putExtra(EXTRA_CODE, code)
            if (!TextUtils.isEmpty(cardName)) intent.putExtra(EXTRA_TITLE, cardName)
            if (!TextUtils.isEmpty(cardId)) intent.putExtra(EXTRA_ID, cardId)
            intent.putExtra(EXTRA_EXPIRE, expire)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<FamilyPwdViewModel> {
        return FamilyPwdViewModel::class.java
    }

    override fun createViewBinding(): FamilyPwdCreateSuccessActivityBinding {
        return FamilyPwdCreateSuccessActivityBinding.inflate(layoutInflater)
    }

    /**
     * An empty sn means no car was given, and onInitView finishes in that case.
     */
    private var sn: String = ""
    private var keyId: String? = null
    private var cardId: String? = null
    private var carName: String? = null
    private var code: String? = null
    /**
     * A value of zero or below means no expiry, and the expiry view is hidden.
     */
    private var expire: Int = -1
    private var car: CarManageBean? = null
    /**
     * Lazy, so the share helper is created only on the first share.
     */
    private val umShareUtil: UMShareUtil by lazy {
        UMShareUtil(this)
    }

    private fun shareMiniProgram(img: String) {
        val action = ShareActionExtra(SharePlatform.WX_MINI_PROGRAM)
        // keyId stays null until the key-list response matches cardId; until then no share is sent
        // and the share-failed message is shown.
        val id = keyId ?: run {
            ToastUtils.show(getString(R.string.B2_8_Text_02))
            return
        }
        // For example, id "k1" and sn "A1" give "/pages/unlock/unlock?id=k1&sn=A1".
        action.miniPath = "/pages/unlock/unlock?id=$id&sn=$sn"
        val summary: String = getString(R.string.Text_2501_L)
        action.title = summary
        // img is the value delivered by powerOnPwdEvent and is passed to the helper as the share's
        // web URL.
        action.webUrl = img
        umShareUtil.shareItemLocalImage(action, shareListener)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        expire = intent.getIntExtra(EXTRA_EXPIRE, -1)
        code = intent.getStringExtra(EXTRA_CODE)
        cardId = intent.getStringExtra(EXTRA_ID)
        carName = intent.getStringExtra(EXTRA_TITLE)
        // A missing extra becomes "", so the check below handles both null and empty.
        sn = intent.getStringExtra(EXTRA_SN) ?: ""

        if (TextUtils.isEmpty(sn)) {
            ToastUtils.show(getString(R.string.E1_2_Text_03))
            finish()
            return
        }

        car = CarManager.getInstance().getCarBySn(sn)
        binding.cardNameView.text = carName
        // A null code is turned into "" before it is padded for display.
        binding.pwdValueView.text = CarSecurityHelper.padPassword(code ?: "")
        // If no car matches the sn, missing parts are shown as empty text.
        binding.carTypeView.text = (car?.name ?: "") + (car?.skuName ?: "")
        // INVISIBLE keeps the view's layout space. The text below is still set when the view is
        // hidden, for example expire 30 gives the label, then "30" and the unit string.
        binding.expireTimeView.visibility = if (expire <= 0) View.INVISIBLE else View.VISIBLE
        binding.expireTimeView.text =
            " ${getString(R.string.Text_2371_L)}   $expire${getString(R.string.BT_26)}"

        // keyId is filled only when this response arrives, so a share tapped before then takes the
        // missing-id path.
        viewModel.queryKeyList(sn)
    }

    override fun initViews() {
        applyStatusBarStyle()
        applyStatusBarStyle()
        super.initViews()
        applyStatusBarStyle()

        // Apply theme colors
        trans()

        initPwdViews()
        initObserve()
    }


    /**
     * Passes the theme flag to setDarkMode. Text colors and the complete button's background are
     * overridden only in dark mode, and light mode only sets the root background.
     */
    private fun trans() {
        val isDark = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDark)
        if (isDark) {
            val bgColor = DisplayViewUtils.getColorCompat(
                this,
                R.color.app_bg_dark
            )
            val white = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootLayout.setBackgroundColor(bgColor)
            binding.titleView.setTextColor(white)
            binding.completeView.setTextColor(white)
            binding.completeView.setBackgroundResource(R.drawable.rect_303133_r10)
        } else {
            val bgColor = DisplayViewUtils.getColorCompat(
                this,
                R.color.app_bg_light
            )
            binding.rootLayout.setBackgroundColor(bgColor)
        }
    }

    override fun setEventListener() {
        super.setEventListener()

        binding.shareView.setOnClickListener {
            // Sharing is a two-step flow: this request ends in powerOnPwdEvent, whose value becomes
            // the image for the share.
            viewModel.loadPowerOnPwd(sn)
        }

        binding.completeView.setOnClickListener {
            finish()
        }

        // Each emitted value starts a new share, so repeated taps can send repeated shares.
        viewModel.powerOnPwdEvent.observe(this) {
            shareMiniProgram(it)
        }
    }

    private fun initObserve() {
        // A null response or a null item list is skipped. If several items match cardId, the last
        // one wins, and if none match, keyId keeps its previous value.
        viewModel.keyListEvent.observe(this) { res ->
            res?.items?.run {
                if (isNotEmpty()) {
                    forEach {
                        if (it.cardId == cardId) {
                            keyId = it.id
                        }
                    }
                }
            }
        }

    }

    private fun initPwdViews() {
        binding.cardLayout.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_family_bg_pwd)
    }

    /**
     * Error and cancel show the same failure message as a missing key id, and the share start is
     * ignored.
     */
    private val shareListener = object : ShareCallback {
        override fun onShareStart(platform: SharePlatform) {}
        override fun onShareSuccess(platform: SharePlatform) {
            ToastUtils.show(getString(R.string.B2_8_Text_01))
        }

        override fun onShareError(platform: SharePlatform, throwable: Throwable?) {
            ToastUtils.show(getString(R.string.B2_8_Text_02))
        }

        override fun onShareCancel(platform: SharePlatform) {
            ToastUtils.show(getString(R.string.B2_8_Text_02))
        }
    }
}
