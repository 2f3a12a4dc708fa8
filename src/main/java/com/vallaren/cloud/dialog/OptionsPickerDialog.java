package com.vallaren.cloud.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.vallaren.cloud.view.picker.config.PickerOptions;
import com.vallaren.cloud.view.pickerview.adapter.ArrayWheelAdapter;
import com.vallaren.view.wheelview.view.WheelView;

import java.util.List;

/**
 * A two-button dialog with one wheel of options (e.g. the battery capacities of the predicted
 * range screen), styled by the given PickerOptions. The confirm button hands the selected
 * index to the options' optionsSelectListener; cancel only closes.
 */
public class OptionsPickerDialog<T> extends TwoButtonDialog {

    private final PickerOptions options;
    private final int[] selected = new int[1];
    private final WheelView wheelView;

    public OptionsPickerDialog(Context context, PickerOptions options, List<T> items) {
        super(context);
        // confirm (onRightClick below) is the right button: its word too, as SendEmailDialog does
        swapButtonTexts();
        this.options = options;
        wheelView = new WheelView(context);
        if (options.labels != null) {
            wheelView.setLabel(options.labels[0]);
        }
        if (options.cyclic != null) {
            wheelView.setCyclic(options.cyclic[0]);
        }
        wheelView.setDividerColor(options.dividerColor);
        wheelView.setDividerType(options.dividerType);
        wheelView.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheelView.setTextColorOut(options.textColorOut);
        wheelView.setTextColorCenter(options.textColorCenter);
        wheelView.setCenterLabel(options.centerLabel);
        wheelView.setGravity(options.textGravity);
        wheelView.setTextSize(options.textSize);
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        if (options.selectedOptions != null) {
            selected[0] = options.selectedOptions[0];
            wheelView.setCurrentItem(selected[0]);
        }
        wheelView.setOnItemSelectedListener(index -> selected[0] = index);
        replaceContentView(wheelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void applyDarkMode(boolean isDarkMode) {
        super.applyDarkMode(isDarkMode);
        wheelView.setTextColorCenter(isDarkMode ? Color.WHITE : options.textColorCenter);
    }

    @Override
    protected void onRightClick(View view) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected.clone());
        }
    }
}
