/*
 * Reminder dialog for experience mode, built on TwoButtonMsgDialog with the title hidden, the
 * message left-aligned and the button texts swapped. Its right button sends the user to log in
 * again through PageRouter; showIfLoggedIn shows it only when LoginShare reports experience mode
 * and returns whether it did.
 */
package com.vallaren.cloud.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.PageRouter;

/**
 * 游客模式下的弹出框
 */
public class ExperienceModeDialog extends TwoButtonMsgDialog {
    public ExperienceModeDialog(Context context) {
        super(context, R.style.my_dialog);
        setTitleVisibility(View.GONE);
        setMessageGravity(Gravity.LEFT);
        swapButtonTexts(); // signing in is the right button: cancel on the left, as SendEmailDialog does
        setConfirmText(R.string.BT_11);
        setMessage(R.string.B14_Text_01_96);
    }

    @Override
    protected void onRightClick(View view) {
        // Only the right button is overridden here; the left one keeps the base class behaviour.
        PageRouter.relogin(getContext());
    }

    /**
     * 判断当前是否处于体验模式,如果是,则开启提醒窗
     */
    public static boolean showIfLoggedIn(Context context) {
        // Returns true only when the dialog was created and shown; otherwise nothing is displayed
        // and false comes back.
        if (LoginShare.getInstance().isExperienceMode()) {
            ExperienceModeDialog experienceModeDialog = new ExperienceModeDialog(context);
            experienceModeDialog.show();
            return true;
        }
        return false;
    }
}
