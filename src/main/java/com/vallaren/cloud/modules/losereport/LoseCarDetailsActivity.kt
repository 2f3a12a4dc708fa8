/*
 * Shows the details of one vehicle theft report. updateLoseDetailsUI first lets the base class
 * bind the bean, then calls changeVehicleLoseUI with bean.process to switch layout visibility,
 * then fills the texts. The process value also decides which date goes in the date fields and
 * whether the cancel reason row stays visible. Battery and frame details come from the bean's
 * scootorTheft entry when the server sends one.
 */
package com.vallaren.cloud.modules.losereport

import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.losereport.bean.TheftReportDetailBean
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import java.text.MessageFormat
import log.Logger2

class LoseCarDetailsActivity : BaseLoseDetailsActivity() {
    override fun getTitleBarText(): String {
        return getString(R.string.C8_12_Header_01_24)
    }

    // 1: report in progress, 0: report cancelled, 6: vehicle found
    override fun changeVehicleLoseUI(flag: Int) {
        // Any flag other than 1, 0 or 6 leaves every layout as it was.
        when (flag) {
            1 -> {
                viewBinding.processingLayout.visibility = View.VISIBLE
                viewBinding.operationLayout.visibility = View.GONE
                viewBinding.finishedLayout.visibility = View.GONE
                viewBinding.headerText.text = getString(R.string.C8_32_Header_01_24)
            }
            // Both finished states show the cancel time and reason rows here. updateLoseDetailsUI
            // then hides the reason row again for process 6.
            6, 0 -> {
                viewBinding.processingLayout.visibility = View.GONE
                viewBinding.operationLayout.visibility = View.GONE
                viewBinding.reportInfoText.visibility = View.GONE
                viewBinding.resultImage.visibility = View.VISIBLE
                viewBinding.finishedLayout.visibility = View.VISIBLE
                setTitleBarRightIconVisibility(View.INVISIBLE)
                viewBinding.cancelTimeLayout.visibility = View.VISIBLE
                viewBinding.cancelReasonLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun updateLoseDetailsUI(bean: TheftReportDetailBean) {
        super.updateLoseDetailsUI(bean)
        changeVehicleLoseUI(bean.process)

        // The header is set here for every process value, so the finished states also get the
        // in-progress header string.
        viewBinding.headerText.text = getString(R.string.C8_32_Header_01_24)
        viewBinding.infoTitleText.text = getString(R.string.C8_12_Title_01_24)
        // An empty or null masterName falls back to the logged-in user's real name from the
        // session store.
        var contractName = bean.masterName
        if (TextUtils.isEmpty(contractName)) {
            contractName = UserSessionStore.getInstance().realname
        }
        // The placeholders are filled in order: sku, frame id, contact name and phone. The phone
        // is built as "+" + countryCode + " " + phone, so code 44 and phone 123 become "+44 123".
        // A missing scootorTheft puts empty strings in the first two slots.
        viewBinding.reportInfoText.text = MessageFormat.format(
            getString(R.string.C8_12_Text_01), bean.scootorTheft?.sku ?: "",
            bean.scootorTheft?.carframe_id ?: "", contractName, "+" + bean.countryCode + " " + bean.phone
        )
        Logger2.debug(logTag, "process: " + bean.process)
        // For an open report this shows the device's current date, not a date from the bean.
        if (bean.process == 1) {
            viewBinding.reportDateText.text =
                DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (bean.process == 0) {
            Logger2.debug(
                logTag,
                "cancelTime: " + bean.cancelTime + ",reason: " + bean.cancelReason
            )
            viewBinding.cancelTimeLayout.visibility = View.VISIBLE
            viewBinding.cancelReasonLayout.visibility = View.VISIBLE
            viewBinding.cancelTimeText.text =
                DateUtils.formatTime(bean.cancelTime, "yyyy-MM-dd, HH:mm")
            viewBinding.cancelReasonText.text = bean.cancelReason
        } else if (bean.process == 6) {
            // For a found vehicle, cancelTime is reused as the found time under a different label,
            // and the result image is swapped.
            viewBinding.cancelTimeLayout.visibility = View.VISIBLE
            viewBinding.cancelReasonLayout.visibility = View.GONE
            viewBinding.cancelTimeLabel.setText(R.string.Text_1352_L)
            viewBinding.cancelTimeText.text =
                DateUtils.formatTime(bean.cancelTime, "yyyy-MM-dd, HH:mm")
            viewBinding.resultImage.setImageResource(R.mipmap.lose_car_find)
        }
        viewBinding.skuLabel.text = getString(R.string.C_31_C_10)
        viewBinding.snLabel.text = "SN"
        viewBinding.frameLabel.text = getString(R.string.PN_133)
        viewBinding.motorLabel.text = getString(R.string.PN_134)
        viewBinding.batteryLabel.text = getString(R.string.PN_129)
        val scootorTheftBean = bean.scootorTheft
        // When scootorTheft is null, none of the value texts below are set and they keep whatever
        // they held before.
        if (scootorTheftBean != null) {
            viewBinding.skuText.text = DisplayViewUtils.getOrDash(scootorTheftBean.sku)
            viewBinding.snText.text = DisplayViewUtils.getOrDash(scootorTheftBean.sn_id)
            viewBinding.frameText.text = DisplayViewUtils.getOrDash(scootorTheftBean.carframe_id)
            viewBinding.motorText.text = DisplayViewUtils.getOrDash(scootorTheftBean.dynamo_id)

            val batteries = scootorTheftBean.batteries
            if (batteries != null && batteries.isNotEmpty()) {
                var batterys: String? = ""
                // At most two batteries are shown. With three ids, the first two are joined by a
                // newline and the third is dropped.
                when (batteries.size) {
                    1 -> {
                        batterys = batteries[0]
                    }
                    else -> {
                        batterys = batteries[0] + "\n" + batteries[1]
                    }
                }
                viewBinding.batteryText.text = DisplayViewUtils.getOrDash(batterys)
            } else {
                // With no battery ids, older reports hide the whole battery row, while newer ones
                // show a placeholder string instead.
                if (bean.isOld) viewBinding.batteryLayout.visibility = View.GONE
                else viewBinding.batteryText.text = getString(R.string.C8_12_Title_09_24)
            }
        }
    }

}
