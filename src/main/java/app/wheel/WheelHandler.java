/*
 * Runs work on the WheelView for messages posted from the timer tasks, on the thread whose looper
 * this handler uses. Code 1000 redraws the view, 2000 calls r(FLING) and 3000 calls m(). Any other
 * code is ignored.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.vallaren.view.wheelview.view.WheelView;

/****************************************
 * 功能说明: 定义重绘界面或者刷新界面的类
 *
 ***************************************/
public final class WheelHandler extends Handler {
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING = 2000;
    public static final int MSG_SCROLL_END = 3000;

    private final WheelView wheelView;

    public WheelHandler(WheelView view) {
        this.wheelView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INVALIDATE:
                this.wheelView.invalidate();
                break;

            case MSG_FLING:
                this.wheelView.r(WheelView.ACTION.FLING);
                break;

            case MSG_SCROLL_END:
                this.wheelView.m();
                break;
        }
    }
}
