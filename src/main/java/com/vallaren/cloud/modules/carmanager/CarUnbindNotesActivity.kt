/*
 * Shows the notes a user reads before unbinding a car, then runs the unbind. initViews picks one
 * of three note texts from the car's product type and master flag, and it needs `car` to be set
 * before it runs, normally by restoreState, or the screen closes. Tapping next sends a master user
 * to the verification-code screen; this activity registers `verifyListener`, and `onCodeCleared`
 * then calls unbindUser. A non-master user is unbound at once. A successful unbind removes the car
 * locally, sets RESULT_OK and finishes.
 */
package com.vallaren.cloud.modules.carmanager

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import app.common.LanguageManager
import app.config.ThemeManager
import log.Logger2
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.verification.VerifyCodeManager
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.CarUnbndNotesActivityBinding
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import java.io.Serializable

class CarUnbindNotesActivity : BaseActivityNew(), View.OnClickListener {

    private val TAG = "CarUnbindNotesActivity"
    /**
     * `binding` at the end of the class delegates to this lazy, so the layout is inflated on first
     * access, in createContentView.
     */
    private val bindingLazy = lazy { CarUnbndNotesActivityBinding.inflate(layoutInflater) }
    /**
     * Read once when the activity is constructed, so a later theme change does not reach the
     * colors chosen here.
     */
    private val isDarkMode = ThemeManager.getInstance().isDarkMode()
    private var car: CarManageBean? = null
    /**
     * Only ever filled from the saved bundle; showDeviceListNotes uses it to count devices per
     * SKU.
     */
    private var devices: ArrayList<MyDeviceBean.Device>? = null
    override fun createContentView(): View {
        applyStatusBarStyle()
        return binding.root
    }

