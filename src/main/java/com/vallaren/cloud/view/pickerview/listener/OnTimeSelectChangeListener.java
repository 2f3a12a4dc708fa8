/*
 * Callback fired while the time wheels change, receiving a Date.
 */
package com.vallaren.cloud.view.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    //滚轮发生变化回调
    void onTimeChange(Date date);

}
