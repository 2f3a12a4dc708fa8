/*
 * Holds the settings a time picker dialog reads, as public fields the caller sets after
 * construction: visible columns, labels, alignment, colors, spacing, date bounds and listeners.
 * The constructor fills only styling defaults. Date bounds, labels, offsets, item count and text
 * size stay at Java defaults (null, 0 or false) until they are set.
 */
package com.vallaren.cloud.view.pickerview.params;

import android.view.Gravity;

import com.vallaren.cloud.view.pickerview.listener.OnTimeSelectChangeListener;
import com.vallaren.cloud.view.pickerview.listener.OnTimeSelectListener;
import com.vallaren.cloud.view.wheelview.view.WheelView;

import java.util.Calendar;

public class TimePickerParam {

    // 是否显示年 月 日 时 分 秒
    public boolean[] typeFlags;
    //显示几个条目
    public int itemsVisible;
    //textsize
    public float textSize;

    public boolean showLabels;
    // label 年 月 日 时 分 秒
    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    public String hourLabel;
    public String minuteLabel;
    public String secondLabel;


    // 控件parent对齐方向
    public int gravity;
    // 控件文本显示对齐方向
    public int textGravity;


    //是否可循环滚动
    public boolean cyclic;
    // 分割线颜色
    public int dividerColor;
    // 字体颜色
    public int centerTextColor;
    // 分割线之间的字体颜色
    public int outerTextColor;


    // 行间距
    public float lineSpacing;
    // 是否中间行背景填充
    public boolean drawCenter;
    // 中间行背景填充
    public boolean drawHorizontal;
    // 选中分割线样式
    public WheelView.DividerType dividerType;
    // 最小可选取事件
    public Calendar startDate;
    // 默认选中事件
    public Calendar selectedDate;
    // 最大可选取事件
    public Calendar endDate;
    public int startYear;
    public int endYear;

    // 年月日时分秒 的显示偏移值
    public int yearOffset;
    public int monthOffset;
    public int dayOffset;
    public int hourOffset;
    public int minuteOffset;
    public int secondOffset;

    // 选中listener
    public OnTimeSelectListener timeSelectListener;
    // 选中改变 listener
    public OnTimeSelectChangeListener timeChangeListener;


    public TimePickerParam() {
        // One flag per column, in year, month, day, hour, minute, second order; by default only
        // the three date columns are shown.
        this.typeFlags = new boolean[]{true, true, true, false, false, false};
        showLabels = false;
        gravity = Gravity.CENTER;
        textGravity = Gravity.CENTER;

        // Unlike ItemsPickerParam, the wheels do not wrap around by default.
        this.cyclic = false;
        this.dividerColor = 0xFFa8a8a8;

        // The center row gets the dark grey and the outer rows the light grey; ItemsPickerParam
        // uses the same pair.
        this.centerTextColor = 0xFF2A2A2A;
        this.outerTextColor = 0xFFD5D5D5;

        this.lineSpacing = 1.6f;

        this.drawCenter = true;
        this.drawHorizontal = false;

        this.dividerType = WheelView.DividerType.FILL;

    }


}
