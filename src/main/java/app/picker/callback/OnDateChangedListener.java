/*
 * Callback receiving the new Date whenever the selected date changes.
 */
package app.picker.callback;

import java.util.Date;

/**
 * 时间选择回调
 *
 */

public interface OnDateChangedListener {
    void onDateChanged(Date date);
}
