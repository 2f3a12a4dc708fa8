/*
 * Applies changed riding settings to the activity by comparing values the caller captured earlier
 * with current state. Keep-screen-on follows the 8192 flag, track details refresh when the meet
 * feature's status changed, and the map's track visibility refreshes when the 524288 flag changed.
 */
package com.vallaren.cloud.modules.riding

import android.view.WindowManager
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.store.ShareSwitchStore

/**
 * Compares a previous snapshot (keepScreenOnBefore, meetStatusBefore, liveTrackBefore) with
 * current state and refreshes only what changed.
 */
class RidingStateRefresher internal constructor(
    private val keepScreenOnBefore: Boolean,
    private val activity: LinkRidingActivity,
    private val meetStatusBefore: Boolean?,
    private val liveTrackBefore: Boolean
) : Action {
    override fun run() {
        val isFlagBit8192Set = ShareSwitchStore.getInstance().isFlagBit8192Set
        // FLAG_KEEP_SCREEN_ON is toggled only when the 8192 bit differs
        // from the snapshot.
        if (keepScreenOnBefore != isFlagBit8192Set) {
            if (ShareSwitchStore.getInstance().isFlagBit8192Set) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        // A null snapshot skips this check. A missing current meet feature compares as unequal to
        // either boolean, so it triggers a refresh.
        meetStatusBefore?.let {
            if (it != activity.scooterFeatures.getMeetFeature()?.isStatusOn) {
                activity.refreshTrackDetails()
            }
        }
        val liveTrackNow = ShareSwitchStore.getInstance().isFlagBit524288Set()
        if (liveTrackBefore != liveTrackNow) {
            activity.mapController.refreshTrackVisibility()
        }
    }
}
