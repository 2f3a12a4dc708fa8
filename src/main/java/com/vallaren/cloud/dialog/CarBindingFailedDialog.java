/*
 * A Dialog subclass on the call-phone layout with a fixed title and body that can only be closed
 * from its own buttons. Views are found and labelled in onCreate. Click listeners are attached
 * while the dialog is on its window and removed when it leaves. dismiss is gated by a flag that
 * only a button click sets, and each click sets the flag, closes the dialog and calls the optional
 * listener.
 */
package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

public class CarBindingFailedDialog extends Dialog implements View.OnClickListener {

    TextView titleView;
    TextView contentView;
    TextView cancelView;
    TextView confirmView;
    private BindingFailedClickInterface clickListener;
    private boolean dismissAllowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_call_phone);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        // The width is the screen width minus 106dp in pixels, written straight into the window's
        // attribute object.
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 106);

        titleView.setText(getContext().getString(R.string.A4_2_Title_01_20));
        contentView.setText(getContext().getString(R.string.J1_2_Title_01_30));
        confirmView.setText(getContext().getString(R.string.BT_07));
        cancelView.setText(getContext().getString(R.string.BT_17));
    }

    public CarBindingFailedDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // confirmView and cancelView are set in onCreate, which runs before the window attaches on
        // the first show.
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        confirmView.setOnClickListener(null);
        cancelView.setOnClickListener(null);
    }

    /**
     * The button showing BT_07 (tv_confirm here) calls onCancel and the one showing BT_17 calls
     * onConfirm, the same label-to-callback pairing as CarBindingDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissAllowed = true;
                dismiss();
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
                break;
            case R.id.tv_confirm:
                dismissAllowed = true;
                dismiss();
                if (clickListener != null) {
                    clickListener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Calls made before any button click are ignored, including cancels, which end in dismiss.
     * Once set, the flag stays true, so later dismiss calls go through.
     */
    @Override
    public void dismiss() {
        if (dismissAllowed) {
            super.dismiss();
        }
    }

    public void setClickListener(BindingFailedClickInterface clickListener) {
        this.clickListener = clickListener;
    }


    public interface BindingFailedClickInterface {

        void onCancel();

        void onConfirm();
    }

}
