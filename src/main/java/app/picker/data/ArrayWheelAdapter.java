/*
 * Serves a list as raw PickerData: an out-of-range index yields an empty string instead of
 * throwing, while count and indexOf go straight to the list, so an absent item gives -1.
 */
package app.picker.data;

import java.util.List;

import app.picker.PickerData;

public class ArrayWheelAdapter<T> implements PickerData {
    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }
    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
