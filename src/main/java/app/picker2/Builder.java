/*
 * Mutable holder of settings for a date and time wheel picker. Callers read and write its public
 * fields directly. An instance initializer fills in the defaults before any constructor body runs,
 * so every instance starts from the same values.
 */
package app.picker2;

import android.view.Gravity;

import app.picker.callback.OnDateChangedListener;
import app.picker.callback.OnTimeSelectListener;

import com.vallaren.view.wheelview.view.WheelView;

import java.util.Calendar;

public class Builder {
    public boolean[] visibleFields;
    public Calendar currentDate;
    public Calendar startDate;
    public Calendar endDate;
    public int startYear;
    public int endYear;
    public boolean isLunarMode;

    public float itemSpacing;
    public int textSize;
    public int gravity;
    public int textGravity;

    public boolean isCyclic;
    public boolean isLunarModeEnabled;
    public boolean isCenterLabel;
    public int outerTextColor;
    public int centerTextColor;
    public int dividerColor;
    public float lineSpacingMultiplier;
    public WheelView.DividerType dividerType;

    public OnTimeSelectListener timeFormatter;
    public OnDateChangedListener timeListener;
    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    public String hourLabel;
    public String minuteLabel;
    public String secondLabel;
    /**
     * The six index fields get no initializer and so start at 0, the same as the size, year and
     * spacing fields.
     */
    public int yearIndex;
    public int monthIndex;
    public int dayIndex;
    public int hourIndex;
    public int minuteIndex;
    public int secondIndex;

    {
        // One flag per wheel, six in all. Only the first three start visible and the last three
        // start hidden.
        visibleFields = new boolean[]{true, true, true, false, false, false};
        isLunarMode = false;
        gravity = Gravity.CENTER;
        textGravity = Gravity.CENTER;
        isCenterLabel = false;
        // ARGB colors with full alpha in the top byte: grey outer text, near-black centered text
        // and a light grey divider. These match PickerOptions' defaults.
        outerTextColor = 0xFFA8A8A8;
        centerTextColor = 0xFF2A2A2A;
        dividerColor = 0xFFD5D5D5;
        lineSpacingMultiplier = 1.6F;
        isCyclic = true;
        isLunarModeEnabled = false;
        // FILL divider and the 1.6 line spacing above are the same values that PickerOptions'
        // constructor sets.
        dividerType = WheelView.DividerType.FILL;
    }
}
