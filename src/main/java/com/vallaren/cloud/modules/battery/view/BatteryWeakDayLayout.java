/*
 * Fills a horizontal row of six labels with weekday names, once, when the view is built. Every
 * constructor ends in initWeekDays, which inflates battery_details_week_days_layout into this
 * view, finds the six TextViews and labels each through DateUtils.weekDayName. Label k (1 to 6)
 * takes today's index from DateUtils.getDayOfWeek minus (7 - k), or, when that is below zero,
 * today's index plus a running offset. The names are not refreshed afterwards, so a view kept past
 * midnight shows the old days.
 */
package com.vallaren.cloud.modules.battery.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.DateUtils;

/**
 * 最近7天的选项布局
 */
public class BatteryWeakDayLayout extends LinearLayout
{
    public BatteryWeakDayLayout(Context context) {
        super(context);
        initWeekDays();
    }

    public BatteryWeakDayLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWeekDays();
    }

    public BatteryWeakDayLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWeekDays();
    }

    /**
     * Needs API 21, where the four-argument LinearLayout constructor exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BatteryWeakDayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWeekDays();
    }

    private void initWeekDays(){
        Context context = getContext();
        // Inflating with this as root attaches the row's children straight into this layout, so
        // rootView is this view itself and the lookups below search its new children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.battery_details_week_days_layout,this);
        setOrientation(LinearLayout.HORIZONTAL);
        TextView weekDay1 = (TextView)rootView.findViewById(R.id.weekDay1);
        TextView weekDay2 = (TextView)rootView.findViewById(R.id.weekDay2);
        TextView weekDay3 = (TextView)rootView.findViewById(R.id.weekDay3);
        TextView weekDay4 = (TextView)rootView.findViewById(R.id.weekDay4);
        TextView weekDay5 = (TextView)rootView.findViewById(R.id.weekDay5);
        TextView weekDay6 = (TextView)rootView.findViewById(R.id.weekDay6);

        int index = DateUtils.getDayOfWeek(System.currentTimeMillis());
        int index1;
        // avoid grows only in the below-zero branches, and since index - k rises as k falls, all
        // those branches come first, so the wrapped labels get index+1, index+2 and on in order;
        // for example, index 2 gives 3, 4, 5, 6, then 0 and 1.
        int avoid = 1;
        if ((index - 6) < 0) {
            index1 = index + avoid++;
        } else {
            index1 = index - 6;
        }
        weekDay1.setText(DateUtils.weekDayName(context, index1));
        int index2;
        if ((index - 5) < 0) {
            index2 = index + avoid++;
        } else {
            index2 = index - 5;
        }
        weekDay2.setText(DateUtils.weekDayName(context, index2));
        int index3;
        if ((index - 4) < 0) {
            index3 = index + avoid++;
        } else {
            index3 = index - 4;
        }
        weekDay3.setText(DateUtils.weekDayName(context, index3));
        int index4;
        if ((index - 3) < 0) {
            index4 = index + avoid++;
        } else {
            index4 = index - 3;
        }
        weekDay4.setText(DateUtils.weekDayName(context, index4));
        int index5;
        if ((index - 2) < 0) {
            index5 = index + avoid++;
        } else {
            index5 = index - 2;
        }
        weekDay5.setText(DateUtils.weekDayName(context, index5));
        int index6;
        if ((index - 1) < 0) {
            index6 = index + avoid++;
        } else {
            index6 = index - 1;
        }
        weekDay6.setText(DateUtils.weekDayName(context, index6));
    }
}
