/*
 * Shows the unbind explanation for a car device, builds its bold-highlighted notice text, and
 * carries out the unbind request when the user confirms. The caller launches it through one of the
 * companion starters, which set the intent extras that readIntentExtras copies into fields. Those
 * fields choose the notice text, whether confirming goes first through the verification-code
 * screen, and which CarManager unbind API is called. A VerifyCodeManager callback is registered in
 * setEventListener and removed in clearEventListener, and it starts the unbind once verification
 * reports back. On success the car is removed from CarManager, RESULT_OK is set and the activity
 * finishes.
 */
package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.verification.VerifyCodeManager
import com.vallaren.cloud.databinding.CarUnbndNotesActivityBinding
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils
import log.Logger2

/**
 * 解绑说明页面
 * 1. 如果是主车，会跳转发送验证码页面，请求解绑
 * 2. 如果是共享车，直接请求解绑
 */
class TyUnbindNotesActivity : BaseActivityNew(), View.OnClickListener {

    private val logTag = "TyUnbindNotesActivityTag"

    /**
     * Created on first access, so createContentView and the text setters all work on the same
     * inflated layout.
     */
    private val viewBinding: CarUnbndNotesActivityBinding by lazy {
        CarUnbndNotesActivityBinding.inflate(layoutInflater)
    }
    /**
     * When true, requestUnbind calls unbindNct and the notice is chosen by isMaster; when false,
     * it calls unbindNctGova and uses the generic notice.
     */
    private var hostDevice: Boolean = false
    /**
     * When true, the next button opens the verification-code screen instead of unbinding at once.
     */
    private var isMaster: Boolean = false
    /**
     * Sent to unbindNctGova and set as the sn of the bean passed to removeCar on success.
     */
    private var belongSn: String = ""
    private var deviceId: String = ""
    /**
     * Only startHostUnbind supplies this; setMasterNoticeText counts its entries per SKU.
     */
    private var attachDeviceList: ArrayList<MyDeviceBean.Device>? = null
    /**
     * Used only for the statistics report after a successful host unbind.
     */
    private var nctType: String = ""

    /**
     * Fires when the verification flow clears the code, and starts the unbind; requestUnbind later
     * reports the outcome back through notifyBusinessFinish.
     */
    private val verifyCallback = object : VerifyCodeManager.VerifyCodeCallback {
        override fun onCodeCleared() {

            requestUnbind()
        }
    }

