/*
 * Callback receiving the array of selected positions whenever the selection changes.
 */
package app.picker.callback;

/**
 * 用户选中数据后返回
 *
 */

public interface PickerSelectCallback {
    void onSelectionChanged(int[] positions);
}
