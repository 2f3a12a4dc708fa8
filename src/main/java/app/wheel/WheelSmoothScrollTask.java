/*
 * Easing scroll run repeatedly by a Timer. Each run moves the WheelView by 10% of the remaining
 * offset, with at least 1 px in its sign, until at most 1 px remains. It then calls a() and
 * schedules MSG_SCROLL_END 200 ms later. Example: an offset of 25 takes steps of 2, 2, 2, then 1
 * from 19 down.
 */
package app.wheel;

import com.vallaren.view.wheelview.view.WheelView;

import java.util.TimerTask;

/****************************************
 * 功能说明: 类似缓动效果的滚动任务调度
 *
 ***************************************/

public final class WheelSmoothScrollTask extends TimerTask {
    private int remainingOffset;
    private int stepSize;

    private final WheelView wheelView;
    private final int initialOffset;

    public WheelSmoothScrollTask(WheelView view, final int realTotalOffset) {
        this.wheelView = view;
        this.initialOffset = realTotalOffset;
        // Integer.MAX_VALUE marks "not started"; the first run loads the real offset.
        this.remainingOffset = Integer.MAX_VALUE;
        this.stepSize = 0;
    }

    @Override
    public final void run() {
        if (this.remainingOffset == Integer.MAX_VALUE) {
            this.remainingOffset = this.initialOffset;
        }
        // The int cast truncates toward zero, so 9 × 0.1 gives 0, which the minimum-step rule
        // below turns into ±1.
        this.stepSize = (int) (this.remainingOffset * 0.1F);

        if (this.stepSize == 0) {
            if (this.remainingOffset < 0) {
                this.stepSize = -1;
            } else {
                this.stepSize = 1;
            }
        }

        if (Math.abs(this.remainingOffset) <= 1) {
            this.wheelView.a();
            // Removing any pending end message first means repeated endings collapse into one
            // delayed MSG_SCROLL_END.
            this.wheelView.getHandler().removeMessages(WheelHandler.MSG_SCROLL_END);
            this.wheelView.getHandler().sendEmptyMessageDelayed(WheelHandler.MSG_SCROLL_END, 200);
        } else {
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.stepSize);
            if (!this.wheelView.h()) {
                float itemHeight = this.wheelView.getItemHeight();
                float top = (-this.wheelView.getInitPosition() * itemHeight);
                float bottom = (this.wheelView.getItemsCount() - 1
                        - this.wheelView.getInitPosition()) * itemHeight;
                if (this.wheelView.getTotalScrollY() <= top
                        || this.wheelView.getTotalScrollY() >= bottom) {
                    // A step that reaches or passes an edge is undone, and the scroll ends as in
                    // the case above.
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.stepSize);
                    this.wheelView.a();
                    this.wheelView.getHandler().removeMessages(WheelHandler.MSG_SCROLL_END);
                    this.wheelView.getHandler().sendEmptyMessageDelayed(WheelHandler.MSG_SCROLL_END, 200);
                    return;
                }
            }
            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_INVALIDATE);
            this.remainingOffset -= this.stepSize;
        }
    }
}
