package com.vallaren.cloud

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference
import com.vallaren.utils.ActivityStack as OpenActivities

/**
 * The screens a flow registered with push, on top of the app's list of open screens: contains
 * answers for the registered ones only, the other calls for every open screen of a class.
 */
object ActivityStack {

    private val pushed = mutableListOf<Pair<Class<*>, WeakReference<Activity>>>()

    @JvmStatic
    fun getInstance(): ActivityStack = this

    /**
     * Registers the screen under the class; it stays registered while it is open.
     */
    fun push(clz: Class<*>, activity: Activity) {
        prune()
        pushed.add(clz to WeakReference(activity))
    }

    /**
     * Whether a screen registered under the class is still open.
     */
    fun contains(clz: Class<*>): Boolean {
        prune()
        return pushed.any { it.first == clz }
    }

    private fun prune() {
        pushed.removeAll { entry ->
            val activity = entry.second.get()
            activity == null || activity.isFinishing || activity.isDestroyed
        }
    }

    /**
     * Finishes every open screen of the class.
     */
    fun finishActivity(clz: Class<*>) {
        OpenActivities.finishActivitiesByClass(clz)
        prune()
    }

    /**
     * Whether a screen of the class is open.
     */
    fun hasActivity(clz: Class<*>): Boolean = OpenActivities.isActivityAlive(clz)

    fun isOpened(clz: Class<*>): Boolean = hasActivity(clz)

    /**
     * Goes back to the open screen of the class, closing the screens above it; does nothing when
     * none is open.
     */
    fun backToActivity(clz: Class<out Activity>) {
        if (!hasActivity(clz)) {
            return
        }
        val context = OpenActivities.getTopActivity() ?: OpenActivities.application
        val intent = Intent(context, clz)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * The screen in front, or null.
     */
    @JvmStatic
    fun getCurrentActivity(): Activity? = OpenActivities.getTopActivity()
}
