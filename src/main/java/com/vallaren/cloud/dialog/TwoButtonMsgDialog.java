/*
 * TwoButtonDialog whose content area holds a single message TextView. The text is 14sp,
 * light-coloured, horizontally centred and at most 350dp tall, scrolling beyond that. Message
 * setters and their aliases write to that view; hiding the title enlarges the text, and
 * applyDarkMode recolours it. DialogHelper fills it through setMessage with a spannable string.
 */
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
import com.vallaren.utils.DensityUtil;

/**
 * 提供 message 文字内容的对话框组件 <br />
 */
public class TwoButtonMsgDialog extends TwoButtonDialog {
    private TextView messageView;

    public TwoButtonMsgDialog(Context context) {
        this(context, R.style.my_dialog);
    }

    public TwoButtonMsgDialog(Context context, int resId) {
        super(context, resId);
        initMessageView(context);
    }

    private void initMessageView(Context context) {
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int textColor = context.getResources().getColor(R.color.light_text_color);
        messageView.setTextColor(textColor);
        // Converts 350dp to pixels for this screen; with the scrolling movement method, longer
        // text scrolls inside that height rather than growing the dialog.
        int maxHeight = DensityUtil.dp2px(context, 350f);
        messageView.setMaxHeight(maxHeight);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Replaces whatever the layout put in the content area.
        replaceContent(messageView);
        setMessageGravity(Gravity.CENTER_HORIZONTAL);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void setMessageText(@StringRes int resId) {
        messageView.setText(resId);
    }

    public void setMessageColor(@ColorInt int color) {
        messageView.setTextColor(color);
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setMessage(CharSequence text) {
        messageView.setText(text);
    }

    // The screens call the message setters under several names; these hand on to the ones above.

    public void setMessage(@StringRes int resId) {
        setMessageText(resId);
    }

    public void setMessageRes(@StringRes int resId) {
        setMessageText(resId);
    }

    public void setMsg(@StringRes int resId) {
        setMessageText(resId);
    }

    public void setMessageTextColor(@ColorInt int color) {
        setMessageColor(color);
    }

    public void setMsgGravity(int gravity) {
        setMessageGravity(gravity);
    }

    /**
     * CENTER also centres vertically, unlike the CENTER_HORIZONTAL default.
     */
    public void setMessageGravityCenter() {
        setMessageGravity(Gravity.CENTER);
    }

    /**
     * The style of a dialog that is all message: centred text.
     */
    public void applyMessageStyle() {
        setMessageGravity(Gravity.CENTER);
    }

    /**
     * Only GONE changes the size: hiding the title sets the message to 16sp, and showing it again
     * keeps 16sp. INVISIBLE leaves it at 14sp.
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
        // Overwrites any colour set through setMessageColor.
        messageView.setTextColor(getContext().getResources().getColor(isDarkMode ? R.color.dark_text_color : R.color.light_text_color));
    }
}
