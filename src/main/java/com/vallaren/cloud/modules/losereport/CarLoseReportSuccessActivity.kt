/*
 * Shows the screen that follows a successful car-loss report, with a lock button and, when
 * AppConfig.isDomestic is true, a share button. The intent extras supply the serial number, the
 * report id and whether the lock button is shown. Tapping lock opens a confirm dialog, and its
 * left button sends the theft-lock request for the report id. On success the button is restyled
 * and an IdIndexPair is posted on EventBus. Sharing goes through getShareItems and
 * handleShareItem, which fetch a location link for the serial number and then either copy it or
 * pass a ShareActionExtra to doShare.
 */
package com.vallaren.cloud.modules.losereport

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.config.AppConfig
import app.toast2.ToastUtils
import app.util.pair.IdIndexPair
import log.Logger2
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarShareLocationBean
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.databinding.LoseReportCarReportSuccessActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * 车辆丢失
 */
class CarLoseReportSuccessActivity : BaseActivityNew(), View.OnClickListener, TwoButtonDialog.ButtonClickListener {

    private val tag = "CarLoseReportSuccessActivityTAG"

    /**
     * Lazy, so createContentView, initViews and readIntentExtras all use the same inflated
     * binding, whichever of them runs first.
     */
    private val bindingLazy = lazy { LoseReportCarReportSuccessActivityBinding.inflate(layoutInflater) }

    /**
     * Used for the statistics report and the share-link request; it is empty when the "sn" extra
     * is missing.
     */
    private var serialNumber = ""
    /**
     * Set from the "extra_mode" extra, and defaults to true, which shows the button, when the
     * extra is absent.
     */
    private var lockButtonVisible = true
    /**
     * Set from the "id" extra, with "" when it is missing; the lock request and the EventBus post
     * both use it.
     */
    private lateinit var loseReportId: String

    override fun createContentView(): View {
        initViews()
        return getBinding().root
    }

    override fun readIntentExtras(savedInstanceState: Bundle?) {
        super.readIntentExtras(savedInstanceState)
        serialNumber = intent.getStringExtra("sn") ?: ""
        lockButtonVisible = intent.getBooleanExtra("extra_mode", true)
        loseReportId = intent.getStringExtra("id") ?: ""

        if (lockButtonVisible) {
            getBinding().btnLoseReportLock.visibility = View.VISIBLE
        } else {
            getBinding().btnLoseReportLock.visibility = View.GONE
        }
        // The tip only accompanies the buttons, so it is hidden when neither lock nor share is
        // shown. Share visibility is set in initViews, so this check relies on that running
        // first.
        if (getBinding().btnLoseReportLock.visibility == View.GONE && getBinding().btnLoseReportShare.visibility == View.GONE) {
            getBinding().textLoseReportTip.visibility = View.GONE
        }
    }

