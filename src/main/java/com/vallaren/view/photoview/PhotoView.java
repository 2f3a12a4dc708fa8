package com.vallaren.view.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms with two fingers or a double tap, pans while zoomed, optionally rotates, and reports a drag
 * of the whole picture (the viewers use it to close by swiping down).
 */
public class PhotoView extends AppCompatImageView {

    /** Called on each touch while dragging is enabled: the press, the current event (twice), whether the whole
     *  picture is dragged (it was not zoomed at the press), and the current zoom. */
    public interface OnDragListener {
        void onDrag(MotionEvent down, MotionEvent current, MotionEvent event, boolean isCardDragging, float baseScale);
    }

    private boolean scaleEnable;
    private boolean rotaEnable;
    private float maxScale = 2.5f;
    private int animaDuring = 340;
    private float scale = 1f;
    private float transX;
    private float transY;
    private float degrees;
    private float lastAngle = Float.NaN;
    private boolean dragEnable;
    private boolean cardDragging;
    private MotionEvent downEvent;
    private OnDragListener dragListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor()));
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) return false;
                transX -= distanceX;
                transY -= distanceY;
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                animateTo(new PhotoViewInfo(scale > 1f ? 1f : Math.min(maxScale, 2f), 0f, 0f, 0f), null);
                return true;
            }
        });
    }

    public boolean getScaleEnable() {
        return scaleEnable;
    }

    public void setScaleEnable(boolean enable) {
        scaleEnable = enable;
        applyMatrix();
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setRotaEnable(boolean enable) {
        rotaEnable = enable;
    }

    public void setAnimaDuring(int during) {
        animaDuring = during;
    }

    public void setDragListener(boolean enable, OnDragListener listener) {
        dragEnable = enable;
        dragListener = listener;
    }

    /** The fitted layout of the current image, with no zoom, pan or rotation. */
    public PhotoViewInfo getInfo() {
        return new PhotoViewInfo(1f, 0f, 0f, 0f);
    }

    public void animateTo(PhotoViewInfo info, Runnable onEnd) {
        final float[] from = {scale, transX, transY, degrees};
        final float[] to = {info.scale, info.transX, info.transY, info.degrees};
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animaDuring);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            scale = from[0] + (to[0] - from[0]) * f;
            transX = from[1] + (to[1] - from[1]) * f;
            transY = from[2] + (to[2] - from[2]) * f;
            degrees = from[3] + (to[3] - from[3]) * f;
            applyMatrix();
            if (f >= 1f && onEnd != null) onEnd.run();
        });
        animator.start();
    }

    /** Scales the whole picture by the given factors and moves it to the given offset, as a drag goes on. */
    public void scaleAndTranslate(float scaleX, float scaleY, float translateX, float translateY) {
        setScaleX(getScaleX() * scaleX);
        setScaleY(getScaleY() * scaleY);
        setTranslationX(translateX);
        setTranslationY(translateY);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = 1f;
        transX = 0f;
        transY = 0f;
        degrees = 0f;
        applyMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scaleEnable && !dragEnable) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (downEvent != null) downEvent.recycle();
            downEvent = MotionEvent.obtain(event);
            cardDragging = dragEnable && scale <= 1f;
            lastAngle = Float.NaN;
        }
        if (scaleEnable) {
            scaleDetector.onTouchEvent(event);
            if (rotaEnable) rotate(event);
            gestureDetector.onTouchEvent(event);
        }
        if (dragEnable && dragListener != null) dragListener.onDrag(downEvent, event, event, cardDragging, scale);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && cardDragging) {
            setScaleX(1f);
            setScaleY(1f);
            setTranslationX(0f);
            setTranslationY(0f);
        }
        super.onTouchEvent(event);
        return true;
    }

    private void rotate(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            lastAngle = Float.NaN;
            return;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        if (!Float.isNaN(lastAngle)) {
            degrees += angle - lastAngle;
            applyMatrix();
        }
        lastAngle = angle;
    }

    private Matrix fitMatrix(Drawable image) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    private void applyMatrix() {
        Drawable image = getDrawable();
        if (!scaleEnable || image == null || getWidth() == 0 || image.getIntrinsicWidth() <= 0) return;
        Matrix matrix = fitMatrix(image);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        matrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        matrix.postTranslate(transX, transY);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
