/*
 * Mutable options bag for a wheel picker, with public fields that callers set directly. The
 * constructor gives the same text and divider colors, 1.6 line spacing, FILL divider, cyclic flag
 * and centered gravities as Builder's initializer. Sizes, labels, callbacks and every array are
 * left at zero or null.
 */
package app.picker2;

import android.view.Gravity;

import app.picker.callback.OnRangeChangedListener;
import app.picker.callback.PickerSelectCallback;

import com.vallaren.view.wheelview.view.WheelView;

public class PickerOptions {
    public int textColorOut;
    public int textColorCenter;
    public int dividerColor;
    public WheelView.DividerType dividerType;
    public float lineSpacingMultiplier;
    public boolean isCenterLabel;
    public boolean isCyclic;
    public float lineSpacing;
    public int textSize;
    public String[] labels;
    public int textGravity;
    public int itemGravity;
    public PickerSelectCallback adapter;
    public OnRangeChangedListener listener;

    /**
     * The constructor sets no array or callback, so these stay null until a caller assigns them.
     * Only the single isCyclic flag has a default.
     */
    public int[] selectedIndexes;
    /** Per wheel: cyclic flags and text x offsets. */
    public boolean[] cyclic;
    public int[] textXOffsets;
    /** Item height and number of visible items; 0 keeps the wheel's default. */
    public int itemHeight;
    public int visibleCount;
    public boolean[] visibleFlags;
    public int[] dividerColors;


    public PickerOptions() {
        textColorOut = 0xFFA8A8A8;
        textColorCenter = 0xFF2A2A2A;
        dividerColor = 0xFFD5D5D5;
        lineSpacingMultiplier = 1.6F;
        isCenterLabel = false;
        dividerType = WheelView.DividerType.FILL;
        isCyclic = true;
        textGravity = Gravity.CENTER;
        itemGravity = Gravity.CENTER;
    }
}
