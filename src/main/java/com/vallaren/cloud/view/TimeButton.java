/*
 * Turns a text view into a verification-code button that counts down in whole seconds and then
 * becomes tappable again. A countdown starts only from the idle state. Each tick writes the
 * remaining seconds as the label. When it finishes, reset restores the saved text and enables the
 * button. setAvailable, reset and detaching from the window all cancel any running timer first, so
 * at most one timer is ever live. The text field holds the caption that is restored after a
 * countdown or a state change.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallaren.cloud.R;

/**
 * descrip: 验证码按钮 <br>
 */
public class TimeButton extends AppCompatTextView {

    private static final int STATE_IDLE = 0;
    private static final int STATE_COUNTING = 1;

    /**
     * Written by loadAttributes and setLabel.
     */
    private String label = "";
    /**
     * Caption restored by reset and setAvailable; starts empty until loadAttributes or
     * setDisplayText sets it.
     */
    private String text = "";
    private CountDownTimer timer;
    private int timerState = STATE_IDLE;
    /**
     * Applied in sp units; stays 10 when built with the single-argument constructor, which reads
     * no attributes.
     */
    int textSize = 10;

    /**
     * When false, the two colors below are never applied and the text keeps its current color.
     */
    boolean applyTextColor;
    int enabledTextColor;
    int disabledTextColor;

    /**
     * Skips loadAttributes, so the view starts enabled with empty text and default fields.
     */
    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton setDisplayText(String text) {
        this.text = text;
        setText(text);
        return this;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from calling setText on a view that is no longer attached.
        cancelCountDown();
    }

    /**
     * 修改按钮样式
     *
     * @param is true为可点击状态，false为禁止点击状态
     */
    public void setAvailable(boolean is) {
        if (is) {
            cancelCountDown();
            setBackgroundResource(R.drawable.selector_btn_red);
            if (applyTextColor) {
                setTextColor(enabledTextColor);
            }
            setText(text);
            setEnabled(true);
        } else {
            cancelCountDown();
            setBackgroundResource(R.drawable.corner_input_btn_not_enable);
            if (applyTextColor) {
                setTextColor(disabledTextColor);
            }
            setText(text);
            setEnabled(false);
        }
    }

    /**
     * load attributes
     *
     * @param attrs
     */
    public void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.TimeButton, 0, 0);
        try {
            // Styleable entries are read by index, so these must match the order of
            // R.styleable.TimeButton.
            label = a.getString(4);
            text = a.getString(5);
            textSize = a.getInt(3, 10);
            applyTextColor = a.getBoolean(2, false);
            enabledTextColor = a.getColor(1, getResources().getColor(R.color.white));
            disabledTextColor = a.getColor(0, getResources().getColor(R.color.text_select));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            setBackgroundResource(R.drawable.selector_btn_red);
            if(applyTextColor){
                setTextColor(enabledTextColor);
            }
            // The button starts disabled until setAvailable(true), reset or a finished countdown
            // enables it.
            setEnabled(false);
            setText(text);
            // The fallback string is set after setText, so the first display shows the attribute
            // value as read, possibly empty, while later reset and setAvailable calls show the
            // fallback.
            if (TextUtils.isEmpty(text)) {
                text = getContext().getString(R.string.A2_6_Title_05_34);
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }
    }

    /**
     * 重置倒计时按钮的文字,背景等内容
     */
    public void reset() {
        cancelCountDown();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setBackgroundResource(R.drawable.selector_btn_red);
        setText(text);
        setEnabled(true);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public TimeButton setLabel(String str) {
        label = str;
        return this;
    }

    public void startCountDown(long total, long decrement) {
        // Repeated calls while counting are ignored. Both checks pass only after onFinish or
        // cancelCountDown has cleared the timer.
        if (timer == null && timerState == STATE_IDLE) {
            timerState = STATE_COUNTING;
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            setBackgroundResource(R.drawable.corner_input_btn_not_enable);
            setEnabled(false);
            // Arguments are in seconds. For example, (60, 1) gives a 60000 ms timer ticking every
            // 1000 ms.
            timer = new CountDownTimer(total * 1000, decrement * 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 4500 ms left shows "4".
                    setText(millisUntilFinished / 1000 + "");
                }

                @Override
                public void onFinish() {
                    // Clearing the timer and state first makes the cancelCountDown inside reset a
                    // no-op and lets a new countdown start.
                    timer = null;
                    timerState = STATE_IDLE;
                    reset();
                }
            }.start();
        }
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The state is reset even when no timer exists. The displayed text is left as it was;
        // reset or setAvailable restore the caption.
        timerState = STATE_IDLE;
    }
}
