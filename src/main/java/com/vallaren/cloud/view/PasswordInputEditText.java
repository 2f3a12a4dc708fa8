package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry field for a short code (a verification code or a PIN), drawn as one box a character. When
 * the last box is filled the listener gets the whole code. The number of boxes is the field's
 * maxLength, 6 when none is given.
 */
public class PasswordInputEditText extends AppCompatEditText {

    public interface OnInputOverListener {
        /**
         * Called with the code once every box is filled.
         */
        void onInputOver(String text);

        /**
         * Called on every change of the code.
         */
        default void onTextChange(String text) {
        }
    }

    /**
     * The same listener under the name the older screens implement.
     */
    public interface onInputOverListener extends OnInputOverListener {
    }

    private static final int DEFAULT_LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float boxGap;
    private int dstColor = Color.parseColor("#F2F2F2");
    private boolean verifyCodeError;
    private OnInputOverListener listener;

    public PasswordInputEditText(Context context) {
        this(context, null);
    }

    public PasswordInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxGap = 8 * context.getResources().getDisplayMetrics().density;
        if (getMaxLength() <= 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_LENGTH)});
        }
        setCursorVisible(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCodeError = false;
                String text = s.toString();
                if (listener != null) {
                    listener.onTextChange(text);
                    if (text.length() == getMaxLength()) {
                        listener.onInputOver(text);
                    }
                }
                invalidate();
            }
        });
    }

    /**
     * The code's length: the field's maxLength filter, or 0 when it has none.
     */
    public int getMaxLength() {
        InputFilter[] filters = getFilters();
        if (filters != null) {
            for (InputFilter filter : filters) {
                if (filter instanceof InputFilter.LengthFilter) {
                    return ((InputFilter.LengthFilter) filter).getMax();
                }
            }
        }
        return 0;
    }

    public void setOnInputOverListener(OnInputOverListener listener) {
        this.listener = listener;
    }

    public String getInputText() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Colour of the empty boxes.
     */
    public void setDstColor(int color) {
        dstColor = color;
        invalidate();
    }

    /**
     * Marks the code as refused: the boxes turn red until the code changes.
     */
    public void setVerifyCodeError(boolean error) {
        verifyCodeError = error;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.max(getMaxLength(), 1);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min((width - boxGap * (count - 1)) / count, height);
        float left = getPaddingLeft() + (width - size * count - boxGap * (count - 1)) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        String text = getInputText();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            float x = left + i * (size + boxGap);
            box.set(x, top, x + size, top + size);
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(verifyCodeError ? Color.parseColor("#FFE5E5") : dstColor);
            canvas.drawRoundRect(box, size / 8, size / 8, boxPaint);
            if (verifyCodeError) {
                boxPaint.setStyle(Paint.Style.STROKE);
                boxPaint.setColor(Color.RED);
                canvas.drawRoundRect(box, size / 8, size / 8, boxPaint);
            }
            if (i < text.length()) {
                float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
