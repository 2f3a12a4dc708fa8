/*
 * A horizontal RecyclerView-based list that fades its right edge only, over 17 dp. On Android 8.1
 * and lower it also stops the left and right overscroll glows from showing. The constructor
 * resolves RecyclerView's private glow fields by reflection. Each draw reads those fields and
 * finishes any active glow before the normal draw runs. On newer versions the fields stay
 * unresolved and the glows are left alone.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.utils.DensityUtil;

import java.lang.reflect.Field;

/**
 * 渐变
 */
public class FadingRecyclerView extends RecyclerView {

    private EdgeEffect mLeftGlow;
    private EdgeEffect mRightGlow;
    private Field mLeftGlowField;
    private Field mRightGlowField;

    public FadingRecyclerView(Context context) {
        this(context, null);
    }

    @Override
    public void draw(Canvas canvas) {
        // The glows are re-read every frame rather than cached once. Finishing them before
        // super.draw means they are not painted in this frame.
        if (mLeftGlowField != null && mRightGlowField != null) {
            try {
                mLeftGlow = (EdgeEffect) mLeftGlowField.get(this);
                mRightGlow = (EdgeEffect) mRightGlowField.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (mLeftGlow != null && !mLeftGlow.isFinished()) {
            mLeftGlow.finish();
        }

        if (mRightGlow != null && !mRightGlow.isFinished()) {
            mRightGlow.finish();
        }
        super.draw(canvas);
    }

    public FadingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FadingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength(DensityUtil.dp2px(context,17));


        // Looks up the private fields of the direct superclass; draw reads the glows from them, as
        // RecyclerView creates them lazily. Any failure is printed and leaves the glows null, which
        // draw then skips.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            try {
                //在Android 9.0以下 反架构调用EdgeEffect  过度滑动
                Field fieldLeft = getClass().getSuperclass().getDeclaredField("mLeftGlow");
                Field fieldRight = getClass().getSuperclass().getDeclaredField("mRightGlow");
                if (fieldLeft != null && fieldRight != null) {
                    fieldLeft.setAccessible(true);
                    fieldRight.setAccessible(true);
                    mLeftGlowField = fieldLeft;
                    mRightGlowField = fieldRight;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        // The right edge always fades at full strength, whatever the scroll position.
        return 1.0f;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // Zero strength means the left edge never fades.
        return 0;
    }
}
