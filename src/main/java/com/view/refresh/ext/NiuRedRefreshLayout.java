/*
 * A pull-to-refresh header that shows a small looping Lottie animation while loading. initViews
 * builds the animation view, hides it and centers it in a 22dp square, then reads the refresh
 * distance. That distance is used as both the loading offset and the measured height. startLoading
 * shows the view and plays it; onReset hides it and stops playback, and onMove and window detach
 * also stop playback.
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

public class NiuRedRefreshLayout extends LoadingLayout {
    private int width;
    private int height;
    /**
     * Created in initViews; startLoading, onReset, onMove and onDetachedFromWindow dereference it,
     * so initViews must run first.
     */
    LottieAnimationView animationView;
    LottieComposition mComposition;
    private int refreshDistance;

    public NiuRedRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public NiuRedRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        mComposition = LottieLoadingCache.INSTANCE.getPullRefreshAnimation();
        animationView=new LottieAnimationView(mContext);
        // The int cast truncates the converted 22dp: at density 3.0 it gives 66px.
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, mResources.getDisplayMetrics());
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, mResources.getDisplayMetrics());
        refreshDistance = (int) getResources().getDimension(R.dimen.swipe_refresh_distance);
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity= Gravity.CENTER;
        animationView.setVisibility(View.INVISIBLE);
        addView(animationView,layoutParams);
    }

    @Override
    public int getLoadingOffsetHeight() {
        return refreshDistance;
    }

    @Override
    public void startLoading() {
        // The visibility check stops repeated calls from restarting playback. Only a hidden view,
        // as left by initViews or onReset, starts again with looping on.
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
        // Playback stops on every move but visibility is left as is, so startLoading will not
        // replay a visible view until onReset hides it.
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
        animationView.cancelAnimation();
    }

    // Height is always exactly the refresh distance
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure runs first so the width comes from the parent's spec and the child gets
        // measured; only the height is replaced.
        setMeasuredDimension(getMeasuredWidth(), refreshDistance);
    }
}
