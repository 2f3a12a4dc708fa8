/*
 * A horizontal pager that sits two levels inside a PullableListView and stops the list's pull
 * gestures from competing with its own swipes. While a finger moves across it, dispatchTouchEvent
 * turns off the list's refresh and load-more pulls, and turns them back on at release or cancel.
 * onTouchEvent also asks the grandparent not to intercept the touch stream.
 */
package com.vallaren.cloud.view.friends;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

/**
 * <p>Title: FriendsTopViewPager.java</p>
 *
 * <p>Description: 朋友圈顶部view</p>
 */
public class FriendsTopViewPager extends ViewPager {
    public static final String TAG = "FriendsTopViewPager";


    public FriendsTopViewPager(Context context) {
        super(context);
    }
    public FriendsTopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The grandparent is the list holding this pager; without this call, that list could take
        // a horizontal swipe over as its own scroll.
        this.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        Log.d("test", ">>>FriendsTopViewPager>>>onTouchEvent");
        return super.onTouchEvent(ev);
    }

    /**
     * True from the first move of a gesture until its release or cancel, so the list is switched
     * off once per gesture and not on every move event.
     */
    boolean pullControlsDisabled;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        Log.d(TAG,">>>FriendsTopViewPager>>>>dispatchTouchEvent");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The user has initiated a swipe from 'inside' this control. So, we'll
                // disable the pulls to refresh & load on the list.
                if (!pullControlsDisabled) {
                    Log.d(TAG,">>>>>> 1");
                    // The grandparent is assumed to be a PullableListView; in any other layout
                    // this cast throws ClassCastException.
                    PullableListView listView = (PullableListView)getParent().getParent();
                    listView.setRefreshControl(false);
                    listView.setLoadmoreControl(false);
                    pullControlsDisabled = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.d(TAG,">>>>>>2");
                // The user has unpressed us, so we should allow pulls again on the list.
                PullableListView listView = (PullableListView)getParent().getParent();
                // Re-enabled even when no move happened, so a plain tap still leaves the list
                // pullable.
                listView.setRefreshControl(true);
                listView.setLoadmoreControl(true);
                pullControlsDisabled = false;
                break;
        }


        // The steps above only toggle flags on the list; the event itself is still dispatched as
        // usual.
        return super.dispatchTouchEvent(ev);
    }



}
