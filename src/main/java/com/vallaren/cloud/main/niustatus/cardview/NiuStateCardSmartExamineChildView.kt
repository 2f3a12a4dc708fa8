/*
 * Shows a card's smart-examine message line: a bold placeholder string until a score is known,
 * then the score followed by a smaller, regular-weight unit. A score arrives through showScore,
 * either called directly or from the EventBus subscriber, and the subscription follows attach and
 * detach. A click reports a statistic and then either opens the result screen when a score is
 * held, or runs checks on service availability, the age of the pending status and the battery
 * connection. Each failed check shows an error dialog, and passing all of them starts
 * SmartExamineActivity. The score -1 means none, and bindCarInfo and release reset it to that.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.IntRange

import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.modules.examination.SmartExamineActivity
import com.vallaren.cloud.modules.examination.SmartExamineResultActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.utils.style.CustomTypefaceSpan

import examination.SmartExamineCompleteEvent

import log.Logger2

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 智能体检
 */
class NiuStateCardSmartExamineChildView(context: Context) : NiuStateCardChildCardView(context, "CARD_0004") {
    /**
     * -1 means no score. Any other value makes a click open the result screen instead of running
     * the checks.
     */
    private var score=-1;
    /**
     * Records whether the message view currently carries the placeholder's bold typeface, so
     * showScore only switches typefaces when the state changes.
     */
    private var placeholderBold = false

    init {
        // Passing this view as root attaches the inflated layout to it before the views are bound.
        val view: View = LayoutInflater.from(context).inflate(R.layout.niu_state_card_child_simple_layout, this)
        bindViews(view)
        val messageTv = requireMessageTv()
        messageTv.typeface = Typeface.DEFAULT_BOLD
        messageTv.text = context.resources.getString(R.string.B_137_C_12)
        placeholderBold = true
    }

