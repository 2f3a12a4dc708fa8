package com.vallaren.cloud.dialog;

import android.content.Context;

/**
 * Asks the user to turn the app's notifications on (the vehicle page shows it when they are off): the same
 * dialog as NotificationDialog, held for one screen.
 */
public class NotificationSettingDialog {
    private final Context context;

    public NotificationSettingDialog(Context context) {
        this.context = context;
    }

    public void show() {
        NotificationDialog.getInstance().show(context);
    }
}
