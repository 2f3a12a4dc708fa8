package com.vallaren.cloud.modules.pocket

import android.content.Context
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean
import com.vallaren.cloud.modules.pocket.view.NiuCouponCallback

/**
 * Asks the user to confirm before a coupon is used: the left button hands the coupon to the
 * callback, the right button only closes the dialog. One helper keeps one dialog.
 */
class CouponUsageHelper {

    private var dialog: TwoButtonMsgDialog? = null

    fun useCoupon(context: Context, couponBean: NiuCouponBean?, callback: NiuCouponCallback?) {
        if (couponBean == null || callback == null) return
        val useDialog = dialog ?: TwoButtonMsgDialog(context).also { dialog = it }
        useDialog.setTitle(R.string.E_90_C)
        useDialog.setMessageText(R.string.E_91_L)
        useDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                callback.useNiuCoupon(couponBean)
            }

            override fun onRightBtnClick(rightBtn: View?) {}
        })
        useDialog.show()
    }
}
