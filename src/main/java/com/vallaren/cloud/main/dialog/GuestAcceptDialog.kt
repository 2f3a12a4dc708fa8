/*
 * Shows one of two prompts about a shared car, chosen by expired. For an invite, init shows text
 * with the owner's name stripped and starts a main-thread collection of the owner info for sn,
 * held in collectJob. When that info arrives, the nickname is filled in, but only while the dialog
 * is still showing; dismiss() cancels any collection still running. The top button accepts the
 * invite by posting switchTargetDevice for sn and opening the main tab, possibly after a riding
 * check. In expired mode, both buttons close the dialog, and the bottom one also opens the binding
 * request screen.
 */
package com.vallaren.cloud.main.dialog

import app.car.security.FamilyApi
import app.event.ActionMessage
import log.Logger2 as Logger
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.dialog.VerticalTwoBtnImgMsgDialog
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.bind.BindingRequestSendActivity
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.EventBus

/**
 * 分享车辆授权/切换车辆弹窗
 */
class GuestAcceptDialog(
    private val activity: BaseActivityNew,
    private val sn: String,
    carImg: String,
    /**
     * false=分享车辆邀请弹窗（默认）
     */
    private val expired: Boolean = false
) : VerticalTwoBtnImgMsgDialog(activity) {

    /**
     * Set to null once the flow emits or fails, so it is non-null only while the lookup is
     * pending.
     */
    private var collectJob: Job? = null

    init {
        if (expired) {
            setTitle(R.string.Text_2433_L)
            val text = context.getString(R.string.Text_2431_L)
            setContentText(text)
            setTopText(R.string.Text_1133_L) // 算了
            setBottomText(R.string.Text_2422_L) //再次申请
            // With auto-dismiss off, each button decides when to close, and both call dismiss()
            // themselves in this mode.
            setAutoDismiss(false)
        } else {
            setTitle(R.string.Text_2432_L)
            val text = context.getString(R.string.Text_2430_L)
            // The placeholder is removed so the text reads without a name until the owner's
            // nickname arrives.
            setContentText(text.replace("%s", ""))
            setTopText(R.string.Text_2370_L) // 接受
            setBottomText(R.string.Text_1383_L) // 拒绝
            val ownerFlow = FamilyApi.getMasterInfo(sn)
                .map { info ->
                    collectJob = null
                    if (isShowing){
                        // A null info or an empty nickname leaves the name-less text in place.
                        val nickname = info?.nickName ?: ""
                        if (nickname.isNotEmpty()) {
                            val text = context.getString(R.string.Text_2430_L)
                            setContentText(text.format(nickname))
                        }
                    }
                }.catch {
                    // On failure the error is only logged, and the name-less text stays.
                    collectJob = null
                    Logger.error("GuestAcceptDialog", "getCarOwnerInfo fail: ${it.message}")
                }
            // The scope is new and not tied to the activity, so the cancellation in dismiss() is
            // what stops a pending lookup; Main is needed because the map step touches views.
            collectJob = ownerFlow.launchIn(CoroutineScope(Dispatchers.Main))
        }
        setImageUrl(carImg)
    }

    override fun onTopClicked() {
        super.onTopClicked()
        if (expired) {
            dismiss()
            return
        }
        if (this.sn == CarShareStore.getInstance().getSn()) { // 当前已显示该车辆，直接打开主页
            ActivityNavigator.openMainTabDefault(activity)
        } else {
            val callback = object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    if (t) {
                        EventBus.getDefault().post(ActionMessage("switchTargetDevice", sn))
                        ActivityNavigator.openMainTabDefault(activity)
                    }
                }
            }
            // If the riding check returns true, the switch happens at once; otherwise it runs
            // later only if the callback receives true, and a false result does nothing.
            if (NiuStatusManager.getInstance().checkRidingBeforeLaunch(activity, callback)) {
                EventBus.getDefault().post(ActionMessage("switchTargetDevice", sn))
                ActivityNavigator.openMainTabDefault(activity)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling after closing prevents a late result from trying to update a dismissed
        // dialog.
        collectJob?.cancel()
    }

    override fun onBottomClicked() {
        super.onBottomClicked()
        // In invite mode the bottom button does nothing beyond the base handling.
        if (!expired) {
            return
        }
        dismiss()
        BindingRequestSendActivity.start(context.applicationContext, sn)
    }

    override fun show() {
        super.show()
        if (!expired) {
            // Only invite prompts mark the car as accessed, each time they are shown.
            CarManager.markAccessed(sn, null)
        }
    }
}
