package com.vallaren.cloud.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.vallaren.cloud.databinding.CommonPickerDialog2Binding;

import java.util.ArrayList;
import java.util.List;

import app.picker.data.ArrayWheelAdapter;
import app.picker2.PickerOptions;

/**
 * The newer one-wheel picker sheet (common_picker_dialog2): cancel and confirm above the wheel, a light and
 * a dark look. On confirm the options' adapter is told the chosen position.
 */
public class ItemPickerDialog2<T> extends BaseDialog {
    private final CommonPickerDialog2Binding binding;
    private List<T> items = new ArrayList<>();
    private PickerOptions options = new PickerOptions();

    public ItemPickerDialog2(Context context) {
        super(context);
        binding = CommonPickerDialog2Binding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) window.setGravity(Gravity.BOTTOM);
        binding.wheelView.setCyclic(false);
        binding.cancelText.setOnClickListener(v -> cancel());
        binding.confirmText.setOnClickListener(v -> {
            dismiss();
            if (options.adapter != null && !items.isEmpty()) {
                options.adapter.onSelectionChanged(new int[]{binding.wheelView.getCurrentItem()});
            }
        });
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        binding.wheelView.setAdapter(new ArrayWheelAdapter<>(this.items));
        applySelection();
    }

    public void setPickerParam(PickerOptions options) {
        this.options = options != null ? options : new PickerOptions();
        if (this.options.textSize > 0) binding.wheelView.setTextSize(this.options.textSize);
        binding.wheelView.setLineSpacingMultiplier(this.options.lineSpacingMultiplier);
        binding.wheelView.setDividerType(this.options.dividerType);
        binding.wheelView.setGravity(this.options.textGravity);
        applySelection();
    }

    private void applySelection() {
        int index = options.selectedIndexes != null && options.selectedIndexes.length > 0
                ? options.selectedIndexes[0] : 0;
        binding.wheelView.setCurrentItem(index >= 0 && index < items.size() ? index : 0);
    }

    @Override
    public void applyDarkMode(boolean isDarkMode) {
        binding.container.setBackgroundColor(isDarkMode ? 0xFF1E1E1E : Color.WHITE);
        binding.wheelView.setTextColorCenter(isDarkMode ? Color.WHITE : options.textColorCenter);
        binding.wheelView.setTextColorOut(options.textColorOut);
        binding.wheelView.setDividerColor(isDarkMode ? 0xFF4A4A4A : options.dividerColor);
        int text = isDarkMode ? Color.WHITE : 0xFF2A2A2A;
        binding.cancelText.setTextColor(text);
        binding.confirmText.setTextColor(text);
    }
}
