/*
 * Keeps one process-wide list of activities so callers can finish all of them, all but one class,
 * or one class, and can ask whether a class is open. Activities join through addActivity and leave
 * through removeActivity. The list is created lazily on first need, and the finish methods remove
 * what they finish.
 */
package com.vallaren.cloud.utils;

import android.app.Activity;

import com.vallaren.cloud.main.MainActivityNew;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity管理工具类
 */
public class ActivityListUtils {

    private static final String TAG = "ActivityListUtils";
    private List<Activity> activities;

    /**
     * The holder class delays creating the singleton until getInstance first reads it, and class
     * initialisation makes that creation happen once.
     */
    private static class ActivityListUtilsHolder {
        public static ActivityListUtils instance = new ActivityListUtils();
    }

    public static ActivityListUtils getInstance() {
        return ActivityListUtilsHolder.instance;
    }

    private void ensureList() {
        if (activities == null) {
            activities = new ArrayList<>();
        }
    }

    public void addActivity(Activity activity) {
        ensureList();

        Log.d(TAG, "*********************" + activity.getPackageName() + "=" + activity.getClass().getName());
        // Duplicates are skipped, so registering the same activity twice still leaves one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }


    public void removeActivity(Activity activity) {
        ensureList();
        if (activities.contains(activity))
            activities.remove(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void finishAll() {
        ensureList();
        Activity activity;
        for (int i = 0; i < activities.size(); i++) {
            activity = activities.get(i);
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied after finishing, so nothing is tracked until activities register
        // again.
        activities.clear();
    }

    public void finishAllExceptMain() {
        ensureList();
        Activity activity;
        for (int i = 0; i < activities.size(); i++) {
            activity = activities.get(i);
            if ((null != activity) && !activity.isFinishing() && !(activity instanceof MainActivityNew)) {
                activity.finish();
            }
        }
        // The list is emptied even though MainActivityNew instances are not finished, so a
        // surviving main activity is no longer tracked.
        activities.clear();
    }

    /**
     * 结束一个Activity
     *
     * @param cls Activity类
     */
    public void finishActivity(Class<?> cls) {

        if (activities != null) {
            for (Activity activity : activities) {
                if (activity.getClass().equals(cls)) {
                    // The removal inside the for-each is followed at once by break, so the
                    // iterator never advances after the change, and only the first matching
                    // instance is finished.
                    activities.remove(activity);
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * 判断Activity是否已经打开
     *
     * @param cls Activity的类
     * @return 是否打开
     */
    public boolean isActivityRunning(Class<?> cls) {
        if (null == activities) {
            return false;
        }
        for (Activity activity : activities) {
            // An activity that is already finishing counts as not running.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束除了某个Activity外的所有Activity
     *
     * @param cls Activity类
     */
    public void finishActivitiesExcept(Class<?> cls) {
        if (activities != null) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (!activity.getClass().equals(cls)) {
                    // Removing through the iterator lets the loop continue. Every instance of cls
                    // stays both open and listed.
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }
}
