/*
 * Turns raw touch events into press feedback: the view enlarges shortly after touch-down, vibrates
 * once held long enough, and shrinks on release, cancel or dragging out. A release counts only for
 * long presses or enabled clicks. Implementers keep onTouch abstract and call handleTouch from it.
 * Every listener shares the one PressScaleController in the companion, so only one view is pressed
 * at a time and a new down shrinks the view pressed before. Views passed in must implement
 * BigModeView.
 */
package com.vallaren.cloud.main.niustatus.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.PermissionUtils
import com.vallaren.view.TouchAreaUtils
import log.Logger2

/**
 * 按钮触摸监听器，提供按下缩放、长按震动、区域取消、点击触发等能力，
 */
fun interface ButtonTouchListener : View.OnTouchListener {

    /**
     * Down, move and cancel return false so the view keeps its own touch handling. Returning true
     * on up consumes the release, so the view's onTouchEvent never sees it; that happens only when
     * the controller still tracks a press, onUp accepts it and the finger lifts inside the view.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun handleTouch(view: View, event: MotionEvent?): Boolean {
        val controller = scaleController
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                controller.onDown(view)
                false
            }
            MotionEvent.ACTION_UP -> {
                if (!controller.isPressed)
                    return false
                //当按压事件，存在点击触发
                if (controller.onUp(isClickTriggerEnabled())) {
                    // A long press released outside the bounds still vibrates inside onUp but
                    // returns false here.
                    if(TouchAreaUtils.isTouchInView(view, event.rawX.toInt(), event.rawY.toInt())){
                        Logger2.error(tag, "-------------控件范围内长按抬起")
                        true
                    } else false
                } else false
            }
            MotionEvent.ACTION_CANCEL -> {
                controller.cancelScale()
                false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!controller.isPressed)
                    return false
                val inView = TouchAreaUtils.isTouchInView(
                    view,
                    event.rawX.toInt(),
                    event.rawY.toInt()
                )
                // Dragging out ends the press early, so the following up finds isPressed false and
                // returns false.
                if (!inView) {
                    controller.cancelScale()
                }
                false
            }
            else -> false
        }
    }

    /**
     * Default false: short taps are not consumed; override to make any release vibrate and return
     * true.
     */
    fun isClickTriggerEnabled(): Boolean = false

    /**
     * 触摸统一配置
     */
    companion object {

        /**
         * 210 + 190 = 400 ms is both when the hold vibration fires and the shortest hold onUp
         * treats as a long press.
         */
        const val pressDelay = 210L

        private val tag: String = ButtonTouchListener::class.java.simpleName

        private val scaleController: PressScaleController = PressScaleController()
    }

    /**
     * 压控制
     */
    class PressScaleController {
        private var pressStartTime: Long = 0L
        private var pressedView: View? = null

        /**
         * Holds the pending enlarge after down, or the pending delayed shrink after a quick up, so
         * either can be removed from the view's queue.
         */
        private var scaleTask: Runnable? = null
        private var vibrateTask: Runnable? = null

        private fun cancelPendingTasks(view: View) {
            scaleTask?.let {
                view.removeCallbacks(it)
                scaleTask = null
            }
            vibrateTask?.let {
                view.removeCallbacks(it)
                vibrateTask = null
            }
        }

        fun cancelScale() {
            Logger2.info(tag, "cancel 缩小")
            pressedView?.let { view ->
                cancelPendingTasks(view)
                //缩小
                (view as BigModeView).setBigMode(false)
                pressedView = null
            }
        }

        /**
         * Ends any earlier press first, then records this view and its start time and posts the
         * enlarge at 20 ms and the vibration at 400 ms.
         */
        fun onDown(view: View) {
            Logger2.info(tag, "down")
            cancelScale()
            pressedView = view
            pressStartTime = System.currentTimeMillis()
            cancelPendingTasks(view)

            val delayScaleTask = Runnable {
                Logger2.info(tag, "delayScaleTask 放大")
                scaleTask = null
                //放大
                (view as BigModeView).setBigMode(true)
            }
            scaleTask = delayScaleTask

            val delayVibrateTask = Runnable {
                Logger2.info(tag, "delayVibrateTask 震动")
                vibrateTask = null
                if (pressedView != null) {
                    ActivityStack.currentActivity()?.let { PermissionUtils.vibrateOnce(it, 30) }
                }
            }
            vibrateTask = delayVibrateTask

            view.postDelayed(delayScaleTask, 20)
            view.postDelayed(delayVibrateTask, pressDelay + 190L)
        }

        /**
         * Returns false when no press was recorded; otherwise vibrates and returns true for holds
         * over 400 ms, or for any press when enableClickTrigger is set. A 60 ms tap has already
         * enlarged at 20 ms and shrinks 100 ms after release; a 500 ms hold shrinks at once and
         * returns true.
         */
        fun onUp(enableClickTrigger: Boolean) : Boolean{
            Logger2.info(tag, "up")
            val view = pressedView
            pressedView = null
            val duration = System.currentTimeMillis() - pressStartTime
            view?.let {
                cancelPendingTasks(view)
                if (duration > 100) {
                    (view as BigModeView).setBigMode(false)
                } else {
                    val shrinkTask = Runnable {
                        (view as BigModeView).setBigMode(false)
                    }
                    // Stored as scaleTask so a new down on the same view removes this pending
                    // shrink.
                    scaleTask = shrinkTask
                    view.postDelayed(shrinkTask, 100)
                }
            }
            view ?: return false
            if (duration > pressDelay + 190) {
                // 长按，直接震动并触发动作
                ActivityStack.currentActivity()?.let { PermissionUtils.vibrateOnce(it, 30) }
                return true
            }else if(enableClickTrigger){
                // 普通单击
                ActivityStack.currentActivity()?.let { PermissionUtils.vibrateOnce(it, 30) }
                return true
            }
            return false
        }

        val isPressed: Boolean
            get() = pressedView != null
    }
}
