/*
 * Shows the detail screen for a lost or stolen battery report, on top of BaseLoseDetailsActivity,
 * which supplies viewBinding, reportId, reportDetail and logTag. When updateLoseDetailsUI gets a
 * TheftReportDetailBean, it lets the base class fill its views first. Then changeBatteryLoseUI
 * shows or hides sections by the report's process stage, and a second switch on the same stage
 * fills cancel, tracking and receipt data. The tracking and answer sections come from ViewStubs
 * that are inflated on first use. Taps go through onClick to the location screen, the evidence
 * upload screen or an image viewer, and the owner's contact details stay masked except at stage 5.
 */
package com.vallaren.cloud.modules.losereport

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.LoseReportLoseBtydetailAnswerBinding
import com.vallaren.cloud.databinding.LoseReportLoseBtydetailTrackingBinding
import com.vallaren.cloud.modules.losereport.bean.TheftReportDetailBean
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.cloud.utils.PhoneNoUtils as PhoneUtils
import log.Logger2 as Logger
import app.country.CountryCodeHelper
import java.text.MessageFormat
import java.util.ArrayList

/**
 * 功能说明：电池找回详情
 */
class LoseBatteryDetailsActivity : BaseLoseDetailsActivity(), View.OnClickListener {

    /**
     * The lazy delegate makes sure the ViewStub is inflated only once, on first access, because a
     * second inflate() on the same stub throws. Any access inflates the stub, even one that only
     * hides it.
     */
    private val answerBinding: LoseReportLoseBtydetailAnswerBinding by lazy {
        LoseReportLoseBtydetailAnswerBinding.bind(viewBinding.viewsubAnswer.inflate())
    }
    /**
     * Same one-time lazy inflation as answerBinding, for the tracking section's stub.
     */
    private val trackingBinding: LoseReportLoseBtydetailTrackingBinding by lazy {
        LoseReportLoseBtydetailTrackingBinding.bind(viewBinding.viewsubTracking.inflate())
    }

    override fun getTitleBarText(): String {
        return getString(R.string.C8_26_Header_01_24)
    }

    /**
     * Only actionView is wired here; the address and receipt listeners are added in
     * changeBatteryLoseUI for the stages that use them.
     */
    override fun setEventListener() {
        viewBinding.actionView.setOnClickListener(this)
    }

