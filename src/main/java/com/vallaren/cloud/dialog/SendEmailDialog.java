/*
 * TwoButtonDialog whose content is replaced by a message line and the fixed email address, both
 * centred. No button listener is set here, so the right button reaches onRightClick. That method
 * opens the system chooser for a mailto ACTION_SENDTO intent, adding setExtraText's text as the
 * body when it is non-empty. Setting a button listener on this dialog replaces that behaviour.
 */
package com.vallaren.cloud.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.toast2.ToastUtils;

import com.vallaren.cloud.R;

import log.Logger2;

/**
 * 发邮件对话框, 展示邮件地址, 点击右边按钮, 可以弹出邮件选择框, 选择系统的发邮件应用
 */
public class SendEmailDialog extends TwoButtonDialog {
    private TextView emailView, messageView;
    private final String emailAddress;
    private String extraText;

    public SendEmailDialog(Context context, String email) {
        super(context);
        this.emailAddress = email;
        // titleView already exists here because the super constructor has inflated the layout.
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        initViews2(context);
    }

    private void initViews2(Context context) {
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int textColor = context.getResources().getColor(R.color.light_text_color);
        messageView.setTextColor(textColor);
        messageView.setLineSpacing(0, 1.3f);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);

        emailView = new TextView(context);
        emailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emailView.setTextColor(context.getResources().getColor(R.color.i_blue));
        emailView.setLineSpacing(0, 1.3f);
        emailView.setGravity(Gravity.CENTER_HORIZONTAL);
        emailView.setText(emailAddress);

        swapButtonTexts();
        // Drops whatever the layout placed in the content area before adding the two text views.
        contentLayout.removeAllViews();
        contentLayout.addView(messageView);
        contentLayout.addView(emailView);
    }

    @Override
    protected void onRightClick(View view) {
        // 系统邮件 App 选择
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // FLAG_ACTIVITY_NEW_TASK is needed because the chooser is started from the application
        // context, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mailto:" + emailAddress));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        if (!TextUtils.isEmpty(extraText)) {
            intent.putExtra(Intent.EXTRA_TEXT, extraText);
        }
        Intent it = Intent.createChooser(intent, null);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can take the intent or the start fails, the error is logged and a toast is
        // shown instead of crashing.
        try {
            getContext().getApplicationContext().startActivity(it);
        } catch (Exception e) {
            Logger2.logError(e);
            ToastUtils.showToast(R.string.E4_5_Title_01_20);
        }
    }

    /**
     * Only the message colour follows the mode; the address keeps its blue.
     */
    @Override
    public void applyDarkMode(boolean isDarkMode) {
        super.applyDarkMode(isDarkMode);
        messageView.setTextColor(getContext().getResources().getColor(isDarkMode ? R.color.dark_text_color : R.color.light_text_color));
    }

    public void setEmailVisible(boolean visible) {
        emailView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setExtraText(String text) {
        this.extraText = text;
    }

    public void setMessage(CharSequence text) {
        messageView.setText(text);
    }
}
