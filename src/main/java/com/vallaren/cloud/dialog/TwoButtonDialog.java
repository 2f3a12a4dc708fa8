/*
 * Base dialog with a title, a replaceable content area and two text buttons, all built from one
 * layout in the constructor. One shared click listener is attached to both buttons while the
 * dialog is on a window. On a click it may dismiss and mark clicked, then calls the external
 * ButtonClickListener if one is set, or else the onLeftClick/onRightClick hooks that subclasses
 * override. A button tagged "1" counts as emphasised: selectButton and highlightButtons set the
 * tag, and applyDarkMode recolours only untagged buttons. The alias methods at the end only
 * forward to the core setters or to the platform Dialog.
 */
package com.vallaren.cloud.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.vallaren.cloud.widget.R;

import log.Logger2;

public class TwoButtonDialog extends BaseDialog {
    /**
     * Set once in initViews from the inflated layout; subclasses use them directly.
     */
    protected TextView leftButton, rightButton, titleView;
    protected LinearLayout contentLayout, rootLayout;
    protected View lineAboveButtons, lineInButtons;
    /**
     * When set, it receives the clicks instead of the onLeftClick and onRightClick hooks.
     */
    protected BaseDialog.ButtonClickListener clickListener;
    protected boolean autoDismiss = true; // 点击按钮后是否自动消失
    /**
     * Set when a button press dismissed the dialog and cleared again by show(); it stays false
     * while autoDismiss is off.
     */
    private boolean clicked = false;

    public TwoButtonDialog(Context context) {
        this(context, R.style.my_dialog);
    }

