/*
 * Shows a two-button dialog whose body embeds an email address in a caller-supplied pattern and
 * highlights it. Its confirm button hands the address to a mailto handler. One shared instance,
 * created lazily through its holder class, serves all callers. It keeps no fields, so each show
 * call builds its own Dialog and views. Both buttons close the dialog, and only confirm then
 * starts the mail intent.
 */
package com.vallaren.cloud.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

import java.text.MessageFormat;

public class EmailDialog {

    public static class EmailDialogHolder {
        public static EmailDialog INSTANCE = new EmailDialog();
    }

    public static EmailDialog getInstance() {
        return EmailDialogHolder.INSTANCE;
    }

    @SuppressLint("MissingPermission")
    private void sendEmail(Context context, String email) {
        // A null context does nothing. Otherwise ACTION_SENDTO with a mailto URI limits the choice
        // to apps that handle mail addresses.
        if (null != context) {
            Intent senderIntent = new Intent(Intent.ACTION_SENDTO);
            senderIntent.setData(Uri.parse("mailto:" + email));
            // startActivity throws if no app handles mailto; nothing is opened in that case.
            try {
                context.startActivity(senderIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void show(final Context context, final String email, String title, String desc) {
        final View view = View.inflate(context, R.layout.dialog_call_phone, null);
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(view);

        dialog.getWindow().getAttributes().width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 105);

        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        confirmView.setText(R.string.BT_01);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);

        // desc is a MessageFormat pattern: {0} becomes a newline plus the address, and single
        // quotes in it act as quoting. The last email.length() characters are coloured, which is
        // the address when {0} ends the pattern. 'Mail us at {0}' with a 5-character address gives
        // 17 characters and pStart 12. A result shorter than the address gives a negative pStart,
        // and an empty address gives pStart equal to the length; both skip the span.
        String sourceContent = MessageFormat.format(desc, "\n" + email);
        int pStart = sourceContent.length() - email.length();
        SpannableString spannableString = new SpannableString(sourceContent);
        if (pStart >= 0 && pStart < sourceContent.length()) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    context.getResources().getColor(R.color.color_4990e2));
            spannableString.setSpan(foregroundColorSpan, pStart, sourceContent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setText(spannableString);

        titleView.setText(title);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check turns a second tap after the dialog has closed into a no-op,
                // so the mail app is started once.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    sendEmail(context, email);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
}