    /**
     * Maps the report's process stage to section visibility. Stages 0 and 6 share the
     * cancelled/closed layout, 1 shows only progress, 2 and 4 add tracking with a tip, and 3 and 5
     * add the answer section. The method only sets the views it names, so any view a stage leaves
     * alone keeps its current state.
     */
    override fun changeBatteryLoseUI(flag: Int) {
        when (flag) {
            // Touching trackingBinding and answerBinding here inflates both stubs just to hide
            // them. INVISIBLE hides the title bar's right icon but keeps its space.
            0, 6 -> {
                trackingBinding.trackingLayout.visibility = View.GONE
                answerBinding.loseBtydetailAnswerLayout.visibility = View.GONE
                viewBinding.progressLayout.visibility = View.GONE
                viewBinding.tipsLayout.visibility = View.GONE
                viewBinding.reportInfoText.visibility = View.GONE
                viewBinding.statusImage.visibility = View.VISIBLE
                viewBinding.cancelLayout.visibility = View.VISIBLE
                
                setTitleBarRightIconVisibility(View.INVISIBLE)
                viewBinding.cancelTimeLayout.visibility = View.VISIBLE
                viewBinding.cancelReasonLayout.visibility = View.VISIBLE
            }
            1 -> {
                trackingBinding.trackingLayout.visibility = View.GONE
                answerBinding.loseBtydetailAnswerLayout.visibility = View.GONE
                viewBinding.progressLayout.visibility = View.VISIBLE
                viewBinding.tipsLayout.visibility = View.GONE
                viewBinding.cancelLayout.visibility = View.GONE
            }
            // Tracking is shown with tip text C8_16_Text_05. The address uses the plain text
            // colour and gets no click listener, so it cannot be tapped.
            2 -> {
                trackingBinding.trackingLayout.visibility = View.VISIBLE
                answerBinding.loseBtydetailAnswerLayout.visibility = View.GONE
                viewBinding.progressLayout.visibility = View.VISIBLE
                viewBinding.tipsLayout.visibility = View.VISIBLE
                viewBinding.cancelLayout.visibility = View.GONE
                
                trackingBinding.trackingInfoText.visibility = View.VISIBLE
                viewBinding.tipsText.text = getString(R.string.C8_16_Text_05)
                trackingBinding.locationAddrText.setTextColor(
                    DisplayViewUtils.getColor(
                        applicationContext,
                        R.color.color_141d26
                    )
                )
                trackingBinding.trackingText.text = getString(R.string.C8_21_Title_03_20)
            }
            // Adds the answer section with its status text, but hides loseAnswerCheckLayout. The
            // receipt row gets the listener that opens the submitted images.
            3 -> {
                trackingBinding.trackingLayout.visibility = View.VISIBLE
                answerBinding.loseBtydetailAnswerLayout.visibility = View.VISIBLE
                viewBinding.progressLayout.visibility = View.VISIBLE
                viewBinding.tipsLayout.visibility = View.GONE
                viewBinding.cancelLayout.visibility = View.GONE
                
                trackingBinding.trackingInfoText.visibility = View.VISIBLE
                answerBinding.txtLoseBtydetailAnswerStatus.visibility = View.VISIBLE
                trackingBinding.locationAddrText.setTextColor(
                    DisplayViewUtils.getColor(
                        applicationContext,
                        R.color.color_141d26
                    )
                )
                answerBinding.loseAnswerCheckLayout.visibility = View.GONE
                trackingBinding.trackingText.text = getString(R.string.C8_21_Title_03_20)
                answerBinding.loseAnswerCheckingLayout.setOnClickListener(this)
            }
            // Same as stage 2 apart from the tip text (C8_16_Text_08), and the answer section
            // stays hidden.
            4 -> {
                trackingBinding.trackingLayout.visibility = View.VISIBLE
                answerBinding.loseBtydetailAnswerLayout.visibility = View.GONE
                viewBinding.progressLayout.visibility = View.VISIBLE
                viewBinding.tipsLayout.visibility = View.VISIBLE
                viewBinding.cancelLayout.visibility = View.GONE
                
                viewBinding.tipsText.text = getString(R.string.C8_16_Text_08)
                trackingBinding.trackingInfoText.visibility = View.VISIBLE

                trackingBinding.trackingText.text = getString(R.string.C8_21_Title_03_20)
                trackingBinding.locationAddrText.setTextColor(
                    DisplayViewUtils.getColor(
                        applicationContext,
                        R.color.color_141d26
                    )
                )
            }
            // The only stage where the address is coloured as a link and clickable. This matches
            // updateTrackInfo, which appends ">" to the address and makes locationRow clickable
            // when process is 5.
            5 -> {
                trackingBinding.trackingLayout.visibility = View.VISIBLE
                answerBinding.loseBtydetailAnswerLayout.visibility = View.VISIBLE
                viewBinding.progressLayout.visibility = View.VISIBLE
                viewBinding.tipsLayout.visibility = View.GONE
                viewBinding.cancelLayout.visibility = View.GONE
                
                answerBinding.txtLoseBtydetailAnswerStatus.visibility = View.INVISIBLE
                trackingBinding.locationAddrText.setTextColor(
                    DisplayViewUtils.getColor(
                        applicationContext,
                        R.color.color_4890fa
                    )
                )
                trackingBinding.trackingInfoText.visibility = View.GONE
                answerBinding.loseAnswerCheckLayout.visibility = View.VISIBLE
                
                trackingBinding.trackingText.text = getString(R.string.C8_29_Title_01_20)
                trackingBinding.locationAddrText.setOnClickListener(this)
                answerBinding.loseAnswerCheckingLayout.setOnClickListener(this)
            }
            else -> {}
        }
    }

