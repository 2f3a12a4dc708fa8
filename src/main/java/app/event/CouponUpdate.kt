/*
 * Has the same shape as CouponChange: an integer item plus a nullable coupon id.
 */
package app.event

class CouponUpdate(val updateItem: Int, val couponId: String?) {

}
