/*
 * Screen where the user types a coupon code and redeems it. A text watcher enables the exchange
 * button only while the field holds text. Pressing the button goes through checkCouponCanUse:
 * codes starting with "NW" go straight to exchangeCoupon, and other codes are first checked with
 * NiuCareApi.checkNiuCareSku. If that check does not return true, a dialog appears, and its left
 * button still calls exchangeCoupon. A successful exchange posts a CouponUpdate event on the
 * default EventBus and closes the screen, and every network callback returns early once the
 * activity is finishing.
 */
package com.vallaren.cloud.modules.pocket

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.event.CouponUpdate
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketExchangeCouponActivityBinding
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * desc：兑换页面
 */
class ExchangeCouponActivity : BaseActivityNew(), View.OnClickListener {


    private val logTag = "ExchangeCouponActivityTAG"
    /**
     * Inflated on first access; createContentView returns its root, so later uses of binding refer
     * to the same views.
     */
    private val binding by lazy { PocketExchangeCouponActivityBinding.inflate(layoutInflater) }

    /**
     * Removes the two click listeners that setEventListener attached to this activity.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.toExchangeBtn.setOnClickListener(null)
        binding.exchangeCodeDelImg.setOnClickListener(null)
    }


    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        applyStatusBarStyle()

        binding.exchangeCodeTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // width when text appears.
                binding.exchangeCodeDelImg.visibility =
                    if (s.isNotEmpty())  View.VISIBLE else View.INVISIBLE
                binding.toExchangeBtn.isEnabled = s.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun onClick(v: View?) {
        // Repeated taps within the fast-click window are ignored, so one tap cannot start two
        // exchange requests.
        if (DisplayViewUtils.isFastClick()) return

        val viewId = v?.id

        when(viewId){
            R.id.exchangeCodeDelImg ->{
                // Clearing the text fires afterTextChanged, which hides this icon and disables the
                // exchange button again.
                binding.exchangeCodeTv.setText("")
            }
            R.id.toExchangeBtn ->{ //兑换
                checkCouponCanUse()
            }
        }
    }

     /**
     * 检查优惠券是否可以使用
     */
    private fun checkCouponCanUse(){
        Logger2.debug(logTag, "checkNiuCouponCanUse")
        showLoadingDialog()
        // The code is trimmed here and again in exchangeCoupon, so leading and trailing spaces
        // never reach either request.
        val cdkey = binding.exchangeCodeTv.text.toString().trim()
        if(cdkey.startsWith("NW")){ //NW类型，直接兑换
            exchangeCoupon()
        } else {
            NiuCareApi.checkNiuCareSku(false, cdkey, object : ResultCallback<Boolean>(){
                override fun onResult(result: ResultSupport<Boolean>) {
                    Logger2.debug(logTag, "checkNiuCouponCanUse, onSuccess")
                    // A response that arrives after finish() must not touch the views or show
                    // dialogs of a closing activity.
                    if(isFinishing) return

                    dismissLoading()

                    // A null result is treated the same as false, so a missing answer also shows
                    // the confirmation dialog.
                    val hasOrder = result.getData()
                    if(hasOrder != null && hasOrder){
                        exchangeCoupon()
                    }else{
                        val twoButton = TwoButtonMsgDialog(this@ExchangeCouponActivity)
                        twoButton.setTitleVisibility(View.GONE)
                        twoButton.setMessage(R.string.E_83_L)
                        // The listener's left button calls exchangeCoupon on this activity, so the
                        // user can redeem even after the check fails.
                        twoButton.setButtonClickListener(CouponExchangeDialogListener(this@ExchangeCouponActivity))
                        twoButton.show()
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.error(logTag, "checkNiuCouponCanUse, onError: $msg")
                    if(isFinishing) return

                    dismissLoading()

                    ToastUtils.show(msg)
                }

            })
        }
    }


    /**
     * 兑换优惠券
     */
    fun exchangeCoupon() {
        Logger2.debug(logTag, "doExchangeCoupon")
        showLoadingDialog(resources.getString(R.string.E_41_L), false)
        NiuCareApi.exchangeCdkeyCoupon(binding.exchangeCodeTv.text.toString().trim(), object :
            ResultCallback<NiuCouponBean>() {
            override fun onResult(result: ResultSupport<NiuCouponBean>) {
                Logger2.debug(logTag, "doExchangeCoupon, onSuccess")
                if(isFinishing) return

                dismissLoading()
                //发送优惠券更新EventBus事件
                EventBus.getDefault().post(CouponUpdate(2, if (result.getData() != null) result.getData()!!.couponId else ""))
                ToastUtils.show(R.string.E_43_L)
                // Closing is the last step, after the event and the toast, so listeners see the
                // update before this screen goes away.
                finish() //兑换成功，结束当前页面
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.error(logTag, "doExchangeCoupon, onError: $msg")
                if(isFinishing) return

                dismissLoading()

                ToastUtils.show(msg)
            }

        })
    }

    /**
     * Wires both clickable views to onClick, which picks the action by view id.
     */
    override fun setEventListener() {
        super.setEventListener()
        binding.toExchangeBtn.setOnClickListener(this)
        binding.exchangeCodeDelImg.setOnClickListener(this)
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.BT_36)
    }

}
