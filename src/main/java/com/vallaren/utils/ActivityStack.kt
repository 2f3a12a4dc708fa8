/*
 * Tracks the app's activities through lifecycle callbacks that init registers on the Application.
 * onActivityCreated appends to a list and onActivityDestroyed removes from it. onActivityResumed
 * keeps a soft reference to the resumed activity, and getTopActivity prefers that reference over
 * the list. onActivityStarted and onActivityStopped keep a count that tells a single listener when
 * the app moves between foreground and background. init must run before application, getAppContext
 * or getContext is used.
 */
package com.vallaren.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.SoftReference
import java.util.LinkedList

/**
 * 描述 maintain activity stack
 */
object ActivityStack : Application.ActivityLifecycleCallbacks {
    /**
     * May be cleared by the garbage collector or by onActivityDestroyed; in either case
     * getTopActivity falls back to the list.
     */
    private var resumedActivityRef: SoftReference<Activity>? = null
    /**
     * Counts activities between onActivityStarted and onActivityStopped; zero means no activity is
     * visible.
     */
    private var startedCount = 0

    /**
     * 描述 application对象
     *
     * @return the application
     */
    lateinit var application: Application
        /**
         * Only init assigns it; reading it before init throws
         * UninitializedPropertyAccessException, which also breaks getAppContext, getContext and
         * ResourceUtils2.getColorById.
         */
        private set

    /**
     * 描述 background mode listener
     */
    private var backgroundModeListener: BackgroundModeCallback? = null
    /**
     * Holds activities in creation order, newest last, which is the entry getTopActivity falls
     * back to.
     */
    private val activityStack: LinkedList<Activity> = LinkedList<Activity>()

    /** The stack itself, as callers reach it (ActivityStack.instance, ActivityStack.getInstance()). */
    @JvmField
    val instance: ActivityStack = this

    @JvmStatic
    fun getInstance(): ActivityStack = this

    @JvmStatic
    fun getAppContext(): Context = application

    /** The top activity, or the application when no activity is open. */
    @JvmStatic
    fun getContext(): Context = getTopActivity() ?: application

    @JvmStatic
    fun getCurrentContext(): Context = getContext()

    @JvmStatic
    fun currentActivity(): Activity? = getTopActivity()

    @JvmStatic
    fun getCurrentActivity(): Activity? = getTopActivity()

    @JvmStatic
    fun finishActivity(clz: Class<*>) = finishActivitiesByClass(clz)

    @JvmStatic
    fun hasActivity(clz: Class<*>): Boolean = isActivityAlive(clz)

    @JvmStatic
    fun contains(clz: Class<*>): Boolean = isActivityAlive(clz)

    /**
     * Forwards to the outer getContext, so both paths give the same top-activity-or-application
     * result.
     */
    object ActivityStackHolder {
        @JvmStatic
        fun getContext(): Context = ActivityStack.getContext()
    }

