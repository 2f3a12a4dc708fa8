/*
 * Shows a dialog near the top of the screen whose confirm button opens the system settings and
 * then closes the dialog. One lazily created instance keeps no fields, so each show call builds
 * its own Dialog from the notification-setting layout.
 */
package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

public class NotificationDialog {

    public static class NotificationDialogHolder {
        public static NotificationDialog INSTANCE = new NotificationDialog();
    }

    public static NotificationDialog getInstance() {
        return NotificationDialogHolder.INSTANCE;
    }

    public void show(final Context context) {
        final View view = View.inflate(context, R.layout.dialog_notification_setting, null);
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(view);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 105);

        // With TOP gravity, lp.y places the window 110dp below the top edge. The width is the
        // screen width minus 105dp, and setAttributes applies both.
        dialog.getWindow().setGravity(Gravity.TOP);
        lp.y = DensityUtil.dip2px(context, 110);
        dialog.getWindow().setAttributes(lp);

        TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // A missing settings screen is absorbed, and the failure of the second attempt is
                // dropped. The finally block closes the dialog either way.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        context.startActivity(intent);
                    } catch (Exception ee) {
                    }
                } finally {
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });

        dialog.show();
    }
}
