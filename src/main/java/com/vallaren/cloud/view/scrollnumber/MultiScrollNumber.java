package com.vallaren.cloud.view.scrollnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * A number shown one digit a column, that rolls from one value to another (the predicted range).
 * Each column takes the colour of its place in setTextColors (colour resources, from the first
 * digit); the scroll velocity is the time a digit step takes, in milliseconds.
 */
public class MultiScrollNumber extends LinearLayout {

    private int[] textColors = new int[0];
    private int velocity = 15;
    private int fontRes;
    private ValueAnimator animator;
    private int number;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setTextColors(int[] colorResIds) {
        textColors = colorResIds;
        show(number);
    }

    public void setScrollVelocity(int velocity) {
        this.velocity = velocity;
    }

    public void setTextFont(int fontResId) {
        fontRes = fontResId;
        show(number);
    }

    public int getNumber() {
        return number;
    }

    /** Rolls the shown number from {@code from} to {@code to}. */
    public void setNumber(int from, int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration((long) Math.abs(to - from) * velocity);
        animator.addUpdateListener(a -> show((Integer) a.getAnimatedValue()));
        show(from);
        animator.start();
    }

    public void setNumberImmediately(int value) {
        if (animator != null) {
            animator.cancel();
        }
        show(value);
    }

    private void show(int value) {
        number = value;
        String digits = String.valueOf(value);
        while (getChildCount() > digits.length()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < digits.length()) {
            addView(new TextView(getContext()));
        }
        for (int i = 0; i < digits.length(); i++) {
            TextView digit = (TextView) getChildAt(i);
            digit.setText(String.valueOf(digits.charAt(i)));
            if (i < textColors.length) {
                digit.setTextColor(ContextCompat.getColor(getContext(), textColors[i]));
            }
            if (fontRes != 0) {
                digit.setTypeface(ResourcesCompat.getFont(getContext(), fontRes));
            }
        }
    }
}
