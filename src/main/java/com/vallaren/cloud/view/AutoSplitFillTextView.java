/*
 * Draws its text itself, breaking lines character by character at the available width instead of
 * using TextView word wrapping. autoSplit measures each source line with the view's paint and
 * keeps lines that fit as they are. For a line that does not fit, it appends characters until the
 * next one would overflow, then inserts a newline. onDraw caches the result in splitLines, and
 * onTextChanged and onSizeChanged reset the cache to null so the next draw splits again. If
 * splitting is disabled or the text is empty, the normal TextView drawing is used.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自动分割文字
 *
 */
public class AutoSplitFillTextView extends AppCompatTextView {

    private boolean autoSplitEnabled = true;

    public AutoSplitFillTextView(Context context) {
        super(context);
    }

    public AutoSplitFillTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitFillTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static String autoSplit(TextView textView) {
        String content = textView.getText().toString();
        Paint pop = textView.getPaint();
        // The usable width excludes horizontal padding. For example, with a width of 100 and
        // characters 30 wide, three fit (90) and the fourth would reach 120, so a break goes
        // before it.
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        StringBuilder sbText = new StringBuilder(content.length() + 10);
        // Carriage returns are stripped so CRLF text splits cleanly on newline; split also drops
        // trailing empty strings.
        String lines[] = content.replaceAll("\r", "").split("\n");
        for (String line : lines) {
            float lineWidth = 0;
            if (pop.measureText(line) <= width) {
                sbText.append(line);
            } else {
                for (int j = 0; j != line.length(); j += 1) {
                    final char ch = line.charAt(j);
                    final float chWidth = pop.measureText(String.valueOf(ch));
                    // The lineWidth == 0 test lets a character wider than the whole width still
                    // sit alone on a line; without it, the loop would keep adding newlines
                    // forever.
                    if (lineWidth == 0 || lineWidth + chWidth <= width) {
                        lineWidth += chWidth;
                        sbText.append(ch);
                    } else {
                        sbText.append("\n");
                        lineWidth = 0;
                        // This undoes the loop increment so the character that did not fit is
                        // retried on the fresh line.
                        j -= 1;
                    }
                }
            }
            sbText.append("\n");
        }
        // Every source line received a trailing newline, and the last one is removed unless the
        // original text ended with a newline.
        if (!content.endsWith("\n")) {
            sbText.deleteCharAt(sbText.length() - 1);
        }
        return sbText.toString();
    }

    private String[] splitLines = null;

    @Override
    protected void onDraw(Canvas canvas) {
        if (!autoSplitEnabled || getText().length() == 0) {
            super.onDraw(canvas);
            return;
        }
        final TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        // The first baseline sits one text size below the top edge; top padding is not added.
        float y = getTextSize();

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Line height is descent minus ascent rounded up, then scaled by the layout spacing. For
        // example, 20 with a multiplier of 1.2 and an add of 2 gives 26.
        int lineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        Layout layout = getLayout();
        if (layout != null) {
            lineHeight = (int) (lineHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        }

        // The split result is cached until the text or the view size changes.
        if (splitLines == null) {
            String autoSplitContent = autoSplit(AutoSplitFillTextView.this);
            splitLines = autoSplitContent.split("\n");
        }

        for (String str : splitLines) {
            canvas.drawText(str, getPaddingLeft(), y, paint);
            y += lineHeight;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached lines were split for the old width, so they are dropped.
        splitLines = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Clearing the cache here makes the next draw split the new text.
        splitLines = null;
    }

    /**
     * This does not invalidate, so the change shows on the next draw.
     */
    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        this.autoSplitEnabled = autoSplitEnabled;
    }
}
