/*
 * Confirmation callback that receives the picked Date and a View.
 */
package com.vallaren.cloud.view.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    //确定后触发回调
    void onTimeSelect(Date date, View iv);

}
