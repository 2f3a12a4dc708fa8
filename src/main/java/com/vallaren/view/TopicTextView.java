/*
 * Colors and makes clickable every #topic# run in the text. setFormatText builds the spans from
 * the current topicColor, so setLightTextColor must come first. The listener is read at click
 * time, so it can be set later. A shared movement method sends taps on spans to those spans and
 * forwards other taps to the parent layout.
 */
package com.vallaren.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicTextView extends AppCompatTextView {
    /**
     * Defaults to 0, a fully transparent color, if setLightTextColor is never called.
     */
    private int topicColor;
    private OnTopicClickListener topicClickListener;

    public TopicTextView(Context context) {
        super(context);
    }

    public void setFormatText(String text) {
        SpannableString spannableString = highlightTopics(text);
        setText(spannableString);
    }

    public void setLightTextColor(int color) {
        this.topicColor = color;
    }

    public void setOnTopicClickListener(OnTopicClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    private SpannableString highlightTopics(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Matches a # followed by one or more non-# characters and a closing #. In "hi #cats# and
        // #dogs#" it finds "#cats#" at 3–9 and "#dogs#". An empty "##" never matches.
        Pattern pattern = Pattern.compile("#[^#]+#");
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            String matchedTopic = matcher.group();
            int start = matcher.start();
            // Equals matcher.end(); the range includes both # signs.
            int end = matchedTopic.length() + start;

            // 设置高亮颜色
            spannableString.setSpan(new ForegroundColorSpan(topicColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置点击事件
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (topicClickListener!= null) {
                        // The listener receives the topic with its # signs, such as "#cats#".
                        topicClickListener.onTopicClick(matchedTopic);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Does not call super, so the default link color and underline are skipped and
                    // the ForegroundColorSpan color shows.
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A movement method is needed for ClickableSpan to receive touches. It is set on every
        // format call, but the instance is shared.
        setMovementMethod(ClickForwardingMovementMethod.getInstance());

        return spannableString;
    }

    public interface OnTopicClickListener {
        void onTopicClick(@NonNull String clickedText);
    }

    /**
     * 自定义 MovementMethod 实现，用于将点击事件转发到父布局
     */
    private static class ClickForwardingMovementMethod extends LinkMovementMethod {
        private static ClickForwardingMovementMethod instance;

        public static ClickForwardingMovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickForwardingMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            boolean handled = super.onTouchEvent(widget, buffer, event);

            // 如果 TextView 没有处理点击事件，将其转发到父布局
            if (!handled && event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    return ((ViewGroup) parent).performClick();
                }
            }

            return handled;
        }
    }

    public TopicTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
