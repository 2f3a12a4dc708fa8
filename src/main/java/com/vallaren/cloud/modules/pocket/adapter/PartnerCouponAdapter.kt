/*
 * Builds partner coupon rows by inflating pocket_partnercoupon_adapter_item and binding each row's
 * PartnerCouponBean to it. The layout's root must be a PartnerCouponItemView. The listener is
 * fixed at construction and is attached only when a new row is inflated.
 */
package com.vallaren.cloud.modules.pocket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.modules.pocket.bean.PartnerCouponBean
import com.vallaren.cloud.modules.pocket.view.NiuCouponCallback
import com.vallaren.cloud.modules.pocket.view.PartnerCouponItemView

class PartnerCouponAdapter(
        private val context: Context,
        private val couponOperationListener: NiuCouponCallback? = null
    ) : ListDataAdapter<PartnerCouponBean>() {

    override fun createView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflating with a null parent means the root's layout_* attributes are ignored, and a
        // recycled view is reused without re-setting the listener.
        val view: PartnerCouponItemView = (convertView as PartnerCouponItemView?) ?: (LayoutInflater.from(context)
            .inflate(R.layout.pocket_partnercoupon_adapter_item, null)
            .apply {
                (this as PartnerCouponItemView).setCouponOperationListener(couponOperationListener)
            }) as PartnerCouponItemView
        val bean = getItem(position) as PartnerCouponBean
        view.bindPartnerCoupon(bean)
        return view
    }
}
