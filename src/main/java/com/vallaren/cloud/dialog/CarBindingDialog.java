/*
 * Builds and shows a centered two-button dialog on the call-phone layout. The nested Builder
 * collects a context, the body text and a listener, and the constructor inflates the views and
 * sizes the window at once. show and dismiss only act when the dialog's showing state calls for
 * it, so repeated calls do nothing. Each button first closes the dialog and then reports to the
 * optional BindingFailedClickInterface: cancel calls onCancel and confirm calls onConfirm.
 */
package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

import java.lang.ref.WeakReference;

public class CarBindingDialog implements View.OnClickListener {

    Dialog dialog;
    TextView titleView;
    TextView contentView;
    TextView cancelView;
    TextView confirmView;
    private BindingFailedClickInterface clickListener;

    /**
     * Reads builder.context for inflation, window sizing and strings, so setContext must be called
     * before build. The width is the display width minus 106dp converted to pixels, and
     * setAttributes pushes the changed width to the window.
     */
    public CarBindingDialog(CarBindingDialog.Builder builder) {
        final View view = View.inflate(builder.context, R.layout.dialog_call_phone, null);
        dialog = new Dialog(builder.context, R.style.my_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = builder.context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(builder.context, 106);
        window.setAttributes(lp);

        clickListener = builder.clickListener;
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        titleView.setText(builder.context.getString(R.string.A4_2_Title_01_20));
        // A null content leaves the body empty, as TextView shows null text as an empty string.
        contentView.setText(builder.content);
        cancelView.setText(builder.context.getString(R.string.BT_07));
        confirmView.setText(builder.context.getString(R.string.BT_17));
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // After dismissal the root view's background drawable is cleared so the view stops holding
        // it. setBackground is used from API 16 and setBackgroundDrawable below it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(null);
                } else {
                    view.setBackgroundDrawable(null);
                }
            }
        });
    }

    public void show() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog is dismissed before the callback runs, so a listener that opens another dialog
     * does so after this one has closed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (clickListener != null) {
                    clickListener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    public interface BindingFailedClickInterface {

        void onCancel();

        void onConfirm();
    }

    public static class Builder {

        protected Context context;
        protected String content;
        private CarBindingDialog.BindingFailedClickInterface clickListener;
        private WeakReference<Context> contextRef;

        /**
         * Keeps the context obtained from the weak reference in the context field, which the
         * constructor reads.
         */
        public CarBindingDialog.Builder setContext(Context context) {
            contextRef = new WeakReference<>(context);
            this.context = contextRef.get();
            return this;
        }

        public CarBindingDialog.Builder setContent(String content) {
            this.content = content;

            return this;
        }

        public CarBindingDialog.Builder setClickListener(
                CarBindingDialog.BindingFailedClickInterface clickListener) {
            this.clickListener = clickListener;

            return this;
        }

        public CarBindingDialog build() {
            return new com.vallaren.cloud.dialog.CarBindingDialog(this);
        }
    }
}
