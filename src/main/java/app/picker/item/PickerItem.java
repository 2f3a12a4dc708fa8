/*
 * Supplies the text a picker displays for an item.
 */
package app.picker.item;

public interface PickerItem {
    String getPickerViewText();
}
