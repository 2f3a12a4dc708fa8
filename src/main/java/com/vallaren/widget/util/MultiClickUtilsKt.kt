/*
 * Debounces clicks by storing the interval and the last click time as view tags. setMultiClick
 * installs a listener that runs the block only when enough time has passed since the previous
 * click.
 */
package com.vallaren.widget.util

import android.view.View
import com.vallaren.cloud.widget.R

/**
 *  <pre>
 *      desc: multi-click utils
 *  </pre>
 */

/**
 *  判断是否可以进行点击，两次点击间隔不小于设置的触发时间间隔
 */
private fun <T : View> T.isClickAllowed(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Every click resets the last time, even a blocked one, so rapid tapping keeps blocking. With
    // a delay of 200 and clicks at 1000, 1150 and 1300, only the first runs, since 150 < 200 each
    // time.
    val isAllow = currentTime - getClickLastTime() >= getTriggerDelay()
    setClickLastTime(currentTime)
    return isAllow
}

private fun <T : View> T.getClickLastTime(): Long {
    return if (getTag(R.id.click_last_time_key) != null) {
        this.getTag(R.id.click_last_time_key) as Long
    } else {
        0L
    }
}

private fun <T : View> T.getTriggerDelay(): Long {
    // With no stored delay, the default of -1 lets every click through.
    return if (this.getTag(R.id.multi_click_key) != null) {
        this.getTag(R.id.multi_click_key) as Long
    } else {
        -1L
    }
}

private fun <T : View> T.setClickLastTime(value: Long) {
    this.setTag(R.id.click_last_time_key, value)
}

private fun <T : View> T.setTriggerDelay(triggerDelay: Long) {
    this.setTag(R.id.multi_click_key, triggerDelay)
}

/**
 * 扩展点击事件
 * @param triggerDelay 触发时间间隔，默认 200ms
 * @param block 点击事件回调
 */
fun <T : View> T.setMultiClick(
    triggerDelay: Long = 200L,
    block: (T) -> Unit
) {
    this.setTriggerDelay(triggerDelay)
    this.setOnClickListener {
        if (isClickAllowed()) {
            block.invoke(this)
        }
    }
}
