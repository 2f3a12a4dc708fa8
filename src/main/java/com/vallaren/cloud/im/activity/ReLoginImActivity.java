/*
 * A transparent activity whose only content is a dialog offering to log in to IM again. Cancel
 * closes the dialog and leaves; the other button calls NiuImManager.login(null, false) and closes
 * the dialog. Any dismissal leaves the activity through the dismiss listener.
 */
package com.vallaren.cloud.im.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.im.NiuImManager;
import com.vallaren.cloud.statistic.PageStatistic;

public class ReLoginImActivity extends BaseActivityNew implements PageStatistic {

    TwoButtonMsgDialog confirmDialog;

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.activity_dialog_transparent;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        // Locks to portrait only when the screen is already portrait and the device is not on API
        // 26 (O). This runs before super.onCreate so the request is in place before the base class
        // sets up the window.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 除 8.0 外锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Removes the transition animation so the transparent screen closes without a visible
        // animation.
        overridePendingTransition(0, 0);
        super.onBackPressed();
    }

    @Override
    protected void initViews() {
        super.initViews();
        confirmDialog = new TwoButtonMsgDialog(this);
        confirmDialog.setTitle(R.string.Text_1170_L);
        confirmDialog.setLeftButtonText(R.string.BT_02);
        confirmDialog.setRightButtonText(R.string.Text_1171_L);
        // With auto-dismiss off, each button dismisses the dialog itself, and
        // setCanceledOnTouchOutside(false) stops outside taps from closing it.
        confirmDialog.setAutoDismiss(false);
        confirmDialog.setMessageText(R.string.Text_1172_L);
        confirmDialog.show();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                confirmDialog.dismiss();
                onBackPressed();
            }

            @Override
            public void onRightBtnClick(View v) {
                NiuImManager.INSTANCE.login(null, false);
                // Dismissing after starting the login fires the dismiss listener below, so the
                // activity also closes.
                confirmDialog.dismiss();
            }
        });
        // Ties the dialog's lifetime to the activity: however the dialog is dismissed, the
        // activity leaves through onBackPressed.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onBackPressed();
            }
        });
    }
}
