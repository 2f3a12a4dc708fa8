/*
 * Pull-to-refresh header that inflates a layout holding a Lottie animation view and drives that
 * view from the frame's UI callbacks. The animation uses a composition read at construction and
 * starts looping once the frame reports loading. It is cancelled on completion, reset, refresh
 * preparation and detachment, and reset also hides the view so that the next loading phase can
 * start it again.
 */
package com.vallaren.cloud.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.vallaren.cloud.R;
import com.vallaren.cloud.constant.Configure;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrNiuHeader extends FrameLayout implements PtrUIHandler {

    LottieAnimationView loopIcon;

    LinearLayout pullLayout;

    LottieComposition composition;

    /**
     * Used as a divisor in onUIPositionChange to scale the pull distance into progress steps.
     */
    int animationSpeed = 17;

    public PtrNiuHeader(Context context) {
        super(context);
        initView(null);
    }

    public PtrNiuHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public PtrNiuHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {

        View v = LayoutInflater.from(getContext()).inflate(R.layout.pull_refresh_head_new, this);

        pullLayout = (LinearLayout) v.findViewById(R.id.pull_ll);

        loopIcon = (LottieAnimationView) v.findViewById(R.id.loop_icon);

        // Read once here from the static field, so this header does not pick up a composition
        // assigned there later.
        composition = Configure.pullRefreshComposition;

        init();

    }

    private void init() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the looping animation when the header leaves the window so that it does not keep
        // running unseen.
        loopIcon.cancelAnimation();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        loopIcon.setVisibility(INVISIBLE);
        loopIcon.cancelAnimation();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        onUIReset(frame);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }


    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int mOffsetToRefresh = (int) (ptrIndicator.getHeaderHeight() * ((ptrIndicator.getRatioOfHeaderToHeightRefresh()) - 0.1));

        // Example: a 200-pixel header with a refresh ratio of 1.1 gives an offset of about 200, so
        // the divisor is 200 / 17 = 11, and a position of 55 yields progress 5.
        int current = ptrIndicator.getCurrentPosY();

        // The divisor is integer; if mOffsetToRefresh is under 17 it becomes 0 and progress is
        // then left at 0. The result is not read afterwards.
        int progress = (mOffsetToRefresh / animationSpeed) > 0 ? current / (mOffsetToRefresh / animationSpeed) : 0;

        if (status == PtrFrameLayout.PTR_STATUS_LOADING) {
            // Position callbacks repeat during loading, but the animation is set up only on the
            // first one, until a reset hides the icon again.
            if (loopIcon.getVisibility() != VISIBLE) {
                loopIcon.setVisibility(VISIBLE);
                if (!loopIcon.isAnimating()) {
                    loopIcon.setComposition(composition);
                    loopIcon.loop(true);
                    loopIcon.playAnimation();
                }
            }
        } else if (status == PtrFrameLayout.PTR_STATUS_COMPLETE) {
            loopIcon.cancelAnimation();
        }

    }

}
