/*
 * Fling step run repeatedly by a Timer. On the first run the start velocity is capped to ±2000.
 * Each later run shifts the WheelView's total scroll by velocity/100 and moves the velocity 20
 * toward zero. It posts MSG_INVALIDATE every tick. Once |velocity| is 20 or less, it calls a() and
 * posts MSG_FLING instead. Example: starting at 3000, the velocity is capped to 2000, so the first
 * tick moves 20 px, and on the 100th run the velocity is 20 and the fling stops.
 */
package app.wheel;

import com.vallaren.view.wheelview.view.WheelView;

import java.util.TimerTask;

/****************************************
 * 功能说明: 惯性滑动任务调度
 *
 ***************************************/
public final class WheelFlingTask extends TimerTask {
    /**
     * The initial velocity that was set.
     */
    private final float initialVelocity;
    /**
     * The current velocity gets decreased.
     */
    private float currentVelocity;

    private final WheelView wheelView;

    public WheelFlingTask(WheelView view, final float velocityY) {
        this.wheelView = view;
        this.initialVelocity = velocityY;
        // Integer.MAX_VALUE marks "not started", so run() can apply the cap once on its first
        // call.
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                this.currentVelocity = this.initialVelocity > 0.0F ? 2000.0F : -2000.0F;
            } else {
                this.currentVelocity = this.initialVelocity;
            }
        }
        if (Math.abs(this.currentVelocity) >= 0.0F
                && Math.abs(this.currentVelocity) <= 20.0F) {
            this.wheelView.a();
            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_FLING);
            return;
        }
        // Truncates toward zero, and the value is subtracted, so a positive velocity lowers the
        // total scroll.
        int translateY = (int) ((this.currentVelocity / 100.0F));
        this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - translateY);
        if (!this.wheelView.h()) {
            float itemHeight = this.wheelView.getItemHeight();
            // The scroll range runs from -initPosition items to (count - 1 - initPosition) items,
            // in pixels.
            float top = (-this.wheelView.getInitPosition() * itemHeight);
            float bottom = (this.wheelView.getItemsCount() - 1
                    - this.wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an edge, that edge is moved to the pre-step position
            // (scroll + translateY), so the clamp below catches the wheel there.
            if (this.wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
                top = this.wheelView.getTotalScrollY() + translateY;
            } else if (this.wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                bottom = this.wheelView.getTotalScrollY() + translateY;
            }

            if (this.wheelView.getTotalScrollY() <= top) {
                // Past an edge, the scroll is clamped and the velocity is set to ±40. This tick's
                // decay then brings it to ±20, so the next run ends the fling.
                this.currentVelocity = 40.0F;
                this.wheelView.setTotalScrollY((int) top);
            } else if (this.wheelView.getTotalScrollY() >= bottom) {
                this.wheelView.setTotalScrollY((int) bottom);
                this.currentVelocity = -40.0F;
            }

        }

        if (this.currentVelocity < 0.0F) {
            this.currentVelocity = (this.currentVelocity + 20.0F);
        } else {
            this.currentVelocity = (this.currentVelocity - 20.0F);
        }
        this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_INVALIDATE);
    }
}
