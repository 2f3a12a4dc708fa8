/*
 * Wheel date-time dialog whose picker is set up once, in the constructor, from the picker Builder.
 * initPickerView first sets the calendar mode and optional year bounds. It then sets the range
 * from endDate and currentDate, the selection from startDate, and finally labels and style; a bad
 * range throws IllegalArgumentException. A change listener and the confirm handler read the
 * picker's time and pass it to the builder's timeListener and timeFormatter. setDate and setLunar
 * change the selection later.
 */
package com.vallaren.cloud.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pickerview.view.TimeWheelPicker;

import app.picker2.Builder;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Wheel date/time picker configured entirely from Builder. It writes pickerConfig.startDate,
 * so the same Builder instance is changed by this dialog.
 */
public class TimePickerDialog extends BasePickerDialog {

    Builder pickerConfig;
    TimeWheelPicker picker;

    public TimePickerDialog(Context context, Builder pickerBuilder) {
        super(context);
        this.pickerConfig = pickerBuilder;
        LinearLayout timePickerView = (LinearLayout) View.inflate(context, R.layout.picker_time_dialog, null);
        replaceContentWithParams(timePickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initPickerView(timePickerView);
    }

    /**
     * Here endDate acts as the lower bound and currentDate as the upper. With both set, a missing
     * or out-of-range startDate is replaced by endDate, the same Calendar object rather than a
     * copy. Example: endDate 1000 ms, currentDate 5000 ms, startDate 7000 ms; since 7000 > 5000,
     * startDate becomes endDate at 1000. With only one bound set, startDate is overwritten by that
     * bound even if it was already set.
     */
    private void adjustSelectedDate() { // 根据最小日期/最大日期调整初始化中的选择日期
        if (pickerConfig.endDate != null && pickerConfig.currentDate != null) {
            if (pickerConfig.startDate == null ||
                    pickerConfig.startDate.getTimeInMillis() < pickerConfig.endDate.getTimeInMillis()
                            || pickerConfig.startDate.getTimeInMillis() > pickerConfig.currentDate.getTimeInMillis()) {
                pickerConfig.startDate = pickerConfig.endDate;
            }
        } else if (pickerConfig.endDate != null) {
            pickerConfig.startDate = pickerConfig.endDate;
        } else if (pickerConfig.currentDate != null) {
            pickerConfig.startDate = pickerConfig.currentDate;
        }
    }

    private void initPickerView(LinearLayout timePickerView) {
        picker = new TimeWheelPicker(timePickerView, pickerConfig.visibleFields, pickerConfig.gravity, pickerConfig.textGravity);
        // The change listener is attached only when timeListener is set; a ParseException from
        // getTime skips that one notification.
        if (pickerConfig.timeListener != null) {
            picker.setSelectChangeListener(new TimeWheelPicker.OnSelectChangeListener() {

                @Override
                public void onSelectChanged() {
                    try {
                        Date date = picker.getTime();
                        pickerConfig.timeListener.onDateChanged(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        picker.setLunarCalendar(pickerConfig.isLunarMode);

        // Year bounds are applied only when both are non-zero and in order; otherwise setStartYear
        // and setEndYear are not called.
        if (pickerConfig.startYear != 0 && pickerConfig.endYear != 0 && pickerConfig.startYear <= pickerConfig.endYear) {
            applyTextSpacing();
        }

        // Each branch checks the bounds that are set and then calls applyRangeDate, so the range
        // and the startDate adjustment run on every path that does not throw. An endDate later
        // than currentDate throws. An endDate alone needs a year of at least 1900, and a
        // currentDate alone a year of at most 2100.
        if (pickerConfig.endDate != null && pickerConfig.currentDate != null) {
            if (pickerConfig.endDate.getTimeInMillis() > pickerConfig.currentDate.getTimeInMillis()) {
                throw new IllegalArgumentException("startDate can't be later than endDate");
            } else {
                applyRangeDate();
            }
        } else if (pickerConfig.endDate != null) {
            if (pickerConfig.endDate.get(Calendar.YEAR) < 1900) {
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            } else {
                applyRangeDate();
            }
        } else if (pickerConfig.currentDate != null) {
            if (pickerConfig.currentDate.get(Calendar.YEAR) > 2100) {
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            } else {
                applyRangeDate();
            }
        } else {
            applyRangeDate();
        }
        // Runs after applyRangeDate so the wheels show the adjusted startDate, or the current time
        // when it is still null.
        resetSelectedDate();

        picker.setLabels(pickerConfig.yearLabel, pickerConfig.monthLabel, pickerConfig.dayLabel, pickerConfig.hourLabel, pickerConfig.minuteLabel, pickerConfig.secondLabel);
        picker.setTextOffsets(pickerConfig.yearIndex, pickerConfig.monthIndex, pickerConfig.dayIndex, pickerConfig.hourIndex, pickerConfig.minuteIndex, pickerConfig.secondIndex);

        picker.setCenterLabel(pickerConfig.isCenterLabel);
        picker.setDividerColor(pickerConfig.dividerColor);
        picker.setDividerType(pickerConfig.dividerType);
        picker.setLineSpacingMultiplier(pickerConfig.lineSpacingMultiplier);
        picker.setOuterTextColor(pickerConfig.outerTextColor);
        picker.setCenterTextColor(pickerConfig.centerTextColor);
        picker.setLunarModeEnabled(pickerConfig.isLunarModeEnabled);
        picker.setItemSpacing(pickerConfig.itemSpacing);
        // A zero or negative textSize leaves the picker's text size unset.
        if (pickerConfig.textSize > 0) {
            picker.setTextSize(pickerConfig.textSize);
        }
    }

    /**
     * Passes endDate, then currentDate, to the picker, then adjusts startDate against them.
     */
    private void applyRangeDate() {
        picker.setRangeDate(pickerConfig.endDate, pickerConfig.currentDate);
        adjustSelectedDate();
    }

    private void applyTextSpacing() {
        picker.setStartYear(pickerConfig.startYear);
        picker.setEndYear(pickerConfig.endYear);
    }

    /**
     * Month comes from Calendar.MONTH, so it is zero-based when handed to setDateTime.
     */
    private void resetSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;
        if (pickerConfig.startDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
        } else {
            year = pickerConfig.startDate.get(Calendar.YEAR);
            month = pickerConfig.startDate.get(Calendar.MONTH);
            day = pickerConfig.startDate.get(Calendar.DAY_OF_MONTH);
            hour = pickerConfig.startDate.get(Calendar.HOUR_OF_DAY);
            minute = pickerConfig.startDate.get(Calendar.MINUTE);
            second = pickerConfig.startDate.get(Calendar.SECOND);
        }
        picker.setDateTime(year, month, day, hour, minute, second);
    }

    @Override
    protected void onConfirmClick(View view) {
        super.onConfirmClick(view);
        // With no timeFormatter, confirm only runs the base handling; a ParseException skips the
        // callback.
        if (pickerConfig.timeFormatter != null) {
            try {
                Date date = picker.getTime();
                pickerConfig.timeFormatter.onTimeSelect(date, view);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces startDate in the shared Builder and moves the wheels, without the clamping that
     * adjustSelectedDate applies.
     */
    public void setDate(Calendar date) {
        pickerConfig.startDate = date;
        resetSelectedDate();
    }

    /**
     * Reads the current selection before switching the calendar mode, then reapplies the labels
     * and restores the same date and time. If getTime throws ParseException, the mode is not
     * switched.
     */
    public void setLunar(boolean isLunar) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(picker.getTime());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            picker.setLunarCalendar(isLunar);
            picker.setLabels(pickerConfig.yearLabel, pickerConfig.monthLabel, pickerConfig.dayLabel, pickerConfig.hourLabel, pickerConfig.minuteLabel, pickerConfig.secondLabel);
            picker.setDateTime(year, month, day, hour, minute, second);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public boolean isCircular() {
        return picker.isCircular();
    }
}
