package com.vallaren.cloud.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.vallaren.cloud.widget.R;

/**
 * One-button dialog whose content is a message text.
 */
public class OneButtonMsgDialog extends OneButtonDialog {

    private final TextView messageView;

    public OneButtonMsgDialog(Context context) {
        this(context, R.style.my_dialog);
    }

    public OneButtonMsgDialog(Context context, int theme) {
        super(context, theme);
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(context.getResources().getColor(R.color.light_text_color));
        messageView.setMaxHeight((int) (350 * context.getResources().getDisplayMetrics().density));
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        replaceContent(messageView);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getMessageTv() {
        return messageView;
    }

    public void setMessage(CharSequence text) {
        messageView.setText(text);
    }

    public void setMessageText(@StringRes int resId) {
        messageView.setText(resId);
    }

    public void setMessageRes(@StringRes int resId) {
        setMessageText(resId);
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setMessageColor(@ColorInt int color) {
        messageView.setTextColor(color);
    }

    /**
     * Without a title the message grows to 16sp.
     */
    @Override
    public void setTitleVisibility(int visibility) {
        super.setTitleVisibility(visibility);
        if (visibility == View.GONE) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    @Override
    public void applyDarkMode(boolean isDarkMode) {
        super.applyDarkMode(isDarkMode);
        messageView.setTextColor(getContext().getResources().getColor(isDarkMode ? R.color.dark_text_color : R.color.light_text_color));
    }
}