    /**
     * 描述 follow activityStack lifecycle
     */
    fun init(application: Application) {
        this.application = application
        // Unregistering first keeps a repeated init from registering twice, which would add each
        // activity twice and double the start count.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 描述 pop all activity to finish
     */
    fun finishAllActivities() {
        if (activityStack.isEmpty()) {
            return
        }
        // Reads the size once because each pop shrinks the list; pops from the front, so
        // activities are finished oldest first and the list ends empty.
        val length = activityStack.size
        for (i in 0..<length) {
            val activity = activityStack.pop()
            activity?.finish()
        }
    }

    /**
     * 描述 finish activities by activity class
     * @param clz
     */
    fun finishActivitiesByClass(clz: Class<*>) {
        if (activityStack.isEmpty()) {
            return
        }
        // Loops run over a snapshot, so lifecycle callbacks may change the live list without
        // disturbing the iteration; matching is by exact class, so subclasses of clz do not match.
        val copyActivityStack = ArrayList(activityStack)
        val activityList = ArrayList<Activity>()
        for (activity in copyActivityStack) {
            if (activity.javaClass == clz) {
                activityList.add(activity)
            }
        }
        if (activityList.isNotEmpty()) {
            for (activity in activityList) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
            activityList.clear()
        }
        copyActivityStack.clear()
    }

    /**
     * 描述 finish other activities
     * @param clz
     * @param activity
     */
    fun finishOtherActivityOfClass(clz: Class<*>, activity: Activity) {
        if (activityStack.isEmpty()) {
            return
        }
        val copyActivityStack = ArrayList(activityStack)
        // Walks in creation order and finishes only the first instance of clz that is not
        // activity, then stops; with no such instance nothing is finished.
        for (finishActivity in copyActivityStack) {
            if (finishActivity.javaClass == clz && finishActivity != activity) {
                finishActivity.finish()
                break
            }
        }
        copyActivityStack.clear()
    }

    /**
     * 描述 finish activities except activity class
     * @param clz
     */
    fun finishActivitiesExceptClass(clz: Class<*>) {
        if (activityStack.isEmpty()) {
            return
        }
        val copyActivityStack = ArrayList(activityStack)
        val activityList = ArrayList<Activity>()
        for (activity in copyActivityStack) {
            // Compares exact classes, so subclasses of clz count as other classes and are finished
            // too.
            if (activity.javaClass != clz) {
                if (!activity.isFinishing) {
                    activityList.add(activity)
                }
            }
        }
        if (activityList.isNotEmpty()) {
            for (activity in activityList) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
            activityList.clear()
        }
        copyActivityStack.clear()
    }

    /**
     * 描述 finish activities
     * @param clzs
     */
    fun finishActivitiesOfClasses(vararg clzs: Class<*>) {
        if (activityStack.isEmpty()) {
            return
        }
        val copyActivityStack = ArrayList(activityStack)
        val activityList = ArrayList<Activity>()
        for (activity in copyActivityStack) {
            // An empty clzs finishes nothing; here finish is called even on activities already
            // finishing.
            if (clzs.contains(activity.javaClass)) {
                activityList.add(activity)
            }
        }
        if (activityList.isNotEmpty()) {
            for (activity in activityList) {
                activity.finish()
            }
            activityList.clear()
        }
        copyActivityStack.clear()
    }

    /**
     * 描述 Gets top activity.
     *
     * @return the top activity
     */
    fun getTopActivity(): Activity? {
        // Returns the last resumed activity while the reference still holds it and it is not
        // finishing; otherwise returns the newest list entry without a finishing check, and null
        // only when the list is empty.
        val activity = if (resumedActivityRef == null) null else resumedActivityRef!!.get()
        if (activity == null || activity.isFinishing) {
            if (activityStack.isEmpty()) {
                return null
            } else {
                return activityStack.last
            }
        }
        return activity
    }

    /**
     * 描述 is activity alive
     * @param clz
     * @return
     */
    fun isActivityAlive(clz: Class<*>): Boolean {
        if (activityStack.isEmpty()) {
            return false
        }
        val copyActivityStack = ArrayList(activityStack)
        var isActivityAlive = false
        for (activity in copyActivityStack) {
            // Finishing instances do not count as alive.
            if (activity.javaClass == clz && !activity.isFinishing) {
                isActivityAlive = true
                break
            }
        }
        copyActivityStack.clear()
        return isActivityAlive
    }

    /**
     * 描述 Gets started count.
     *
     * @return the started count
     */
    fun getStartedCount(): Int {
        return startedCount
    }

    fun getForegroundActivityCount(): Int = startedCount

    /**
     * 描述 Sets background mode listener.
     *
     * @param onBackgroundModeChangeCallback the on background mode change callback
     */
    fun setBackgroundModeListener(onBackgroundModeChangeCallback: BackgroundModeCallback?) {
        // Holds one listener; a new call replaces the old one and null removes it.
        this.backgroundModeListener = onBackgroundModeChangeCallback
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        val previousCount = startedCount
        // Clamping covers a stop with no counted start, such as an activity started before init
        // ran. For example, with two started, the first stop gives 1 and no callback; the second
        // gives 0 and reports true.
        startedCount--
        if (startedCount < 0) {
            startedCount = 0
        }
        // 仅在从前台切换到后台时回调
        if (previousCount > 0 && startedCount == 0) {
            if (backgroundModeListener != null) {
                backgroundModeListener!!.onBackgroundModeChanged(true)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Reports false before counting, and only while the count is zero, so each move from
        // background to foreground reports once.
        if (startedCount == 0) {
            if (backgroundModeListener != null) {
                backgroundModeListener!!.onBackgroundModeChanged(false)
            }
        }
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        // Overwritten on each resume and not cleared on pause, so it can point at a paused
        // activity until another resumes.
        resumedActivityRef = SoftReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
        if (resumedActivityRef == null) {
            return
        }
        // Clears only when the reference points at the destroyed activity; a reference already
        // cleared by GC returns null and is left as is.
        if (resumedActivityRef!!.get() == activity) {
            resumedActivityRef = null
        }
    }


    /**
     * The interface Background mode change callback.
     */
    interface BackgroundModeCallback {
        /**
         * 描述 on background mode change
         *
         * @param backgroundMode the background mode
         */
        fun onBackgroundModeChanged(backgroundMode: Boolean)
    }
}
