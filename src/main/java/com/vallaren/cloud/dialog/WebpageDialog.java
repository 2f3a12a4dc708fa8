/*
 * Shows a two-button dialog whose body embeds a page address in a caller-supplied pattern and
 * colours it. Its confirm button opens the address with ACTION_VIEW. The single lazily created
 * instance holds no fields, so each show call builds a separate Dialog on the call-phone layout,
 * 105dp narrower than the screen. Both buttons close the dialog, and only confirm then launches
 * the viewer.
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

public class WebpageDialog {

    public static class EmailDialogHolder {
        public static WebpageDialog INSTANCE = new WebpageDialog();
    }

    public static WebpageDialog getInstance() {
        return EmailDialogHolder.INSTANCE;
    }

    @SuppressLint("MissingPermission")
    private void openWebpage(Context context, String pageAddress) {
        // A null context does nothing. Otherwise the parsed address goes to whichever app the
        // system picks for it.
        if (null != context) {
            Intent senderIntent = new Intent();

            // If no app handles the URI, nothing is opened.
            senderIntent.setAction(Intent.ACTION_VIEW );
            Uri uri = Uri.parse(pageAddress);
            senderIntent.setData(uri);

            try {
                context.startActivity(senderIntent);
            } catch (ActivityNotFoundException e) {
                // No app can open this address.
            }
        }
    }

    public void show(final Context context, final String pageAddress, String title, String desc) {
        final View view = View.inflate(context, R.layout.dialog_call_phone, null);
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(view);

        dialog.getWindow().getAttributes().width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 105);

        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        confirmView.setText(R.string.BT_01);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);

        // In the desc pattern, {0} becomes a newline plus the address, and the last
        // pageAddress.length() characters are coloured. 'See {0}' with a 10-character address
        // gives 15 characters and pStart 5, colouring 5 to 15. A negative pStart, or one equal to
        // the length as with an empty address, skips the span.
        String sourceContent = MessageFormat.format(desc, "\n" + pageAddress);
        int pStart = sourceContent.length() - pageAddress.length();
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
                // Closing first and checking isShowing means a second tap after dismissal launches
                // nothing.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    openWebpage(context, pageAddress);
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
