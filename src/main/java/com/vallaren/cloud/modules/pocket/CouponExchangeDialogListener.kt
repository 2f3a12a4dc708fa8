/*
 * Routes the coupon dialog's buttons: the left button makes the activity run its exchange, and the
 * right button does nothing.
 */
package com.vallaren.cloud.modules.pocket

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

/**
 * 优惠券兑换对话框监听器
 */
class CouponExchangeDialogListener(private val activity: ExchangeCouponActivity) : TwoButtonDialog.ButtonClickListener {

    override fun onLeftBtnClick(v: View?) {
        activity.exchangeCoupon()
    }

    override fun onRightBtnClick(v: View?) {

    }
}
