/*
 * Builds coupon row views, picking one of three coupon view classes from the adapter's fixed type
 * and binding each row's coupon to it. The listener from setCouponOperationListener reaches only
 * views created after that call, so set it before rows first render; recycled rows keep the
 * listener they were built with. Callers pass itemType, historyType or pickType, and any other
 * value falls back to the plain item view.
 */
package com.vallaren.cloud.modules.pocket.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean
import com.vallaren.cloud.modules.pocket.view.BaseNiuCouponView
import com.vallaren.cloud.modules.pocket.view.NiuCouponCallback
import com.vallaren.cloud.modules.pocket.view.NiuCouponHistoryItemView
import com.vallaren.cloud.modules.pocket.view.NiuCouponItemView
import com.vallaren.cloud.modules.pocket.view.NiuCouponPickItemView

class CouponListAdapter(private val context: Context, private val type: Int) : ListDataAdapter<NiuCouponBean>() {
    private var couponOperationListener: NiuCouponCallback? = null

    fun setCouponOperationListener(listener: NiuCouponCallback?) {
        this.couponOperationListener = listener
    }

    override fun createView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The type is fixed for the adapter's lifetime, so a recycled view already has the right
        // class and is only rebound, never rebuilt.
        val view = convertView ?: if (type == TYPE_ITEM) {
            NiuCouponItemView(context).apply {
                setCouponOperationListener(couponOperationListener)
            }
        } else if (type == TYPE_HISTORY) {
            NiuCouponHistoryItemView(context).apply {
                setCouponOperationListener(couponOperationListener)
            }
        } else if (type == TYPE_PICK) {
            NiuCouponPickItemView(context).apply {
                setCouponOperationListener(couponOperationListener)
            }
        } else {
            NiuCouponItemView(context).apply {
                setCouponOperationListener(couponOperationListener)
            }
        }
        // Every branch above must produce a BaseNiuCouponView subclass, or this cast throws
        // ClassCastException.
        val niuCouponItemView = view as BaseNiuCouponView
        niuCouponItemView.bindCoupon(getItem(position))
        return view
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_HISTORY = 1
        private const val TYPE_PICK = 2

        /**
         * These getters let callers reach the private constants, e.g. historyType yields 1 and
         * selects NiuCouponHistoryItemView.
         */
        val itemType: Int get() = TYPE_ITEM

        val historyType: Int get() = TYPE_HISTORY

        val pickType: Int get() = TYPE_PICK
    }
}