    /**
     * Handles clicks only from the views this class registers: the address text, the upload button
     * and the receipt row. Any other id is ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.txt_lose_btydetail_locationaddr->{
                // 跳转到位置界面
                val intent = Intent().apply {
                    setClass(applicationContext, BatteryLocationActivity::class.java)
                    // The report id travels under the "id" extra key to each screen opened from
                    // here.
                    putExtra("id", reportId)
                }
                startActivity(intent)
            }
            R.id.btn_lose_btydetail_upload -> {
                // 上传证据界面
                val intent = Intent().apply {
                    setClass(applicationContext, ProsecutionCasesUploadActivity::class.java)
                    putExtra("id", reportId)
                }
                startActivity(intent)
                // Calling finish() takes this screen off the back stack, so leaving the upload
                // screen does not return here.
                finish()
            }
            R.id.ll_lose_answer_checking -> {
                // 显示提交的证明
                val files = reportDetail?.firstReceipt?.files
                // Returns without doing anything when there is no first receipt or its file list
                // is null or empty. Once this check passes, the non-null assertions below hold.
                if(files.isNullOrEmpty()){
                    return
                }
                // The files are copied into a new ArrayList, and the viewer opens at index 0.
                ActivityNavigator.showImageListDefault(applicationContext, ArrayList(reportDetail!!.firstReceipt!!.files), 0)
            }
            else -> {}
        }
    }

    /**
     * 加载提交的凭证图片
     */
    private fun loadReceiptImage(img: ImageView, url: String?) {
        // Only strings starting with "http" (so https too) are loaded. A null or any other value
        // shows the placeholder, which is also the loader's placeholder while the image loads.
        if (url != null && url.startsWith("http")) {
            ImageLoader.getInstance().loadImage(this, url, img, R.mipmap.friends_photo3_picture_placehoder)
        } else {
            img.setImageResource(R.mipmap.friends_photo3_picture_placehoder)
        }
    }

    /**
     * 邮件脱敏
     */
    private fun maskEmail(email: String): String {
        var email = email
        if (!TextUtils.isEmpty(email) && !email.contains("*")) {
            if (email.contains("@")) {
                val atIndex = email.indexOf("@", 0, false)
                val prefix = email.substring(0, atIndex)
                if (prefix.length >= 3) {
                    email = email.substring(0, 3) + "***" + email.substring(
                        atIndex,
                        email.length
                    )
                } else {
                    email = email.substring(0, 1) + "**" + email.substring(
                        atIndex,
                        email.length
                    )
                }
            }
        }
        return email
    }

    /**
     * 名字脱敏
     */
    private fun maskName(name: String): String {
        // Keeps the first character and puts one star for each remaining character, so "Anna"
        // becomes "A***". For a single character such as "A" the range 1..0 is empty, so the
        // result is "A".
        var name = name
        if (!TextUtils.isEmpty(name) && !name.contains("*")) {
            var star = ""
            for (i in 1..name.length - 1) {
                star += "*"
            }
            name = name.substring(0, 1) + star
        }
        return name
    }

    /**
     * 手机脱敏
     */
    private fun maskPhone(phone: String): String {
        // Over 7 characters, the first 3 are kept, characters 3–6 become "****" and the rest is
        // kept: "13812345678" becomes "138****5678". Three to seven characters keep the first 3
        // and drop the rest, so "1234567" becomes "123****". Fewer than 3 characters get "****"
        // appended, so "12" becomes "12****".
        var phone = phone
        if (!TextUtils.isEmpty(phone) && !phone.contains("*")) {
            val strMaxLength = phone.length
            phone = if (strMaxLength > 7) {
                phone.substring(0, 3) + "****" + phone.substring(7, strMaxLength)
            } else if (strMaxLength >= 3) {
                phone.substring(0, 3) + "****"
            } else {
                phone + "****"
            }
        }
        return phone
    }

