package com.vallaren.cloud.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.vallaren.cloud.R;
import com.vallaren.cloud.widget.databinding.LayoutLoadingDialogBinding;

/**
 * The app's loading dialog: the looping loading animation with up to two lines of text below it.
 */
public class LoadingDialog extends Dialog {

    private static final String LOADING_ANIMATION = "data_loading.json";

    private final LayoutLoadingDialogBinding binding;

    public LoadingDialog(Context context) {
        super(context, R.style.my_dialog);
        binding = LayoutLoadingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.lottieAnimationView.setAnimation(LOADING_ANIMATION);
        binding.lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        setMessages(null, null);
    }

    /**
     * An empty line is hidden.
     */
    public void setMessages(@Nullable CharSequence msg, @Nullable CharSequence msg2) {
        binding.messageText.setText(msg);
        binding.messageText.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        binding.messageText2.setText(msg2);
        binding.messageText2.setVisibility(TextUtils.isEmpty(msg2) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        setMessages(title, null);
    }

    /**
     * Shows the dialog, or updates its texts when it is already showing.
     *
     * @param cancelable           whether back closes it
     * @param msg                  first line, none when empty
     * @param msg2                 second line, none when empty
     * @param cancelOnTouchOutside whether a touch outside closes it
     */
    public void showLoading(boolean cancelable, @Nullable String msg, @Nullable String msg2, boolean cancelOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setMessages(msg, msg2);
        if (isShowing() || isOwnerGone()) {
            return;
        }
        show();
    }

    @Override
    public void show() {
        super.show();
        binding.lottieAnimationView.playAnimation();
    }

    @Override
    public void dismiss() {
        binding.lottieAnimationView.cancelAnimation();
        super.dismiss();
    }

    /**
     * Dismisses only when showing and while the owning activity is still alive.
     */
    public void dismissSafely() {
        if (!isShowing() || isOwnerGone()) {
            return;
        }
        dismiss();
    }

    private boolean isOwnerGone() {
        Context context = getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
