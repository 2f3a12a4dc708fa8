/*
 * Callback receiving the selected Date together with the View involved.
 */
package app.picker.callback;

import android.view.View;

import java.util.Date;

/**
 * 时间选择结果回调
 *
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View view);
}
