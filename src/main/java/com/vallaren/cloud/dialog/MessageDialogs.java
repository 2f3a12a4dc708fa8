/*
 * Builds a two-button confirmation dialog that shows a phone number in blue inside a formatted
 * message, and dials that number when the right button is tapped. showConfirmDialog is the public
 * entry: it tidies the {0} placeholder in the message and hands off to showNumberConfirmDialog,
 * which formats, highlights and shows the dialog. Tapping the call button goes through dialNumber,
 * which shows a toast when NavigationUtils reports the dial could not start.
 */
package com.vallaren.cloud.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.toast2.ToastUtils;
import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.NavigationUtils;

import java.text.MessageFormat;

public final class MessageDialogs {

    @SuppressLint("MissingPermission")
    private static void dialNumber(Context context, String number) {
        if (context == null) return;
        // NavigationUtils.dialNumber returns false when dialing could not start, and the user then
        // gets a toast instead of a silent no-op.
        if (!NavigationUtils.dialNumber(context, number)) {
            ToastUtils.show(R.string.C1_2_Text_02);
        }
    }

    private static void showNumberConfirmDialog(Context context, String phoneNumber, String title, String tipMessage) {
        // A null or empty number shows no dialog at all.
        if (phoneNumber == null || "".equals(phoneNumber)) {
            return;
        }
        final Context mContext = context;
        final String mPhoneNumber = phoneNumber;
        // MessageFormat treats a single quote as an escape, so each one is doubled to keep it
        // literal; tipMessage must be non-null. Example: "Call {0}?" with "123" becomes "Call
        // \n123?".
        final String confirmMsg = MessageFormat.format(tipMessage.replace("'", "''"), "\n" + phoneNumber);
        // 找到号码最后出现的位置
        int iPos = confirmMsg.lastIndexOf(mPhoneNumber);
        SpannableString ss = new SpannableString(confirmMsg);
        // Colors the number only when it was found and its span fits inside the message.
        if (iPos >= 0 && mPhoneNumber.length() + iPos <= confirmMsg.length()) {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.i_blue)),
                    iPos, mPhoneNumber.length() + iPos,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TwoButtonMsgDialog alertDialog = new TwoButtonMsgDialog(context);
        alertDialog.applyDefaultStyle();
        // With auto-dismiss off, the dialog stays open after dialing; the cancel button closes it
        // explicitly.
        alertDialog.setAutoDismiss(false);
        alertDialog.swapButtonTexts(); // the call is the right button: cancel on the left
        alertDialog.setRightButtonText(R.string.BT_21);
        alertDialog.setTitle(title);
        alertDialog.setMessage(ss);
        alertDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                alertDialog.dismiss();
            }

            @Override
            public void onRightBtnClick(View v) {
                dialNumber(mContext, mPhoneNumber);
            }
        });
        alertDialog.show();

    }

    /**
     * 自定义弹窗, 使用string.xml中的字符串
     *
     * @param context     上下文对象
     * @param number      自定义数据
     * @param title       标题
     * @param tipMessage  消息要显示的内容, 数字部分要由number代入, 使用{0}
     */
    public static void showConfirmDialog(final Context context, final String number,
                                         String title, String tipMessage) {
        // Placeholders written with a stray space, such as "Call { 0}", are rewritten to "Call
        // {0}" so MessageFormat substitutes the number.
        if (tipMessage.contains("{ 0}")) {
            tipMessage = tipMessage.replace("{ 0}", "{0}");
        }
        if (tipMessage.contains("{0 }")) {
            tipMessage = tipMessage.replace("{0 }", "{0}");
        }
        showNumberConfirmDialog(context, number, title, tipMessage);
    }
}
