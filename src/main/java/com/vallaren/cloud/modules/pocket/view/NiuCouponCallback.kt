/*
 * Declares a callback through which a view hands a coupon object back to be used.
 */
package com.vallaren.cloud.modules.pocket.view

interface NiuCouponCallback {
    fun useNiuCoupon(couponBean: Any)
}
