/*
 * Pairs an integer item code with a coupon id that may be null.
 */
package app.event

class CouponChange(val updateItem: Int, val couponId: String?) {

}
