/*
 * Builds a two-line confirmation message, greys out its second line, and shows it in one of two
 * dialogs: a platform AlertDialog, or a TwoButtonMsgDialog when the context is an
 * AppCompatActivity. The bottom text goes into the {0} slot of the content pattern through
 * MessageFormat. When the formatted result lacks it, the bottom text is appended on a new line
 * instead. Both dialog kinds route the confirm button to DialogListener.onConfirm and the other
 * button to onCancel, each only when a listener was passed.
 */
package com.vallaren.cloud.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallaren.cloud.R;

import java.text.FieldPosition;
import java.text.MessageFormat;

public class DialogHelper {

    /**
     * Callbacks for the two buttons of showConfirmDialog; passing a null listener skips both.
     */
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * 显示提示对话框
     *
     * @param context 上下文
     * @param title   标题
     * @param content 第一行提示
     * @param bottom  第二行提示
     * @param ok  确定文案
     * @param isCenter  是否居中展示
     * @param listener 点击事件回调
     */
    public static void showConfirmDialog(final Context context, String title, String content, String bottom, String ok, boolean isCenter, final DialogListener listener) {
        // Records where argument 0 lands in the formatted text, so the span below can find the
        // inserted line.
        FieldPosition argPos = new FieldPosition(MessageFormat.Field.ARGUMENT);
        // Example: content "Delete?{0}" and bottom "Note" give "Delete?\nNote", where the argument
        // covers characters 7 to 12, so argPos end index is 12. Content is a MessageFormat
        // pattern, so quotes and braces in it follow MessageFormat rules.
        String msg = new MessageFormat(content).format(new Object[]{"\n" + bottom}, new StringBuffer(), argPos).toString();
        if (!msg.contains(bottom)) {
            msg = content + "\n" + bottom;
        }
        // The grey span covers the bottom.length() characters of the inserted second line, or the
        // last ones when there is no placeholder. In the example, end 12 minus 4 gives start 8.
        // An empty bottom sets no span.
        int start = argPos.getEndIndex() > 0 ? argPos.getEndIndex() - bottom.length() : msg.length() - bottom.length();
        SpannableString msp = new SpannableString(msg);
        if (start >= 0 && bottom.length() > 0) {
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_grey_txt_color)), start, start + bottom.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only the custom dialog honours isCenter; the AlertDialog path ignores it.
        if (!(context instanceof AppCompatActivity)) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(msp)
                    .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        }
                    }).setNegativeButton(R.string.BT_02, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }).show();
        } else {
            // swapButtonTexts moves the layout's default right text to the left button.
            // selectButton(false) then bolds the right button, and setRightText replaces its text
            // with ok. So right means confirm and left means cancel.
            TwoButtonMsgDialog twoButtonMsgDialog = new TwoButtonMsgDialog(context);
            twoButtonMsgDialog.swapButtonTexts();
            twoButtonMsgDialog.selectButton(false);
            twoButtonMsgDialog.setRightText(ok);
            twoButtonMsgDialog.setTitle(title);
            if (!isCenter) {
                twoButtonMsgDialog.setMessageGravity(Gravity.LEFT);
            }
            twoButtonMsgDialog.setMessage(msp);
            twoButtonMsgDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
                @Override
                public void onLeftBtnClick(View leftBtn) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                @Override
                public void onRightBtnClick(View rightBtn) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
            twoButtonMsgDialog.show();
        }
    }
}