    /**
     * Bolds and recolors the text wrapped in braces in each of three strings, and removes the
     * braces. For first = "ab{cd}e", start1 = 2 and end1 = 5 - 1 = 4. The stripped text is
     * "abcde", and the exclusive range 2..4 covers "cd". Only the first brace pair of each string
     * is tracked.
     */
    private fun showBoldPlaceholderNotes() {
        val title = getString(R.string.E_387_L)
        val first = getString(R.string.Text_1339_L)
        val second = getString(R.string.Text_1340_L)
        val third = getString(R.string.Text_1341_L)
        // The closing brace moves back by one position once the opening brace is removed
        var start1 = first.indexOf("{")
        var end1 = first.indexOf("}") - 1
        var start2 = second.indexOf("{")
        var end2 = second.indexOf("}") - 1
        var start3 = third.indexOf("{")
        var end3 = third.indexOf("}") - 1
        val content = buildString {
            append(title)
            append("\n")
            // Inside buildString, `length` is the builder's current size, so this shifts the local
            // index to the position in the whole text. With a one-character title, the prefix
            // "T\n" has length 2, so start1 = 2 becomes 4.
            if (start1 > -1) start1 += length
            if (end1 > -1) end1 += length
            append(first.replace("{", "").replace("}", ""))
            append("\n")
            if (start2 > -1) start2 += length
            if (end2 > -1) end2 += length
            append(second.replace("{", "").replace("}", ""))
            append("\n")
            if (start3 > -1) start3 += length
            if (end3 > -1) end3 += length
            append(third.replace("{", "").replace("}", ""))
        }
        val colorType = DisplayViewUtils.getColorCompat(this, if (isDarkMode) R.color.i_white else R.color.l_black)
        val span = SpannableString(content)
        // The range check skips a missing "{", a missing "}" (end1 = -2) and an empty pair "{}"
        // (end1 == start1), so setSpan never gets an empty or negative range.
        if (start1 in 0..end1 - 1) {
            span.setSpan(StyleSpan(Typeface.BOLD), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(colorType), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (start2 in 0..end2 - 1) {
            span.setSpan(StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(colorType), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (start3 in 0..end3 - 1) {
            span.setSpan(StyleSpan(Typeface.BOLD), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(colorType), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.descTv.text = span
    }
    /**
     * Builds the master-car notes. A non-empty `devices` adds a separator (full-width in Chinese),
     * a heading and one count line per SKU. Otherwise a period ends the sentence. Selected phrases
     * are then highlighted by locating them in the finished text.
     */
    private fun showDeviceListNotes() {
        val content = buildString {
            append(getString(R.string.E_387_L))
            append("\n")
            append(getString(R.string.E_394_L))
            append("\n")
            append(getString(R.string.E_395_L))
            val dd: ArrayList<MyDeviceBean.Device>? = devices
            if (dd != null && dd.size > 0) {
                append(if (LanguageManager.isChinese()) "；" else ";")
                append("\n")
                append(getString(R.string.E_396_L))
                append("\n")
                // Counts devices per SKU. For SKUs A, B, A the result is "· A  x2" and "· B  x1".
                // HashMap order decides the line order, not the list order.
                val mapTmp = HashMap<String, Int>()
                devices?.forEach { item ->
                    if (mapTmp[item.deviceSku] == null || mapTmp[item.deviceSku] == 0) {
                        mapTmp[item.deviceSku] = 1
                    } else {
                        mapTmp[item.deviceSku] = mapTmp[item.deviceSku]!! + 1
                    }
                }
                mapTmp.forEach { (deviceSku, num) -> append("· $deviceSku  x$num\n") }
            } else {
                append(if (LanguageManager.isChinese()) "。" else ".")
                append("\n")
            }
            append(getString(R.string.E_397_L))
        }
        val first = getString(R.string.E_388_L)
        val second = getString(R.string.E_413_L)
        val third = getString(R.string.E_391_L)
        // indexOf finds only the first occurrence, so a phrase that appears twice is highlighted
        // once. A phrase that is absent gives -1 and is skipped below.
        val firstIndex = content.indexOf(first)
        val secondIndex = content.indexOf(second)
        val thirdIndex = content.indexOf(third)
        val colorType = DisplayViewUtils.getColorCompat(this, if (isDarkMode) R.color.i_white else R.color.l_black)
        val span = SpannableString(content)
        if (firstIndex != -1) {
            span.setSpan(StyleSpan(Typeface.BOLD), firstIndex, firstIndex + first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(colorType), firstIndex, firstIndex + first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (secondIndex != -1) {
            span.setSpan(StyleSpan(Typeface.BOLD), secondIndex, secondIndex + second.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(colorType), secondIndex, secondIndex + second.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The device-list heading is highlighted only when the device lines were actually
        // appended.
        if(devices != null && devices!!.size>0){
            val deviceList = getString(R.string.E_390_L)
            val fourthIndex = content.indexOf(deviceList)
            if (fourthIndex != -1) {
                span.setSpan(StyleSpan(Typeface.BOLD), fourthIndex, fourthIndex + deviceList.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(ForegroundColorSpan(colorType), fourthIndex, fourthIndex + deviceList.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (thirdIndex != -1) {
            span.setSpan(StyleSpan(Typeface.BOLD), thirdIndex, thirdIndex + third.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(colorType), thirdIndex, thirdIndex + third.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.descTv.setText(span)
    }

    /**
     * Shown to a non-master car that is not BLE/EBike V2. Two phrases inside one resource string
     * are highlighted with the same lookup-by-indexOf approach.
     */
    private fun showSimpleNotes() {
        val tips = getString(R.string.E_392_L)
        val first = getString(R.string.E_389_L)
        val third = getString(R.string.E_391_L)
        val firstIndex =  tips.indexOf(first)
        val thirdIndex = tips.indexOf(third)
        val span = SpannableString(tips)
        val colorType = DisplayViewUtils.getColorCompat(this, if (isDarkMode) R.color.i_white else R.color.l_black)
        if (firstIndex != -1) {
            span.setSpan(StyleSpan(Typeface.BOLD), firstIndex, firstIndex + first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(colorType), firstIndex, firstIndex + first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (thirdIndex != -1) {
            span.setSpan(StyleSpan(Typeface.BOLD), thirdIndex, thirdIndex + third.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(colorType), thirdIndex, thirdIndex + third.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.descTv.text = span
    }

    /**
     * The callback added here must be removed in clearEventListener, otherwise VerifyCodeManager
     * keeps a reference to this activity after it ends.
     */
    override fun setEventListener() {
        super.setEventListener()
        binding.nextTv.setOnClickListener(this)
        VerifyCodeManager.getInstance().addCallback(verifyListener)
    }

    /**
     * The keys "data" and "deviceList" must match the ones read in restoreState. The device list
     * is written only when present.
     */
    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putSerializable("data", car)
        if (devices != null) bundle.putSerializable("deviceList", devices)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        val serializable: Serializable? = bundle.getSerializable("data")
        // The casts assume the same keys were written by saveState or by the launcher with
        // these exact types. Any other type under these keys throws ClassCastException.
        if (serializable != null) car = serializable as CarManageBean
        val devicelist: Serializable? = bundle.getSerializable("deviceList")
        if (devicelist != null) devices = devicelist as ArrayList<MyDeviceBean.Device>
    }

    /**
     * Without a car there is nothing to show or unbind, so the screen closes before any view work.
     */
    override fun initViews() {
        super.initViews()
        if (car == null) {
            finish()
            return
        }
        if (isDarkMode) {
            binding.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
            binding.unbindNoteTv.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.white_80))
            binding.descTv.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
            binding.nextTv.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
            binding.nextTv.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        }
        binding.descTv.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.l_gray2))
         // The product-type check comes first, so a BLE/EBike V2 car gets the brace-marked notes
         // even when it is a master car.
         if (CarType.isBleOrEBikeV2(car?.productType)) {
             showBoldPlaceholderNotes()
        }else {
             if (car?.isMaster == true) {
                 showDeviceListNotes()
             }else {
                 showSimpleNotes()
                 binding.nextTv.text = getString(com.vallaren.cloud.R.string.E_393_C_24)
             }
        }
    }
    /**
     * A master user is not unbound here. Unbinding waits for the verification flow to call back
     * through `verifyListener`.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.nextTv -> {//选择下一步
                StatisticReporter.reportUnbindChoose()
                if (car != null && car!!.isMaster) {
                    ActivityNavigator.openSendVerifyCode(this,"unbind")
                } else {
                    unbindUser()
                }
            }
        }
    }
    /**
     * VerifyCodeManager calls this once the code step is done, and it leads to the real unbind
     * request.
     */
    private val verifyListener =
        object : VerifyCodeManager.VerifyCodeCallback {
            override fun onCodeCleared() {
                unbindUser()
            }
        }
    /**
     * Sends the unbind request for the car's serial number. The loading dialog stays up until one
     * of the callbacks dismisses it.
     */
    private fun unbindUser() {
        if (car == null) return
        showLoadingDialog()
        val sn = car?.sn ?: ""
        // The type sent to the server is 2 for a master car and 1 for any other.
        val unbindType = if (car != null && car!!.isMaster) 2 else 1 //解绑主车
        CarManager.unbindSn(sn, unbindType, UserSessionStore.getInstance().uid, object :
            ResultCallback<String>() {
            // After a failure the verification flow is told the business step failed, and the
            // server's message is shown to the user.
            override fun onFailure(msg: String, status: Int) {
                Logger2.error(TAG, "unBindUser, fail")
                // Once the activity is finishing, no UI is touched and VerifyCodeManager is not
                // notified.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                VerifyCodeManager.getInstance().notifyBusinessFinish(false)
                ToastUtils.show(msg)
            }

            // After a successful unbind, statistics are reported, the verification flow is told it
            // succeeded, the car is removed locally and RESULT_OK is returned to the caller.
            override fun onResult(result: ResultSupport<String>) {
                Logger2.info(TAG, "unBindUser, success")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                StatisticReporter.reportUnbindStats(car?.skuName ?: "", sn)
                VerifyCodeManager.getInstance().notifyBusinessFinish(true)
                CarManager.getInstance().removeCar(applicationContext, car, 11)
                setResult(RESULT_OK)
                ToastUtils.show(R.string.A_142_L)
                finish()
                // This runs after finish() because finish only schedules the close. Only a master
                // car that supports BLE triggers the LordaZoManager bindCar call.
                if (car != null && car!!.isMaster && car!!.isSupportBle) {
                    LordaZoManager.getInstance().bindCar(sn, car?.carTypeCode ?: "")
                }
            }
        })
    }
    /**
     * Detaches the click listener and the verification callback added in setEventListener.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.nextTv.setOnClickListener(null)
        VerifyCodeManager.getInstance().removeCallback(verifyListener)
    }

    /**
     * The delegate is declared after its uses, which works because the value is only read through
     * `bindingLazy` at call time.
     */
    private val binding: CarUnbndNotesActivityBinding by bindingLazy

}
