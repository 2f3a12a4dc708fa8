/*
 * Wraps a string action name and an optional payload of any type in one message object, with the
 * known action names kept as constants in the companion.
 */
package app.event

class ActionMessage @JvmOverloads constructor(val action: String, var extraData: Any? = null) {

    companion object {
        const val SWITCH_TARGET_DEVICE = "switchTargetDevice"
        const val ENABLE_BLUETOOTH = "enableBluetooth"
        const val ENABLE_GPS = "enableGps"
        const val GET_LOCATION_PERMISSION = "getLocationPermission"
        const val GET_LOCATION_PERMISSION_FOR_BLE = "getLocationPermissionForBle"
        const val GET_STORAGE_PERMISSION = "getStoragePermission"
        const val GET_BLE_PERMISSION = "getBlePermission"
        const val NAVIGATION_BAR_SHOW = "navigationBarShow"
        const val NAVIGATION_BAR_HIDE = "navigationBarHide"
        const val SHARE = "share"
        const val GO_LINK_RIDING = "goLinkRiding"

        const val EVENT_DEVICE_SWITCHED = "eventDeviceSwitched"
        const val EVENT_TO_NY = "eventToNY"
        const val EVENT_REFRESH_TOKEN_SUCCESS = "eventRefreshTokenSuccess"
    }
}
