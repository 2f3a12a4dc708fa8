/*
 * A refresh header like the red variant, but it plays the loading composition and sits at the
 * bottom center instead of the middle. This layout keeps its measured height from the parent
 * rather than forcing it to the refresh distance. A hidden view is shown and looped by
 * startLoading, then hidden and stopped by onReset. onMove and window detach only stop playback.
 */
package com.view.refresh.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.vallaren.cloud.LottieLoadingCache;
import com.vallaren.cloud.widget.R;
import com.view.refresh.LoadingLayout;
import com.view.refresh.SwipeRefreshLayout;

public class NiuWhiteRefreshLayout  extends LoadingLayout {
    private int width;
    private int height;
    LottieAnimationView animationView;
    LottieComposition mComposition;
    private int refreshDistance;

    public NiuWhiteRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public NiuWhiteRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void initViews() {
        mComposition = LottieLoadingCache.INSTANCE.getLoadingAnimation();
        animationView=new LottieAnimationView(mContext);
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, mResources.getDisplayMetrics());
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, mResources.getDisplayMetrics());
        // getDimension already returns pixels, so the cast only drops the fraction; this value is
        // reported as the loading offset.
        refreshDistance = (int) getResources().getDimension(R.dimen.swipe_refresh_distance);
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(width, height);
        // Bottom gravity keeps the 22dp square pinned to the lower edge of the header, however
        // tall the parent makes it.
        layoutParams.gravity=Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        animationView.setVisibility(View.INVISIBLE);
        addView(animationView,layoutParams);
    }

    @Override
    public int getLoadingOffsetHeight() {
        return refreshDistance;
    }

    @Override
    public void startLoading() {
        // A visible view is skipped, so only a call after initViews or onReset restarts the loop.
        if(animationView.getVisibility()!=View.VISIBLE){
            animationView.setVisibility(View.VISIBLE);
            if(!animationView.isAnimating()){
                animationView.setComposition(mComposition);
                animationView.loop(true);
                animationView.playAnimation();
            }
        }
    }

    @Override
    public void onReset() {
        animationView.setVisibility(View.INVISIBLE);
        animationView.cancelAnimation();
    }

    @Override
    public void onMove(float offset, boolean isComplete) {
        // Visibility stays unchanged here, so a view that is still visible is not replayed until
        // onReset hides it.
        animationView.cancelAnimation();
    }

    @Override
    public void setTargetViewHeight(int targetViewHeight) {

    }

    @Override
    public void setRefreshLayoutInstance(SwipeRefreshLayout layout) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the looping animation from continuing once the view leaves the
        // window.
        animationView.cancelAnimation();
    }
}
