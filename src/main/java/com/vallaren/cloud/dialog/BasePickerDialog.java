package com.vallaren.cloud.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.vallaren.cloud.databinding.CommonPickerDialogBinding;

/**
 * A picker sheet at the bottom of the screen (common_picker_dialog): a title, a close icon, the picker's
 * wheels in the content area and a confirm button. Subclasses put their wheels in with
 * replaceContentWithParams and read them in onConfirmClick.
 */
public class BasePickerDialog extends BaseDialog {
    protected final CommonPickerDialogBinding binding;

    public BasePickerDialog(Context context) {
        super(context);
        binding = CommonPickerDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) window.setGravity(Gravity.BOTTOM);
        binding.cancelImage.setOnClickListener(v -> cancel());
        binding.button.setOnClickListener(this::onConfirmClick);
    }

    protected void replaceContentWithParams(View content, LinearLayout.LayoutParams params) {
        binding.contentLayout.removeAllViews();
        binding.contentLayout.addView(content, params);
    }

    /** The confirm button: closes the sheet; subclasses hand on the choice after this. */
    protected void onConfirmClick(View view) {
        dismiss();
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.titleText.setText(title);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        binding.titleText.setText(titleId);
    }

    public void setTitleVisibility(int visibility) {
        binding.titleText.setVisibility(visibility);
    }

    public void setContentBackgroundColor(int color) {
        binding.getRoot().setBackgroundColor(color);
    }
}
