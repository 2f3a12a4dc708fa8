/*
 * Coupon card with a visible use button whose taps pass the base onClick filter into onItemClick,
 * which hands the bound coupon and the operation listener to a CouponUsageHelper.
 */
package com.vallaren.cloud.modules.pocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.pocket.CouponUsageHelper;

public class NiuCouponItemView extends BaseNiuCouponView {

    /**
     * Created on the first use-button tap and reused for later taps.
     */
    private CouponUsageHelper couponHandler;

    public NiuCouponItemView(Context context) {
        super(context);
    }

    public NiuCouponItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onItemClick(View view) {
        super.onItemClick(view);
        // Without a listener set through setCouponOperationListener the tap does nothing.
        if (couponOperationListener == null) {
            return;
        }
        if (view.getId() == R.id.toUseBtn) {
            if (couponHandler == null) {
                couponHandler = new CouponUsageHelper();
            }
            couponHandler.useCoupon(getContext(), couponBean, couponOperationListener);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        toUseButton.setVisibility(View.VISIBLE);
        checkedImage.setVisibility(View.GONE);
        couponStatusImage.setVisibility(View.GONE);
        reasonLayout.setVisibility(View.GONE);
        toUseButton.setOnClickListener(this);
    }
}
