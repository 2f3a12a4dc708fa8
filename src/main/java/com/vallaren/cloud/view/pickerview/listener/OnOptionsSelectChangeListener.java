/*
 * Callback fired when the wheels scroll, passing values for two columns.
 */
package com.vallaren.cloud.view.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    //滚轮发生变化回调
    void onOptionsChange(int option1, int option2);

}
