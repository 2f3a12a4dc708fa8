/*
 * Takes an existing order (id, amount, product name and sn come from the Intent), requests payment
 * info for it with the payment type chosen in the payment layout, and passes that info to
 * FlavorActionExecutorImpl to start the payment. After that hand-off, the activity polls the order
 * status through its handler: one query 5 s later, then another 3 s after each answer that is
 * neither PAID nor TIMEOUT_CLOSED, and after each failed request. A success result in
 * onActivityResult starts a query at once, behind a loading dialog. When the status turns PAID,
 * paySuccess is set and PaySuccessActivity opens only while the activity is resumed, so a
 * confirmation that arrives in the background is shown on the next onResume.
 */
package com.vallaren.cloud.modules.pocket

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.View
import com.vallaren.cloud.AppManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.OrderPurchaseInfo
import com.vallaren.cloud.common.PaySuccessActivity
import com.vallaren.cloud.databinding.NiucarePayActivityBinding
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.smartservice.bean.OrderPaymentStatusBean
import com.vallaren.cloud.utils.FlavorActionExecutorImpl
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.event.SerialNumber
import log.Logger2
import org.greenrobot.eventbus.EventBus
import app.toast2.ToastUtils

class NiuCareCouponPayActivity : BaseActivityNew(), View.OnClickListener {

    private val TAG = "NiuCareCouponPayActivity"

    /**
     * Empty when the Intent has no orderId; initViews then disables the pay button, since every
     * request here sends this id.
     */
    private var orderId = ""

    private var productName = ""
    /**
     * Posted as a SerialNumber event once the order is PAID.
     */
    private var sn: String = ""

    private val viewBinding: NiucarePayActivityBinding by lazy {
        NiucarePayActivityBinding.inflate(layoutInflater)
    }

    /**
     * True between onResume and onPause; goPaySuccessActivity only navigates while it holds.
     */
    private var resumed: Boolean = false
    /**
     * Set only when a status query returns PAID; together with resumed it gates the move to the
     * success screen.
     */
    private var paySuccess: Boolean = false

    override fun initViews() {
        super.initViews()
        initTitleBar()
        orderId = intent.getStringExtra("orderId") ?: ""
        val totalMoney = intent.getStringExtra("totalMoney") ?: ""
        productName = intent.getStringExtra("productName") ?: ""
        sn = intent.getStringExtra("sn") ?: ""
        viewBinding.totalMoneyText.setText(totalMoney)
        viewBinding.productNameText.setText(productName)
        if (orderId.isEmpty()) {
            viewBinding.doPayButton.isEnabled = false
        }
        viewBinding.paymentLayout.initView()
    }

    override fun onResume() {
        // Set before the check below, so a payment confirmed while the activity was paused leads
        // to the success screen as soon as the activity returns.
        resumed = true
        super.onResume()
        goPaySuccessActivity()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.doPayButton.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.doPayButton.setOnClickListener(null)
    }