    /**
     * 显示初步审核的照片信息
     */
    private fun showReceiptImages(data: TheftReportDetailBean) {
        // Without a first receipt nothing is filled. The submit and check times are set before the
        // file check, so they show even when there are no images.
        val firstReceipt = data.firstReceipt ?: return

        answerBinding.txtLoseAnswerSubmittime.text = DateUtils.formatDate(firstReceipt.reportTime, "yyyy-MM-dd, HH:mm")
        answerBinding.txtLoseAnswerChecktime.text = DateUtils.formatDate(firstReceipt.verifyTime, "yyyy-MM-dd, HH:mm")
        val files = firstReceipt.files ?: return
        if (files.isEmpty()) return

        // There are three image slots. A list longer than three shows only its first three files,
        // and the later ones are never loaded here.
        when(files.size){
            1->{
                loadReceiptImage(answerBinding.imgLoseAnswer1, files[0]);
            }
            2->{
                loadReceiptImage(answerBinding.imgLoseAnswer1, files[0])
                loadReceiptImage(answerBinding.imgLoseAnswer2, files[1])
            }
            3->{
                loadReceiptImage(answerBinding.imgLoseAnswer1, files[0])
                loadReceiptImage(answerBinding.imgLoseAnswer2, files[1])
                loadReceiptImage(answerBinding.imgLoseAnswer3, files[2])
            }
            else->{
                loadReceiptImage(answerBinding.imgLoseAnswer1, files[0])
                loadReceiptImage(answerBinding.imgLoseAnswer2, files[1])
                loadReceiptImage(answerBinding.imgLoseAnswer3, files[2])
            }
        }

    }

    /**
     * 更新跟踪信息
     */
    private fun updateTrackInfo(data: TheftReportDetailBean) {
        // All trackInfo!! assertions below depend on this early return, which leaves the tracking
        // views unchanged when trackInfo is null.
        if (data.trackInfo == null) return
        Logger.d(logTag,"--updateTrackInfo---:${data.trackInfo}")
        trackingBinding.btyCarText.text = data.trackInfo!!.sku
        trackingBinding.trackingFirstUseText.text = DateUtils.formatDate(
            data.trackInfo!!.firstUseDate, "yyyy-MM-dd, HH:mm"
        )
        trackingBinding.locationTimeText.text = DateUtils.formatDate(
            data.trackInfo!!.lastLocationTime, "yyyy-MM-dd, HH:mm"
        )
        var phone: String?
        var email: String?
        if (data.process == 5) {
            trackingBinding.locationAddrText.text = data.trackInfo!!.location + ">"
            viewBinding.locationRow.isClickable = true

            trackingBinding.btyUserText.text = data.trackInfo!!.name
            phone = data.trackInfo!!.phone
            email = data.trackInfo!!.email
        } else {
            viewBinding.locationRow.isClickable = false
            trackingBinding.locationAddrText.text = data.trackInfo!!.location

            trackingBinding.btyUserText.text = maskName(data.trackInfo!!.name)
            phone = maskPhone(data.trackInfo!!.phone)
            email = maskEmail(data.trackInfo!!.email)
        }

        // The contact line prefers the phone, formatted with trackInfo's country code or, if that
        // is empty, the device's dialing code from CountryCodeHelper. If there is no phone it
        // shows the email, and if neither exists it shows "-". A phone that is empty stays empty
        // after maskPhone, so it falls through to the email.
        if (!TextUtils.isEmpty(phone)) {
            val countryCode = if (TextUtils.isEmpty(
                    data.trackInfo!!.countryCode
                )
            ) CountryCodeHelper.getDialingCode(this) else data.trackInfo!!.countryCode
            trackingBinding.trackingPhoneText.text = PhoneUtils.formatPhone(countryCode, phone)
        } else if (!TextUtils.isEmpty(email)) {
            trackingBinding.trackingPhoneText.text = email
        } else {
            trackingBinding.trackingPhoneText.text = "-"
        }
    }

