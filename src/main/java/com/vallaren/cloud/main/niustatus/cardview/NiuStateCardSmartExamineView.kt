/*
 * Renders the full smart-examine card for a NiuStateCardBean2, showing the score in a value view
 * with a unit. The score content is hidden when the bean holds no NiuStateCardSmartExamineData or
 * LocalCacheAdapter reports expiry. onPostAttach alone copies the bean's data into score and the
 * view, and showNormalAlpha, updateCardBean, refreshAlpha and the event subscriber call it after
 * changing state. Clicks pass login and experience-mode guards, report a statistic, and toast on a
 * dimmed card. A positive score then opens the result screen; otherwise the same service, data-age
 * and battery checks run before SmartExamineActivity starts.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IntRange

import com.vallaren.cloud.R
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.card.bean.NiuStateCardSmartExamineData
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.modules.examination.SmartExamineActivity
import com.vallaren.cloud.modules.examination.SmartExamineResultActivity
import com.vallaren.cloud.modules.riding.view.RidingDataTextView
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

import examination.SmartExamineCompleteEvent

import app.toast2.ToastUtils

import log.Logger2

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 智能体检
 */
@SuppressLint("ViewConstructor")
class NiuStateCardSmartExamineView(context: Context, cardBean: NiuStateCardBean2) : NiuStateCardChildCardView2(context, cardBean) {
    /**
     * Only a value above 0 opens the result screen; both 0 and -1 fall through to the checks.
     */
    private var score = -1

    private val contentLayout: ViewGroup
    private val valueView: RidingDataTextView

    init {
        // Pads 16dp at top and bottom, converted to pixels, with no horizontal padding.
        val paddingVertical = DensityUtil.dp2px(context, 16f)
        setPadding(0, paddingVertical, 0, paddingVertical)

        val view: View = LayoutInflater.from(context).inflate(R.layout.niu_state_card_smart_examine_card_view, this)
        bindViews(view)
        contentLayout = view.findViewById(R.id.cardSmartExamineContentLayout)
        valueView = contentLayout.findViewById(R.id.cardSmartExamineValue)

        //设置右边单位
        val unitText = context.getString(R.string.PN_127)
        valueView.setUnitText(unitText, 14f)
    }

    override val isAvailable: Boolean
        get() = false

    /**
     * Status 1 means the service is available, 2 means the pending status is older than two hours,
     * and 3 means the battery is not connected. Any other value matches neither when and shows
     * only the title.
     */
    private fun showErrorDialog(@IntRange(from = 1,to = 3)status: Int) {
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
            override fun onRightBtnClick(v: View) {
                dialog.dismiss()
                // After dismissing, the whole click flow runs again, including the guards and the
                // statistic.
                onCardClick(this@NiuStateCardSmartExamineView)
            }
        })
        dialog.show()
    }


    override fun onCardClick(v: View) {
        // These guards return before anything is reported or shown.
        if (LoginGuard.needLogin(context)) {
            return
        }
        if (LoginGuard.interceptExperienceMode()) {
            return
        }
        StatisticReporter.reportSmartCheckClick(
            CarShareStore.getInstance().skuName,
            CarShareStore.getInstance().sn
        )
        // An alpha below 1 marks the card as dimmed. The statistic is already reported, and only a
        // toast is shown.
        if(v.alpha<1){
            ToastUtils.showToast(R.string.Text_2304_L)
            return
        }
        if(score>0){
            SmartExamineResultActivity.start(context.applicationContext, CarShareStore.getInstance().sn,
                NiuStatusManager.getInstance().isServiceAvailable
            )
        }else{
            if(NiuStatusManager.getInstance().isServiceAvailable){
                showErrorDialog(1)
            }else{
                val pending = LocalCacheAdapter.getPendingStatus()
                // A missing pending status gives 0, which skips the age check. For example, with a
                // timestamp of 1,000,000 and a current time of 8,200,001, the data is more than
                // 7,200,000 ms old.
                val gsmDateline = if(pending==null) 0L else pending.infoTimestamp
                Logger2.info("NiuStateCardSmartExamineView","doSmartExamine, gsmTime = $gsmDateline")
                if(gsmDateline>0&&System.currentTimeMillis()>gsmDateline+7200*1000){
                    //数据时间超过两小时，不支持智能体检
                    showErrorDialog(2)
                    return
                }
                // The pending status is read again here, and a missing one counts as not
                // connected.
                val isBatteryConnect = LocalCacheAdapter.getPendingStatus()?.isBatteryConnect ?: false
                Logger2.info("NiuStateCardSmartExamineView","doSmartExamine, batteryIsConnect = $isBatteryConnect")
                if(!isBatteryConnect){
                    //电源线没连接不允许体检
                    showErrorDialog(3)
                    return
                }
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context.
                val smartExamineIntent = Intent(context.applicationContext, SmartExamineActivity::class.java)
                smartExamineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.applicationContext.startActivity(smartExamineIntent)
            }
        }
    }

    override fun showNormalAlpha(productType: String) {
        super.showNormalAlpha(productType)
        // Drops only smart-examine data and resets the score, so the onPostAttach call below hides
        // the score content.
        if(mCardBean.niuStateCardData is NiuStateCardSmartExamineData){
            mCardBean.niuStateCardData=null
        }
        score = -1
        onPostAttach()
    }

    /**
     * Re-renders only when super reports the bean changed, and returns super's result either way.
     */
    override fun updateCardBean(newCardBean2: NiuStateCardBean2): Boolean {
        val updated = super.updateCardBean(newCardBean2)
        if (!updated) {
            return updated
        }
        onPostAttach()
        return updated
    }

    override fun onPostAttach() {
        super.onPostAttach()
        //没有智能体检数据时隐藏分数内容
        if(LocalCacheAdapter.isExpiredEffective()||mCardBean.niuStateCardData !is NiuStateCardSmartExamineData) {
            DisplayViewUtils.setVisibilityIfChanged(contentLayout, View.GONE)
            return
        }
        DisplayViewUtils.setVisibilityIfChanged(contentLayout, View.VISIBLE)
        val data = mCardBean.niuStateCardData as NiuStateCardSmartExamineData
        // The click flow reads this score, so it follows whatever data the bean holds.
        score=data.score
        valueView.setDataValue("${data.score}")
    }

    override fun resetCard() {
        super.resetCard()
        // Clears the score without touching the value view.
        score = -1
    }

    override fun refreshAlpha() {
        super.refreshAlpha()
        onPostAttach()
    }

    override fun updateTextColor(isLightMode: Boolean) {
        super.updateTextColor(isLightMode)
        valueView.setTextColor(getTextColor(isLightMode))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmartExamineCompleteEvent(event: SmartExamineCompleteEvent){
        // Ignores the event while detached or not visible, and also when the score has not
        // changed. Otherwise it replaces any card data in the bean with new smart-examine data
        // holding the score, and onPostAttach renders it unless the cache reports expiry.
        if(this.isAttachedToWindow&&this.visibility==View.VISIBLE){
            if(score==event.bean.score)return
            score=event.bean.score
            val niuStateCardSmartExamineData = NiuStateCardSmartExamineData()
            niuStateCardSmartExamineData.score = event.bean.score
            mCardBean.niuStateCardData=niuStateCardSmartExamineData
            onPostAttach()
        }
    }
}
