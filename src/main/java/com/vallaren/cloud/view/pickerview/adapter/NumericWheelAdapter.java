/*
 * Presents every integer from minValue to maxValue inclusive as wheel rows; for example, 1 and 12
 * give 12 rows.
 */
package com.vallaren.cloud.view.pickerview.adapter;

import com.vallaren.cloud.view.wheelview.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {

    // 最小值
    private int minValue;
    // 最大值
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // An out-of-range index returns 0 instead of throwing.
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Only an Integer unboxes here; any other type, or null, throws and is mapped to -1.
            return (int) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }


}