    /**
     * 请求解绑
     */
    private fun requestUnbind() {
        // Each callback below dismisses this dialog, unless the activity is already finishing.
        showLoadingDialog()
        if (hostDevice) {
            CarManager.unbindNct(deviceId, object : ResultCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.error(logTag, "nctUnbind, fail")
                    // If the activity is finishing, the callback returns here and nothing below
                    // runs, including notifyBusinessFinish.
                    if (isFinishing) return

                    dismissLoading()
                    VerifyCodeManager.getInstance().notifyBusinessFinish(false)
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    Logger2.info(logTag, "nctUnbind, success")
                    if (isFinishing) return

                    dismissLoading()
                    // Only the host path reports unbind statistics.
                    StatisticReporter.instance.reportUnbindStats(nctType, deviceId)
                    VerifyCodeManager.getInstance().notifyBusinessFinish(true)
                    val bean = CarManageBean()
                    bean.sn = belongSn
                    // The bean carries only the serial number; the host path passes 11 here, while
                    // the other path passes 106.
                    CarManager.getInstance().removeCar(applicationContext, bean, 11)
                    // Lets the caller that used startActivityForResult detect that the unbind
                    // succeeded.
                    setResult(Activity.RESULT_OK)
                    ToastUtils.show(R.string.A_142_L)
                    finish()
                }
            })
        } else {
            // Unlike unbindNct, this call also sends the car serial number.
            CarManager.unbindNctGova(deviceId, belongSn, object : ResultCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.error(logTag, "nctUnbindGova, fail")
                    if (isFinishing) return

                    dismissLoading()
                    VerifyCodeManager.getInstance().notifyBusinessFinish(false)
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String>) {
                    Logger2.info(logTag, "nctUnbindGova, success")
                    if (isFinishing) return

                    dismissLoading()
                    VerifyCodeManager.getInstance().notifyBusinessFinish(true)
                    val bean = CarManageBean()
                    bean.sn = belongSn
                    CarManager.getInstance().removeCar(applicationContext, bean, 106)
                    setResult(Activity.RESULT_OK)
                    ToastUtils.show(R.string.A_142_L)
                    finish()
                }
            })
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()

        viewBinding.nextTv.setOnClickListener(null)
        viewBinding.cancelTv.setOnClickListener(null)
        // Removing the callback stops a verification that finishes later from calling
        // requestUnbind on this instance.
        VerifyCodeManager.getInstance().removeCallback(verifyCallback)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()

        return viewBinding.root
    }

    override fun readIntentExtras(savedInstanceState: android.os.Bundle?) {
        super.readIntentExtras(savedInstanceState)

        // A missing string extra becomes an empty string and a missing boolean becomes false.
        nctType = intent.getStringExtra("nctType") ?: ""
        hostDevice = intent.getBooleanExtra("hostDevice", false)
        isMaster = intent.getBooleanExtra("isMaster", false)
        belongSn = intent.getStringExtra("belongSn") ?: ""
        deviceId = intent.getStringExtra("deviceId") ?: ""
        val serializableExtra = intent.getSerializableExtra("attachDeviceList")
        // Only the list type is checked; the elements are cast unchecked, so a list holding other
        // types fails only when an element is read.
        if (serializableExtra is ArrayList<*>) {
            attachDeviceList = serializableExtra as ArrayList<MyDeviceBean.Device>
        }
        Logger2.debug(logTag, "initViews hostDevice=$hostDevice")
        Logger2.debug(logTag, "initViews isMaster=$isMaster")
        Logger2.debug(logTag, "initViews belongSn=$belongSn")
        Logger2.debug(logTag, "initViews deviceId=$deviceId")
        Logger2.debug(logTag, "initViews attachDeviceList=$attachDeviceList")

        // Host and master gets the detailed notice with attached devices, host and not master gets
        // the short notice and a relabeled next button, and any other case gets the generic
        // notice.
        if (hostDevice) {
            if (isMaster) {
                setMasterNoticeText()
            } else {
                setSlaveNoticeText()
                viewBinding.nextTv.text = getString(R.string.E_393_C_24)
            }
        } else {
            setNoticeText()
        }
    }

    /**
     * Bolds only the first brace pair in each string. For "ab{cd}e", the start is 2 and the end is
     * 5-1=4, and the stripped text "abcde" gets a bold span over [2,4), which is "cd".
     */
    private fun setNoticeText() {
        // 花括号内的文字加粗显示，花括号本身会被去掉
        val enunString = getString(R.string.Text_1162_L)
        val cnString = getString(R.string.Text_1163_L)
        val enBoldPartStart = enunString.indexOf("{")
        val enBoldPartEnd = enunString.indexOf("}") - 1
        val sb = StringBuilder()
        sb.append(enunString.replace("{", "").replace("}", ""))
        sb.append("\n")
        var start1 = cnString.indexOf("{")
        var end1 = cnString.indexOf("}") - 1
        // Offsets are shifted by the text already built. If the first line is "abcde" plus a
        // newline (length 6), "x{yz}" gives 1 and 3, which become 7 and 9, covering "yz".
        if (start1 > -1) start1 += sb.length
        if (end1 > -1) end1 += sb.length
        sb.append(cnString.replace("{", "").replace("}", ""))
        sb.append("\n")

        val finalString = sb.toString()
        val ss = SpannableString(finalString)

        // A missing brace gives -1 or -2, and a "}" placed before "{" fails the
        // end-greater-than-start check, so no span is set.
        if (enBoldPartStart > -1 && enBoldPartEnd > enBoldPartStart) {
            ss.setSpan(StyleSpan(Typeface.BOLD), enBoldPartStart, enBoldPartEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (start1 > -1 && end1 > start1) {
            ss.setSpan(StyleSpan(Typeface.BOLD), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        viewBinding.descTv.text = ss
    }

    private fun setMasterNoticeText() {
        val enunString = getString(R.string.Text_1164_L)
        val enBoldPartStart = enunString.indexOf("{")
        val enBoldPartEnd = enunString.indexOf("}") - 1
        val sb = StringBuilder()
        sb.append(enunString.replace("{", "").replace("}", ""))
        sb.append("\n")

        var attachBoldPartStart = -1
        var attachBoldPartEnd = -1
        var snunString = ""
        // The attached-device section appears only for a non-empty list; a null list skips it
        // entirely.
        if (attachDeviceList != null && attachDeviceList!!.size > 0) {
            snunString = getString(R.string.Text_1165_L)
            attachBoldPartStart = snunString.indexOf("{")
            attachBoldPartEnd = snunString.indexOf("}") - 1
            // Shifted by the length of the first line and its newline, in the same way as the
            // Chinese paragraph below.
            if (attachBoldPartStart > -1) attachBoldPartStart += sb.length
            if (attachBoldPartEnd > -1) attachBoldPartEnd += sb.length
            sb.append(snunString.replace("{", "").replace("}", ""))
            sb.append("\n")

            // Counts devices per SKU: [A, B, A] gives A x2 and B x1. Lines follow HashMap
            // iteration order, not list order.
            val resultMap = HashMap<String, Int>()
            attachDeviceList!!.forEach { device ->
                var sku = device.deviceSku
                if (resultMap[sku] == null || resultMap[sku] == 0) {
                    resultMap[sku] = 1
                } else {
                    resultMap[sku] = resultMap[sku]!! + 1
                }
            }
            resultMap.entries.forEach { entry ->
                val detail = "· ${entry.key}  x${entry.value}\n"
                sb.append(detail)
            }
        }
        // Offsets are taken after the device lines are appended, so the bold span stays aligned
        // however many lines were added.
        val cnString = getString(R.string.Text_1163_L)
        var start1 = cnString.indexOf("{")
        var end1 = cnString.indexOf("}") - 1
        if (start1 > -1) start1 += sb.length
        if (end1 > -1) end1 += sb.length
        sb.append(cnString.replace("{", "").replace("}", ""))
        sb.append("\n")

        val finalString = sb.toString()
        val ss = SpannableString(finalString)

        if (enBoldPartStart > -1 && enBoldPartEnd > enBoldPartStart) {
            ss.setSpan(StyleSpan(Typeface.BOLD), enBoldPartStart, enBoldPartEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (attachBoldPartStart > -1 && attachBoldPartEnd > attachBoldPartStart) {
            ss.setSpan(StyleSpan(Typeface.BOLD), attachBoldPartStart, attachBoldPartEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (start1 > -1 && end1 > start1) {
            ss.setSpan(StyleSpan(Typeface.BOLD), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        viewBinding.descTv.text = ss
    }

    /**
     * Shows only the first paragraph, with no trailing newline, no device list and no
     * second-language text.
     */
    private fun setSlaveNoticeText() {
        val enunString = getString(R.string.Text_1164_L)
        val enBoldPartStart = enunString.indexOf("{")
        val enBoldPartEnd = enunString.indexOf("}") - 1
        val sb = StringBuilder()
        sb.append(enunString.replace("{", "").replace("}", ""))

        val finalString = sb.toString()
        val ss = SpannableString(finalString)

        if (enBoldPartStart > -1 && enBoldPartEnd > enBoldPartStart) {
            ss.setSpan(StyleSpan(Typeface.BOLD), enBoldPartStart, enBoldPartEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        viewBinding.descTv.text = ss
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.nextTv -> {
                StatisticReporter.instance.reportUnbindChoose()
                // Here the actual unbind waits until verifyCallback fires; otherwise it is sent at
                // once. The choice depends only on isMaster, whatever hostDevice is.
                if (isMaster) {
                    ActivityNavigator.openSendVerifyCode(this@TyUnbindNotesActivity, "unbind")
                } else {
                    requestUnbind()
                }
            }
            R.id.cancelTv -> {
                finish()
            }
        }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E_102_C_38)
    }

    override fun setEventListener() {
        super.setEventListener()

        viewBinding.nextTv.setOnClickListener(this)
        viewBinding.cancelTv.setOnClickListener(this)
        // Paired with removeCallback in clearEventListener.
        VerifyCodeManager.getInstance().addCallback(verifyCallback)
    }

    companion object {
        /**
         * Sets hostDevice to false and sends no attached list, so the generic notice and
         * unbindNctGova are used.
         */
        fun startUnbind(context: Activity, isMaster: Boolean, belongSn: String, deviceId: String, nctType: String, requestCode: Int) {
            val intent = Intent(context, TyUnbindNotesActivity::class.java)
            intent.putExtra("hostDevice", false)
            intent.putExtra("isMaster", isMaster)
            intent.putExtra("belongSn", belongSn)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("nctType", nctType)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * The sn given here is stored as belongSn; a null attachDeviceList is allowed, in which
         * case the master notice has no device section.
         */
        fun startHostUnbind(context: Activity, isMaster: Boolean, sn: String, deviceId: String, attachDeviceList: ArrayList<MyDeviceBean.Device>?, nctType: String, requestCode: Int) {
            val intent = Intent(context, TyUnbindNotesActivity::class.java)
            intent.putExtra("hostDevice", true)
            intent.putExtra("isMaster", isMaster)
            intent.putExtra("belongSn", sn)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("attachDeviceList", attachDeviceList)
            intent.putExtra("nctType", nctType)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
