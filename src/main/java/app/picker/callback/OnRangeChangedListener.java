/*
 * Callback receiving the new start and end values when a range changes.
 */
package app.picker.callback;

public interface OnRangeChangedListener {
    void onRangeChanged(int start, int end);
}
