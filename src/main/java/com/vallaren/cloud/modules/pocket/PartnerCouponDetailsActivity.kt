/*
 * Shows one partner coupon and lets the user use it. initViews reads the coupon id and SKU id from
 * the intent, and refresh sends both to getPartnerCouponDetail. bindCouponDetail then fills the
 * views and replaces the ids with the server's values. The main button has two paths. With no
 * coupon id, the first click asks the server for one by SKU. Once an id exists, a click opens a
 * confirm dialog, uses the coupon, posts CouponChange and closes the page. The shared couponId
 * field decides which path a click takes.
 */
package com.vallaren.cloud.modules.pocket

import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketPartnerCouponDetailsActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.pocket.bean.PartnerCouponBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import app.event.CouponChange
import log.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * 伙伴的优惠券详情页
 */
class PartnerCouponDetailsActivity : BaseActivityNew(), View.OnClickListener {

    val logTag = "PartnerCouponDetailsActivityTAG"

     /**
      * Empty means the user has no coupon instance yet, so the button fetches one by SKU instead
      * of using it. Set by initViews, bindCouponDetail and usePartnerCoupon.
      */
     var couponId  = ""

     /**
      * SKU used both to load the detail and to obtain a coupon id when couponId is empty.
      */
     var couponSkuId  = ""

