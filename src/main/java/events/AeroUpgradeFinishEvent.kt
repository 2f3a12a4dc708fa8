/*
 * Event reporting an upgrade result together with its version and device mac.
 */
package events

/**
 * @desc Aero升级完成 成功or失败
 */
class AeroUpgradeFinishEvent(val success : Boolean, val version: String, val mac: String) {
    override fun toString(): String =
        "AeroUpgradeFinishEvent:{success:$success, version:$version, mac:$mac}"
}
