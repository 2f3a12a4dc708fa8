/*
 * Dialog shown after a successful OTA update, with a message that depends on the car and two
 * buttons. setCarInfo should run before show so the serial is stored; show then asks CarManager
 * for the OTA update condition of that serial. The top button passes 1 to afterDismissCallback.
 * The bottom button passes 0 when a callback is set; otherwise it opens the OTA update page for
 * the car with that serial.
 */
package com.vallaren.cloud.modules.carmanager.dialog

import android.content.Context
import android.text.TextUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.dialog.VerticalTwoBtnIconMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.utils.ActivityStack

class OTAUpdateSuccessDialog(context: Context) : VerticalTwoBtnIconMsgDialog(context) {

    // 车辆 sn，用于跳转 OTA 页面
    private var carSn: String = ""

    // 弹框消失回调（onTopClicked 时 tag=1，onBottomClicked 时 tag=0）
    var afterDismissCallback: Consumer<Int>? = null

    init {
        setTitle(R.string.N_177_C_20)
        setTopText(R.string.Text_1133_L)
        setBottomText(R.string.BT_09)
        setIcon(R.drawable.ic_ota_success)
    }

    /**
     * 设置车辆信息（显示车辆名）
     *
     * @param carName 车辆名
     * @param carSn 车辆 sn
     * @param productType 产品类型
     */
    fun setCarInfo(carName: String, carSn: String, productType: String) {
        this.carSn = carSn
        // The two product-type checks share one message format, and every other type uses the
        // second one.
        val format = if (CarType.isBleKickScooterType(productType) || CarType.isGovaType(productType)) {
            context.getString(R.string.Text_1218_L)
        } else {
            context.getString(R.string.Text_2033_L)
        }
        setMessage(format.format(carName))
    }

    override fun onTopClicked() {
        super.onTopClicked()
        afterDismissCallback?.accept(1)
    }

    override fun onBottomClicked() {
        super.onBottomClicked()
        // 优先使用外部回调，tag=0
        if (afterDismissCallback != null) {
            afterDismissCallback!!.accept(0)
            return
        }
        // 确定跳转 Activity：优先取 ownerActivity，否则取栈顶
        val ownerActivity = activity ?: ActivityStack.getCurrentActivity() ?: return
        val car = CarManager.getInstance().getCarBySn(carSn) ?: return
        // 1 is the request code passed for the result.
        NavigationUtils.startOtaUpdateForResult(ownerActivity, car, 1)
    }

    override fun show() {
        super.show()
        // 触发 OTA 状态重新刷新（有 sn 时才触发）
        if (!TextUtils.isEmpty(carSn)) {
            CarManager.getOtaUpdateCondition(carSn, null)
        }
    }
}
