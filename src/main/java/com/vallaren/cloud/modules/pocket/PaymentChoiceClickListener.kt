/*
 * Handles the buttons of a TwoButtonDialog for NiuCareCouponShopActivity: the left button opens
 * the payment choice dialog, and the right button does nothing.
 */
package com.vallaren.cloud.modules.pocket

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

class PaymentChoiceClickListener : TwoButtonDialog.ButtonClickListener {
    private val activity: NiuCareCouponShopActivity

    constructor(activity: NiuCareCouponShopActivity) {
        this.activity = activity
    }

    override fun onRightBtnClick(rightBtn: View?) {
        // 右侧按钮不做处理
    }

    override fun onLeftBtnClick(leftBtn: View?) {
        activity.showChoosePaymentDialog()
    }
}
