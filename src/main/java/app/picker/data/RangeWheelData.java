/*
 * Presents the inclusive integer range from minValue to maxValue as picker items, computing each
 * value from its index rather than storing a list.
 */
package app.picker.data;

import app.picker.PickerData;

public class RangeWheelData implements PickerData {
    private int minValue;
    private int maxValue;
    public RangeWheelData(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        // Inclusive count, e.g. 1 to 12 gives 12; if maxValue is below minValue the count is zero
        // or negative and getItem returns 0 for every index.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Non-Integer or null input fails here and yields -1; an Integer outside the range is
            // not checked, so 20 in the range 1 to 12 gives 19.
            int item = (int) o;
            return item - minValue;
        } catch (Exception e) {
            // not an Integer value
        }
        return -1;
    }
}
