/*
 * Holds a single instance that builds a two-button message dialog from the dialog_call_phone
 * layout, with the title, body, trailing highlight and confirm label given per call. Each
 * showDialog call inflates a new view and Dialog, so the instance holds no state. Both buttons
 * dismiss the dialog first and then notify the optional listener, so callbacks run after it
 * closes.
 */
package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

import java.text.MessageFormat;

/**
 * 权限设置相关对话框
 */
public class PermissionDialog {

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    public static class EmailDialogHolder {
        /**
         * The holder class is loaded on first access to getInstance, which is when INSTANCE is
         * created.
         */
        public static PermissionDialog INSTANCE = new PermissionDialog();
    }

    public static PermissionDialog getInstance() {
        return EmailDialogHolder.INSTANCE;
    }

    public void showDialog(Context context, String title, String content, String contentHighlight, String confirm, boolean cancelable, final OnDialogClickListener listener) {
        View view = View.inflate(context, R.layout.dialog_call_phone, null);
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is screen width minus 105 dp; at density 3 on a 1080 px screen that is 1080 - 315
        // = 765 px.
        params.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 105.0F);
        TextView titleTxt = (TextView) view.findViewById(R.id.tv_title);
        TextView contentTxt = (TextView) view.findViewById(R.id.tv_content);
        TextView confirmV = (TextView) view.findViewById(R.id.tv_confirm);
        confirmV.setText(confirm);
        // Here cancelable only picks the body text alignment: centered when true, left when false.
        if (cancelable) {
            contentTxt.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            contentTxt.setGravity(Gravity.LEFT);
        }
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // MessageFormat puts a newline plus the highlight into the {0} slot. If content has no
        // {0}, the highlight is missing, so it is appended after a newline instead. Example:
        // "Allow access " with "Settings" becomes "Allow access \nSettings". Single quotes in
        // content are MessageFormat quote marks.
        String fullContent = MessageFormat.format(content, "\n" + contentHighlight);
        if (!fullContent.contains(contentHighlight)) {
            fullContent = content + "\n" + contentHighlight;
        }
        // The highlight is taken to be the tail of the text: in "Allow access \nSettings" (22
        // chars) with "Settings" (8), the span covers 14 to 22. An empty highlight gives a start
        // equal to the length, so the check below skips the span.
        int highLigthStart = fullContent.length() - contentHighlight.length();
        SpannableString spanableInfo = new SpannableString(fullContent);
        if (highLigthStart >= 0 && highLigthStart < fullContent.length()) {
            spanableInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_878787)),
                    highLigthStart, fullContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentTxt.setText(spanableInfo);
        titleTxt.setText(title);
        confirmV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // Cancel behaves like confirm but calls onCancel, so a listener sees exactly one callback
        // per button tap.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        dialog.show();
    }
}
