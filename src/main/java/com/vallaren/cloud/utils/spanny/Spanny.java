/*
 * A SpannableStringBuilder that appends text and attaches spans to the part just appended, using
 * one flags value for the spans it sets through applySpan. Overridden append returns Spanny so
 * calls chain. applySpanToAll marks non-overlapping occurrences of a substring, and the static
 * helpers wrap a whole text with fixed SPAN_EXCLUSIVE_EXCLUSIVE flags.
 */
package com.vallaren.cloud.utils.spanny;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

/**
 * 文字中的某一段applySpan
 */

public class Spanny extends SpannableStringBuilder {
    /**
     * Only spans applied after setFlags use the new value, and spans already set keep theirs.
     */
    private int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public Spanny() {
        super("");
    }

    /**
     * 无对应Span
     */
    public Spanny(CharSequence text) {
        super(text);
    }

    /**
     * 将text全部Span
     */
    public Spanny(CharSequence text, Object what) {
        super(text);
        applySpan(what, 0, text.length());
    }

    /**
     * 将text的全部Span
     */
    public Spanny(CharSequence text, Object... whats) {
        super(text);
        for(Object what: whats) {
            applySpan(what, 0, length());
        }
    }

    /**
     * 在text末尾添加增加newText并Span
     */
    public Spanny appendWithSpans(CharSequence newText, Object... whats) {
        append(newText);
        for (Object what : whats) {
            // The new text occupies the last newText.length() characters; for example, "ab" plus
            // "cde" gets spans at 2..5.
            applySpan(what, length() - newText.length(), length());
        }

        return this;
    }

    public Spanny appendWithSpan(CharSequence newText, Object what) {
        append(newText);

        applySpan(what, length() - newText.length(), length());
        return this;
    }

    public Spanny appendImage(CharSequence newText, ImageSpan span){
        // A leading "." gives the ImageSpan one character to cover, so the image stands in for the
        // dot and newText follows it. Starting from length 4 and appending "x" adds ".x" at 4..6
        // with the image at 4..5.
        newText = "." + newText;
        append(newText);
        applySpan(span, length() - newText.length(), length() - newText.length() + 1);
        return this;
    }
    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    @Deprecated
    public Spanny appendText(CharSequence text) {
        append(text);
        return this;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    private void applySpan(Object what, int start, int end) {
        setSpan(what, start, end, flags);
    }

    /**
     * 将text文本全部Span
     */
    public Spanny applySpanToAll(CharSequence text, GetSpan getSpan) {
        // Searches a snapshot of the current text. The empty-target check is needed because
        // indexOf of "" matches at the same index forever.
        String source = this.toString();
        String target = text.toString();
        if (target.length() == 0) {
            return this;
        }
        int start = 0;
        while (start != -1) {
            start = source.indexOf(target, start);

            if (start != -1) {
                applySpan(getSpan.createSpan(), start, start + text.length());
                // Jumping past the whole match skips overlapping occurrences: "aaa" searched for
                // "aa" marks only 0..2.
                start += text.length();
            }
        }

        return this;
    }

    public static SpannableString spanned(CharSequence text, Object... spans) {
        SpannableString spannableString = new SpannableString(text);
        for (Object span : spans) {
            spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString spannedSingle(CharSequence text, Object span) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Called once per match so that each occurrence gets its own span object.
     */
    public interface GetSpan {
        Object createSpan();
    }
}
