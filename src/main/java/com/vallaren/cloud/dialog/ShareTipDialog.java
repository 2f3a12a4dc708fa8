/*
 * Shows a centered message dialog whose width is Configure.Dimens.screenWidth less 105dp. show
 * builds the window and then hands the view and message to bindViews, which fills in the text and
 * wires the button.
 */
package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.utils.DensityUtil;

/**
 * One-button message dialog; each show call creates a new Dialog, and its button dismisses that
 * dialog.
 */
public class ShareTipDialog implements View.OnClickListener {

    private TextView infoView;
    private Dialog dialog;

    public void show(Context context, String msg) {
        View view = View.inflate(context, R.layout.dialog_one_button, null);
        // The dialog field is replaced on every call, so it tracks only the latest dialog.
        // bindViews must run after this assignment because it tags the button with that dialog.
        dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = Configure.Dimens.screenWidth - DensityUtil.dip2px(
                context.getApplicationContext(), 105);
        window.setAttributes(attr);
        bindViews(view, msg);
        dialog.show();
    }

    private void bindViews(View view, String msg) {
        infoView = (TextView) view.findViewById(R.id.text_onebtn_info);
        infoView.setText(msg);

        TextView btnView = (TextView) view
                .findViewById(R.id.text_onebtn_confirm);
        // The tag ties each button to its own dialog, so a click closes the dialog it sits in even
        // after a later show has replaced the field.
        btnView.setTag(dialog);
        btnView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_onebtn_confirm:
                // The null check covers clicks on a view with no dialog attached.
                Dialog target = (Dialog) v.getTag();
                if (target != null) {
                    target.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
