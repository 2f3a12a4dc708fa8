/*
 * Runs a timed walk through the examination items. Each step marks the previous item finished and
 * the current one as checking, reports system changes and a percentage, and scrolls ahead as the
 * walk nears the last visible rows. initChecking must run first to create the handler and adapter,
 * then setItemList, then startChecking. stopChecking and beginChecking pause and resume without
 * resetting the position. Steps are chained MSG_NEXT messages with a random extra delay, and a
 * final MSG_FINISH marks the last item and reports completion.
 */
package com.vallaren.cloud.modules.examination.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.IntRange;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.modules.examination.bean.SmartExamineItem;
import com.vallaren.utils.SafeHandler;

import java.util.List;
import java.util.Random;

import log.Logger2;

public class SmartExamineListView extends ListView implements SafeHandler.HandlerCallback {
    final String TAG = "SmartExamineListView";
    /**
     * Codes for the step chain; removeCallbacksAndMessages drops every pending one on reset, stop
     * and a new list.
     */
    final int MSG_NEXT = 10;
    final int MSG_FINISH = 11;

    private SmartExamineItemAdapter adapter;
    private CheckingCallback checkingCallback;

    private int itemCount;
    private int checkingIndex;
    private SmartExamineItem checkingItem;


    private SafeHandler handler;
    private Random random;
    /**
     * -1 means no system has been reported yet in this run; otherwise it holds 1 to 4 as given by
     * getSystemType.
     */
    int currentSystemType = -1;
    private int stepDelay = 400;

    public SmartExamineListView(Context context) {
        super(context);
    }

