package com.vallaren.cloud.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.vallaren.cloud.widget.R;

/**
 * Dialog with a title, a content area and a single confirm button; it shares the two-button
 * dialog's layout with the left button and its divider hidden.
 */
public class OneButtonDialog extends BaseDialog {

    /**
     * The confirm button's click. Screens implement it under one of three names; each default hands
     * on to the next, so whichever one is overridden is called.
     */
    public interface OnButtonClickListener {
        default void onClick2(View view) {
            onBtnClick(view);
        }

        default void onBtnClick(View view) {
            onButtonClick(view);
        }

        default void onButtonClick(View view) {
        }
    }

    protected TextView titleView;
    protected TextView confirmButton;
    protected LinearLayout contentLayout;
    protected LinearLayout rootLayout;
    protected View bottomLine;
    private OnButtonClickListener clickListener;
    private View.OnClickListener viewClickListener;
    private boolean autoDismiss = true;

    public OneButtonDialog(Context context) {
        this(context, R.style.my_dialog);
    }

    public OneButtonDialog(Context context, int theme) {
        super(context, theme);
        setContentView(LayoutInflater.from(context).inflate(R.layout.common_two_button_dialog, null),
                new ViewGroup.LayoutParams(getLayoutWidth(context), getLayoutHeight()));
        titleView = findViewById(R.id.tv_title);
        contentLayout = findViewById(R.id.content_layout);
        rootLayout = findViewById(R.id.rootContentView);
        bottomLine = findViewById(R.id.lineAboveOpt);
        confirmButton = findViewById(R.id.tv_right_btn);
        findViewById(R.id.tv_left_btn).setVisibility(View.GONE);
        findViewById(R.id.lineInOpt).setVisibility(View.GONE);
        confirmButton.setTextColor(ContextCompat.getColor(context, R.color.i_blue));
        confirmButton.setOnClickListener(this::onButtonClicked);
    }

    private void onButtonClicked(View view) {
        if (autoDismiss) {
            dismiss();
        }
        if (clickListener != null) {
            clickListener.onClick2(view);
        } else if (viewClickListener != null) {
            viewClickListener.onClick(view);
        } else {
            onConfirmClick(view);
        }
    }

    /**
     * Called on the button when no listener is set.
     */
    protected void onConfirmClick(View view) {
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public View getBottomLine() {
        return bottomLine;
    }

    protected void replaceContent(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        clickListener = listener;
        viewClickListener = null;
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        viewClickListener = listener;
        clickListener = null;
    }

    /**
     * Whether the button closes the dialog before its click is handed on; true by default.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    public void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }

    public void setConfirmText(@StringRes int resId) {
        confirmButton.setText(resId);
    }

    public void setConfirmTextColor(@ColorInt int color) {
        confirmButton.setTextColor(color);
    }

    @Override
    public void applyDarkMode(boolean isDarkMode) {
        super.applyDarkMode(isDarkMode);
        Context context = getContext();
        bottomLine.setBackgroundColor(ContextCompat.getColor(context, isDarkMode ? R.color.black_20 : R.color.color_c8c8c8));
        rootLayout.setBackgroundResource(isDarkMode ? R.drawable.common_dialog_bg_dark : R.drawable.common_dialog_bg_light);
        titleView.setTextColor(ContextCompat.getColor(context, isDarkMode ? R.color.white_80 : R.color.light_text_color));
    }
}
