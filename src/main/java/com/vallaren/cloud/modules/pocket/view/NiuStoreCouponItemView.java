/*
 * Coupon card for a partner store coupon, filled by bindPartnerCoupon from a PartnerCouponBean
 * rather than by bindCoupon; a tap on its use button passes the base onClick filter and opens the
 * coupon's URL as a web page.
 */
package com.vallaren.cloud.modules.pocket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.pocket.bean.PartnerCouponBean;
import com.vallaren.cloud.utils.NavigationUtils;

public class NiuStoreCouponItemView extends BaseNiuCouponView {

    private PartnerCouponBean partnerCoupon;

    public NiuStoreCouponItemView(Context context) {
        super(context);
    }

    public NiuStoreCouponItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onItemClick(View view) {
        super.onItemClick(view);
        String url = partnerCoupon.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        NavigationUtils.openWebPageUrl(getContext(), url);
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

    public void bindPartnerCoupon(PartnerCouponBean couponBean) {
        partnerCoupon = couponBean;
        if (partnerCoupon == null) {
            return;
        }
        // Overrides the logo and dimming that bindCoupon would set: the logo is hidden and the
        // card is always fully opaque.
        logoImage.setVisibility(View.GONE);
        setAlpha(1f);

        couponNameText.setText(TextUtils.isEmpty(partnerCoupon.getBrandName()) ? "" : partnerCoupon.getBrandName());

        // Same validity format as the base view: the resource string, a space, then the deadline
        // or nothing.
        StringBuilder s = new StringBuilder(getResources().getString(R.string.C_130_C_24)).append(" ").append(TextUtils.isEmpty(partnerCoupon.getDeadline()) ? "" : partnerCoupon.getDeadline());
        validityText.setText(s.toString());
    }
}