    /**
     * The order matters: super fills the base views, changeBatteryLoseUI sets visibility, and only
     * then are the stage-specific values written into views that are already shown.
     */
    override fun updateLoseDetailsUI(bean: TheftReportDetailBean) {
        super.updateLoseDetailsUI(bean)

        changeBatteryLoseUI(bean.process)

        viewBinding.headerText.text = getString(R.string.C8_33_Header_01_24)
        // The reporter's name falls back to the session user's realname when the report has no
        // masterName.
        var realname = bean.masterName
        if (TextUtils.isEmpty(realname)) {
            realname = UserSessionStore.getInstance().realname
        }
        // The four MessageFormat arguments are the battery SKU, the BMS id (empty string when
        // batteryTheft is null), the name, and the phone as "+" + countryCode + " " + phone. For
        // example, "86" and "13812345678" give "+86 13812345678".
        viewBinding.reportInfoText.text = MessageFormat.format(
            getString(R.string.C8_26_Text_01),
            bean.batteryTheft?.sku ?: "",
            bean.batteryTheft?.bmsId ?: "",
            realname,
            "+" + bean.countryCode + " " + bean.phone
        )

        viewBinding.reportTitleText.text = getString(R.string.C8_26_Title_01_24)
        // Stage 0 shows both the cancel time and the reason. Stages 1–5 load tracking info, stages
        // 3 and 5 also load receipt images, and all of stages 1–5 stamp processDateText with
        // today's device date, not a date from the report. Stage 6 hides the reason, relabels the
        // time row and swaps the status image.
        when (bean.process) {
            0 -> {
                viewBinding.cancelTimeLayout.visibility = View.VISIBLE
                viewBinding.cancelReasonLayout.visibility = View.VISIBLE
                viewBinding.cancelTimeText.text = DateUtils.formatDate(bean.cancelTime, "yyyy-MM-dd, HH:mm")
                viewBinding.cancelReasonText.text = bean.cancelReason
            }
            1 -> {
                updateTrackInfo(bean)
                viewBinding.processDateText.text = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            2 -> {
                updateTrackInfo(bean)
                viewBinding.processDateText.text = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            3 -> {
                showReceiptImages(bean);
                updateTrackInfo(bean)
                viewBinding.processDateText.text = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            4 -> {
                updateTrackInfo(bean)
                viewBinding.processDateText.text = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            5 -> {
                showReceiptImages(bean)
                updateTrackInfo(bean)
                viewBinding.processDateText.text = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            6 -> {
                viewBinding.cancelTimeLayout.visibility = View.VISIBLE
                viewBinding.cancelReasonLayout.visibility = View.GONE
                viewBinding.cancelTimeLabel.setText(R.string.Text_1352_L)
                viewBinding.cancelTimeText.text = DateUtils.formatDate(bean.cancelTime, "yyyy-MM-dd, HH:mm")
                viewBinding.statusImage.setImageResource(R.mipmap.lose_car_find)
            }
        }

        // These labels are set in code on every update, from string resources.
        viewBinding.pn135Text.text = getString(R.string.PN_135)
        viewBinding.pn129Text.text = getString(R.string.PN_129)
        viewBinding.c817Title02Text.text = getString(R.string.C8_17_Title_02_20)
        viewBinding.c83Title05Text.text = getString(R.string.C8_3_Title_05_20)
        viewBinding.c83Title06Text.text = getString(R.string.C8_3_Title_06_20)

        // The battery rows are filled only when batteryTheft is present. The scooter row shows
        // only for a non-empty belongScootorSku.
        val batteryTheft = bean.batteryTheft
        if (batteryTheft != null) {
            viewBinding.batterySkuText.text = batteryTheft.sku
            viewBinding.bmsIdText.text = batteryTheft.bmsId

            if (TextUtils.isEmpty(batteryTheft.belongScootorSku)) {
                viewBinding.scooterRow.visibility = View.GONE
            } else {
                viewBinding.scooterRow.visibility = View.VISIBLE
                viewBinding.scooterSkuText.text = batteryTheft.belongScootorSku
            }
            // A date row is hidden when its timestamp is 0 or negative. The positive branch only
            // sets the text and does not change the row's visibility.
            if (batteryTheft.firstUseDate > 0) {
                viewBinding.firstUseDateText.text = DateUtils.formatDate(
                    batteryTheft.firstUseDate,
                    "yyyy-MM-dd, HH:mm"
                )
            } else {
                viewBinding.firstUseDateRow.visibility = View.GONE
            }

            if (batteryTheft.lastUseDate > 0) {
                viewBinding.lastUseDateText.text = DateUtils.formatDate(
                    batteryTheft.lastUseDate,
                    "yyyy-MM-dd, HH:mm"
                )
            } else {
                viewBinding.lastUseDateRow.visibility = View.GONE
            }
        }
    }
}
