package com.vallaren.cloud.view.pickerview.params;

import android.view.Gravity;

import com.vallaren.cloud.view.pickerview.listener.OnOptionsSelectChangeListener;
import com.vallaren.cloud.view.pickerview.listener.OnOptionsSelectListener;
import com.vallaren.cloud.view.wheelview.view.WheelView;

/**
 * Style and state bag for the item pickers; fields are read when the dialog is built.
 */
public class ItemsPickerParam {

    // 控件parent对齐方向
    public int gravity;
    // 控件文本显示对齐方向
    public int textGravity;

    //分割线颜色
    public int dividerColor;
    // 字体颜色
    public int textColor;
    // 中心行字体颜色
    public int centerTextColor;

    // 行间距
    public float lineSpacing;
    //是否可循环滚动
    public boolean cyclic;
    // 是否中间行背景填充
    public boolean drawCenter;
    // 选中分割线样式
    public WheelView.DividerType dividerType;
    // 选中选项
    public int[] selectedOptions;
    // 每列是否可滚动
    public boolean[] selectable;
    //显示几个条目
    public int itemsVisible;
    //textsize
    public float textSize;

    // 选中listener
    public OnOptionsSelectListener optionsSelectListener;
    // 选中改变 listener
    public OnOptionsSelectChangeListener optionsChangeListener;

    /**
     * Left null unless the caller sets it.
     */
    public int[] initialIndexes;
    // Label
    public String[] labels;

    /**
     * Items wheels scroll cyclically by default, unlike TimePickerParam.
     */
    public ItemsPickerParam() {
        gravity = Gravity.CENTER;
        textGravity = Gravity.CENTER;

        dividerColor = 0xFFa8a8a8;
        textColor = 0xFFD5D5D5;
        // Darker than textColor; TimePickerParam uses the same two grey values for the
        // center and outer colors.
        centerTextColor = 0xFF2A2A2A;

        lineSpacing = 1.6f;
        cyclic = true;

        drawCenter = false;

        dividerType = WheelView.DividerType.FILL;
    }
}