    /**
     * Status 1 means the service is available, 2 means the pending status is older than two hours,
     * and 3 means the battery is not connected. The range annotation is only checked by lint, so
     * any other value matches neither when and shows only the title.
     */
    private fun showErrorDialog(@IntRange(from = 1,to = 3)status: Int) {
        // The explicit cast is needed because context is read through a getter, so the is-check
        // does not smart cast it.
        if (context is Activity && (context as Activity).isFinishing) {
            return
        }
        val dialog = TwoButtonMsgDialog(context)
        dialog.setTitle(R.string.C4_11_Title_01_24)
        when (status) {
            1 -> {
                dialog.setSingleButton()
                dialog.swapButtonTexts() // the one button left opens the smart service: the confirm word
            }
            2, 3 -> {
                dialog.setLeftButtonText(R.string.BT_02)
                dialog.setRightButtonText(R.string.BT_07)
            }
        }
        // Auto dismiss is off, so each button listener dismisses the dialog itself.
        dialog.setAutoDismiss(false)
        when (status) {
            1 -> {
                // Formats with Locale.ENGLISH so the result does not depend on the device locale.
                // The PN_202 string fills the format in Text_1446_L.
                val des = Locale.ENGLISH.let {
                    String.format(
                        it,
                        context.getString(R.string.Text_1446_L),
                        context.getString(R.string.PN_202)
                    )
                }
                dialog.setMessage(des)
            }
            2 -> {
                dialog.setMessageRes(R.string.C4_13_Text_01);
            }
            3 -> {
                dialog.setMessageRes(R.string.C4_13_Text_02)
            }
        }

        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(v: View) {
                dialog.dismiss()
            }
            // After dismissing, the card click runs again, so the statistic is reported and every
            // check is repeated.
            override fun onRightBtnClick(v: View) {
                dialog.dismiss()
                onCardClick(this@NiuStateCardSmartExamineChildView)
            }
        })
        dialog.show()
    }


    override fun onCardClick(v: View) {
        // Reported on every click before branching, including clicks that end in an error dialog.
        StatisticReporter.reportSmartCheckClick(
            CarShareStore.getInstance().skuName,
            CarShareStore.getInstance().sn
        )
        if(score!=-1){
            SmartExamineResultActivity.start(context.applicationContext, CarShareStore.getInstance().sn,
                NiuStatusManager.getInstance().isServiceAvailable
            )
        }else{
            if(NiuStatusManager.getInstance().isServiceAvailable){
                showErrorDialog(1)
            }else{
                val pending = LocalCacheAdapter.getPendingStatus()
                // A missing pending status gives 0, which skips the age check below.
                val gsmDateline = if(pending==null) 0L else pending.infoTimestamp
                Logger2.info("NiuStateCardSmartExamineChildView","doSmartExamine, gsmTime = $gsmDateline")
                // 7200*1000 is 7,200,000 ms. For example, with infoTimestamp 1,000,000 and a
                // current time of 8,200,001, the data counts as too old and dialog 2 is shown.
                if(gsmDateline>0&&System.currentTimeMillis()>gsmDateline+7200*1000){
                    //数据时间超过两小时，不支持智能体检
                    showErrorDialog(2)
                    return
                }
                // The pending status is read again here, and a missing one counts as not
                // connected.
                val isBatteryConnect = LocalCacheAdapter.getPendingStatus()?.isBatteryConnect ?: false
                Logger2.info("NiuStateCardSmartExamineChildView","doSmartExamine, batteryIsConnect = $isBatteryConnect")
                if(!isBatteryConnect){
                    //电源线没连接不允许体检
                    showErrorDialog(3)
                    return
                }
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                val smartExamineIntent = Intent(context.applicationContext, SmartExamineActivity::class.java)
                smartExamineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.applicationContext.startActivity(smartExamineIntent)
            }
        }
    }

    /**
     * Clears the score only when super reports a binding change, and always returns false whatever
     * super returned.
     */
    override fun bindCarInfo(carManageBean: CarManageBean?): Boolean {
        if (super.bindCarInfo(carManageBean)) {
            score=-1
        }
        return false
    }

    override fun release() {
        super.release()
        // With the score cleared, the next click runs the checks again.
        score=-1
    }

    override fun dimIfDisabled() {
        super.dimIfDisabled()
        if(NiuStatusManager.getInstance().isServiceAvailable){
            // Blanks the message after super has dimmed the card, matching what showScore does
            // while the service is available.
            niuStateCardMessageTv?.text = ""
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view text is changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmartExamineCompleteEvent(event: SmartExamineCompleteEvent){
        if(this.isAttachedToWindow){
            showScore(event.bean.score)
        }
    }

    override fun applyColorMode(isLightMode: Boolean) {
        super.applyColorMode(isLightMode)
        setDescMessageTextColor(isLightMode)
    }

    override fun isDimmable(): Boolean = false

    /**
     * While the service is available the text is blanked and the stored score is left unchanged.
     * Otherwise the score is stored, and -1 restores the bold placeholder.
     */
    fun showScore(smartExamineScore: Int = -1) {
        val messageTv = requireMessageTv()
        if (NiuStatusManager.getInstance().isServiceAvailable) {
            messageTv.text = ""
            return
        }
        score = smartExamineScore
        if (smartExamineScore != -1) {
            if (placeholderBold) {
                placeholderBold = false
                applyBoldTypeface()
            }
            val scoreStr = smartExamineScore.toString()
            val unit = " " + context.resources.getString(R.string.PN_127)
            val sb = "$scoreStr$unit"
            val ss = SpannableString(sb)
            // With score 85 and a three-character unit, sb is "85" plus a space plus the unit, six
            // characters. The span then covers indices 3 to 6: only the unit, scaled to 12/17,
            // about 0.71.
            ss.setSpan(
                RelativeSizeSpan(12f / 17), scoreStr.length + 1, sb.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Draws the unit in the regular typeface while the score digits keep the view's own
            // typeface.
            ss.setSpan(
                CustomTypefaceSpan(Typeface.DEFAULT),
                scoreStr.length + 1,
                sb.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            messageTv.text = ss
        } else {
            if (!placeholderBold) {
                placeholderBold = true
                messageTv.typeface = Typeface.DEFAULT_BOLD
            }
            messageTv.text = context.resources.getString(R.string.B_137_C_12)
        }
    }
}
