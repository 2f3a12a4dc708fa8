package com.vallaren.cloud.view.picker.config;

import android.view.Gravity;

import com.vallaren.cloud.view.pickerview.listener.OnOptionsSelectChangeListener;
import com.vallaren.cloud.view.pickerview.listener.OnOptionsSelectListener;
import com.vallaren.view.wheelview.view.WheelView;

/**
 * Style and state of the option wheels the predicted-range screen builds itself and hands to
 * OptionsPickerDialog: one entry a wheel in the arrays; sizes in px.
 */
public class PickerOptions {

    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6F;
    public boolean centerLabel;
    public int textGravity = Gravity.CENTER;
    public int textSize = 18;
    public int itemHeight;
    public int visibleCount;

    public boolean[] cyclic;
    public String[] labels;
    public int[] xOffsets;
    public int[] selectedOptions;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
}
