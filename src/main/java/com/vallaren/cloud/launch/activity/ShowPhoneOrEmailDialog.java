/*
 * Shows a call dialog through the PhoneDialog singleton with a fixed number and two string
 * resources; RetrievePasswordActivity opens it from its tip link.
 */
package com.vallaren.cloud.launch.activity;

import android.content.Context;

import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.PhoneDialog;

/**
 * 常见问题，展示打电话弹框
 */
public class ShowPhoneOrEmailDialog {

    public static void show(Context context) {
        PhoneDialog.getInstance().showCallDialog(context, "4000-000-000", context.getResources().getString(R.string.PN_94), context.getResources().getString(R.string.C1_2_Text_01_64));
    }
}