    override fun initViews() {
        initTitleBar()
        setTitleBarRightIcon(R.mipmap.icon_close_white)
        setTitleBarLeftIconVisibility(View.INVISIBLE) //隐藏titleBar左Icon点击区域
        if (AppConfig.isDomestic) {
            getBinding().btnLoseReportShare.visibility = View.VISIBLE
        } else {
            getBinding().btnLoseReportShare.visibility = View.GONE
        }
        //设置TitleBar背景透明
        setTitleBarTransparent(true)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.C_53_L)
    }

    override fun onTitleBarBackIconClick(titleBar: View?) {
        finish()
    }

    override fun setEventListener() {
        getBinding().btnLoseReportLock.setOnClickListener(this)
        getBinding().btnLoseReportShare.setOnClickListener(this)
    }

    /**
     * The share click is reported to statistics right after the dialog opens, whether or not a
     * share follows.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_lose_report_lock -> showLockConfirmDialog()
            R.id.btn_lose_report_share -> {
                showShareDialog()
                StatisticReporter.reportLoseSuccessShare(serialNumber)
            }
        }
    }

    /**
     * Back finishes the activity right away, and the event is still passed to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Left button of the confirm dialog from showLockConfirmDialog; this activity is the dialog's
     * listener.
     */
    override fun onLeftBtnClick(leftBtn: View?) {
        showLoadingDialog()
        // Blocks repeat taps while the request is pending. Only the failure path makes the button
        // clickable again, so after success it stays disabled.
        getBinding().btnLoseReportLock.isClickable = false
        ServiceApiManager.setTheftLock(loseReportId, true, object : RequestCallback<String>() {
            override fun onFailure(error: String, statusCode: Int) {
                Logger2.error(tag, "toUpdateCarLockStatus, onError: $error")
                // Callbacks can arrive after the activity has started finishing; returning early
                // avoids touching its dialog and views.
                if (isFinishing) return
                dismissLoading()
                getBinding().btnLoseReportLock.isClickable = true
                ToastUtils.show(error)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                // A new background and a muted text color mark the lock as done.
                getBinding().btnLoseReportLock.setBackgroundResource(R.drawable.lose_report_success_btn)
                getBinding().btnLoseReportLock.setTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.color_4c4a4a4a))
                // The report id is paired with the fixed index 3 and posted, so subscribers to
                // IdIndexPair receive this report's id.
                val postState = IdIndexPair(loseReportId, 3)
                EventBus.getDefault().post(postState)
            }
        })
    }

    override fun onRightBtnClick(rightBtn: View?) {

    }

    /**
     * The confirm dialog sends its clicks back through onLeftBtnClick and onRightBtnClick.
     */
    private fun showLockConfirmDialog() {
        val confirmDialog = TwoButtonMsgDialog(this)
        confirmDialog.setTitle(getString(R.string.J2_17_Title_01_22))
        confirmDialog.setMessage(getString(R.string.C8_6_Text_01))
        confirmDialog.setButtonClickListener(this)
        confirmDialog.show()
    }

    private fun getBinding(): LoseReportCarReportSuccessActivityBinding = bindingLazy.value

    /**
     * Supplies the platform list that the base class offers when showShareDialog runs.
     */
    override fun getShareItems(): List<ShareItem> {
        return ShareItem.FACTORY.createList(this)
    }

    override fun handleShareItem(shareMedia: SharePlatform, params: Any?) {
        Logger2.debug(tag, "onRequestShareDataBean params = $params")
        showLoadingDialog()
        // A null params becomes "". The request asks for a "theft" position link for this serial
        // number.
        CarManager.setPositionTimeSetting(params?.toString() ?: "", serialNumber, "theft", object : RequestCallback<CarShareLocationBean>() {
            override fun onFailure(error: String, statusCode: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(error)
            }

            override fun onResult(result: ResultSupport<CarShareLocationBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                val bean: CarShareLocationBean? = result.getData()
                // A missing bean or an empty url is handled as a failure, using a fixed message
                // and code 100, so it goes through the same toast path.
                if (bean == null || bean.url.isEmpty()) {
                    onFailure(applicationContext.resources.getString(R.string.B44_Text_01), 100)
                    return
                }
                // Copy needs only the link, so it goes to the clipboard and no share action is
                // built.
                if (shareMedia == SharePlatform.COPY) {
                    StringUtils.copyToClipboard(bean.url, applicationContext)
                    ToastUtils.show(R.string.C_3_L)
                    return
                }
                var sp = shareMedia
                // WeChat shares are always sent as mini-program shares.
                if (sp == SharePlatform.WEIXIN) {
                    sp = SharePlatform.WX_MINI_PROGRAM
                }
                // A mini path is attached only when the bean has one. For example, WEIXIN with an
                // empty wx_mini_url becomes WX_MINI_PROGRAM with no miniPath.
                val withMiniPath = sp == SharePlatform.WX_MINI_PROGRAM && bean.wx_mini_url.isNotEmpty()
                val share = ShareActionExtra(sp)
                share.title = bean.getShareTitle()
                share.webUrl = bean.titleImg
                share.description = bean.shareDesc
                if (withMiniPath) {
                    share.miniPath = bean.wx_mini_url
                }
                share.imagePath = bean.url
                doShare(share)
            }
        })
    }
}
