/*
 * Dialog announcing a new OTA version for a car, reporting statistics when it opens, when the user
 * upgrades and when the user cancels. setNewVersionInfo stores the serial and the upgrade action
 * and should run before show, because show reports with sn, which is empty until then. The top
 * button runs the upgrade action, and the bottom button saves the close time for the serial
 * through AppDataStore.
 */
package com.vallaren.cloud.modules.carmanager.dialog

import android.content.Context
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.dialog.VerticalTwoBtnIconMsgDialog
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppDataStore

class OtaNewVersionDialog(context: Context) : VerticalTwoBtnIconMsgDialog(context) {

    private var upgradeCallback: Action? = null
    private var sn = ""

    init {
        setTitle(R.string.Text_1364_L)
        setTopText(R.string.Text_1129_L)
        setBottomText(R.string.A_154_C_20)
        setIcon(R.mipmap.ota_hasnew_dialog_icon)
    }

    /**
     * 设置新版本信息
     */
    fun setNewVersionInfo(sn: String, name: String, upgradeCallback: Action) {
        this.sn = sn
        this.upgradeCallback = upgradeCallback
        // The car name is substituted into the message format.
        setMessage(context.getString(R.string.Text_1365_L).format(name))
    }

    override fun onTopClicked() {
        super.onTopClicked()
        upgradeCallback?.run()
        StatisticReporter.reportOtaUpdateClick(sn)
    }

    override fun onBottomClicked() {
        super.onBottomClicked()
        // 记录当前关闭版本
        AppDataStore.saveOtaNewVersionCloseTime(sn)
        StatisticReporter.reportOtaCancelUpdate(sn)
    }

    override fun show() {
        super.show()
        StatisticReporter.reportOtaDialogOpen(sn)
    }
}
