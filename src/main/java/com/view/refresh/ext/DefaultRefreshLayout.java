package com.view.refresh.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.vallaren.cloud.widget.R;
import com.view.refresh.LoadingLayout;
import com.view.refresh.SwipeRefreshLayout;

/**
 * The plain pull-to-refresh header (refresh type 2): a small spinner centred in the header, shown while
 * the list refreshes. Its loading offset is the swipe_refresh_distance dimension, as the other headers'.
 */
public class DefaultRefreshLayout extends LoadingLayout {
    private ProgressBar progressBar;
    private int refreshDistance;

    public DefaultRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public DefaultRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, mResources.getDisplayMetrics());
        refreshDistance = (int) getResources().getDimension(R.dimen.swipe_refresh_distance);
        progressBar = new ProgressBar(mContext);
        progressBar.setIndeterminate(true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setVisibility(View.INVISIBLE);
        addView(progressBar, layoutParams);
    }

    @Override
    public int getLoadingOffsetHeight() {
        return refreshDistance;
    }

    @Override
    public void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReset() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTargetViewHeight(int targetViewHeight) {
    }

    @Override
    public void setRefreshLayoutInstance(SwipeRefreshLayout layout) {
    }
}
