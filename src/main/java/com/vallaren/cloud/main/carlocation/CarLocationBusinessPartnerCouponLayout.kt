/*
 * A coupon card view that shows a partner's logo, brand name and default coupon name, and opens
 * the coupon details screen for the bound coupon SKU when tapped. onFinishInflate must run before
 * bindPartnerCoupon, because the lateinit child views are looked up there. Tap handling is
 * attached only while the view is in a window.
 */
package com.vallaren.cloud.main.carlocation

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.pocket.PartnerCouponDetailsActivity
import com.vallaren.cloud.modules.pocket.bean.BusinessPartnerBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader

class CarLocationBusinessPartnerCouponLayout : FrameLayout, View.OnClickListener {

    private lateinit var partnerLogo: ImageView
    private lateinit var shopNameTv: TextView
    private lateinit var couponNameTv: TextView

    /**
     * Set by bindPartnerCoupon and sent as the "couponSkuId" extra on click; stays null if the
     * card is tapped before any bind.
     */
    private var couponSkuId: String? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Accessing the lateinit views throws if onFinishInflate has not run yet; missing names are
     * shown through DisplayViewUtils.getOrDash.
     */
    fun bindPartnerCoupon(partnerCoupon: BusinessPartnerBean) {
        couponSkuId = partnerCoupon.defaultCoupon.couponSkuId
        if (partnerCoupon.brandImg.isNullOrEmpty()) {
            // Resource id 0 clears any logo left from an earlier bind, so a reused card does not
            // keep another partner's image.
            partnerLogo.setImageResource(0)
        } else {
            ImageLoader.getInstance().loadImage(partnerLogo, partnerCoupon.brandImg)
        }
        shopNameTv.text = DisplayViewUtils.getOrDash(partnerCoupon.brandName)
        couponNameTv.text = DisplayViewUtils.getOrDash(partnerCoupon.defaultCoupon.couponName)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is added here and removed on detach, so taps are handled only while the
        // view is attached.
        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Returns without navigating when DisplayViewUtils.checkNetworkState() returns true or no
        // view is passed.
        if (DisplayViewUtils.checkNetworkState() || v == null) return
        context.startActivity(Intent(context, PartnerCouponDetailsActivity::class.java).apply {
            putExtra("couponSkuId", couponSkuId)
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnClickListener(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        partnerLogo = findViewById(R.id.partnerLogo)
        shopNameTv = findViewById(R.id.shopNameTv)
        couponNameTv = findViewById(R.id.couponNameTv)
    }

    // Cache of views looked up by id
    val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view if present, otherwise looks it up and stores it; ids that are not
     * found return null and are not cached, so each call searches them again.
     */
    fun getCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.apply { viewCache[id] = this }
}
