/*
 * Confirmation callback that receives the chosen options as an int array.
 */
package com.vallaren.cloud.view.pickerview.listener;

public interface OnOptionsSelectListener {
    //确定后触发回调
    void onOptionsSelect(int[] options);

}
