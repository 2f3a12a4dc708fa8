/*
 * Coupon card for choosing a coupon: bindCoupon shows a check mark when the bean's isChecked flag
 * is set and a reason row with the bean's reason when it cannot be used, and the card is dimmed by
 * isCanUse instead of the status string.
 */
package com.vallaren.cloud.modules.pocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean;

public class NiuCouponPickItemView extends BaseNiuCouponView {

    public NiuCouponPickItemView(Context context) {
        super(context);
    }

    public NiuCouponPickItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        toUseButton.setVisibility(View.GONE);
        checkedImage.setVisibility(View.GONE);
        couponStatusImage.setVisibility(View.GONE);
        reasonLayout.setVisibility(View.GONE);
    }

    @Override
    public void bindCoupon(NiuCouponBean bean) {
        super.bindCoupon(bean);
        if (couponBean.isChecked) {
            checkedImage.setVisibility(View.VISIBLE);
            checkedImage.setImageResource(R.mipmap.ic_checked_white);
        } else {
            checkedImage.setVisibility(View.GONE);
            checkedImage.setImageDrawable(null);
        }

        if (couponBean.isCanUse()) {
            reasonLayout.setVisibility(View.GONE);
        } else {
            reasonLayout.setVisibility(View.VISIBLE);
            reasonText.setText(couponBean.getReason());
        }
    }

    @Override
    protected boolean isActive(NiuCouponBean couponBean) {
        // Reads the bound field rather than the argument; the base bindCoupon assigns that field
        // before calling isActive, so both refer to the same bean during binding.
        return this.couponBean.isCanUse();
    }
}
