/*
 * A VideoView that takes its measured size from the videoWidth and videoHeight given by the
 * caller, raises the height to at least the s210 dimension and reports taps through its own
 * listener. Its touch listener records the touch-down point and, on release, treats less than 20
 * px of horizontal travel as a click.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import log.Logger2;

import com.vallaren.cloud.R;

public class FullScreenVideoView extends VideoView {
    private int videoWidth;
    private int videoHeight;
    float downX;
    float downY;
    float upX;
    OnClickListener clickListener;

    public FullScreenVideoView(Context context) {


        super(context);
        setupTouchListener();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size when the spec is UNSPECIFIED and the spec size
        // otherwise; width is not adjusted to keep the video's aspect ratio.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        int measureHeight = (int) getResources().getDimension(R.dimen.s210);
        // Enforces a minimum: if the spec gives 150 and s210 resolves to 210 px, the height
        // becomes 210.
        height = height > measureHeight ? height : measureHeight;
        Logger2.log("FullScreenVideoView","height=="+height+" width = "+width +" ,videoHeight="+videoHeight+" ,videoWidth="+videoWidth);
        setMeasuredDimension(width, height);

    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchListener();
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTouchListener();
    }

    private void setupTouchListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    // downY is stored but never used; only horizontal travel decides a click.
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = event.getX();
                    float deltaX = upX - downX;
                    // Vertical travel is ignored: down at x 100 and up at x 115 gives 15 < 20, so
                    // it counts as a click even after a long vertical drag.
                    if (Math.abs(deltaX) < 20) {// 点击事件
                        if (clickListener != null) clickListener.onClick(v);
                    }
                }
                // Returning true consumes every event, so the view's own onTouchEvent and any
                // listener set with setOnClickListener never run; taps only reach the listener set
                // with setOnVideoClickListener.
                return true;
            }
        });
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public OnClickListener getmOnVideoClickListener() {
        return clickListener;
    }

     public void setOnVideoClickListener(OnClickListener mOnVideoClickListener) {
        this.clickListener = mOnVideoClickListener;
    }

    /**
     * The setters do not request a new layout; new sizes apply at the next measure pass.
     */
    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
