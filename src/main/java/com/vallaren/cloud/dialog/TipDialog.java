/*
 * Two-button prompt whose layout is inflated in the constructor, so the text and colour setters
 * can be called before show. Either button first drops taps that UIUtils.isFastClickWithin(500)
 * flags. It then calls the matching HandleListener method, if one is set, and dismisses.
 */
package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.UIUtils;

/**
 * 显示tips信息的dialog
 */

public class TipDialog extends Dialog implements View.OnClickListener {

    TextView titleView;
    TextView contentView;
    HandleListener listener;
    TextView confirmView;
    TextView cancelView;

    public void setHandleListener(HandleListener listener) {
        this.listener = listener;
    }

    public TipDialog(Context context) {
        super(context, R.style.my_dialog);
        setContentView(R.layout.dialog_tip);
        titleView = (TextView) findViewById(R.id.tip_title);
        contentView = (TextView) findViewById(R.id.tip_content);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Lets the content text view be scrolled by touch when its text runs past its bounds.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

    }


    /**
     * Because this takes a String, it is an overload next to Dialog's setTitle(CharSequence). A
     * String argument selects this one, which fills the layout's title view rather than the window
     * title.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }

    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setConfirmText(String text) {
        if (confirmView != null) {
            confirmView.setText(text);
        }
    }

    public void setCancelText(String text) {
        if (cancelView != null) {
            cancelView.setText(text);
        }
    }

    public void setTitleColor(int titleColor) {
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
    }

    public void setContentColor(int contentColor) {
        if (contentView != null) {
            contentView.setTextColor(contentColor);
        }
    }

    public void setConfirmColor(int confirmColor) {
        if (confirmView != null) {
            confirmView.setTextColor(confirmColor);
        }
    }

    public void setCancelColor(int color) {
        if (cancelView != null) {
            cancelView.setTextColor(color);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // A tap within 500 ms of the previous one, as judged by UIUtils, returns without
                // calling the listener or closing the dialog.
                if (UIUtils.isFastClickWithin(500)) {
                    return;
                }
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;

            case R.id.tv_confirm:
                if (UIUtils.isFastClickWithin(500)) {
                    return;
                }
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * onConfirm or onCancel runs once per accepted tap, before the dialog closes.
     */
    public interface HandleListener {
        void onConfirm();
        void onCancel();
    }


}
