/*
 * Frames the car picture on the examination screen. The layout sizes itself to the display width
 * and a fixed height, zooms itself in, fades an overlay on the car image and moves its content
 * with scroll offsets. setCarType must run first, because it takes the first child as the car
 * container and records the car size that startExamineAnimation uses to centre the view. Animated
 * scrolls are driven by a Scroller that computeScroll advances frame by frame, and resetAnimation,
 * which also runs on detach, stops both the fade and any scroll.
 */
package com.vallaren.cloud.modules.examination.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.DensityUtil;

/**
 * 体检页
 */
public class SmartExamineCarLayout extends FrameLayout {
    private static final float SCALE_FACTOR = 1.675f;
    ViewGroup carContainer;
    ImageView examineCarImage;
    ImageView examineCarAlphaImage;

    private Scroller scroller;
    private Animation alphaAnimation;

    private int carWidth;
    private int carHeight;

    private int area1X;
    private int area1Y;
    private int area2X;
    private int area2Y;
    private int area3X;
    private int area3Y;
    private int area4X;
    private int area4Y;

    final String TAG = "SmartExamineCarLayout";


    public SmartExamineCarLayout(Context context) {
        super(context);
        initScroller(null);
    }

    public SmartExamineCarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(attrs);
    }

    public SmartExamineCarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(attrs);
    }

    private void initLayout() {
        ViewGroup.LayoutParams initLayoutParams = getLayoutParams();
        initLayoutParams.width = DensityUtil.getDisplayWidth(getContext());
        // The height is 275 + 30 + 75 = 380 dp. The params are edited in place, so a parent must
        // already have assigned them.
        initLayoutParams.height = DensityUtil.dp2px(getContext(), 275) + DensityUtil.dp2px(getContext(), 30) + DensityUtil.dp2px(getContext(), 75);
        ViewGroup.LayoutParams carParams = carContainer.getLayoutParams();
        // The car takes a 275 dp square, the size its picture is loaded at.
        carWidth = carHeight = DensityUtil.dp2px(getContext(), 275);
        carParams.width = carWidth;
        carParams.height = DensityUtil.dp2px(getContext(), 275);
        if (carContainer != null) {
            DisplayViewUtils.setVisibilityIfChanged(carContainer, View.INVISIBLE);
        }
        if (this.examineCarAlphaImage != null) {
            DisplayViewUtils.setVisibilityIfChanged(this.examineCarAlphaImage, View.INVISIBLE);
        }
        if (examineCarImage != null) {
            DisplayViewUtils.setVisibilityIfChanged(examineCarImage, View.INVISIBLE);
        }
    }

    @SuppressLint("NewApi")
    private void initScroller(@Nullable AttributeSet attrs) {
        // A tension of 0.5 makes a scroll pass its target slightly and then settle back.
        OvershootInterpolator interpolator = new OvershootInterpolator(0.5f);
        scroller = new Scroller(getContext(), interpolator);
    }

    /**
     * Returns the overlay to full opacity and halts any scroll in progress; examineCarAlphaImage
     * must already have been found in onFinishInflate.
     */
    public void resetAnimation() {
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
        }
        examineCarAlphaImage.clearAnimation();
        examineCarAlphaImage.setAlpha(1.0f);
        scroller.abortAnimation();
    }

    public void setCarType(String mCarType, String mScooterVersion) {

        carContainer = (ViewGroup) getChildAt(0);
        initLayout();
    }

    @Override
    public void computeScroll() {
        // While computeScrollOffset reports movement, the current offset is applied and another
        // frame is requested, which calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Steps 1 to 4 each pick one stored area point; any other value returns without scrolling.
     */
    public void scrollToArea(@IntRange(from = 1, to = 4) int areaProcess) {
        int x, y;
        if (areaProcess == 1) {
            x = area1X;
            y = area1Y;
        } else if (areaProcess == 2) {
            x = area2X;
            y = area2Y;
        } else if (areaProcess == 3) {
            x = area3X;
            y = area3Y;
        } else if (areaProcess == 4) {
            x = area4X;
            y = area4Y;
        } else {
            return;
        }
        // The offsets bring the area point to the middle of the layout over 500 ms. Example: width
        // 1080, height 600, scroll at 0, target (800, 500): dx = 800 - 540 = 260 and dy = 500 -
        // 300 = 200.
        scroller.startScroll(getScrollX(), getScrollY(), x - getLayoutParams().width / 2 - getScrollX(), y - getLayoutParams().height / 2 - getScrollY(), 500);
        invalidate();
    }

    public void startExamineAnimation() {
        // Zooms this whole layout by SCALE_FACTOR on both axes at once, using the animator's
        // default duration.
        ObjectAnimator objectAnimator0 = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, SCALE_FACTOR);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, SCALE_FACTOR);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator0).with(objectAnimator1);
        animatorSet.start();

        // The fade is loaded once and reused. On later runs the previous run is cancelled and the
        // overlay is restored to full opacity before it starts again.
        if (alphaAnimation == null) {
            alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out_reverse_1000);
        } else {
            alphaAnimation.cancel();
            examineCarAlphaImage.clearAnimation();
            examineCarAlphaImage.setAlpha(1.0f);
        }
        examineCarAlphaImage.startAnimation(alphaAnimation);
        // Centres the car within the layout; carWidth and carHeight are set by setCarType.
        scrollTo((carWidth - getLayoutParams().width) / 2, (carHeight - getLayoutParams().height) / 2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetAnimation();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.examineCarImage = findViewById(R.id.examineCarImage);
        this.examineCarAlphaImage = findViewById(R.id.examineCarAlphaImage);
    }
}
