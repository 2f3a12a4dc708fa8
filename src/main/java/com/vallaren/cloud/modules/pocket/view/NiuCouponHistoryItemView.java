/*
 * Coupon card for the history list: it hides the use button, check mark and reason row, shows the
 * status badge, and after the base binding picks a badge image from the coupon's status string.
 */
package com.vallaren.cloud.modules.pocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean;

public class NiuCouponHistoryItemView extends BaseNiuCouponView {

    public NiuCouponHistoryItemView(Context context) {
        super(context);
    }

    public NiuCouponHistoryItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        toUseButton.setVisibility(View.GONE);
        checkedImage.setVisibility(View.GONE);
        couponStatusImage.setVisibility(View.VISIBLE);
        reasonLayout.setVisibility(View.GONE);
    }

    @Override
    public void bindCoupon(NiuCouponBean bean) {
        super.bindCoupon(bean);

        // Status 0, 2 and 3 select the niucoupon_status_refunded, used and expired images; any
        // other status clears the badge with resource 0.
        if ("0".equals(couponBean.getStatus())) {
            couponStatusImage.setImageResource(R.mipmap.niucoupon_status_refunded);
        } else if ("2".equals(couponBean.getStatus())) {
            couponStatusImage.setImageResource(R.mipmap.niucoupon_status_used);
        } else if ("3".equals(couponBean.getStatus())) {
            couponStatusImage.setImageResource(R.mipmap.niucoupon_status_expired);
        } else {
            couponStatusImage.setImageResource(0);
        }
    }
}
