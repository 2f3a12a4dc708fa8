package com.vallaren.cloud.view.pickerview.view;

import android.view.View;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pickerview.adapter.NumericWheelAdapter;
import com.vallaren.view.wheelview.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The date and time wheels of the time picker (picker_time_dialog: year, month, day, hour, min, second), the
 * ones the type flags show. The wheels keep within the range set (the months of the first and last year, the
 * days of the month shown), and the chosen time reads back as a Date. Months are 0-based as in Calendar.
 */
public class TimeWheelPicker {

    public interface OnSelectChangeListener {
        void onSelectChanged();
    }

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel;
    private final WheelView[] wheels;
    private int startYear = DEFAULT_START_YEAR, endYear = DEFAULT_END_YEAR;
    private int startMonth = 1, endMonth = 12;
    private int startDay = 1, endDay = 31;
    private boolean lunar;
    private boolean lunarModeEnabled;
    private boolean circular;
    private OnSelectChangeListener selectChangeListener;

    public TimeWheelPicker(View view, boolean[] type, int gravity, int textGravity) {
        yearWheel = view.findViewById(R.id.year);
        monthWheel = view.findViewById(R.id.month);
        dayWheel = view.findViewById(R.id.day);
        hourWheel = view.findViewById(R.id.hour);
        minuteWheel = view.findViewById(R.id.min);
        secondWheel = view.findViewById(R.id.second);
        wheels = new WheelView[]{yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel};
        for (int i = 0; i < wheels.length; i++) {
            boolean shown = type == null || (i < type.length && type[i]);
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i].setGravity(textGravity);
            wheels[i].setCyclic(false);
        }
        yearWheel.setOnItemSelectedListener(index -> {
            updateMonths();
            updateDays();
            notifyChanged();
        });
        monthWheel.setOnItemSelectedListener(index -> {
            updateDays();
            notifyChanged();
        });
        dayWheel.setOnItemSelectedListener(index -> notifyChanged());
        hourWheel.setOnItemSelectedListener(index -> notifyChanged());
        minuteWheel.setOnItemSelectedListener(index -> notifyChanged());
        secondWheel.setOnItemSelectedListener(index -> notifyChanged());
    }

    public void setSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    private void notifyChanged() {
        if (selectChangeListener != null) selectChangeListener.onSelectChanged();
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /** The earliest and latest dates that can be chosen; a null bound leaves that end as it is. */
    public void setRangeDate(Calendar start, Calendar end) {
        if (start != null) {
            startYear = start.get(Calendar.YEAR);
            startMonth = start.get(Calendar.MONTH) + 1;
            startDay = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null) {
            endYear = end.get(Calendar.YEAR);
            endMonth = end.get(Calendar.MONTH) + 1;
            endDay = end.get(Calendar.DAY_OF_MONTH);
        }
    }

    /** Shows the given time (month 0-based), kept within the range. */
    public void setDateTime(int year, int month, int day, int hour, int minute, int second) {
        year = Math.max(startYear, Math.min(endYear, year));
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
        yearWheel.setCurrentItem(year - startYear);
        updateMonths();
        monthWheel.setCurrentItem(Math.max(0, month + 1 - firstMonth()));
        updateDays();
        dayWheel.setCurrentItem(Math.max(0, day - firstDay()));
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setCurrentItem(hour);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setCurrentItem(minute);
        secondWheel.setAdapter(new NumericWheelAdapter(0, 59));
        secondWheel.setCurrentItem(second);
    }

    private int selectedYear() {
        return startYear + yearWheel.getCurrentItem();
    }

    private int firstMonth() {
        return selectedYear() == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return selectedYear() == endYear ? endMonth : 12;
    }

    private int selectedMonth() {
        return firstMonth() + monthWheel.getCurrentItem();
    }

    private int firstDay() {
        return selectedYear() == startYear && selectedMonth() == startMonth ? startDay : 1;
    }

    private int lastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear(), selectedMonth() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return selectedYear() == endYear && selectedMonth() == endMonth ? Math.min(days, endDay) : days;
    }

    private void updateMonths() {
        int month = selectedMonthOrFirst();
        monthWheel.setAdapter(new NumericWheelAdapter(firstMonth(), lastMonth()));
        monthWheel.setCurrentItem(Math.max(0, Math.min(lastMonth(), month) - firstMonth()));
    }

    private int selectedMonthOrFirst() {
        return monthWheel.getAdapter() == null ? firstMonth() : selectedMonth();
    }

    private void updateDays() {
        int day = dayWheel.getAdapter() == null ? firstDay() : firstDay() + dayWheel.getCurrentItem();
        dayWheel.setAdapter(new NumericWheelAdapter(firstDay(), lastDay()));
        dayWheel.setCurrentItem(Math.max(0, Math.min(lastDay(), day) - firstDay()));
    }

    public Date getTime() throws ParseException {
        String text = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", selectedYear(), selectedMonth(),
                firstDay() + dayWheel.getCurrentItem(), hourWheel.getCurrentItem(),
                minuteWheel.getCurrentItem(), secondWheel.getCurrentItem());
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
    }

    public void setLabels(String year, String month, String day, String hour, String minute, String second) {
        String[] labels = {year, month, day, hour, minute, second};
        for (int i = 0; i < wheels.length; i++) {
            if (labels[i] != null) wheels[i].setLabel(labels[i]);
        }
    }

    public void setTextOffsets(int year, int month, int day, int hour, int minute, int second) {
        int[] offsets = {year, month, day, hour, minute, second};
        for (int i = 0; i < wheels.length; i++) wheels[i].setTextXOffset(offsets[i]);
    }

    public void setCenterLabel(boolean centerLabel) {
        for (WheelView wheel : wheels) wheel.setCenterLabel(centerLabel);
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) wheel.setDividerColor(color);
    }

    public void setDividerType(WheelView.DividerType type) {
        for (WheelView wheel : wheels) wheel.setDividerType(type);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView wheel : wheels) wheel.setLineSpacingMultiplier(multiplier);
    }

    /** Extra room between rows, as a line spacing multiplier; 0 keeps the line spacing. */
    public void setItemSpacing(float spacing) {
        if (spacing > 0) setLineSpacingMultiplier(spacing);
    }

    public void setOuterTextColor(int color) {
        for (WheelView wheel : wheels) wheel.setTextColorOut(color);
    }

    public void setCenterTextColor(int color) {
        for (WheelView wheel : wheels) wheel.setTextColorCenter(color);
    }

    public void setTextSize(int size) {
        for (WheelView wheel : wheels) wheel.setTextSize(size);
    }

    /** The wheels show the Gregorian calendar; the app asks for no lunar dates. */
    public void setLunarCalendar(boolean lunar) {
        this.lunar = lunar;
    }

    public void setLunarModeEnabled(boolean enabled) {
        this.lunarModeEnabled = enabled;
    }

    public boolean isCircular() {
        return circular;
    }
}
