/*
 * Indexed item source for a picker: fetch by position, count items, find an item's position.
 */
package app.picker;

public interface PickerData<T> {
    T getItem(int index);
    int getItemsCount();
    int indexOf(T item);
}
