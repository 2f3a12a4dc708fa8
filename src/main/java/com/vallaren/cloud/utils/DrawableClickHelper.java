package com.vallaren.cloud.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Reports taps on a TextView's left and right compound drawables. A tap counts when the finger
 * goes up over the drawable's strip, its padding included; other touches reach the view as usual.
 */
public class DrawableClickHelper implements View.OnTouchListener {

    public interface OnDrawableClickListener {
        void onLeftDrawableClick(View v, Drawable left);

        void onRightDrawableClick(View v, Drawable right);
    }

    private final TextView textView;
    private final OnDrawableClickListener listener;

    @SuppressLint("ClickableViewAccessibility")
    public DrawableClickHelper(TextView textView, OnDrawableClickListener listener) {
        this.textView = textView;
        this.listener = listener;
        textView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) {
            return false;
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        float x = event.getX();
        if (right != null && x >= textView.getWidth() - textView.getPaddingRight() - right.getBounds().width()) {
            listener.onRightDrawableClick(v, right);
            return true;
        }
        if (left != null && x <= textView.getPaddingLeft() + left.getBounds().width()) {
            listener.onLeftDrawableClick(v, left);
            return true;
        }
        return false;
    }
}