    /**
     * Built on first use and reused, so each showUseCouponDialog call replaces the listener on the
     * same dialog.
     */
    private val useCouponTipDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this)
    }

    private val binding by lazy { PocketPartnerCouponDetailsActivityBinding.inflate(layoutInflater) }

    /**
     * 绑定优惠券详情
     */
    private fun bindCouponDetail(partnerCoupon: PartnerCouponBean) {
        if (TextUtils.isEmpty(partnerCoupon.brandImg)) {
            // Resource 0 clears any logo left from an earlier bind when the brand has no image.
            binding.partnerLogo.setImageResource(0)
        } else {
            ImageLoader.getInstance().displayImage(binding.partnerLogo, partnerCoupon.brandImg)
        }
        binding.shopNameTv.text = partnerCoupon.brandName
        binding.couponNameTv.text = partnerCoupon.name
        binding.couponDescTv.text = partnerCoupon.instructions
        binding.validTimeTv.text = partnerCoupon.expiryDate
        binding.availableTimesTv.text = partnerCoupon.timeRank
        // A null or empty img leaves couponImg as it was rather than clearing it.
        partnerCoupon.img?.let {
            if (!TextUtils.isEmpty(it)) {
                ImageLoader.getInstance().loadImage(this, it, binding.couponImg)
            }

        }
        // The button is enabled here, once a detail has been bound.
        binding.getCouponBtn.isEnabled = true
        // The bean's ids overwrite the intent values; a null from the server becomes "" and
        // switches onClick to the fetch-by-SKU path.
        couponId =  partnerCoupon.couponId ?: ""
        couponSkuId =  partnerCoupon.couponSkuId ?: ""
        // The button label follows the same empty-id test that onClick uses, so the text matches
        // the action a click will take.
        if (TextUtils.isEmpty(partnerCoupon.couponId)) {
            binding.getCouponBtn.text= resources.getString(R.string.BT_38)
        } else {
            binding.getCouponBtn.text= resources.getString(R.string.BT_37)
        }
    }

    /**
     * 使用合作方优惠券
     */
    private fun usePartnerCoupon() {
        showLoadingDialog()
        // On success the returned id is stored, so the next click on the button goes to
        // showUseCouponDialog instead of fetching again.
        NiuCareApi.fetchCouponIdBySku(couponSkuId, object: RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.error(logTag, "usePartnerCoupon, onError: $msg")
                // The callback can arrive after the page is closing; the error is still logged,
                // but the UI is left alone.
                if (this@PartnerCouponDetailsActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                Logger2.debug(logTag, "usePartnerCoupon, onSuccess")
                if (this@PartnerCouponDetailsActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(R.string.E_89_L)
                // A null data payload leaves couponId empty, so the next click fetches by SKU
                // again.
                this@PartnerCouponDetailsActivity.couponId = result.data ?: ""
                // Only the label changes; no detail reload happens after the id is obtained.
                binding.getCouponBtn.text= resources.getString(R.string.BT_37)
            }

        })
    }

    /**
     * 使用合作方优惠券
     */
    private fun showUseCouponDialog() {
        useCouponTipDialog.setTitle(R.string.E_90_C)
        useCouponTipDialog.setMessage(R.string.E_91_L)
        useCouponTipDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                showLoadingDialog()
                // Uses the current couponId, which must be non-empty here because onClick only
                // opens this dialog in that case.
                NiuCareApi.useNiuCoupon(couponId, object : RequestCallback<String>() {
                    override fun onFailure(msg: String, status: Int) {
                        Logger2.error(logTag, "usePartnerCoupon, onError: $msg")
                        if (this@PartnerCouponDetailsActivity.isFinishing) {
                            return
                        }
                        dismissLoading()
                        ToastUtils.showToast(msg)
                    }

                    override fun onResult(result: ResultSupport<String>) {
                        Logger2.debug(logTag, "usePartnerCoupon, onSuccess")
                        if (this@PartnerCouponDetailsActivity.isFinishing) {
                            return
                        }
                        dismissLoading()
                        ToastUtils.show(R.string.E_92_L)
                        // The list page subscribes to CouponChange and reloads its coupons when
                        // this event arrives.
                        EventBus.getDefault().post(CouponChange(3, couponId))
                        // 延迟也finish
                        binding.getCouponBtn.postDelayed({
                            // The delayed runnable may fire after the user has already left, so it
                            // only finishes a page that is not already finishing.
                            if (!this@PartnerCouponDetailsActivity.isFinishing) {
                                finish()
                            }
                        }, 1000)
                    }

                })
            }

            // Nothing is done on the right button here.
            override fun onRightBtnClick(rightBtn: View?) {

            }
        })
        useCouponTipDialog.show()
    }

    /**
     * Removes the two click listeners that setEventListener attaches.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.backIcon.setOnClickListener(null)
        binding.getCouponBtn.setOnClickListener(null)
    }

    override fun getContentView(): Int {
        // The window feature must be requested before any content is set: getContentView runs
        // before the base sets its frame, createContentView after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        return 0
    }

    override fun createContentView(): View? {
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        binding.rootContentView.setPadding(0, getStatusBarHeight(), 0, 0)
        // These intent values are the ones refresh sends to getPartnerCouponDetail; the list page
        // supplies only "id", so couponSkuId starts empty when opened from there.
        couponId = intent.getStringExtra("id") ?: ""
        couponSkuId = intent.getStringExtra("couponSkuId") ?: ""

    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true, the click is dropped, including the back icon.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            R.id.backIcon -> {
                finish()
            }
            R.id.getCouponBtn -> {
                // An empty id means no coupon has been obtained yet (see bindCouponDetail and
                // usePartnerCoupon).
                if (TextUtils.isEmpty(couponId)) {
                    usePartnerCoupon()
                } else {
                    showUseCouponDialog()
                }
            }
        }
    }

    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        // Both ids are sent as they stand, so either may be empty depending on how the page was
        // opened.
        NiuCareApi.getPartnerCouponDetail(couponId, couponSkuId, object: RequestCallback<PartnerCouponBean>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.error(logTag, "getPartnerCouponDetail, onError: $msg")
                if (this@PartnerCouponDetailsActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<PartnerCouponBean>) {
                Logger2.debug(logTag, "getPartnerCouponDetail, onSuccess")
                if (this@PartnerCouponDetailsActivity.isFinishing) {
                    return
                }
                dismissLoading()
                val coupon = result.data
                // A null payload is only reported with a toast; the views and the
                // disabled-or-enabled button state are left unchanged.
                if (coupon != null) {
                    bindCouponDetail(coupon)
                } else {
                    ToastUtils.show(R.string.E1_2_Text_03)
                }
            }

        })
    }

    override fun setEventListener() {
        super.setEventListener()
        // setEventListener and clearEventListener must stay in pairs: every listener set here is
        // cleared there.
        binding.backIcon.setOnClickListener(this)
        binding.getCouponBtn.setOnClickListener(this)
    }

}
