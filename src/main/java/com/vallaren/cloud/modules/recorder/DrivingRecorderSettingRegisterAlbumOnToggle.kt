package com.vallaren.cloud.modules.recorder

import com.vallaren.cloud.utils.NavigationUtils

internal object DrivingRecorderSettingRegisterAlbumOnToggle : (Boolean) ->Unit {

    override fun invoke(enabled: Boolean) {
        onToggled(enabled)
    }

    /**
     * The toggled value is ignored, so both true and false re-register the album activities.
     */
    fun onToggled(enabled: Boolean) {
        NavigationUtils.registerDrivingRecorderAlbumActivities()
    }
}
