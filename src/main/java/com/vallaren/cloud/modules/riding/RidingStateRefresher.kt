package com.vallaren.cloud.modules.riding

import android.view.WindowManager
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.store.ShareSwitchStore

/**
 * Compares a previous snapshot (flag, status, flag2) with current state and refreshes only what
 * changed.
 */
class RidingStateRefresher internal constructor(
    private val flag: Boolean,
    private val activity: LinkRidingActivity,
    private val status: Boolean?,
    private val flag2: Boolean
) : Action {
    override fun run() {
        val isFlagBit8192Set = ShareSwitchStore.getInstance().isFlagBit8192Set
        // FLAG_KEEP_SCREEN_ON is toggled only when the 8192 bit differs
        // from the snapshot.
        if (flag != isFlagBit8192Set) {
            if (ShareSwitchStore.getInstance().isFlagBit8192Set) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        // A null status skips the track refresh entirely.
        status?.let {
            if (it != activity.scooterFeatures.getMeetFeature()?.isStatusOn) {
                activity.refreshTrackDetails()
            }
        }
        val newFlag2 = ShareSwitchStore.getInstance().isFlagBit524288Set()
        if (flag2 != newFlag2) {
            activity.mapController.refreshTrackVisibility()
        }
    }
}
