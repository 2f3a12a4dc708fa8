/*
 * Data-class event for a device SN and command id; equality compares both.
 */
package app.event

data class CarControlResultEvent(private val sn: String, private val cmdId: String) {

    val command: String
        get() = cmdId

    val deviceSn: String
        get() = sn

}
