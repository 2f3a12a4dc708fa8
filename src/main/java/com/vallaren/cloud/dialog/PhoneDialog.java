/*
 * Shows a call confirmation dialog behind a runtime-permission flow. showCallDialog starts an
 * AndroidPermissionRequest, and its callback shows a dialog with the number highlighted, dialing
 * when the user confirms. When the permission is refused with never-ask-again, a PermissionDialog
 * offers the app settings screen. A plain refusal repeats the request, and a rationale request
 * shows a PermissionDialog whose confirm resumes it. The request sits in a static field shared by
 * all calls, so a new call replaces the one a retry would reuse.
 */
package com.vallaren.cloud.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.permissionmanage.Rationale;
import com.android.permissionmanage.SettingExecutor;
import com.android.permissionmanage.target.AppActivityTarget;
import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.AndroidPermissionRequest;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.view.ToastView;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

/**
 * 拨打电话对话框
 */

public class PhoneDialog {

    public static class PhoneDialogHolder {
        public static PhoneDialog INSTANCE = new PhoneDialog();
    }


    public static PhoneDialog getInstance() {
        return PhoneDialogHolder.INSTANCE;
    }

    public void showCallDialog(Context contextSrc, String phoneNumberSrc, String titleSrc, String contentSrc) {
        requestPermissionAndShow(contextSrc, phoneNumberSrc, titleSrc, contentSrc);
    }

    /**
     * Static so the nested static callback can reach it to repeat the request; each showCallDialog
     * overwrites it.
     */
    private static AndroidPermissionRequest permissionRequest;

    @SuppressLint("MissingPermission")
    private void dial(Context context, String phoneNumber) {
        // A null context does nothing. ActivityNotFoundException turns into a toast and a
        // Crashlytics report; other exceptions propagate.
        try {
            if (context != null) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("" + phoneNumber));
                context.startActivity(intent);

            }
        } catch (ActivityNotFoundException e) {
            ToastView.showToast(context, R.string.C1_2_Text_02, "");
            Crashlytics.logException(new NiuException("", e));
        }
    }


    private void showConfirmDialog(Context contextSrc, String phoneNumberSrc, String titleSrc, String contentSrc) {
        // A null or empty number shows no dialog at all.
        if (phoneNumberSrc == null || "".equals(phoneNumberSrc)) {
            return;
        }
        final String phoneNumber = phoneNumberSrc;
        final Context context = contextSrc;
        View view = View.inflate(contextSrc, R.layout.dialog_call_phone, null);
        final Dialog dialog = new Dialog(contextSrc, R.style.my_dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth(contextSrc) - DensityUtil.dp2px(contextSrc, 105.0F);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // The number goes into the {0} slot after a newline, and lastIndexOf finds its final
        // occurrence. Example: "Call {0}" with "400123" gives "Call \n400123", so the span covers
        // 6 to 12. If the number is not found, index is -1 and no span is set.
        String fullContent = MessageFormat.format(contentSrc, "\n" + phoneNumber);
        int index = fullContent.lastIndexOf(phoneNumber);
        SpannableString spanableInfo = new SpannableString(fullContent);
        if (index >= 0 && index + phoneNumber.length() <= fullContent.length()) {
            spanableInfo.setSpan(new ForegroundColorSpan(contextSrc.getResources().getColor(R.color.color_4990e2)),
                    index, phoneNumber.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.setText(spanableInfo);
        title.setText(titleSrc);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialing only while the dialog is still showing means a second quick tap,
                // arriving after dismiss, does not start a second call.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    dial(context, phoneNumber);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    private void requestPermissionAndShow(final Context context, final String phoneNumber, final String title, final String content) {
        // A fresh request and callback are built for every call, each carrying this call's number,
        // title and content.
        permissionRequest = new AndroidPermissionRequest(context, new MyPermissionCallbacl(context, phoneNumber, title, content));
        permissionRequest.requestPermissions(new String[][]{});
    }


    /**
     * Keeps the context only weakly, so a pending permission request does not hold the screen in
     * memory; each callback stops quietly if the context is gone.
     */
    private static class MyPermissionCallbacl implements AndroidPermissionRequest.PermissionCallback {
        private WeakReference<Context> contextRef;
        private String phoneNumber;
        private String title;
        private String content;

        public MyPermissionCallbacl(Context context, String phoneNumber, String title, String content) {
            this.contextRef = new WeakReference<>(context);
            this.phoneNumber = phoneNumber;
            this.title = title;
            this.content = content;
        }

        @Override
        public void grantedPermissionSuccess(boolean done) {
            Context context = contextRef.get();
            if (context != null) {
                // Uses the singleton because this nested class is static; the private
                // showConfirmDialog is still reachable from here.
                PhoneDialog.getInstance().showConfirmDialog(context, phoneNumber, title, content);
            }
        }

        @Override
        public void grantedPermissionFailed(boolean neverAskAgain) {
            if (neverAskAgain) {
                final Context context = contextRef.get();
                if (context != null)
                    PermissionDialog.getInstance().showDialog(context,
                            context.getString(R.string.A5_4_Title_01_24),
                            context.getString(R.string.A5_4_Text_01),
                            context.getString(R.string.A5_5_Text_02),
                            context.getString(R.string.BT_30),
                            false, new PermissionDialog.OnDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    // The context is cast to Activity here, so this path needs an
                                    // Activity context or it throws ClassCastException.
                                    new SettingExecutor(new AppActivityTarget((Activity) context), 500).execute();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
            } else {
                if (permissionRequest != null) {
                    // A plain refusal asks again through the shared static request.
                    permissionRequest.requestPermissions(new String[][]{});
                }
            }
        }

        @Override
        public void showRequestPermissionRationale(final Rationale rationale) {
            final Context context = contextRef.get();
            if (context != null) {
                // An empty highlight means no colored span, and cancelable true centers the text.
                // Cancel leaves the rationale unresumed.
                PermissionDialog.getInstance().showDialog(context,
                        context.getString(R.string.A5_4_Title_01_24),
                        context.getString(R.string.A5_4_Text_01),
                        "",
                        context.getString(R.string.BT_29),
                        true, new PermissionDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                rationale.resume();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }
    }

}
