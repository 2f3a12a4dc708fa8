/*
 * Shows a two-button prompt with a caller-supplied title and text whose confirm button opens the
 * system location settings. A single lazily created instance holds no fields, so each show call
 * builds a separate Dialog on the call-phone layout, 105dp narrower than the screen. Both buttons
 * close the dialog, and confirm then starts the settings screen.
 */
package com.vallaren.cloud.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

public class GpsDialog {

    public static class GpsDialogHolder {
        public static GpsDialog INSTANCE = new GpsDialog();
    }

    public static GpsDialog getInstance() {
        return GpsDialogHolder.INSTANCE;
    }

    @SuppressLint("MissingPermission")
    private void openLocationSettings(Context context) {
        if (null != context) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent.setAction(Settings.ACTION_SETTINGS);
                try {
                    context.startActivity(intent);
                } catch (Exception ee) {
                }
            }
        }
    }

    public void show(final Context context, String title, String desc) {
        final View view = View.inflate(context, R.layout.dialog_call_phone, null);
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(view);

        dialog.getWindow().getAttributes().width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 105);

        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        confirmView.setText(R.string.C11_11_Title_02_14);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);

        contentView.setText(desc);

        titleView.setText(title);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check turns a second tap after the dialog has closed into a no-op.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    openLocationSettings(context);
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
