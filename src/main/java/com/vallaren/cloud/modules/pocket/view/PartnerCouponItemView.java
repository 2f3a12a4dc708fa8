package com.vallaren.cloud.modules.pocket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.pocket.bean.PartnerCouponBean;
import com.vallaren.image.ImageLoader;

/**
 * A partner coupon row: the root of pocket_partnercoupon_adapter_item, its children come from the
 * layout. The use button hands the bound coupon to the listener; only status "1" is usable.
 */
public class PartnerCouponItemView extends FrameLayout implements View.OnClickListener {

    private TextView couponNameText;
    private ImageView couponStatusImage;
    private ImageView partnerLogo;
    private TextView shopNameText;
    private TextView toUseButton;
    private TextView validityText;

    private PartnerCouponBean partnerCoupon;
    private NiuCouponCallback couponOperationListener;

    public PartnerCouponItemView(Context context) {
        super(context);
    }

    public PartnerCouponItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        couponNameText = findViewById(R.id.couponNameTv);
        couponStatusImage = findViewById(R.id.couponStatusImg);
        partnerLogo = findViewById(R.id.partnerLogo);
        shopNameText = findViewById(R.id.shopNameTv);
        toUseButton = findViewById(R.id.toUseBtn);
        validityText = findViewById(R.id.validityTv);
        toUseButton.setOnClickListener(this);
    }

    public void setCouponOperationListener(NiuCouponCallback listener) {
        this.couponOperationListener = listener;
    }

    public void bindPartnerCoupon(PartnerCouponBean coupon) {
        partnerCoupon = coupon;
        if (coupon == null) {
            return;
        }
        couponNameText.setText(TextUtils.isEmpty(coupon.getName()) ? "" : coupon.getName());
        shopNameText.setText(TextUtils.isEmpty(coupon.getBrandName()) ? "" : coupon.getBrandName());
        validityText.setText(getResources().getString(R.string.C_130_C_24) + " "
                + (TextUtils.isEmpty(coupon.getDeadline()) ? "" : coupon.getDeadline()));
        if (TextUtils.isEmpty(coupon.getBrandImg())) {
            partnerLogo.setImageResource(0);
        } else {
            ImageLoader.getInstance().displayImage(partnerLogo, coupon.getBrandImg());
        }
        boolean usable = "1".equals(coupon.getStatus());
        toUseButton.setVisibility(usable ? View.VISIBLE : View.GONE);
        couponStatusImage.setVisibility(usable ? View.GONE : View.VISIBLE);
        // as the Niu coupon history marks them: "2" used, "3" expired
        if ("2".equals(coupon.getStatus())) {
            couponStatusImage.setImageResource(R.mipmap.niucoupon_status_used);
        } else if ("3".equals(coupon.getStatus())) {
            couponStatusImage.setImageResource(R.mipmap.niucoupon_status_expired);
        } else {
            couponStatusImage.setImageResource(0);
        }
        setAlpha(usable ? 1f : 0.45f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toUseBtn && partnerCoupon != null && couponOperationListener != null) {
            couponOperationListener.useNiuCoupon(partnerCoupon);
        }
    }
}