    /**
     * Views are looked up right after the super constructor, so every setter in this class works
     * once construction returns.
     */
    public TwoButtonDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    /**
     * Sizes the content from getLayoutWidth and getLayoutHeight. It ends with selectButton(false),
     * so a new dialog emphasises the right button.
     */
    private void initViews(final Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.common_two_button_dialog, null),
                new ViewGroup.LayoutParams(getLayoutWidth(context), getLayoutHeight()));
        titleView = findViewById(R.id.tv_title);
        contentLayout = findViewById(R.id.content_layout);
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);
        rootLayout = findViewById(R.id.rootContentView);
        lineAboveButtons = findViewById(R.id.lineAboveOpt);
        lineInButtons = findViewById(R.id.lineInOpt);
        selectButton(false);
    }

    /**
     * Removes every child of the content area first, so only the given view stays;
     * replaceContentView also applies the given layout params.
     */
    protected void replaceContent(View contentView) {
        contentLayout.removeAllViews();
        contentLayout.addView(contentView);
    }

    protected void replaceContentView(View contentView, LinearLayout.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(contentView, params);
    }


    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Returns this so the call can be chained.
     */
    public TwoButtonDialog hideContent() {
        setContentVisibility(View.GONE);
        return this;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Both buttons get bold blue text and the tag, so applyDarkMode recolours neither.
     */
    public void highlightButtons() {
        leftButton.setTypeface(Typeface.DEFAULT_BOLD);
        rightButton.setTypeface(Typeface.DEFAULT_BOLD);
        leftButton.setTextColor(ContextCompat.getColor(getContext(), R.color.i_blue));
        leftButton.setTag("1");
        rightButton.setTextColor(ContextCompat.getColor(getContext(), R.color.i_blue));
        rightButton.setTag("1");
    }

    /**
     * Only the chosen button is painted blue. The other gets a plain typeface and loses its tag
     * but keeps its colour until applyDarkMode recolours it. Example: selectButton(true) after the
     * default leaves the right button blue and untagged until the next applyDarkMode.
     */
    public void selectButton(boolean isLeft) {
        if (isLeft) {
            leftButton.setTypeface(Typeface.DEFAULT_BOLD);
            rightButton.setTypeface(Typeface.DEFAULT);
            leftButton.setTextColor(ContextCompat.getColor(getContext(), R.color.i_blue));
            leftButton.setTag("1");
            rightButton.setTag(null);
        } else {
            leftButton.setTypeface(Typeface.DEFAULT);
            rightButton.setTypeface(Typeface.DEFAULT_BOLD);
            rightButton.setTextColor(ContextCompat.getColor(getContext(), R.color.i_blue));
            leftButton.setTag(null);
            rightButton.setTag("1");
        }
    }

    /**
     * Hook for subclasses, reached only when no clickListener is set.
     */
    protected void onLeftClick(View view) {

    }

    /**
     * With false, a button press leaves the dialog open and clicked unchanged.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setContentVisibility(int visibility) {
        contentLayout.setVisibility(visibility);
    }

    public void setButtonClickListener(BaseDialog.ButtonClickListener listener) {
        this.clickListener = listener;
    }

    public void setLineAboveColor(@ColorRes int resId) {
        lineAboveButtons.setBackgroundColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setLeftText(@StringRes int resId) {
        leftButton.setText(resId);
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    /**
     * Direct colours do not touch the tag, so an untagged button's colour is replaced on the next
     * applyDarkMode.
     */
    public void setLeftTextColor(@ColorInt int color) {
        leftButton.setTextColor(color);
    }

    public void setLeftTextColorRes(@ColorRes int resId) {
        setLeftTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setRightText(@StringRes int resId) {
        rightButton.setText(resId);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }

    public void setRightTextColor(@ColorInt int color) {
        rightButton.setTextColor(color);
    }

    public void setRightTextColorRes(@ColorRes int resId) {
        setRightTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setContentBackground(@DrawableRes int resId) {
        rootLayout.setBackgroundResource(resId);
    }

    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }


    /**
     * Writes to the layout's own title view rather than to the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setTitleColor(@ColorInt int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setLineInColor(@ColorRes int resId) {
        lineInButtons.setBackgroundColor(ContextCompat.getColor(getContext(), resId));
    }

    /**
     * Only the texts move; typefaces, colours and tags stay with their buttons.
     */
    public void swapButtonTexts() { // 交换两个按钮的文字
        CharSequence tmp = leftButton.getText();
        leftButton.setText(rightButton.getText());
        rightButton.setText(tmp);
    }

    /**
     * An IllegalArgumentException from the platform dismiss is logged instead of thrown.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            Logger2.logError(e);
        }
    }

    /**
     * Listeners are attached on attach and removed on detach, so the buttons have no click
     * handlers between a detach and the next attach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        leftButton.setOnClickListener(buttonClickListener);
        rightButton.setOnClickListener(buttonClickListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        leftButton.setOnClickListener(null);
        rightButton.setOnClickListener(null);
    }

    protected void onRightClick(View view) {
    }

    /**
     * With autoDismiss on, dismiss runs before the callback, so the callback runs on an already
     * dismissed dialog. Views with other ids are ignored.
     */
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_left_btn) {
                if (autoDismiss) {
                    clicked = true;
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onLeftBtnClick(view);
                } else {
                    onLeftClick(view);
                }
            } else if (view.getId() == R.id.tv_right_btn) {
                if (autoDismiss) {
                    clicked = true;
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onRightBtnClick(view);
                } else {
                    onRightClick(view);
                }
            }
        }
    };

    /**
     * clicked is cleared after super.show(), so isClicked only reports a press from the current
     * showing.
     */
    @Override
    public void show() {
        super.show();
        clicked = false;
    }

    /**
     * Lines, background and title always follow the mode. Each button is recoloured only when its
     * tag is null, so emphasised buttons stay blue.
     */
    @Override
    public void applyDarkMode(boolean isDarkMode) {
        super.applyDarkMode(isDarkMode);
        if (isDarkMode) {
            int lineColor = ContextCompat.getColor(getContext(), R.color.black_20);
            lineAboveButtons.setBackgroundColor(lineColor);
            lineInButtons.setBackgroundColor(lineColor);
            rootLayout.setBackgroundResource(R.drawable.common_dialog_bg_dark);
            setTitleColor(ContextCompat.getColor(getContext(), R.color.white_80));
            if (rightButton.getTag() == null) {
                rightButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white_80));
            }
            if (leftButton.getTag() == null) {
                leftButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white_80));
            }
        } else {
            int lineColor = ContextCompat.getColor(getContext(), R.color.color_c8c8c8);
            lineAboveButtons.setBackgroundColor(lineColor);
            lineInButtons.setBackgroundColor(lineColor);
            rootLayout.setBackgroundResource(R.drawable.common_dialog_bg_light);
            setTitleColor(ContextCompat.getColor(getContext(), R.color.light_text_color));
            if (rightButton.getTag() == null) {
                rightButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text_color));
            }
            if (leftButton.getTag() == null) {
                leftButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text_color));
            }
        }
    }

    /**
     * Both methods default to no-ops, so an implementation overrides only the button it needs.
     */
    public interface ButtonClickListener extends BaseDialog.ButtonClickListener {
        default void onLeftBtnClick(View leftBtn) {
        }

        default void onRightBtnClick(View rightBtn) {
        }
    }

    /**
     * The same listener under the names the screens use.
     */
    public interface TwoButtonClickListener extends ButtonClickListener {
    }

    public interface DialogBtnClickListener extends ButtonClickListener {
    }

    // The screens call some of the dialog's setters under other names; these hand on to the ones above.

    public void setOnButtonClickListener(BaseDialog.ButtonClickListener listener) {
        setButtonClickListener(listener);
    }

    public void setLeftButtonText(@StringRes int resId) {
        setLeftText(resId);
    }

    public void setLeftButtonText(String text) {
        setLeftText(text);
    }

    public void setRightButtonText(@StringRes int resId) {
        setRightText(resId);
    }

    public void setRightButtonText(String text) {
        setRightText(text);
    }

    public void setLeftBtnText(@StringRes int resId) {
        setLeftText(resId);
    }

    public void setLeftBtnText(String text) {
        setLeftText(text);
    }

    public void setRightBtnText(@StringRes int resId) {
        setRightText(resId);
    }

    public void setRightBtnText(String text) {
        setRightText(text);
    }

    public void setNegativeButtonText(@StringRes int resId) {
        setLeftText(resId);
    }

    public void setCancelButtonText(@StringRes int resId) {
        setLeftText(resId);
    }

    public void setPositiveButtonText(@StringRes int resId) {
        setRightText(resId);
    }

    public void setConfirmButtonText(@StringRes int resId) {
        setRightText(resId);
    }

    public void setConfirmButtonText(String text) {
        setRightText(text);
    }

    public void setConfirmText(@StringRes int resId) {
        setRightText(resId);
    }

    public void setConfirmText(String text) {
        setRightText(text);
    }

    /**
     * A colour resource id, or else a colour value.
     */
    private int toColor(int colorOrRes) {
        // A top byte of 0x7f marks app resource ids, so such values are looked up first. An ARGB
        // colour with alpha 0x7f, such as 0x7fff0000, is also tried; when no resource has that id,
        // the lookup throws and the value is used as given. 0xff0000ff has top byte 0xff and is
        // returned unchanged.
        if ((colorOrRes >>> 24) == 0x7f) {
            try {
                return ContextCompat.getColor(getContext(), colorOrRes);
            } catch (android.content.res.Resources.NotFoundException e) {
                return colorOrRes;
            }
        }
        return colorOrRes;
    }

    public void setLeftButtonTextColor(int colorOrRes) {
        setLeftTextColor(toColor(colorOrRes));
    }

    public void setRightButtonTextColor(int colorOrRes) {
        setRightTextColor(toColor(colorOrRes));
    }

    public void setLeftBtnTextColor(int colorOrRes) {
        setLeftTextColor(toColor(colorOrRes));
    }

    public void setRightBtnTextColor(int colorOrRes) {
        setRightTextColor(toColor(colorOrRes));
    }

    public void setLeftButtonColor(int colorOrRes) {
        setLeftTextColor(toColor(colorOrRes));
    }

    public void setRightButtonColor(int colorOrRes) {
        setRightTextColor(toColor(colorOrRes));
    }

    /**
     * The divider between the buttons shows only when both are visible. Example: hiding the left
     * button hides it, and showing the left one while the right is gone keeps it hidden.
     */
    public void setLeftButtonVisible(boolean visible) {
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        lineInButtons.setVisibility(visible && rightButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonVisible(boolean visible) {
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        lineInButtons.setVisibility(visible && leftButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the right button stays.
     */
    public void setSingleButton() {
        setLeftButtonVisible(false);
    }

    public void highlightRightButton() {
        selectButton(false);
    }

    /**
     * true emphasises the left button, false the right one.
     */
    public void setLeftButtonEmphasis(boolean emphasis) {
        selectButton(emphasis);
    }

    /**
     * This and the next style aliases all reset emphasis to the right button.
     */
    public void applyDefaultStyle() {
        selectButton(false);
    }

    public void setDefaultStyle() {
        selectButton(false);
    }

    public void initDefaultStyle() {
        selectButton(false);
    }

    public void useDefaultButtons() {
        selectButton(false);
    }

    public void useDefaultStyle() {
        selectButton(false);
    }

    public void setDarkStyle(boolean isDark) {
        setDarkMode(isDark);
    }

    public void setDarkTheme(boolean isDark) {
        setDarkMode(isDark);
    }

    public boolean isButtonClicked() {
        return isClicked();
    }

    /**
     * Returns the root content layout, the view that carries the background.
     */
    public android.view.View getDialogView() {
        return rootLayout;
    }

    public TextView getConfirmButton() {
        return rightButton;
    }

    public void setTitleText(@StringRes int resId) {
        setTitle(resId);
    }

    public void setTitleRes(@StringRes int resId) {
        setTitle(resId);
    }

    /**
     * Goes through setTitleVisibility, so subclasses that override it, such as TwoButtonMsgDialog,
     * also react.
     */
    public void setTitleVisible(boolean visible) {
        setTitleVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showTitle() {
        setTitleVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        setTitleVisibility(View.GONE);
    }

    public void setHeaderVisibility(int visibility) {
        setTitleVisibility(visibility);
    }

    /**
     * From here on the aliases forward to the platform Dialog; this group goes to
     * setCanceledOnTouchOutside, which only governs taps outside the window.
     */
    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setCancelOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setCancelableOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setCancelableOnOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setTouchOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setTouchOutsideCancel(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setCanceledOnTouch(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setDismissOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setCancelOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setTouchOutsideDismiss(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * This group forwards to setCancelable, which also governs the back key.
     */
    public void setCancelEnabled(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancelableFlag(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancelableByUser(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }
}