    public SmartExamineListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartExamineListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming every event here also blocks user scrolling, so only smoothScrollToPosition
        // moves the list.
        return true;//不能被点击
    }

    public void setSmartExamineCheckingCallback(CheckingCallback callback) {
        this.checkingCallback = callback;
    }

    /**
     * 获取系统类型：电力系统、电池系统、智能系统、整车电子/联网系统
     */
    private int getSystemType(SmartExamineItem item) {
        // The order of the prefix tests decides the type; items outside the four prefixes give -1
        // and never trigger a system change.
        if (item.isPowerSystem()) {
            return 1;
        } else if (item.isBatterySystem()) {
            return 2;
        } else if (item.isSmartSystem()) {
            return 3;
        } else if (item.isElectSystem()) {
            return 4;
        }
        return -1;
    }

    public void resetChecking() {
        checkingItem = null;
        currentSystemType = -1;
        handler.removeCallbacksAndMessages(null);
        itemCount = 0;
        checkingIndex = 0;
    }

    public void initChecking() {
        handler = new SafeHandler(this);
        random = new Random();

        adapter = new SmartExamineItemAdapter();
        setAdapter(adapter);
    }

    public void beginChecking() {
        // Resumes the chain from the current index and state, without the empty-list check that
        // startChecking makes.
        handler.sendEmptyMessageDelayed(MSG_NEXT, 100);
    }

    public void stopChecking() {
        handler.removeCallbacksAndMessages(null);
    }

    public void startChecking() {
        checkingIndex = 0;
        // With no items the callback completes at once and no message is queued.
        if (itemCount == 0) {
            if (this.checkingCallback != null) {
                this.checkingCallback.onCheckingComplete();
            }
            return;
        }
        checkingItem = null;
        currentSystemType = -1;
        handler.sendEmptyMessageDelayed(MSG_NEXT, 100);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_NEXT) {
            int firstVisiblePosition = getFirstVisiblePosition();
            int lastVisiblePosition = getLastVisiblePosition();
            Logger2.debug(TAG, checkingIndex + " - " + firstVisiblePosition + " - " + lastVisiblePosition);
            // The previous item becomes finished. Its row is rebound only while still on screen,
            // because getChildAt counts visible children from the first visible position.
            if (checkingItem != null) {
                checkingItem.checkingState = 2;
                if (checkingIndex > 0) {
                    if (checkingIndex - 1 >= firstVisiblePosition && checkingIndex - 1 <= lastVisiblePosition) {
                        SmartExamineListItemView view = (SmartExamineListItemView) getChildAt(checkingIndex - 1 - firstVisiblePosition);
                        view.bindItem(checkingItem);
                    }
                }
            }

            SmartExamineItem item = adapter.getItem(checkingIndex);
            SmartExamineListItemView currentItemView = (SmartExamineListItemView) getChildAt(checkingIndex - firstVisiblePosition);
            // An off-screen row is marked finished straight away, since no visible row can show
            // the checking look.
            if (currentItemView == null) {
                Logger2.warn(TAG, "currentItemView is null,  " + checkingIndex + " - " + firstVisiblePosition + " - " + lastVisiblePosition);
                item.checkingState = 2;
            } else {
                item.checkingState = 1;
                currentItemView.bindItem(item);
            }

            // The first step of a run always reports system 1. If the first item belongs to
            // another system, that system is reported in the same step.
            if (currentSystemType == -1) {
                currentSystemType = 1;
                if (this.checkingCallback != null) {
                    this.checkingCallback.onCheckingSystemChanged(1);
                }

            }

            int systemType = getSystemType(item);
            if (systemType != -1 && currentSystemType != systemType) {
                currentSystemType = systemType;
                if (this.checkingCallback != null) {
                    this.checkingCallback.onCheckingSystemChanged(systemType);
                }
            }
            if (this.checkingCallback != null) {
                // Integer percent of items reached. Example: 7 items at index 2 give 300 / 7 = 42,
                // and the final step gives 100.
                this.checkingCallback.onCheckingProgress(100 * (checkingIndex + 1) / itemCount);
            }
            checkingIndex++;
            checkingItem = item;

            if (checkingIndex >= itemCount) {
                // The index is held on the last item so that MSG_FINISH reads it.
                checkingIndex = itemCount - 1;
                handler.sendEmptyMessageDelayed(MSG_FINISH, stepDelay + random.nextInt(301));
            } else {
                int nextStepDelay = stepDelay;
                int scrollCount = itemCount-3;
                // Scrolls ahead once the walk reaches the next-to-last visible row, except for the
                // last three items. Example: 20 items, rows 0 to 6 visible, index now 5: 5 < 17
                // and 5 >= 5, so the list scrolls to 5 + (6 - 0 - 2) = 9. The wait then grows from
                // 760 to 960 ms, plus up to 300 random.
                if (checkingIndex < scrollCount && checkingIndex >= lastVisiblePosition - 1) {
                    int toPosition = checkingIndex;
                    int add = (itemCount <= 3 ? 0 : 2);
                    toPosition = toPosition + (lastVisiblePosition - firstVisiblePosition - add);
                    smoothScrollToPosition(toPosition);
                    nextStepDelay += 200;
                }
                handler.sendEmptyMessageDelayed(MSG_NEXT, nextStepDelay + random.nextInt(301));
            }
        } else if (msg.what == MSG_FINISH) {
            SmartExamineItem item = adapter.getItem(checkingIndex);
            if (item != null) {
                item.checkingState = 2;
                // Binds the last child on screen, which depends on the list having scrolled to its
                // end.
                SmartExamineListItemView currentItemView = (SmartExamineListItemView) getChildAt(getChildCount() - 1);
                if (currentItemView != null) {
                    currentItemView.bindItem(item);
                }
            }
            if (this.checkingCallback != null) {
                this.checkingCallback.onCheckingProgress(100);
                this.checkingCallback.onCheckingComplete();
            }
        }
    }

    public void setItemList(List<SmartExamineItem> items) {
        // Pending steps of the old list are dropped first; checkingItem and currentSystemType are
        // reset only by startChecking or resetChecking.
        handler.removeCallbacksAndMessages(null);
        itemCount = items.size();
        checkingIndex = 0;
        adapter.setItems(items);
        if (itemCount < 200) {
            // Shorter lists step more slowly. Example: 50 items give 400 + 150 * 2 = 700 ms, and
            // 200 or more give 400.
            stepDelay = 400 + (200 - itemCount) * 2;
        } else {
            stepDelay = 400;
        }
        Logger2.info(TAG, "setItemList itemCount = " + itemCount);

    }

    private static class SmartExamineItemAdapter extends ListDataAdapter<SmartExamineItem> {
        @Override
        public View createView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                // Inflated only when no row is recycled, and the layout root must be a
                // SmartExamineListItemView for the cast below. Rebinding on every call shows the
                // current checkingState as rows scroll into view.
                view = View.inflate(parent.getContext(), R.layout.smart_examine_checking_items, null);
            }

            SmartExamineListItemView itemView = (SmartExamineListItemView) view;
            itemView.bindItem(getItem(position));
            return view;
        }
    }

    /**
     * Calls come from handleMessage or startChecking. A run ends with progress 100 followed by
     * onCheckingComplete, while an empty list gets only onCheckingComplete.
     */
    public interface CheckingCallback {

        /**
         * 体检完成
         */
        void onCheckingComplete();

        /**
         * 体检进度
         *
         * @param progress 当前进度,0~100
         */
        void onCheckingProgress(int progress);

        /**
         * 系统切换
         *
         * @param type 当前检测的系统，1：电力系统、2：电池系统、3：智能系统、4：整车电子/联网系统
         */
        void onCheckingSystemChanged(@IntRange(from = 1, to = 4) int type);
    }
}
