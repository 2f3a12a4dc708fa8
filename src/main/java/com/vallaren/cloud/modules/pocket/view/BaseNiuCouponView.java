/*
 * Shared coupon card view: the constructor inflates pocket_base_coupon_view into this FrameLayout
 * and caches its child views, then bindCoupon fills the name, validity line, logo and opacity from
 * a NiuCouponBean. Subclasses override initViews to choose which buttons and badges are visible,
 * and may override isActive and onItemClick. Clicks arrive through onClick, which filters them
 * before handing them to onItemClick. The callback set through setCouponOperationListener is only
 * stored here, for subclasses to use.
 */
package com.vallaren.cloud.modules.pocket.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean;
import com.vallaren.cloud.utils.DisplayViewUtils;

public class BaseNiuCouponView extends FrameLayout implements View.OnClickListener {

    protected LinearLayout rootLayout;

    protected RelativeLayout topContainer;

    protected RelativeLayout bottomContainer;

    protected HalfCircleView leftHalfCircle;

    protected HalfCircleView rightHalfCircle;

    protected TextView couponNameText;

    protected TextView validityText;

    protected TextView toUseButton;

    protected ImageView checkedImage;

    protected ImageView couponStatusImage;

    protected LinearLayout reasonLayout;

    protected TextView reasonText;

    protected ImageView logoImage;

    protected NiuCouponBean couponBean;

    protected NiuCouponCallback couponOperationListener;

    /**
     * Delegates to the two-argument constructor, so initViews runs on either construction path.
     */
    public BaseNiuCouponView(Context context) {
        this(context, null);
    }

    /**
     * Called from the base constructor, so an override runs before the subclass's own field
     * initializers; the overrides call super first so the child fields below are set before they
     * change visibility.
     */
    protected void initViews() {
        setBackgroundColor(getResources().getColor(R.color.color_e84c61));

        LayoutInflater.from(getContext()).inflate(R.layout.pocket_base_coupon_view, this, true);

        rootLayout = findViewById(R.id.rootView);
        logoImage = findViewById(R.id.ivLogo);
        topContainer = findViewById(R.id.topContainer);
        bottomContainer = findViewById(R.id.bottomContainer);
        leftHalfCircle = findViewById(R.id.leftHalfCircle);
        rightHalfCircle = findViewById(R.id.rightHalfCircle);
        couponNameText = findViewById(R.id.couponNameTv);
        toUseButton = findViewById(R.id.toUseBtn);
        validityText = findViewById(R.id.validityTv);
        checkedImage = findViewById(R.id.checkedImgView);
        couponStatusImage = findViewById(R.id.couponStatusImg);
        reasonLayout = findViewById(R.id.llReason);
        reasonText = findViewById(R.id.reasonMsgTv);
    }

    public void bindCoupon(NiuCouponBean bean) {
        // The bean is stored before the null check, so a null argument clears the bound coupon but
        // leaves the displayed text unchanged.
        couponBean = bean;
        if (couponBean == null) {
            return;
        }

        if (couponBean.getFeature() != null && couponBean.getFeature().equals("niu_care"))
            logoImage.setVisibility(View.VISIBLE);
        else logoImage.setVisibility(View.GONE);

        // Inactive coupons are dimmed to 45% opacity; subclasses change what counts as active by
        // overriding isActive.
        setAlpha(isActive(couponBean) ? 1f : 0.45f);

        // An empty sku name falls back to the sub name, and the fallback is written back into the
        // bean itself.
        if (TextUtils.isEmpty(couponBean.getSkuName())) {
            couponBean.setSkuName(TextUtils.isEmpty(couponBean.getSubName()) ? "" : couponBean.getSubName());
        }

        if (TextUtils.isEmpty(couponBean.getSkuName())) {
            couponNameText.setText(DisplayViewUtils.getOrDash(couponBean.getName()));
        } else {
            // For name A and sku B the text is A, a newline, then B; the span covers indices 1 to
            // 3, drawing the newline and second line at the given relative size.
            String normalText = TextUtils.isEmpty(couponBean.getName()) ? "-" : couponBean.getName();
            String secondText = "\n" + (TextUtils.isEmpty(couponBean.getSkuName()) ? "-" : couponBean.getSkuName());
            SpannableString content = new SpannableString(normalText + secondText);
            content.setSpan(new RelativeSizeSpan(0.7647059f), normalText.length(), normalText.length() + secondText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            couponNameText.setText(content);
        }

        StringBuilder s = new StringBuilder(getResources().getString(R.string.C_130_C_24)).append(" ").append(TextUtils.isEmpty(couponBean.getDeadline()) ? "" : couponBean.getDeadline());
        validityText.setText(s.toString());
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped when DisplayViewUtils.checkNetworkState returns true or the view is
        // null; otherwise onItemClick runs.
        if (DisplayViewUtils.checkNetworkState() || view == null) {
            return;
        }
        onItemClick(view);
    }

    /**
     * Does nothing here; the subclasses that register this view as a click listener override it.
     */
    protected void onItemClick(View view) {
    }

    public BaseNiuCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    protected boolean isActive(NiuCouponBean couponBean) {
        // Only the status string 1 counts as active in this base check.
        return couponBean.getStatus().equals("1");
    }

    /**
     * Sets the same fill color on both HalfCircleView children.
     */
    public void setHalfCircleBgColor(int color) {
        leftHalfCircle.setBgColor(color);
        rightHalfCircle.setBgColor(color);
    }

    public void setCouponOperationListener(NiuCouponCallback listener) {
        this.couponOperationListener = listener;
    }
}