    override fun onClick(view: View?) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (view?.id == R.id.doPayBtn) {
            smartServiceOrderPay()
        }
    }

    override fun createContentView(): View? {
        return viewBinding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.E_93_C_24)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending status query so polling stops with the activity.
        handler.removeMessages(MSG_GET_ORDER_STATUS)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_GET_ORDER_STATUS -> {
                queryOrderStatus()
            }
        }
    }

    private fun goPaySuccessActivity() {
        Logger2.info(TAG, "goPaySuccessActivity paySuccess = $paySuccess , onResumed = $resumed")
        // Both flags must hold, so a PAID result received while paused waits here until onResume
        // calls this again.
        if (paySuccess && resumed) {
            ToastUtils.showToast(R.string.E_86_L)
            val intent = Intent(applicationContext, PaySuccessActivity::class.java)
            intent.putExtra("productName", productName)
            startActivity(intent)
            // Closes the pay screen so going back from the success screen does not return here.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(
            TAG,
            "onActivityResult, requestCode = $requestCode, resultCode = $resultCode"
        )
        // Only the result of the payment started by createPayment is handled; other request codes
        // and non-OK results are just logged, and any scheduled poll keeps running.
        if (resultCode == Activity.RESULT_OK && requestCode == FlavorActionExecutorImpl.paymentRequestCode) {
            if (data != null && data.extras != null) {
                val result = data.extras!!.getString("pay_result")
                val errorMsg = data.extras!!.getString("error_msg")
                val extraMsg = data.extras!!.getString("extra_msg")

                // success is compared ignoring case, cancel exactly; a success result queries at
                // once instead of waiting for the next poll, and that query's callback reschedules
                // if the order is not PAID yet.
                if ("success".equals(result, true)) {
                    showLoadingDialog()
                    queryOrderStatus()
                } else if ("cancel".equals(result, false)) {
                    // Cancel and any other result both stop polling; only the latter shows a
                    // failure toast.
                    handler.removeMessages(MSG_GET_ORDER_STATUS)
                } else {
                    ToastUtils.showToast(R.string.E_85_L)
                    handler.removeMessages(MSG_GET_ORDER_STATUS)
                }
                Logger2.debug(
                    TAG,
                    "onActivityResult, result = $result, errorMsg = $errorMsg , extraMsg = $extraMsg"
                )
            }
        }
    }

    private fun smartServiceOrderPay() {
        Logger2.info(TAG, "smartServiceOrderPay")
        // Loading dialog that cannot be cancelled; both callbacks dismiss it.
        showLoadingDialog("", false)
        ServiceApi.getSmartServicePayment(
            orderId,
            viewBinding.paymentLayout.getPaymenType(),
            object : RequestCallback<OrderPurchaseInfo?>() {
                override fun onResult(result: ResultSupport<OrderPurchaseInfo?>) {
                    // Callbacks that arrive after finish do nothing, so no dialog or toast touches
                    // a closing activity.
                    if (isFinishing) return
                    Logger2.info(TAG, "smartServiceOrderPay success")
                    dismissLoading()
                    // A response without data or payInfo is routed to onFailure with a generic
                    // message and status -1, so both paths end with the same dismiss and toast.
                    if (result.getData() != null && result.getData()?.payInfo != null) {
                        FlavorActionExecutorImpl.getInstance()
                            .createPayment(this@NiuCareCouponPayActivity, result.getData()!!.payInfo.toString())
                        // Start polling the order status after handing over to the payment
                        handler.sendEmptyMessageDelayed(
                            MSG_GET_ORDER_STATUS,
                            5000
                        )
                    } else {
                        this.onFailure(resources.getString(R.string.B44_Text_01), -1)
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) return
                    Logger2.error(TAG, "smartServiceOrderPay fail: $msg")
                    dismissLoading()
                    ToastUtils.show(msg)
                }
            })
    }


    private fun queryOrderStatus() {
        ServiceApi.getSmartServiceOrder(
            orderId,
            object : RequestCallback<OrderPaymentStatusBean?>() {
                override fun onResult(result: ResultSupport<OrderPaymentStatusBean?>) {
                    if (isFinishing) return
                    // Any queued query is removed first, so this response replaces a pending poll
                    // instead of adding one; e.g. an unknown status at t=5 s schedules the next
                    // query for t=8 s.
                    handler.removeMessages(MSG_GET_ORDER_STATUS)
                    if (result.getData() != null) {
                        Logger2.info(TAG, "getOrderStatus success: status=" + result.getData()!!.status)
                        if ("PAID" == result.getData()!!.status) {
                            dismissLoading()
                            paySuccess = true
                            // Asks AppManager to finish activities of this class before the event
                            // is posted and the success screen is tried.
                            AppManager.finishActivity(NiuCareCouponPayActivity::class.java)
                            EventBus.getDefault().post(SerialNumber(sn))
                            goPaySuccessActivity()
                            return
                        } else if ("TIMEOUT_CLOSED" == result.getData()!!.status) {
                            dismissLoading()
                            ToastUtils.show(result.getData()!!.desc)
                            return
                        }
                    } else {
                        Logger2.error(TAG, "getOrderStatus success, resutl is null!!!")
                    }
                    // Reached for null data and for any other status, so polling goes on every 3 s
                    // until PAID, TIMEOUT_CLOSED, a cancel or failed payment result, or onDestroy.
                    handler.sendEmptyMessageDelayed(
                        MSG_GET_ORDER_STATUS,
                        3000
                    )
                }

                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) return
                    Logger2.info(TAG, "getOrderStatus fail: $msg")
                    // A failed request keeps polling at the same 3 s interval but does not remove
                    // queued messages first.
                    handler.sendEmptyMessageDelayed(
                        MSG_GET_ORDER_STATUS,
                        3000
                    )
                }
            })
    }

    companion object {
        /**
         * The only message code handleMessage acts on.
         */
        private val MSG_GET_ORDER_STATUS = 1
    }

}
