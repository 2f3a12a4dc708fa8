package com.vallaren.cloud

import android.app.Activity
import android.app.Application
import com.vallaren.utils.ActivityStack

/**
 * Reaches the app's open screens: finishes every open screen of a class, and hands out the
 * application.
 */
object AppManager {

    @JvmStatic
    fun finishActivity(clz: Class<out Activity>) {
        ActivityStack.finishActivitiesByClass(clz)
    }

    @JvmStatic
    fun getApplication(): Application = ActivityStack.application
}
