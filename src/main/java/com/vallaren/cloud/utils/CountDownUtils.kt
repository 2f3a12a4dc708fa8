/*
 * Keeps one shared countdown that reports the remaining whole seconds to a listener each second,
 * then signals the end. Start only builds a timer when none exists, so call cancel first to apply
 * a new count or a new listener.
 */
package com.vallaren.cloud.utils

import android.os.CountDownTimer

object CountDownUtils {
    private var timer: CountDownTimer? = null

    interface CountDownListener {
        fun onCountDown(timer: Long, isEnd: Boolean)
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    fun start(num: Int, timerListener: CountDownListener) {
        if (null == timer) {
            // The timer runs num+1 seconds, so num = 3 gives 4000 ms; a tick with 2999 ms left
            // reports 2 because the division truncates.
            timer = object : CountDownTimer(((num + 1) * 1000L), 1000) {
                override fun onFinish() {
                    timerListener.onCountDown(0, true)
                }

                override fun onTick(millisUntilFinished: Long) {
                    timerListener.onCountDown(millisUntilFinished / 1000, false)
                }
            }
        }
        timer?.start()
    }
}
